/*
 * Runs one level of the game on the javax.microedition.lcdui Graphics API. It builds the enemy
 * roster for the current stage (gameRank) and sub-map from hard-coded tables, then steps the role,
 * enemies, enemy shots, coins and effects, and plays scripted scenes between fights. initGame
 * performs one numbered reset or load step per call. runGame is the update step, and drawGame
 * queues every sprite through GameDraw and also checks hits and advances the running script. Most
 * state is static and shared with other classes, including the enemy array, the role and the
 * Vectors of int[] records whose slots have fixed meanings. scriptData holds done-flags:
 * checkScript starts the first unfinished script, drawScript plays it using scriptIndex as its
 * clock, and endScript marks it done, which changes the layouts initEnemy picks.
 */
import com.haopu.GameDraw;
import com.haopu.Tools;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameEngine
{

    /**
     * Set from MyGameCanvas.me in the constructor. It is used for screen clears, number drawing,
     * the key reset in initGame, and the index counter that EFFECT_BAOZI borrows.
     */
    static MyGameCanvas canvas;
    static GameMap map;
    /**
     * Enemies of the current sub-map, one GameRole per row of the table chosen in initEnemy.
     * Scripts and effects address them by fixed index, so slot order follows row order. Respawns
     * reuse a slot rather than replace it. The array is null only before the first build or after
     * removeEnemyImage.
     */
    static GameRole enemy[];
    /**
     * Scratch table that initEnemy fills with one row per enemy, hands row by row to
     * GameRole.initEnemy, and then sets back to null.
     */
    short enemyData[][];
    GameRole mapenemy[];
    short[][] mapenemyData;
    /**
     * Enemy shots as int[9] records built by addToVector. moveShot advances them, drawShot draws
     * and culls them, and checkHitPlayer tests them against the role.
     */
    static Vector enemyShot;
    /**
     * Dropped items as int[10] records from addItem. drawItem animates and bounces them, and
     * canHitItem collects them. Only type -3 (coins) is drawn or collected by the code here.
     */
    static Vector Item;
    static Vector roleShot;
    static Vector gsShot;
    /**
     * Pending enemy appearances, int[9] records from addEnemyChuXian. Each one plays as a smoke
     * animation before its enemy is placed.
     */
    static Vector enemyChuXianV;
    /**
     * Counts flash frames drawn by drawGame. When it reaches 3, both role flash flags are cleared
     * and the counter returns to 0.
     */
    public static int splashTime = 0;
    //闪屏效果初始为为0；不闪动；
    public static int skillTime1 = 0;
    public static int skillTime2 = 0;

    /**
     * Rebuilt from gameNpc at the start of every drawGame call, so any state a GameNpc keeps lasts
     * a single frame.
     */
    GameNpc npc[];
    short gameNpc[][];
    //在地图上的NPC数据；
    static int gameRank = 0;
    //游戏等级；
    static byte lastgameRank = 0;
    /**
     * Shared generator behind isSuccess and both result overloads.
     */
    static Random rnd = new Random();

    /**
     * Frame counter, advanced once per drawGame. The red flash uses its parity so that it shows
     * only on every other frame.
     */
    static int time = 0;
    /**
     * Number shown by showAttack's hit counter. A value of 1 to 20 draws a cropped part of the hit
     * image; a value above 20 draws the whole image.
     */
    int attackTime;
    int maxattackTime;
    /**
     * Screen x of the hit counter relative to the camera. It slides from -100 towards 80 by 40 per
     * frame while attackTime is positive, and jumps back to -100 on reset.
     */
    int attackTime_X = -100;
    /**
     * Frames counted by showAttack. When it reaches 20, the counter and the slide are reset.
     */
    int attackTime_index;
    boolean is_shuabing;

    /**
     * Last constructed engine, kept for static access from other classes.
     */
    static GameEngine me;
    /**
     * Draw argument used only for the spawn smoke in drawEnemyChuXian.
     */
    public static final int _EFFECT = 40;

    /**
     * Set when an EFFECT_LIGHT strike finishes. While set, baozha counts is_bao_index up and may
     * spawn the next strike.
     */
    static boolean is_baoz;
    /**
     * Frame count of the current baozha burst, from 0 to 10. baozha clears is_baoz once the count
     * passes 10.
     */
    int is_bao_index;

    /**
     * Skill readiness flags, one per HUD slot. While a flag is false, drawInterFace draws a
     * cooldown cover over that icon and sets the flag back to true after 89 counted frames.
     */
    static boolean is_skill_one = true;
    static boolean is_skill_three = true;
    static boolean is_skill_seven = true;
    static boolean is_skill_nine = true;
    /**
     * Active-skill flags. In the code here, EFFECT_WIND clears is_one when its last frame ends.
     * is_seven lets baozha keep chaining lightning strikes until sevenindex passes 30.
     */
    static boolean is_one;
    static boolean is_three;
    static boolean is_seven;
    static boolean is_nine;

    /**
     * sevenindex counts the strikes baozha has spawned while is_seven is set. It returns to 0 when
     * is_seven is cleared.
     */
    int oneindex;
    int sevenindex;
    /**
     * Per-slot cooldown counters from 0 to 88. drawInterFace advances each one only while its flag
     * is false and role.mp is above 15.
     */
    int cdtimeone, cdtimethree, cdtimeseven, cdtimenine;

    /**
     * The player's character, shared statically. It is created once in the constructor and set up
     * again through initGame steps 6 to 8.
     */
    static GameRole role;

    static int uplevel_index = 0;
    static boolean is_uplevel = false;

    /**
     * me and canvas are assigned first, so both are already in place when the GameMap and GameRole
     * constructors receive this engine. The map is sized to the canvas screen dimensions.
     */
    public GameEngine()
    {
        me = this;
        canvas = MyGameCanvas.me;
        map = new GameMap(MyGameCanvas.SCREEN_WIDTH, MyGameCanvas.SCREEN_HEIGHT, this);
        role = new GameRole(this);
    }

    /**
     * While dingTime is above 0, drawGame clears the screen to black instead of drawing the map.
     * initGame step 2 sets it back to 0.
     */
    boolean isKey = false;
    int dingTime = 0;

    /**
     * Performs one numbered reset or load step per call. Step 2 resets per-run state. Step 4
     * clears effects and images and creates fresh lists. Step 5 resets items and the script flag.
     * Steps 6 to 8 set up the role, map and enemies, and step 9 loads sprite sheets. Any other
     * value only resets map.lastRank.
     */
    public void initGame(int status)
    {
        map.lastRank = 0;
        switch (status)
        {
            case 2:
                stoneData = null;
                dingTime = 0;
                starTime = 0;
                canvas.key = 0;
                maxattackTime = 0;
                // On stage 0 only, getLen reads packData and then setItem writes two fixed entries
                // into it, at positions 0 and 1 with values 0 and 32.
                if (gameRank == 0)
                {
                    GameMenuItem.getLen(GameMenuItem.packData);
                    GameMenuItem.setItem(0, GameMenuItem.packData, (byte) 0, (byte) 0);
                    GameMenuItem.setItem(1, GameMenuItem.packData, (byte) 32, (byte) 0);
                }
                break;
            // After every image is released, only the item image is loaded back here; the other
            // sheets come with step 9.
            case 4:
                isKey = false;
                EffectV.removeAllElements();
                Tools.removeAllImage();
                // Each list is replaced by a new empty Vector, so shots, items and spawn records
                // from the previous sub-map are dropped here.
                enemyShot = new Vector();
                roleShot = new Vector();
                gsShot = new Vector();
                enemyChuXianV = new Vector();
                Item = new Vector();
                Tools.getImage(PAK_IMAGES.IMG_ITEM_PNG);
                break;
            // initItem replaces the item list again. isScript is cleared so that checkScript may
            // start a script on the new sub-map.
            case 5:
                initItem();
                isScript = false;
                break;
            case 6:
                role.init(gameRank);
                break;
            case 7:
                role.isAuto = false;
                break;
            // initData and map.init run before initEnemy. initEnemy reads role.level into most
            // enemy rows and picks its table from the map's sub-map index.
            case 8:
                role.initData(role.type);
                map.init(gameRank);
                initEnemy();
                break;
            case 9:
                Tools.getImage(PAK_IMAGES.IMG_ROLE_PNG);
                Tools.getImage(PAK_IMAGES.IMG_ATTACK_PNG);
                Tools.getImage(PAK_IMAGES.IMG_ATTACKNITU_PNG);
                Tools.getImage(PAK_IMAGES.IMG_BAOJI_PNG);
                Tools.getImage(PAK_IMAGES.IMG_ATTACK_PNG);
                Tools.getImage(PAK_IMAGES.IMG_BOX_PNG);
                Tools.getImage(PAK_IMAGES.IMG_BUBING_PNG);
                Tools.getImage(PAK_IMAGES.IMG_CHUANSONG_PNG);
                Tools.getImage(PAK_IMAGES.IMG_DAOBING_PNG);
                Tools.getImage(PAK_IMAGES.IMG_DEADEFF_PNG);
                Tools.getImage(PAK_IMAGES.IMG_EREN_PNG);
                Tools.getImage(PAK_IMAGES.IMG_GONGSHOU_PNG);
                Tools.getImage(PAK_IMAGES.IMG_GONGSUNZAN_PNG);
                Tools.getImage(PAK_IMAGES.IMG_GOLD_PNG);
                Tools.getImage(PAK_IMAGES.IMG_HIT_PNG);
                Tools.getImage(PAK_IMAGES.IMG_HIT1_PNG);
                Tools.getImage(PAK_IMAGES.IMG_SMALLMAP_PNG);
                Tools.getImage(PAK_IMAGES.IMG_SMALLMAP1_PNG);
                Tools.getImage(PAK_IMAGES.IMG_SMALLMAP1_1_PNG);
                Tools.getImage(PAK_IMAGES.IMG_STARTMENUBG3_PNG);
                break;
        }
    }

    public void ctrl(int code)
    {
        switch (code)
        {
            case 0:
                break;
        }
    }

    /**
     * Chooses the NPC table for the current stage and sub-map; drawGame turns each row of gameNpc
     * into a GameNpc on every frame. Only stage 0, sub-map 1 is listed, and its table is empty, so
     * no NPC is built there. Other combinations leave gameNpc as it was.
     */
    private void initNpc()
    {
        switch (gameRank)
        {
            case 0:
                switch (GameMap.curRank)
                {
                    case 1:
                        gameNpc = new short[][]
                        {
                        };
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    /**
     * Seven source rectangles {x, y, w, h} in the smoke sheet, one per frame. The array length
     * sets how many frames the smoke plays before the enemy appears.
     */
    static int chuxian_xy[][] =
    {
        {0, 0, 80, 83}, {81, 3, 93, 85}, {175, 3, 101, 85},
        {0, 88, 80, 70}, {83, 90, 86, 68}, {177, 89, 89, 64},
        {1, 161, 90, 56}
    };
    //当怪物出现的帧图像时，物理值坐标；

    public void addEnemyChuXian(int x, int y, int index, int type, boolean is_left)
    {
        // Slot 2 is the frame counter that drawEnemyChuXian advances. Slots 6 to 8 stay at 0.
        int[] EnemyChuXian = new int[9];
        EnemyChuXian[0] = x;
        //x坐标；
        EnemyChuXian[1] = y;
        //y坐标；
        EnemyChuXian[2] = 0;
        //目前动画帧的索引，从0开始；
        EnemyChuXian[3] = index;
        //敌人的索引；
        EnemyChuXian[4] = type;
        //状态；
        EnemyChuXian[5] = is_left ? 1 : 0;
        enemyChuXianV.addElement(EnemyChuXian);
    }

    /**
     * Plays every pending appearance one frame per call. When a record has shown all seven smoke
     * frames, its enemy is moved to the smoke position and given the stored status and facing. The
     * enemy is also restored to full hp and aimed at where the role stands at that moment, and
     * then the record is dropped.
     */
    public void drawEnemyChuXian()
    {
        int size = enemyChuXianV.size();
        // Walking from the end keeps the indices of unvisited records valid when the current
        // record is removed.
        for (int i = size - 1; i >= 0; i--)
        {
            int[] EnemyChuXian = (int[]) enemyChuXianV.elementAt(i);
            GameDraw.addObject(PAK_IMAGES.IMG_YAN_PNG, EnemyChuXian[0], EnemyChuXian[1],
                chuxian_xy[EnemyChuXian[2]], _EFFECT, (byte) 0, 2000);

            // The counter is advanced after drawing. With 7 frames, the enemy is placed on the
            // seventh call, right after frame index 6 has been queued.
            if (++EnemyChuXian[2] == chuxian_xy.length)
            {
                // Without an enemy array the record is still dropped, so the smoke plays but
                // nothing appears.
                if (enemy != null)
                {
                    enemy[EnemyChuXian[3]].x = EnemyChuXian[0];
                    enemy[EnemyChuXian[3]].y = EnemyChuXian[1];
                    enemy[EnemyChuXian[3]].setStatus((byte) EnemyChuXian[4]);
                    enemy[EnemyChuXian[3]].hp = enemy[EnemyChuXian[3]].hp_max;
                    // The run target is taken once from the role's position at placement time;
                    // this method does not update it afterwards.
                    enemy[EnemyChuXian[3]].runToX = role.x;
                    enemy[EnemyChuXian[3]].runToY = role.y;
                    enemy[EnemyChuXian[3]].isLeft = EnemyChuXian[5] != 0;
                }
                enemyChuXianV.removeElementAt(i);
            }
        }
    }

    /**
     * Enemy types for the stage 55 layout. Only enemys[0] is read, so every row there gets type 3.
     */
    byte enemys[] = new byte[]
    {
        3, 1, 5, 2, 4, 15, 16, 17, 18, 19, 20, 23
    };
    /**
     * Start coordinates for stage 55, read by row index. initEnemy builds 8 + lastgameRank rows
     * and both arrays hold 13 entries, so they stay in range only while lastgameRank is at most 5.
     */
    int enemyx[] = new int[]
    {
        150, 150, 150, 150, 150, 500, 550, 500, 500, 500, 500, 500, 500
    };
    int enemyy[] = new int[]
    {
        200, 220, 240, 250, 210, 200, 250, 240, 230, 220, 210, 260, 270
    };
    //敌人初始时的坐标；


    byte lastRank, nextRank;
    short rankEndData[][];

    /**
     * Builds the enemy array for gameRank and GameMap.curRank. It first disables respawning by
     * setting shuabingIndex to 40, because runGame respawns only while the value is at most 20.
     * Most combat sub-maps then set it back to 0. For any other combination with no case,
     * enemyData stays null and the previous enemy array is kept unchanged.
     */
    public void initEnemy()
    {
        shuabingIndex = 40;

        // Console trace; the second line also prints gameRank and map.curRank.
        System.out.println("tiến vào cà trách điểm . . . . . . . . . . . . ");
        System.out.println("cả vùng đất đồ quan tạp ========= " + gameRank + "tiểu bản đồ ===== " + map.curRank);
        // Stage 55 has no case in the switch below, so this generated table is the one used. Its
        // rows hold six values, one fewer than the tables below, with role.level in slot 4 and 5
        // in slot 5.
        if (gameRank == 55)
        {
            enemyData = new short[8 + lastgameRank][];
            for (int i = 0; i < 8 + lastgameRank; i++)
            {
                enemyData[i] = new short[]
                {
                    (short) enemyx[i], (short) enemyy[i], (short) enemys[0], 1, (short) role.level, 5
                };
            }
        }
        // Each row is {x, y, type, num, mp, mode, value}, as the note below lists. A scriptData
        // flag of 0 means the script for that sub-map has not run yet. So the first branch is the
        // layout used until that script is done, and the second is the one used afterwards.
        switch (gameRank)
        {
            case 0:
                switch (GameMap.curRank)
                {
                    //x,y,type,num,mp,模式,意境值
                    case 0:
                        // Stage 0, sub-map 0. Before script 0 has run, a single type 9 enemy is
                        // built. Script 0 uses it as enemy[0] for its scene and as the camera
                        // target while isScreen is set.
                        if (scriptData[0] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {330, 220, 9, 1, 100, 0, 21}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {450, 200, 18, 1, (short) role.level, 0, 42},
                                {450, 230, 18, 1, (short) role.level, 0, 42},
                                {450, 150, 2, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 1:
                        if (scriptData[1] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 300, 9, 1, 2, 0, 21}
                            };
                        }
                        else
                        {
                            // Respawning is enabled on this sub-map once script 1 has run.
                            shuabingIndex = 0;
                            // Worked case: after script 1 is done but script 2 is not, the
                            // five-row table is built. Script 2 needs those five rows because it
                            // sets enemy[2] to enemy[4] to status 21. Once scripts 2 and 3 are
                            // both done, the four-row table is used.
                            if (scriptData[2] != 0 && scriptData[3] != 0)
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 1, 1, (short) role.level, 0, 42},
                                    {430, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                            else
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 1, 1, (short) role.level, 0, 42},
                                    {430, 220, 2, 1, (short) role.level, 0, 42},
                                    {490, 220, 2, 1, (short) role.level, 0, 42}
                                };
                            }
                        }
                        break;
                    case 2:
                        shuabingIndex = 0;
                        if (scriptData[4] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 2, 1, (short) role.level, 0, 42},
                                {430, 290, 2, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 3:
                        // Stage 0, sub-map 3. While script 6 is pending, row 3 is type 12, and
                        // script 7 waits for enemy[3] to reach status 19 before it plays the stage
                        // ending.
                        if (scriptData[6] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {300, 250, 1, 1, (short) role.level, 0, 42},
                                {350, 200, 12, 1, (short) role.level, 0, 42},
                                {350, 290, 1, 1, (short) role.level, 0, 42},
                                {350, 240, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {300, 250, 1, 1, (short) role.level, 0, 42},
                                {350, 200, 1, 1, (short) role.level, 0, 42},
                                {350, 290, 1, 1, (short) role.level, 0, 42},
                                {350, 240, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                }
                break;
            case 1:
                switch (GameMap.curRank)
                {
                    case 0:
                        // Stage 1 opener. Script 8 holds every enemy here in status 9 and then
                        // releases enemy[0], [1] and [2] in turn, so it relies on these three rows
                        // in this order.
                        if (scriptData[8] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {40, 250, 9, 0, (short) role.level, 0, 9},
                                {230, 220, 23, 1, 100, 0, 9},
                                {-10, 250, 1, 1, 100, 0, 9}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {450, 200, 18, 1, (short) role.level, 0, 42},
                                {450, 230, 18, 1, (short) role.level, 0, 42},
                                {450, 150, 2, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 1:
                        shuabingIndex = 0;
                        if (scriptData[9] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 18, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 17, 1, (short) role.level, 0, 42},
                                {490, 220, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            shuabingIndex = 0;
                            // If either follow-up script of this sub-map is still pending, the
                            // five-row table is kept. Script 10 waits for enemy[0] to enemy[4] to
                            // reach status 19, which needs all five rows.
                            if (scriptData[10] == 0 || scriptData[11] == 0)
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 3, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 16, 1, (short) role.level, 0, 42},
                                    {430, 220, 4, 1, (short) role.level, 0, 42},
                                    {490, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                            else
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 1, 1, (short) role.level, 0, 42},
                                    {430, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                        }
                        break;
                    case 2:
                        shuabingIndex = 0;
                        if (scriptData[12] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 16, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 2, 1, (short) role.level, 0, 42},
                                {430, 290, 2, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 2, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 3:
                        shuabingIndex = 0;
                        if (scriptData[13] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 2, 1, (short) role.level, 0, 42},
                                {200, 250, 3, 1, (short) role.level, 0, 42},
                                {410, 250, 17, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 2, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    // Sub-maps 4 to 7 share one fixed layout that depends on no script flag, so
                    // they look the same on every visit.
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        shuabingIndex = 0;
                        enemyData = new short[][]
                        {
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {410, 250, 2, 1, (short) role.level, 0, 42},
                            {430, 220, 1, 1, (short) role.level, 0, 42},
                            {430, 290, 1, 1, (short) role.level, 0, 42}
                        };
                        break;
                    case 8:
                        // Stage 1, sub-map 8. Script 15 sets enemy[2] to enemy[5] to status 21,
                        // and script 16 then waits for enemy[2], the type 10 row, to reach status
                        // 19.
                        if (scriptData[15] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 16, 1, (short) role.level, 0, 42},
                                {200, 250, 16, 1, (short) role.level, 0, 42},
                                {300, 250, 10, 1, (short) role.level, 0, 42},
                                {350, 200, 1, 1, (short) role.level, 0, 42},
                                {350, 290, 1, 1, (short) role.level, 0, 42},
                                {350, 240, 2, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {300, 250, 1, 1, (short) role.level, 0, 42},
                                {350, 200, 2, 1, (short) role.level, 0, 42},
                                {350, 290, 1, 1, (short) role.level, 0, 42},
                                {350, 240, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                }
                break;
            case 2:
                switch (GameMap.curRank)
                {
                    case 0:
                        if (scriptData[17] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {230, 220, 10, 1, 100, 0, 9}
                            };
                        }
                        else
                        {
                            // After script 17, the single enemy uses mode 1 in slot 5 instead of
                            // the mode 0 used by the row above.
                            enemyData = new short[][]
                            {
                                {230, 230, 10, 1, (short) role.level, 1, 42},
                            };
                        }
                        break;
                    case 1:
                        shuabingIndex = 0;
                        if (scriptData[18] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 16, 1, (short) role.level, 0, 42},
                                {200, 250, 16, 1, (short) role.level, 0, 42},
                                {410, 250, 5, 1, (short) role.level, 0, 42},
                                {430, 220, 5, 1, (short) role.level, 0, 42},
                                {490, 220, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            shuabingIndex = 0;
                            if (scriptData[19] == 0 || scriptData[20] == 0)
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 5, 1, (short) role.level, 0, 42},
                                    {200, 250, 5, 1, (short) role.level, 0, 42},
                                    {410, 250, 4, 1, (short) role.level, 0, 42},
                                    {430, 220, 1, 1, (short) role.level, 0, 42},
                                    {490, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                            else
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 1, 1, (short) role.level, 0, 42},
                                    {430, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                        }
                        break;
                    case 2:
                        shuabingIndex = 0;
                        if (scriptData[21] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 3:
                        shuabingIndex = 0;
                        if (scriptData[22] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 16, 1, (short) role.level, 0, 42},
                                {200, 250, 16, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 21}
                            };
                        }
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        shuabingIndex = 0;
                        enemyData = new short[][]
                        {
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {410, 250, 2, 1, (short) role.level, 0, 42},
                            {430, 220, 1, 1, (short) role.level, 0, 42},
                            {430, 290, 1, 1, (short) role.level, 0, 42}
                        };
                        break;

                    case 8:
                        if (scriptData[23] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {300, 250, 1, 1, (short) role.level, 0, 42},
                                {350, 200, 1, 1, (short) role.level, 0, 42},
                                {230, 230, 22, 1, (short) role.level, 1, 42},
                                {230, 190, 15, 1, (short) role.level, 1, 61},
                                {350, 243, 15, 1, (short) role.level, 1, 61}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {300, 250, 1, 1, (short) role.level, 0, 42},
                                {350, 200, 1, 1, (short) role.level, 0, 42},
                                {350, 290, 1, 1, (short) role.level, 0, 42},
                                {350, 240, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                }
                break;
            case 3:
                switch (GameMap.curRank)
                {
                    case 0:
                        if (scriptData[24] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {230, 230, 9, 1, 100, 0, 9},
                                {230, 220, 23, 1, 100, 0, 9}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {450, 200, 18, 1, (short) role.level, 0, 42},
                                {450, 230, 18, 1, (short) role.level, 0, 42},
                                {450, 150, 2, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 1:
                    case 2:
                        shuabingIndex = 0;
                        enemyData = new short[][]
                        {
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {410, 250, 2, 1, (short) role.level, 0, 42},
                            {430, 220, 1, 1, (short) role.level, 0, 42},
                            {430, 290, 1, 1, (short) role.level, 0, 42}
                        };
                        break;
                    case 3:
                        shuabingIndex = 0;
                        if (scriptData[25] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {490, 220, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            shuabingIndex = 0;
                            if (scriptData[26] != 0 && scriptData[27] != 0)
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 1, 1, (short) role.level, 0, 42},
                                    {430, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                            else
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 1, 1, (short) role.level, 0, 42},
                                    {430, 220, 1, 1, (short) role.level, 0, 42},
                                    {490, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                        }
                        break;
                    case 4:
                        shuabingIndex = 0;
                        if (scriptData[28] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 5:
                        shuabingIndex = 0;
                        if (scriptData[29] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 6:
                    case 7:
                        shuabingIndex = 0;
                        enemyData = new short[][]
                        {
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {410, 250, 2, 1, (short) role.level, 0, 42},
                            {430, 220, 1, 1, (short) role.level, 0, 42},
                            {430, 290, 1, 1, (short) role.level, 0, 42}
                        };
                        break;
                    case 8:
                        if (scriptData[31] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {300, 250, 11, 1, (short) role.level, 0, 42},
                                {350, 200, 1, 1, (short) role.level, 0, 42},
                                {350, 290, 1, 1, (short) role.level, 0, 42},
                                {350, 240, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {300, 250, 1, 1, (short) role.level, 0, 42},
                                {350, 200, 1, 1, (short) role.level, 0, 42},
                                {350, 290, 1, 1, (short) role.level, 0, 42},
                                {350, 240, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                }
                break;
            case 4:
                switch (GameMap.curRank)
                {
                    case 0:
                        // A single type 23 row with mode 1, used while script 33 is pending. That
                        // script holds every enemy in status 9 during its scene.
                        if (scriptData[33] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {230, 230, 23, 1, (short) role.level, 1, 21},
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {450, 200, 18, 1, (short) role.level, 0, 42},
                                {450, 230, 18, 1, (short) role.level, 0, 42},
                                {450, 150, 2, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                        shuabingIndex = 0;
                        enemyData = new short[][]
                        {
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {410, 250, 2, 1, (short) role.level, 0, 42},
                            {430, 220, 1, 1, (short) role.level, 0, 42},
                            {430, 290, 1, 1, (short) role.level, 0, 42}
                        };
                        break;
                    case 4:
                        shuabingIndex = 0;
                        if (scriptData[34] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {490, 220, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            shuabingIndex = 0;
                            if (scriptData[35] != 0 && scriptData[36] != 0)
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 1, 1, (short) role.level, 0, 42},
                                    {430, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                            else
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 1, 1, (short) role.level, 0, 42},
                                    {430, 220, 1, 1, (short) role.level, 0, 42},
                                    {490, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                        }
                        break;
                    case 5:
                        shuabingIndex = 0;
                        if (scriptData[37] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 6:
                    case 7:
                        shuabingIndex = 0;
                        enemyData = new short[][]
                        {
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {200, 250, 1, 1, (short) role.level, 0, 42},
                            {410, 250, 2, 1, (short) role.level, 0, 42},
                            {430, 220, 1, 1, (short) role.level, 0, 42},
                            {430, 290, 1, 1, (short) role.level, 0, 42}
                        };
                        break;
                    case 8:
                        if (scriptData[38] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {310, 250, 21, 1, (short) role.level, 0, 42},
                                {330, 220, 1, 1, (short) role.level, 0, 42},
                                {330, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                }
                break;
            case 5:
                switch (GameMap.curRank)
                {
                    case 0:
                        // An empty table gives a zero-length enemy array, so every loop over
                        // enemies does nothing. This table is used while script 40 is pending.
                        if (scriptData[40] == 0)
                        {
                            enemyData = new short[][]
                            {
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {450, 200, 18, 1, (short) role.level, 0, 42},
                                {450, 230, 18, 1, (short) role.level, 0, 42},
                                {450, 150, 2, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 1:
                        shuabingIndex = 0;
                        if (scriptData[41] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {490, 220, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            shuabingIndex = 0;
                            if (scriptData[42] != 0 && scriptData[43] != 0)
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 1, 1, (short) role.level, 0, 42},
                                    {430, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                            else
                            {
                                enemyData = new short[][]
                                {
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {200, 250, 1, 1, (short) role.level, 0, 42},
                                    {410, 250, 1, 1, (short) role.level, 0, 42},
                                    {430, 220, 1, 1, (short) role.level, 0, 42},
                                    {490, 220, 1, 1, (short) role.level, 0, 42}
                                };
                            }
                        }
                        break;
                    case 2:
                        shuabingIndex = 0;
                        if (scriptData[44] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 3:
                        shuabingIndex = 0;
                        if (scriptData[45] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 4:
                        shuabingIndex = 0;
                        if (scriptData[46] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 5:
                        shuabingIndex = 0;
                        if (scriptData[47] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                    case 6:
                        // Keyed on flag 52, not 51. Script 51 starts on entering this sub-map, and
                        // script 52 waits for enemy[2], the type 9 row of the first table, to
                        // reach status 19.
                        if (scriptData[52] == 0)
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 9, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        else
                        {
                            enemyData = new short[][]
                            {
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {200, 250, 1, 1, (short) role.level, 0, 42},
                                {410, 250, 1, 1, (short) role.level, 0, 42},
                                {430, 220, 1, 1, (short) role.level, 0, 42},
                                {430, 290, 1, 1, (short) role.level, 0, 42}
                            };
                        }
                        break;
                }
                break;
        }
        // Each row goes to its own new GameRole, so slot i of enemy matches row i of the table.
        if (enemyData != null)
        {
            enemy = new GameRole[enemyData.length];
            for (int i = 0; i < enemyData.length; i++)
            {
                enemy[i] = new GameRole(this);
                enemy[i].initEnemy(enemyData[i]);
            }
        }
        // Clearing the table means a later call with no matching case keeps the current enemy
        // array instead of rebuilding it from old rows.
        enemyData = null;
    }

    /**
     * Moves every enemy once per tick. Unlike drawEnemy it does not test slots for null, so every
     * slot must hold a GameRole, as initEnemy ensures.
     */
    public void enemyMove()
    {

        if (enemy != null)
        {
            for (int i = 0; i < enemy.length; i++)
            {
                enemy[i].move();
            }
        }
    }

    /**
     * Enemies in status 19, 61 or 62 are not painted. Status 19 is also the state that
     * moveShuaBing respawns from and that scripts wait for.
     */
    public void drawEnemy(Graphics g)
    {

        if (enemy != null)
        {
            for (int i = 0; i < enemy.length; i++)
            {
                if (enemy[i] != null && enemy[i].curStatus != 19 && enemy[i].curStatus != 61 && enemy[i].curStatus != 62)
                {
                    enemy[i].paint();
                }
            }
        }
    }

    /**
     * Renders one frame, and also runs hit checks and the running script, so gameplay advances in
     * this pass as well as in runGame. The background comes first (star field, map or a black
     * clear). Then come flash overlays, NPCs, enemies, the role, enemy shots, items, the hit
     * counter, effects, the script step, hit checks, the HUD, and last the spawn smoke.
     */
    public void drawGame(Graphics g, boolean key)
    {
        time++;

        if (gameNpc != null)
        {
            npc = new GameNpc[gameNpc.length];
            for (int i = 0; i < gameNpc.length; i++)
            {
                npc[i] = new GameNpc(this, gameNpc[i]);
            }
        }

        // While starTime counts down from the 50 set by initStar, the star field replaces the map.
        // Each call uses one frame of the countdown.
        if (starTime > 0)
        {
            moveStar();
            drawStar(g, 0, 0);
            starTime--;
        }
        else if (dingTime < 1 && GameMap.shakeTime < 1)
        {
            map.setMap(g);
        }
        else
        {
            // With dingTime set or a shake running, the screen is cleared to black. During a shake
            // the map is drawn first.
            if (GameMap.shakeTime > 0)
            {
                map.setMap(g);
            }
            canvas.drawCleanScreen(g, 0x000000);
        }

        // The red flash cancels a pending black flash and counts only frames with an even time.
        // Example: if the flag is set when time turns 11, red shows at 12, 14 and 16, and the
        // reset below follows at 16.
        if (role.isSplash1)
        {
            if (time % 2 == 0)
            {
                splashTime++;
                canvas.drawCleanScreen(g, 0xff0000);
            }
            role.isSplash2 = false;
        }
        // The black flash counts every frame, so it lasts three frames in a row. It cancels the
        // red flash.
        if (role.isSplash2)
        {
            splashTime++;
            canvas.drawCleanScreen(g, 0x000000);
            role.isSplash1 = false;
        }
        // Both flash kinds share this counter and are reset together.
        if (splashTime >= 3)
        {
            role.isSplash1 = false;
            role.isSplash2 = false;
            splashTime = 0;

        }
        // npc was rebuilt just above from the same gameNpc, so its length matches.
        if (gameNpc != null)
        {
            for (int i = 0; i < npc.length; i++)
            {
                npc[i].paint();
            }
        }
        drawEnemy(g);
        role.paint();
        drawShot(enemyShot);
        drawItem(g);
        showAttack();

        drawEffect(g);
        drawScript();
        // Hit tests run after all actors and effects have been queued for this frame.
        check();

        // The HUD is placed at the camera offset, the same origin drawShot uses for the view, so
        // it keeps its place on screen.
        drawInterFace(g, Tools.setOffX, Tools.setOffY);

        drawEnemyChuXian();
    }

    /**
     * Respawn budget. runGame calls moveShuaBing only while this is at most 20, and each respawn
     * adds one. A sub-map that sets it to 0 therefore allows at least 21 respawns; several enemies
     * dying together can all respawn in the last pass.
     */
    int shuabingIndex = 40;

    /**
     * Update step. Enemies move first, then a script may start, then the role moves and enemy
     * shots advance. The camera follows enemy[0] while isScreen is set and the role otherwise.
     * After that the screen shake and strike chain are updated, at most one coin is collected, and
     * dead enemies respawn when no script runs.
     */
    public void runGame()
    {
        enemyMove();
        // Scripts are only considered while the role is in status 9, the same status that
        // checkScript puts it in when a script starts.
        if (role.curStatus == 9)
        {
            checkScript();
        }

        role.move();

        moveShot(enemyShot);
        // This branch needs enemy[0] to exist. isScreen is set by script 0, and by script 1 after
        // its frame 4; the tables used on both of those sub-maps start with an enemy row.
        if (isScreen)
        {
            map.AdjustScreen(enemy[0].x, enemy[0].y, enemy[0].isLeft);
        }
        else
        {
            map.AdjustScreen(role.x, role.y, role.isLeft);
        }
        map.screenShake();
        baozha();
        canHitItem();
        // Respawning also pauses while a script plays, as well as when no enemy array exists or
        // the budget is spent.
        if (enemy != null && !isScript && shuabingIndex <= 20)
        {
            moveShuaBing();
        }
    }

    /**
     * Reusable row buffer for respawns, in the same seven-slot shape as the initEnemy tables.
     */
    short enemy_xy[] = new short[7];
    //x,y,type,mirror,num,模式,意境值;
    byte curBracket;
    /**
     * Damage dealt by enemy arrows in checkHitPlayer and by the damaging boss effects in
     * drawEffect.
     */
    int jianAttack;

    /**
     * Re-initialises dead enemy slot index through GameRole.initEnemy. The x argument is ignored:
     * the new x is a random point from 0 to SCREEN_WIDTH - 1 past the camera, and y is the old y
     * plus 10 to 19. Slot 2 receives num, which moveShuaBing passes as the dead enemy's type, and
     * slot 3 receives mirror.
     */
    public void initEnemyShuaBing(byte index, short x, short y, byte mirror, byte num)
    {
        enemy_xy[0] = (short) (Tools.setOffX + result(0, MyGameCanvas.SCREEN_WIDTH));
        // Example: an enemy that died at y 250 comes back somewhere from y 260 to 269.
        enemy_xy[1] = (short) (y + result(10, 20));
        enemy_xy[2] = (short) num;
        enemy_xy[3] = (short) mirror;
        enemy_xy[4] = (short) 1;
        enemy_xy[5] = (short) 0;
        enemy_xy[6] = (short) 21;
        enemy[index].initEnemy(enemy_xy);
    }

    /**
     * Scans for enemies in status 19. Each one gets a death effect at its position and is
     * re-created in the same slot with its type kept.
     */
    public void moveShuaBing()
    {
        for (int i = 0; i < enemy.length; i++)
        {
            if (enemy[i].curStatus == 19)
            {
                AddBlastEffectList((short) enemy[i].x, (short) enemy[i].y, EFFECT_DEAD, 0, 0, 0);
                initEnemyShuaBing((byte) i, (short) enemy[i].x, (short) enemy[i].y, (byte) (enemy[i].isLeft ? 0 : 1), (byte) enemy[i].type);
                shuabingIndex++;
            }
        }
    }

    /**
     * Runs the lightning chain. When an EFFECT_LIGHT strike finishes, it sets is_baoz and zeroes
     * is_bao_index; this method then counts from 0 to 10. While is_seven is set, each even count
     * spawns a strike 20 to 299 right of and 20 to 99 below the camera. Finishing strikes restart
     * the count, so the chain continues until the 31st spawn pushes sevenindex past 30 and clears
     * is_seven.
     */
    void baozha()
    {
        if (is_baoz)
        {
            if (is_bao_index % 2 == 0 && is_seven)
            {
                AddBlastEffectList(Tools.setOffX + result(20, 300), Tools.setOffY + result(20, 100), EFFECT_LIGHT, 0, 0, 0);
                if (++sevenindex > 30)
                {
                    sevenindex = 0;
                    is_seven = false;
                }
            }
            if (++is_bao_index > 10)
            {
                is_bao_index = 0;
                is_baoz = false;
            }
        }
    }

    /**
     * Opens dialogue number index by switching the canvas to its talk state with a fresh event
     * position. While gameStatus is not ST_PLAY, neither checkScript nor drawScript advances
     * scriptIndex, so the running script's timeline waits during the talk.
     */
    public void toTalkStatus(int index)
    {
        System.out.println("đối thoại thứ tự ============" + index);
        MyGameCanvas.index = 0;
        MyGameCanvas.gameStatus = MyGameCanvas.ST_TALK;
        MyGameCanvas.eventType = (byte) index;
        MyGameCanvas.eventCourse = 0;
        MyGameCanvas.curRow = 0;
        // Raising scriptIndex here keeps a "scriptIndex == N" talk trigger from firing twice.
        // gameStatus is now 10, so the tick at the end of drawScript is skipped and the script
        // still advances by exactly one this frame.
        scriptIndex++;
    }

    /**
     * Tests each enemy shot against the role, unless role.hp is 0 or less or the role is in status
     * 17, 19 or 8. Only FIRE_JIAN shots deal damage, jianAttack against role.defend. A hit leaves
     * the shot in the list, so it is tested again on later frames until moveShot or drawShot
     * removes it.
     */
    private void checkHitPlayer()
    {

        if (role.hp > 0 && role.curStatus != 17 && role.curStatus != 19 && role.curStatus != 8)
        {
            for (int i = enemyShot.size() - 1; i >= 0; i--)
            {
                int temp[] = (int[]) enemyShot.elementAt(i);
                // The role box is its coxBox offset from sx/sy and is lowered by RoadLine in the
                // test. The shot box is temp[6] by temp[7] at the shot position.
                int hitX = role.sx + role.coxBox[0];
                int hitY = role.sy + role.coxBox[1];
                if (Tools.hit(hitX, hitY + role.RoadLine, role.coxBox[2], role.coxBox[3], temp[0], temp[1], temp[6], temp[7]))
                {
                    switch (temp[2])
                    {
                        case FIRE_JIAN:
                            role.InjureRole(jianAttack, role.defend);
                            break;
                    }
                }
            }
        }
    }

    static short attackCount;

    /**
     * The first pass tests the role against each enemy that has hp left and is not in status 17,
     * 19 or 8, dealing role.attack. The second pass tests each enemy against the role, dealing
     * that enemy's attack, and is gated only on the role's hp and status. The argument order of
     * Tools.hit_box is swapped between the passes.
     */
    private void checkPlayerAttack()
    {
        if (enemy != null)
        {
            for (int i = 0; i < enemy.length; i++)
            {
                if (enemy[i].hp > 0 && enemy[i].curStatus != 17 && enemy[i].curStatus != 19 && enemy[i].curStatus != 8)
                {
                    if (Tools.hit_box(role, enemy[i]))
                    {
                        enemy[i].InjureEnemy(false, role.attack);
                    }
                }
            }
            for (int i = 0; i < enemy.length; i++)
            {
                if (role.hp > 0 && role.curStatus != 17 && role.curStatus != 19 && role.curStatus != 8)
                {
                    if (Tools.hit_box(enemy[i], role))
                    {
                        role.InjureRole(enemy[i].attack, role.defend);
                    }
                }
            }
        }
    }

    /**
     * Collision entry point called from drawGame. Role-versus-enemy contact is resolved before
     * enemy shots.
     */
    public void check()
    {
        checkPlayerAttack();
        checkHitPlayer();

        if (enemy != null)
        {
            for (int i = 0; i < enemy.length; i++)
            {
                if (enemy[i].curStatus != 19)
                {
                    break;
                }
            }
        }
    }

    byte attackMapIndex = 0;

    /**
     * Four 22 by 21 skill icons in one sheet. drawInterFace places them in the order 1, 3, 0, 2
     * across the four slots.
     */
    int jineng[][] =
    {
        {0, 0, 22, 21}, {21, 0, 22, 21}, {43, 0, 22, 21}, {65, 0, 22, 21}
    };

    /**
     * Four 3 by 5 number cells, one drawn on each skill slot.
     */
    int jinengnum[][] =
    {
        {0, 0, 3, 5}, {4, 0, 3, 5}, {8, 0, 3, 5}, {12, 0, 3, 5}
    };
    /**
     * HUD source rectangles: [0] is the 111 by 46 panel, [1] a 25 by 25 slot frame, [2] a 12 by 12
     * piece, and [3] and [4] the 58 by 10 bars for hp and mp.
     */
    int[][] interfaceData =
    {
        {0, 0, 111, 46}, {0, 47, 25, 25}, {26, 47, 12, 12}, {39, 48, 58, 10}, {39, 62, 58, 10}
    };
    /**
     * Amount of the last coin pickup; canHitItem passes it to EFFECT_HITMONEY.
     */
    static int tmpMoney;

    /**
     * Effect type codes, stored in slot 3 of EffectV records and switched on in drawEffect.
     */
    public static final byte EFFECT_FULL = 0;
    public static final byte EFFECT_ITEM_NAME = 1;
    public static final byte EFFECT_NUMBER = 2;
    public static final byte EFFECT_NUMBER2 = 3;
    public static final byte EFFECT_STR = 4;
    public static final byte EFFECT_SKILL1_EFFECT = 5;
    public static final byte EFFECT_SKILL2_EFFECT = 6;
    public static final byte EFFECT_SKILL3_EFFECT = 7;
    public static final byte EFFECT_EFF1_EFFECT = 8;
    public static final byte EFFECT_EFF2_EFFECT = 9;
    public static final byte EFFECT_ROLE_INT = 10;
    public static final byte EFFECT_ROLE_ATT = 11;
    public static final byte EFFECT_TASKCOMPLETE = 12;
    public static final byte EFFECT_DEAD = 13;
    public static final byte EFFECT_HITMONEY = 14;
    public static final byte EFFECT_NUMBERBAOJI = 15;
    public static final byte EFFECT_CHUANSONG = 16;
    public static final byte EFFECT_LIGHT = 17;
    public static final byte EFFECT_WIND = 18;
    public static final byte EFFECT_WIND0 = 19;
    public static final byte EFFECT_BAOZI = 20;
    public static final byte EFFECT_BING = 21;

    public static final byte EFFECT_BOSS3_ATTACK = 22;
    public static final byte EFFECT_BOSS3_ATTACK_TWO = 23;
    public static final byte EFFECT_BOSS3_ATTACK_BOMB = 24;
    public static final byte EFFECT_BOSS3_ATTACK_BFLASH = 25;
    public static final byte EFFECT_BOSS3_ATTACK_DIAN = 26;
    public static final byte EFFECT_BOSS3_ATTACK_DAODAN = 27;
    public static final byte EFFECT_BOSS3_ATTACK_DAOFLASH = 28;
    public static final byte EFFECT_BOSS3_ATTACK_EFF2 = 29;
    public static final byte EFFECT_BOSS3_ATTACK_EFF3 = 30;


    /**
     * Draws the HUD only while isTalk is true. Several scripts set isTalk to false when they open
     * a dialogue.
     */
    private void drawInterFace(Graphics g, int ax, int ay)
    {
        if (!isTalk)
        {
            return;
        }

        GameDraw.addObject(PAK_IMAGES.IMG_XUETIAO_PNG, ax, ay + 2, interfaceData[0], 20, (byte) 0, 500);
        // The hp bar's source width scales with hp as 58 * hp / hp_max. Multiplying before
        // dividing keeps partial widths; for example, hp 45 of 100 gives 26 pixels.
        GameDraw.addObject(PAK_IMAGES.IMG_XUETIAO_PNG, ax + 46, ay + 19, interfaceData[3][0], interfaceData[3][1], ((interfaceData[3][2]) * role.hp / role.hp_max), interfaceData[3][3], 20, (byte) 0, 1000);
        GameDraw.addObject(PAK_IMAGES.IMG_XUETIAO_PNG, ax + 46, ay + 34, interfaceData[4][0], interfaceData[4][1], ((interfaceData[4][2]) * role.mp / role.mp_max), interfaceData[4][3], 20, (byte) 0, 1000);
        canvas.drawNumber_3(PAK_IMAGES.IMG_LEVEL_PNG, role.level, ax + 75, ay + 15, 8, 2, 36, 1000, 9, 0);
        GameDraw.addObject(PAK_IMAGES.IMG_CAIDAN_PNG, Tools.setOffX + 3, Tools.setOffY + 298 - 80, 0, 0, 39, 19, 20, (byte) 0, 1000);
        GameDraw.addObject(PAK_IMAGES.IMG_CAIDAN_PNG, Tools.setOffX + 200 + 80, Tools.setOffY + 298 - 80, 40, 0, 39, 19, 20, (byte) 0, 1000);

        // Four skill slots 30 pixels apart, starting 105 pixels right of the camera. Each slot
        // gets a frame, a small piece and a number cell.
        for (int i = 0; i < 4; i++)
        {
            GameDraw.addObject(PAK_IMAGES.IMG_XUETIAO_PNG, ax + 65 + 40 + i * 30, ay + 290 - 80, interfaceData[1], 20, (byte) 0, 1000);
            GameDraw.addObject(PAK_IMAGES.IMG_XUETIAO_PNG, ax + 82 + 40 + i * 30, ay + 285 - 80, interfaceData[2], 20, (byte) 0, 1001);
            GameDraw.addObject(PAK_IMAGES.IMG_JIENGNUM_PNG, ax + 86 + 40 + i * 30, ay + 289 - 80, jinengnum[i], 20, (byte) 0, 1001);
        }
        GameDraw.addObject(PAK_IMAGES.IMG_JINENG_PNG, ax + 66 + 40, ay + 291 - 80, jineng[1], 20, (byte) 0, 1000);
        GameDraw.addObject(PAK_IMAGES.IMG_JINENG_PNG, ax + 66 + 30 + 40, ay + 291 - 80, jineng[3], 20, (byte) 0, 1000);
        GameDraw.addObject(PAK_IMAGES.IMG_JINENG_PNG, ax + 66 + 60 + 40, ay + 291 - 80, jineng[0], 20, (byte) 0, 1000);
        GameDraw.addObject(PAK_IMAGES.IMG_JINENG_PNG, ax + 66 + 90 + 40, ay + 291 - 80, jineng[2], 20, (byte) 0, 1000);

        // Cooldown cover: at count c it starts c/4 pixels down and is 21 - c/4 tall, so it shrinks
        // from covering the icon to nothing. For example, c = 40 gives an offset of 10 and a
        // height of 11. The count only advances while mp is above 15, and once it passes 88 the
        // slot is ready again.
        if (!is_skill_one && role.mp > 15)
        {
            GameDraw.addObject(PAK_IMAGES.IMG_TUBIAO_PNG, ax + 66 + 40, ay + 291 - 80 + cdtimeone / 4, 0, 0, 22, 21 - cdtimeone / 4, 20, (byte) 0, 1000);

            if (++cdtimeone > 88)
            {
                cdtimeone = 0;
                is_skill_one = true;
            }
        }
        if (!is_skill_three && role.mp > 15)
        {
            GameDraw.addObject(PAK_IMAGES.IMG_TUBIAO_PNG, ax + 66 + 30 + 40, ay + 291 - 80 + cdtimethree / 4, 0, 0, 22, 21 - cdtimethree / 4, 20, (byte) 0, 1000);
            if (++cdtimethree > 88)
            {
                cdtimethree = 0;
                is_skill_three = true;
            }
        }
        if (!is_skill_seven && role.mp > 15)
        {
            GameDraw.addObject(PAK_IMAGES.IMG_TUBIAO_PNG, ax + 66 + 60 + 40, ay + 291 - 80 + cdtimeseven / 4, 0, 0, 22, 21 - cdtimeseven / 4, 20, (byte) 0, 1000);
            if (++cdtimeseven > 88)
            {
                cdtimeseven = 0;
                is_skill_seven = true;
            }
        }
        if (!is_skill_nine && role.mp > 15)
        {
            GameDraw.addObject(PAK_IMAGES.IMG_TUBIAO_PNG, ax + 66 + 90 + 40, ay + 291 - 80 + cdtimenine / 4, 0, 0, 22, 21 - cdtimenine / 4, 20, (byte) 0, 1000);
            if (++cdtimenine > 88)
            {
                cdtimenine = 0;
                is_skill_nine = true;
            }
        }
    }

    /**
     * Collects at most one coin per call: the first item, scanning from the end of the list, whose
     * box overlaps the role. A coin gives a random 2 * level to 10 * level - 1 money (level 5
     * gives 10 to 49). The amount is shown as a rising EFFECT_HITMONEY, and the coin is removed.
     */
    public boolean canHitItem()
    {
        int size = Item.size();
        if (size < 0)
        {
            return false;
        }
        for (int i = size - 1; i >= 0; i--)
        {
            int temp[] = (int[]) Item.elementAt(i);
            // The item box is 15 by 10, starting 5 left of and 10 below the item position. The
            // role is tested with its x, y, w and h.
            if (Tools.hit(role.x, role.y, role.w, role.h, temp[0] - 5, temp[1] + 10, 15, 10))
            {
                switch (temp[2])
                {
                    case -3:
                        if (GameMenuItem.shopData[0] > 0)
                        {
                            tmpMoney = result(2 * role.level, 10 * role.level);
                        }
                        else
                        {
                            tmpMoney = result(2 * role.level, 10 * role.level);
                        }
                        GameMenuItem.roleMoney += tmpMoney;
                        AddBlastEffectList(role.x - 20, role.y - 20, EFFECT_HITMONEY, tmpMoney, 0, 0, 0);
                        Item.removeElementAt(i);
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * Item sheet cells are 17 by 16 on an 18 pixel pitch, so data 2 reads from x 36.
     */
    public static void drawItem(int x, int y, int data)
    {
        GameDraw.addObject(PAK_IMAGES.IMG_ITEM_PNG, x, y, data * 18, 0, 17, 16, 3, (byte) 0, 15);
    }

    public void initItem()
    {
        Item = new Vector();
    }

    /**
     * No items are created on stage 55. Only coins (type -3) get motion values; other types keep 0
     * in slots 4 to 7.
     */
    public void addItem(int x, int y, int type, int mirror)
    {
        if (gameRank == 55)
        {
            return;
        }
        int[] temp = new int[10];
        //0 x, 1 y, 2 类型, 3 颜色, 4 落地的y坐标, 5 是否在下落, 6 y轴移动值, 7 动画帧；
        temp[0] = x;
        temp[1] = y;
        temp[2] = type;
        temp[3] = mirror;
        // A coin starts with an upward step of 8 and falling flag 1, and it lands back at its
        // spawn y, which is kept in slot 4.
        if (type == -3)
        {
            temp[4] = y;
            temp[5] = 1;
            temp[6] = -8;
            temp[7] = 0;
        }

        Item.addElement(temp);
    }

    /**
     * Draws coins and also moves them, so their bounce advances once per rendered frame. Each coin
     * cycles a four-frame spin. While falling, it climbs 8 per frame until it is 50 above its
     * landing y, then drops 8 per frame and stops on the landing y.
     */
    public static void drawItem(Graphics g)
    {

        for (int i = 0; i < Item.size(); i++)
        {
            int[] temp = (int[]) Item.elementAt(i);
            switch (temp[2])
            {
                case -3:
                    int imageExp[][] =
                    {
                        {0, 0, 17, 17}, {17, 0, 11, 17}, {28, 0, 5, 17}, {33, 0, 11, 17},
                    };
                    int x = temp[0];
                    int y = temp[1];

                    int index3;
                    index3 = 0;
                    // Frame sequence: slot 7 runs from 0 to 3, then the value 4 shows frame 0 and
                    // resets to 0. Frame 0 therefore appears twice in each five-call cycle: 0, 1,
                    // 2, 3, 0, 0, 1 and so on.
                    if (temp[7] > 3)
                    {
                        temp[7] = 0;
                        index3 = 0;
                    }
                    else
                    {

                        index3 = temp[7];
                        temp[7]++;
                    }
                    GameDraw.addObject(PAK_IMAGES.IMG_JINBI1_PNG, x, y, imageExp[index3], 3, (byte) 0, temp[1] + 10);
                    // No coin shadow is drawn while the role is in status 19, 8, 12, 13, 63, 64 or
                    // 65.
                    if (role.curStatus != 19 && role.curStatus != 8 && role.curStatus != 12 && role.curStatus != 13 && role.curStatus != 63 && role.curStatus != 64 && role.curStatus != 65)
                    {
                        drawShadow(temp[0], temp[4] + 8, 12, 6, temp[4] - 20);
                    }
                    // Trace for landing y 200: the coin rises 192, 184 and on to 144, which is at
                    // or above 150, so the step turns to +8. It falls 152 and on to 200, and the
                    // next step to 208 is clamped to 200 and ends the fall, about 15 frames in
                    // all.
                    if (temp[5] == 1)
                    {
                        temp[1] += temp[6];
                        if (temp[1] <= temp[4] - 50)
                        {
                            temp[6] = 8;
                        }
                        if (temp[1] > temp[4])
                        {
                            temp[1] = temp[4];
                            temp[5] = 0;
                        }
                    }
                    break;
            }
        }

    }

    /**
     * Queues a kind 2 shape for a shadow, w by h at x, y, spanning 0 to 360 in colour 0x3b3b3b,
     * with index as the final argument.
     */
    public static void drawShadow(int x, int y, int w, int h, int index)
    {
        GameDraw.addObject((byte) 2, x, y, w, h, 0, 360, true, 36, 0x3b3b3b, index);
    }

    /**
     * Running effects as int[] records: x, y, frame count, type, mirror flag, two parameters in
     * slots 5 and 6, and an optional slot 7. drawEffect advances and removes them, and initGame
     * step 4 clears the list.
     */
    public static Vector EffectV = new Vector();

    /**
     * The six-argument form stores _is_mirror in slot 4, eHP in slot 5 and eMP in slot 6.
     * Depending on the type, drawEffect reads slots 5 and 6 as steps, a delay or a shown number.
     */
    public static void AddBlastEffectList(int x, int y, byte type, int _is_mirror, int eHP, int eMP)
    {
        int[] temp = new int[]
        {
            x, y, 0, type, _is_mirror, eHP, eMP
        };
        EffectV.addElement(temp);
    }

    /**
     * The seven-argument form adds m as slot 7. canHitItem uses it to pass the coin amount to
     * EFFECT_HITMONEY.
     */
    public static void AddBlastEffectList(int x, int y, byte type, int m, int _is_mirror, int eHP, int eMP)
    {
        int[] temp = new int[]
        {
            x, y, 0, type, _is_mirror, eHP, eMP, m
        };
        EffectV.addElement(temp);
    }

    /**
     * Per-tick velocity that covers the distance to the target in t ticks, using integer division.
     * Example: from (0, 0) to (100, 45) with t 10 gives (10, 4). When both parts round to 0 it
     * returns (10, 10) whatever the direction; t must not be 0.
     */
    public static int[] getFireSpeed(int srcX, int srcY, int desX, int desY, int t)
    {
        int returnData[] = new int[2];
        returnData[0] = (desX - srcX) / t;
        returnData[1] = (desY - srcY) / t;
        if (returnData[0] == 0 && returnData[1] == 0)
        {
            returnData[0] = 10;
            returnData[1] = 10;
        }
        return returnData;
    }
    static byte poisonTime = 0;

    /**
     * Shot type code checked by moveShot, drawShot and checkHitPlayer.
     */
    public static final byte FIRE_JIAN = 54;

    /**
     * Index into scriptData of the script checkScript last selected; drawScript and endScript act
     * on it.
     */
    int scriptcurIndex;
    /**
     * Frame clock of the running script. It is reset to 0 when a script starts and raised by
     * checkScript's tail, by each drawScript call while in play, and by toTalkStatus.
     */
    int scriptIndex;

    /**
     * Advances every effect by one frame. Each type draws frame temp[2], may hit enemies or the
     * role, then increments the frame and removes the record at the end of its frame table; some
     * types spawn a follow-up effect on their last frame. Records added during this call go to the
     * end of EffectV and are first drawn on the next call, because the loop started from the old
     * size.
     */
    public void drawEffect(Graphics g)
    {
        int size = EffectV.size();
        for (int i = size - 1; i >= 0; i--)
        {
            int temp[] = (int[]) EffectV.elementAt(i);
            byte[] efData = null;
            // isEffect_flash is true when the mirror slot is 0. Several types pass it as their
            // mirror argument or use it to pick a direction.
            boolean isEffect_flash = temp[4] == 0;
            switch (temp[3])
            {
                // Damage numbers: the value in slot 6 rises 6 pixels per frame for 4 frames.
                case EFFECT_NUMBER:
                case EFFECT_NUMBER2:
                    temp[1] -= 6;
                    canvas.drawNumber(PAK_IMAGES.IMG_NUMBER2_PNG, temp[6], temp[0], temp[1], 13, 1, 20, (role.sy + role.ty + 10), 19, 0);
                    if (++temp[2] >= 4)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;
                // This type draws nothing and only lives for 10 frames.
                case EFFECT_STR:
                    if (++temp[2] >= 10)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Three-frame strike. Only the first frame is shifted, by 6 to the left and 20 up.
                case EFFECT_EFF1_EFFECT:
                    boolean _skill_one_effect = temp[4] == 0;
                    byte[] one_index_data = new byte[]
                    {
                        0, 1, 2
                    };
                    byte[] one_index_data_x = new byte[]
                    {
                        -6, 0, 0
                    };
                    byte[] one_index_data_y = new byte[]
                    {
                        -20, 0, 0
                    };
                    int[][] oneData = new int[][]
                    {
                        {0, 0, 23, 29},
                        {29, 0, 47, 94},
                        {76, 0, 38, 74}
                    };

                    GameDraw.addObject(PAK_IMAGES.IMG_ATTACK_PNG, temp[0] + one_index_data_x[temp[2]], temp[1] + one_index_data_y[temp[2]], oneData[one_index_data[temp[2]]], 33, (!_skill_one_effect ? (byte) 0 : (byte) 1), 520);

                    if (++temp[2] == one_index_data.length)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;
                case EFFECT_EFF2_EFFECT:
                    boolean _skill_two_effect = temp[4] == 0;
                    byte[] two_index_data = new byte[]
                    {
                        0, 1, 2
                    };
                    int[][] twoData = new int[][]
                    {
                        {0, 0, 44, 22},
                        {0, 22, 58, 27},
                        {0, 49, 62, 33}
                    };
                    GameDraw.addObject(PAK_IMAGES.IMG_ATTACKNITU_PNG, temp[0], temp[1], twoData[two_index_data[temp[2]]], 0x1 | 0x20, (!_skill_two_effect ? (byte) 0 : (byte) 1), 520);

                    if (++temp[2] == two_index_data.length)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Six-frame death burst. moveShuaBing spawns it where an enemy respawns.
                case EFFECT_DEAD:
                    byte[] dead_index_data = new byte[]
                    {
                        0, 1, 2, 3, 4, 5
                    };
                    int[][] deadData = new int[][]
                    {
                        {0, 0, 27, 10},
                        {27, 0, 43, 27},
                        {70, 0, 48, 48},
                        {0, 27, 48, 38},
                        {48, 48, 48, 23},
                        {0, 71, 48, 13},
                    };
                    GameDraw.addObject(PAK_IMAGES.IMG_DEADEFF_PNG, temp[0], temp[1], deadData[dead_index_data[temp[2]]], 0x1 | 0x20, (byte) 0, 520);
                    if (++temp[2] >= dead_index_data.length)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;


                // Coin icon with the amount from slot 7, rising 4 pixels per frame for 10 frames.
                case EFFECT_HITMONEY:
                    GameDraw.addObject(PAK_IMAGES.IMG_JINBI2_PNG, temp[0], temp[1], 36, (byte) 0, role.sy + role.ty + 10);
                    GameMenuItem.drawNumber(PAK_IMAGES.IMG_JINBINUM_PNG, temp[7], temp[0] + 38, temp[1], 12, 1, 36, role.sy + role.ty + 10, 14, 0, 0, true);
                    temp[1] -= 4;
                    if (++temp[2] == 10)
                    {
                        EffectV.removeElementAt(i);
                        temp[2] = 0;
                        --i;
                    }
                    break;
                // Critical hit number: rises 6 per frame for 6 frames. Alongside it, image id 3 or
                // 4, alternating each frame, is drawn at the camera origin with 9999 as its final
                // argument.
                case EFFECT_NUMBERBAOJI:
                    temp[1] -= 6;
                    GameDraw.addObject(PAK_IMAGES.IMG_BAOJIONE_PNG, temp[0] - 17, temp[1] + 33, 36, (byte) 0, role.sy + role.ty + 10);
                    int imageId = (temp[2] % 2 == 0 ? 3 : 4);
                    GameDraw.addObject(imageId, Tools.setOffX, Tools.setOffY, 20, (byte) 0, 9999);

                    canvas.drawNumber(PAK_IMAGES.IMG_NUMBER2_PNG, temp[6], temp[0] - 3, temp[1], 13, 1, 20, (role.sy + role.ty + 10), 19, 0);
                    if (++temp[2] == 6)
                    {
                        EffectV.removeElementAt(i);
                        temp[2] = 0;
                        --i;
                    }
                    break;
                case EFFECT_CHUANSONG:
                    efData = new byte[]
                    {
                        0, 1, 2, 3, 0, 1, 2, 3
                    };
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_CHUANSONG_PNG, efData[temp[2]], temp[0], temp[1], GameData.frame_chuansong, false, false, 1, 0, 0);
                    break;
                // Four-frame strike. On its last frame it hits every enemy for role.attack, sets
                // shakeTime to 10, and restarts the baozha count, which spawns the next strike
                // while is_seven is set.
                case EFFECT_LIGHT:
                    efData = new byte[]
                    {
                        1, 2, 3, 4
                    };
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_SANDIAN_PNG, efData[temp[2]], temp[0], temp[1], GameData.frame_sandian, false, false, 1, 0, 0);
                    if (++temp[2] == efData.length)
                    {
                        is_baoz = true;
                        is_bao_index = 0;
                        for (int ii = 0; ii < enemy.length; ii++)
                        {
                            enemy[ii].InjureEnemy(false, role.attack);
                        }
                        map.shakeTime = 10;
                        EffectV.removeElementAt(i);

                    }
                    break;
                // Twenty-frame whirlwind. Each frame it hits every enemy whose box overlaps the 60
                // by 100 area starting 20 left of its position, so an enemy that stays inside can
                // be hit on all 20 frames.
                case EFFECT_WIND:
                    efData = new byte[]
                    {
                        1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 3, 4
                    };
                    int gustStepX = 20;
                    int gustStepY = 30;
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_FEISHAZOUSHI_PNG, efData[temp[2]], temp[0], temp[1], GameData.frame_feng, false, false, 1, 0, 0);
                    for (int ii = 0; ii < enemy.length; ii++)
                    {
                        if (Tools.hit(enemy[ii].sx + enemy[ii].coxBox[0], enemy[ii].sy + enemy[ii].coxBox[1], enemy[ii].coxBox[2],
                                enemy[ii].coxBox[3], temp[0] - 20, temp[1], 60, 100))
                        {
                            enemy[ii].InjureEnemy(false, role.attack);
                        }
                        map.shakeTime = 5;
                    }

                    if (++temp[2] == efData.length)
                    {
                        map.shakeTime = 10;
                        EffectV.removeElementAt(i);
                        is_one = false;
                        // Four gusts leave diagonally. The 6-argument overload puts gustStepX and
                        // gustStepY in temp[5] and temp[6], which EFFECT_WIND0 reads as its
                        // per-frame step.
                        // Each gust moves 20 across and 30 up or down per frame, 140 and 210 over
                        // its 7 frames.
                        AddBlastEffectList(temp[0], temp[1], EFFECT_WIND0, 0, gustStepX, gustStepY);
                        AddBlastEffectList(temp[0], temp[1], EFFECT_WIND0, 0, -gustStepX, gustStepY);
                        AddBlastEffectList(temp[0], temp[1], EFFECT_WIND0, 0, gustStepX, -gustStepY);
                        AddBlastEffectList(temp[0], temp[1], EFFECT_WIND0, 0, -gustStepX, -gustStepY);
                    }
                    break;
                // Each gust moves by its slot 5 and 6 steps before drawing, and hits with the same
                // 60 by 100 area for 7 frames.
                case EFFECT_WIND0:
                    efData = new byte[]
                    {
                        1, 2, 3, 4, 2, 3, 4
                    };
                    temp[0] += temp[5];
                    temp[1] += temp[6];
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_FEISHAZOUSHI_PNG, efData[temp[2]], temp[0], temp[1], GameData.frame_feng, false, false, 1, 0, 0);
                    for (int ii = 0; ii < enemy.length; ii++)
                    {
                        if (Tools.hit(enemy[ii].sx + enemy[ii].coxBox[0], enemy[ii].sy + enemy[ii].coxBox[1], enemy[ii].coxBox[2],
                                enemy[ii].coxBox[3], temp[0] - 20, temp[1], 60, 100))
                        {
                            enemy[ii].InjureEnemy(false, role.attack);
                        }
                    }

                    if (++temp[2] == efData.length)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Ten frames, each hitting enemies in a 100 by 60 area for a fixed 100. The drawn
                // x shifts by canvas.index * 182 / 10, from 0 to 200 as index cycles from 0 to 11;
                // index 5 gives 91. That counter is the static MyGameCanvas.index, which
                // toTalkStatus also resets.
                case EFFECT_BAOZI:
                    efData = new byte[]
                    {
                        0, 1, 2, 3, 0, 1, 2, 3, 3, 3
                    };
                    canvas.index++;
                    canvas.index = (canvas.index > 11 ? 0 : canvas.index);
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_LILIANG_PNG, efData[temp[2]], temp[0] + canvas.index * 182 / 10, temp[1], GameData.frame_bao, isEffect_flash, false, 1000, 0, 0);
                    for (int ii = 0; ii < enemy.length; ii++)
                    {
                        if (Tools.hit(enemy[ii].sx + enemy[ii].coxBox[0], enemy[ii].sy + enemy[ii].coxBox[1], enemy[ii].coxBox[2],
                                enemy[ii].coxBox[3], temp[0] - 20, temp[1], 100, 60))
                        {
                            enemy[ii].InjureEnemy(false, 100);
                        }
                        map.shakeTime = 5;
                    }

                    if (++temp[2] == efData.length)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Eleven frames, each hitting enemies in a 100 by 100 area for a fixed 100.
                case EFFECT_BING:
                    efData = new byte[]
                    {
                        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10
                    };
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_BINGLING_PNG, efData[temp[2]], temp[0], temp[1], GameData.frame_bing, isEffect_flash, false, 1000, 0, 0);
                    for (int ii = 0; ii < enemy.length; ii++)
                    {
                        if (Tools.hit(enemy[ii].sx + enemy[ii].coxBox[0], enemy[ii].sy + enemy[ii].coxBox[1], enemy[ii].coxBox[2],
                                enemy[ii].coxBox[3], temp[0] - 20, temp[1], 100, 100))
                        {
                            enemy[ii].InjureEnemy(false, 100);
                        }
                        map.shakeTime = 5;
                    }

                    if (++temp[2] == efData.length)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Boss projectile that moves 20 pixels per frame for up to 18 frames, to the right
                // when the mirror slot is non-zero and to the left when it is 0. The first time
                // its 30 by 10 box meets the role, it deals jianAttack and is removed at once.
                case EFFECT_BOSS3_ATTACK:
                    efData = new byte[]
                    {
                        27, 28, 27, 28, 27, 28, 27, 28, 27, 28, 27, 28, 27, 28, 27, 28, 27, 28
                    };
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_BOSS03_PNG, efData[temp[2]], temp[0] + (!isEffect_flash ? temp[2] * 20 : -temp[2] * 20), temp[1], GameData.frame_BOSS3, isEffect_flash, false, 1000, 0, 0);
                    if (Tools.hit(role.sx + role.coxBox[0], role.sy + role.coxBox[1], role.coxBox[2],
                            role.coxBox[3], temp[0] + (!isEffect_flash ? temp[2] * 20 : -temp[2] * 20), temp[1], 30, 10))
                    {
                        role.InjureRole(jianAttack, role.defend);
                        EffectV.removeElementAt(i);
                        break;
                    }

                    if (++temp[2] == efData.length)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Six-frame boss strike that tests the role only on its last frame, in a 40 by 30
                // area starting 20 left of and 30 below its position. It then sets shakeTime to
                // 10.
                case EFFECT_BOSS3_ATTACK_TWO:
                    efData = new byte[]
                    {
                        29, 30, 31, 32, 33, 34
                    };
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_BOSS03_PNG, efData[temp[2]], temp[0], temp[1], GameData.frame_BOSS3, false, false, 1000, 0, 0);
                    if (++temp[2] == efData.length)
                    {
                        if (Tools.hit(role.sx + role.coxBox[0], role.sy + role.coxBox[1], role.coxBox[2], role.coxBox[3], temp[0] - 20, temp[1] + 30, 40, 30))
                        {
                            role.InjureRole(jianAttack, role.defend);
                        }
                        map.shakeTime = 10;
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Falling bomb. Slot 6 is a start delay counted down first, and slot 5 is the fall
                // step per frame. Each listed frame is drawn minus one, so frames 9 to 11 show. A
                // ground marker sits at y + 20 * step for the first 20 frames, and the role is hit
                // in a 30 by 10 box at the current height. After 21 frames it spawns
                // EFFECT_BOSS3_ATTACK_BFLASH at y + 21 * step.
                case EFFECT_BOSS3_ATTACK_BOMB:
                    if (temp[6] > 0)
                    {
                        --temp[6];
                        break;
                    }
                    efData = new byte[]
                    {
                        10, 11, 12, 10, 11, 12, 10, 11, 12, 10, 11, 12, 10, 11, 12, 10, 11, 12, 10, 11, 12
                    };
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_BOMB_PNG, efData[temp[2]] - 1, temp[0], temp[1] + temp[2] * temp[5], GameData.frame_bomb, isEffect_flash, false, temp[1] + 20 * temp[5], 0, 0);
                    if (temp[2] < 20)
                    {
                        GameDraw.addObject(PAK_IMAGES.IMG_EFF2_PNG, temp[0] - 10, temp[1] + 20 * temp[5], 20, (byte) 0, 0);
                    }
                    if (Tools.hit(role.sx + role.coxBox[0], role.sy + role.coxBox[1], role.coxBox[2], role.coxBox[3], temp[0], temp[1] + temp[2] * temp[5], 30, 10))
                    {
                        role.InjureRole(jianAttack, role.defend);
                    }
                    if (++temp[2] == efData.length)
                    {
                        AddBlastEffectList(temp[0], temp[1] + temp[2] * temp[5], EFFECT_BOSS3_ATTACK_BFLASH, 0, 0, 0);
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Explosion of 46 frames: five groups of seven, two of frame 18, then nine more.
                // It damages the role only from frame 39 on, the last seven frames, within a 60 by
                // 100 area starting 30 left of it.
                case EFFECT_BOSS3_ATTACK_BFLASH:
                    efData = new byte[]
                    {
                        13, 13, 13, 13, 13, 13, 13, 14, 14, 14, 14, 14, 14, 14, 15, 15, 15, 15, 15, 15, 15, 16, 16, 16, 16, 16, 16, 16, 17, 17, 17, 17, 17, 17, 17, 18, 18
                        , 0, 1, 2, 3, 4, 5, 6, 7, 8
                    };
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_BOMB_PNG, efData[temp[2]], temp[0], temp[1], GameData.frame_bomb, false, false, temp[1], 0, 0);
                    if (temp[2] > 38 && Tools.hit(role.sx + role.coxBox[0], role.sy + role.coxBox[1], role.coxBox[2],
                            role.coxBox[3], temp[0] - 30, temp[1], 60, 100))
                    {
                        role.InjureRole(jianAttack, role.defend);
                    }
                    if (++temp[2] == efData.length)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Five-frame warning marker, after which an EFFECT_BOSS3_ATTACK_TWO strike is
                // spawned 10 to the right of and 25 above it.
                case EFFECT_BOSS3_ATTACK_DIAN:
                    efData = new byte[]
                    {
                        0, 1, 2, 3, 4
                    };
                    GameDraw.addObject(PAK_IMAGES.IMG_EFF2_PNG, temp[0], temp[1], 20, (byte) 0, 999);
                    if (++temp[2] == efData.length)
                    {
                        AddBlastEffectList(temp[0] + 10, temp[1] - 25, EFFECT_BOSS3_ATTACK_TWO, 0, 0, 0);
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Same pattern as the bomb: start delay in slot 6 and fall step in slot 5. The
                // marker shows only for the first 15 frames, and after 21 frames an
                // EFFECT_BOSS3_ATTACK_DAOFLASH is spawned at y + 21 * step.
                case EFFECT_BOSS3_ATTACK_DAODAN:
                    if (temp[6] > 0)
                    {
                        --temp[6];
                        break;
                    }
                    efData = new byte[]
                    {
                        6, 7, 8, 9, 6, 7, 8, 9, 6, 6, 7, 8, 9, 6, 7, 8, 9, 6, 7, 8, 9
                    };
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_DAODAN_PNG, efData[temp[2]], temp[0], temp[1] + temp[2] * temp[5], GameData.frame_daodan, isEffect_flash, false, 1000, 0, 0);
                    if (temp[2] < 15)
                    {
                        GameDraw.addObject(PAK_IMAGES.IMG_EFF2_PNG, temp[0] - 10, temp[1] + 20 * temp[5], 20, (byte) 0, 999);
                    }
                    if (Tools.hit(role.sx + role.coxBox[0], role.sy + role.coxBox[1], role.coxBox[2], role.coxBox[3], temp[0], temp[1] + temp[2] * temp[5], 30, 10))
                    {
                        role.InjureRole(jianAttack, role.defend);
                    }

                    if (++temp[2] == efData.length)
                    {
                        AddBlastEffectList(temp[0], temp[1] + temp[2] * temp[5], EFFECT_BOSS3_ATTACK_DAOFLASH, 0, 0, 0);
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Five frames, each of which damages the role in a 60 by 100 area and sets
                // shakeTime to 10.
                case EFFECT_BOSS3_ATTACK_DAOFLASH:
                    efData = new byte[]
                    {
                        0, 1, 2, 3, 5
                    };
                    GameDraw.renderAnimPic2(PAK_IMAGES.IMG_DAODAN_PNG, efData[temp[2]], temp[0], temp[1], GameData.frame_daodan, false, false, 1000, 0, 0);
                    if (Tools.hit(role.sx + role.coxBox[0], role.sy + role.coxBox[1], role.coxBox[2], role.coxBox[3], temp[0] - 30, temp[1], 60, 100))
                    {
                        role.InjureRole(jianAttack, role.defend);
                    }
                    map.shakeTime = 10;
                    if (++temp[2] == efData.length)
                    {
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Four silent frames, then four bombs at x - 40, x - 2, x + 36 and x + 74, started
                // 0, 20, 40 and 60 frames apart.
                case EFFECT_BOSS3_ATTACK_EFF2:
                    efData = new byte[]
                    {
                        0, 1, 2, 3
                    };
                    if (++temp[2] == efData.length)
                    {
                        for (int ii = 0; ii < 4; ii++)
                        {
                            int yy = result(-12, 12);
                            int yymove = result(8, 12);
                            int jiange = 20;
                            // Each bomb starts 20 steps above its landing point, so it lands at
                            // the spawn y plus yy. Example with yy 4 and step 10: it starts 196
                            // above the spawn y, lands 4 below it, and explodes 14 below it.
                            AddBlastEffectList(temp[0] + 38 * ii - 40, temp[1] + yy - yymove * 20, EFFECT_BOSS3_ATTACK_BOMB, 0, yymove, jiange * ii);
                        }
                        EffectV.removeElementAt(i);
                    }
                    break;
                // Same four-column pattern for falling drops, each starting 220 above the spawn y
                // and then lowered by 10 to 79.
                case EFFECT_BOSS3_ATTACK_EFF3:
                    efData = new byte[]
                    {
                        0, 1, 2, 3
                    };
                    if (++temp[2] == efData.length)
                    {
                        for (int ii = 0; ii < 4; ii++)
                        {
                            int yy = result(10, 80);
                            int yymove = result(8, 12);
                            int jiange = 20;
                            // Example with yy 20 and step 10: the drop starts 200 above the spawn
                            // y, its marker sits at the spawn y, and the blast comes 10 below it.
                            AddBlastEffectList(temp[0] + 38 * ii - 40, temp[1] - 120 - 100 + yy, EFFECT_BOSS3_ATTACK_DAODAN, 0, yymove, jiange * ii);
                        }
                        EffectV.removeElementAt(i);
                    }
                    break;
            }
        }
    }

    /**
     * Hit counter display. From -100 the slide goes -60, -20, 20, 60, then 100 is clamped to 80,
     * so it settles after five frames.
     */
    public void showAttack()
    {
        if (attackTime > 0)
        {
            attackTime_X += 40;
            if (attackTime_X >= 80)
            {
                attackTime_X = 80;
            }
        }
        // attackTime_index only rises here. Once it is 20 or more, every call clears attackTime
        // and the slide, until other code lowers attackTime_index.
        if (++attackTime_index >= 20)
        {
            attackTime = 0;
            attackTime_X = -100;
        }
        if (attackTime > 0 && attackTime <= 20)
        {
            GameDraw.addObject(PAK_IMAGES.IMG_HIT_PNG, Tools.setOffX + 40 + 50, Tools.setOffY + 100, 30, 0, 30, 42, 36, (byte) 0, 500);
            canvas.drawAddNum1(PAK_IMAGES.IMG_HITNUMBER_PNG, attackTime, Tools.setOffX + attackTime_X, Tools.setOffY + 70, 15, 20, 500, 36);
        }
        else if (attackTime > 20)
        {
            GameDraw.addObject(PAK_IMAGES.IMG_HIT_PNG, Tools.setOffX + 40 + 50, Tools.setOffY + 100, 36, (byte) 0, 500);
            canvas.drawAddNum1(PAK_IMAGES.IMG_HITNUMBER_PNG, attackTime, Tools.setOffX + attackTime_X, Tools.setOffY + 70, 15, 20, 500, 36);
        }
    }

    /**
     * Builds a shot record. Slot 3 is -1 when mirrored and 1 otherwise. a and b serve both as the
     * per-tick step in moveShot and as the shadow size in drawShot. cx and cy are the hit box for
     * checkHitPlayer, and eCF starts the tick counter in slot 8.
     */
    public static void addToVector(int x, int y, int type, boolean isMirror, int a, int b, int cx, int cy, int eCF, Vector v)
    {
        int temp[] = new int[9];
        temp[0] = x;
        temp[1] = y;
        temp[2] = type;
        temp[3] = isMirror ? -1 : 1;
        temp[4] = a;
        temp[5] = b;
        temp[6] = cx;
        temp[7] = cy;
        temp[8] = eCF;
        v.addElement(temp);
    }

    /**
     * Draws visible shots and removes any whose position is more than 40 pixels outside the camera
     * view, so off-screen shots leave the list.
     */
    public void drawShot(Vector v)
    {
        int size = v.size();
        for (int i = size - 1; i >= 0; i--)
        {
            int temp[] = (int[]) v.elementAt(i);
            if (temp[0] <= Tools.setOffX + MyGameCanvas.SCREEN_WIDTH + 40 && temp[0] >= Tools.setOffX - 40 &&
                    temp[1] <= Tools.setOffY + MyGameCanvas.SCREEN_HEIGHT + 40 && temp[1] >= Tools.setOffY - 40)
            {
                boolean isMirror = temp[3] == -1;
                switch (temp[2])
                {
                    case FIRE_JIAN:
                        GameDraw.addObject(PAK_IMAGES.IMG_JIAN_PNG, temp[0], temp[1] - 18, 36, !isMirror ? (byte) 0 : (byte) 1, temp[1]);
                        drawShadow(temp[0], temp[1], temp[4], temp[5], temp[1]);
                        break;
                }
            }
            else
            {
                v.removeElementAt(i);
            }
        }
    }

    /**
     * Ticks each shot's counter in slot 8. A shot moves only while its counter is positive and is
     * removed when the counter reaches 20. Example with eCF 0: no move on the first tick, then 19
     * moves on counts 1 to 19, and removal on the 20th tick.
     */
    public void moveShot(Vector v)
    {
        int len = v.size();
        for (int i = len - 1; i >= 0; i--)
        {
            int temp[] = (int[]) v.elementAt(i);
            switch (temp[2])
            {
                case FIRE_JIAN:
                    if (temp[8] > 0)
                    {
                        temp[0] += temp[4];
                        temp[1] += temp[5];
                    }
                    if (++temp[8] == 20)
                    {
                        v.removeElementAt(i);
                    }
                    break;
            }
        }
    }
    /**
     * This holds one done-flag per script, 72 in all. endScript sets the running script's flag to
     * 1, checkScript starts the first script still at 0, and initEnemy picks its layouts from
     * these flags.
     */
    byte scriptData[] =
    {
        0, 0, 0, 0, //0--3
        0, 0, 0, 0, //4--7
        0, 0, 0, 0, //8--0xb
        0, 0, 0, 0, //0xc--0xf
        0, 0, 0, 0, //10--13
        0, 0, 0, 0, //14--17
        0, 0, 0, 0, //18--1b
        0, 0, 0, 0, //1c--1f
        0, 0, 0, 0, //20--23
        0, 0, 0, 0, //24--27
        0, 0, 0, 0, //28--2b
        0, 0, 0, 0, //2c--2f
        0, 0, 0, 0, //30--33
        0, 0, 0, 0, //34--37
        0, 0, 0, 0, //38--3b
        0, 0, 0, 0, //3c--3f
        0, 0, 0, 0, //40--43
        0, 0, 0, 0, //44--47
    };
    /**
     * True while a script plays. It makes checkScript return at once and stops respawning in
     * runGame.
     */
    boolean isScript = false;
    /**
     * Gates the HUD in drawInterFace. Scripts clear it when they open some dialogues.
     */
    boolean isTalk = true;

    public void checkScript()
    {

        // Only one script runs at a time. While isScript is set, scriptcurIndex keeps pointing at
        // it so that endScript marks the right flag.
        if (isScript)
        {
            return;
        }

        if (MyGameCanvas.gameStatus != MyGameCanvas.ST_PLAY)
        {
            return;
        }

        for (int i = 0; i < scriptData.length; i++)
        {
            if (scriptData[i] == 0)
            {
                scriptcurIndex = i;
                break;
            }
        }
        // If every flag in scriptData is already 1, the loop above leaves scriptcurIndex at its
        // previous value. The fixed enemy indices below depend on initEnemy building at least that
        // many rows for the same gameRank and sub-map. For example, script 22 touches enemy[0..6],
        // and rank 2, sub-map 8 builds seven rows while scriptData[23] is 0.
        switch (scriptcurIndex)
        {
            case 0:
                if (gameRank == 0 && map.curRank == 0)
                {
                    // Starting a script puts the role in status 9 and resets scriptIndex, which
                    // drawScript uses as the script's frame clock.
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isRole = false;
                    Tools.setOffX = 0;
                    isScript = true;
                    isScreen = true;
                    scriptIndex = 0;
                }
                break;
            case 1:
                if (gameRank == 0 && map.curRank == 1)
                {
                    role.setStatus((byte) 9);
                    Tools.setOffX = 0;
                    role.isLeft = false;
                    isScript = true;
                    isScreen = false;
                    scriptIndex = 0;
                }
                break;
            case 2:
                // A script that starts on entering a sub-map usually sends some enemies into
                // status 21 and holds the role in status 9. The script after it then waits for
                // those enemies to reach status 19.
                if (gameRank == 0 && map.curRank == 1)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 3:
                if (gameRank == 0 && map.curRank == 1 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 4:
                if (gameRank == 0 && map.curRank == 2)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            // This case does not set the role's status, because checkScript only runs while the
            // role is already in status 9.
            case 5:
                if (gameRank == 0 && map.curRank == 2 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 6:
                if (gameRank == 0 && map.curRank == 3)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[1].setStatus((byte) 21);
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    enemy[5].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 7:
                if (gameRank == 0 && map.curRank == 3 && enemy[3].curStatus == 19)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 8:
                if (gameRank == 1 && map.curRank == 0)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    Tools.setOffX = 0;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 9:
                if (gameRank == 1 && map.curRank == 1)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[1].setStatus((byte) 21);
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 10:
                if (gameRank == 1 && map.curRank == 1 && enemy[0].curStatus == 19 && enemy[1].curStatus == 19 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 11:
                if (gameRank == 1 && map.curRank == 2)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[1].setStatus((byte) 21);
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 12:
                if (gameRank == 1 && map.curRank == 2 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 13:
                if (gameRank == 1 && map.curRank == 3)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 14:
                if (gameRank == 1 && map.curRank == 3 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 15:
                if (gameRank == 1 && map.curRank == 8)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    enemy[5].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 16:
                if (gameRank == 1 && map.curRank == 8 && enemy[2].curStatus == 19)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 17:
                if (gameRank == 2 && map.curRank == 0)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    Tools.setOffX = 0;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 18:
                if (gameRank == 2 && map.curRank == 2)
                {
                    // Sends every enemy of this sub-map into status 21, however many rows
                    // initEnemy built.
                    for (int i = 0; i < enemy.length; i++)
                    {
                        enemy[i].setStatus((byte) 21);
                    }
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 19:
                if (gameRank == 2 && map.curRank == 2 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 20:
                if (gameRank == 2 && map.curRank == 3)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 21:
                if (gameRank == 2 && map.curRank == 3 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 22:
                if (gameRank == 2 && map.curRank == 8)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[1].setStatus((byte) 21);
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    enemy[5].setStatus((byte) 21);
                    enemy[6].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 23:
                if (gameRank == 2 && map.curRank == 8 && enemy[4].curStatus == 19)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 24:
                if (gameRank == 3 && map.curRank == 0)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    Tools.setOffX = 0;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 25:
                if (gameRank == 3 && map.curRank == 3)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[1].setStatus((byte) 21);
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 26:
                if (gameRank == 3 && map.curRank == 3 && enemy[0].curStatus == 19 && enemy[1].curStatus == 19 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 27:
                if (gameRank == 3 && map.curRank == 4)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 28:
                if (gameRank == 3 && map.curRank == 4 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 29:
                if (gameRank == 3 && map.curRank == 5)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 30:
                if (gameRank == 3 && map.curRank == 5 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 31:
                if (gameRank == 3 && map.curRank == 8)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    enemy[5].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 32:
                if (gameRank == 3 && map.curRank == 8 && enemy[2].curStatus == 19)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 33:
                if (gameRank == 4 && map.curRank == 0)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    Tools.setOffX = 0;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 34:
                if (gameRank == 4 && map.curRank == 4)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[1].setStatus((byte) 21);
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 35:
                if (gameRank == 4 && map.curRank == 4 && enemy[0].curStatus == 19 && enemy[1].curStatus == 19 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 36:
                if (gameRank == 4 && map.curRank == 5)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 37:
                if (gameRank == 4 && map.curRank == 5 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 38:
                if (gameRank == 4 && map.curRank == 8)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 39:
                if (gameRank == 4 && map.curRank == 8 && enemy[2].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 40:
                if (gameRank == 5 && map.curRank == 0)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    Tools.setOffX = 0;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 41:
                if (gameRank == 5 && map.curRank == 1)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 42:
                if (gameRank == 5 && map.curRank == 1 && enemy[0].curStatus == 19 && enemy[1].curStatus == 19 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 43:
                if (gameRank == 5 && map.curRank == 2)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 44:
                if (gameRank == 5 && map.curRank == 2 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 45:
                if (gameRank == 5 && map.curRank == 3)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 46:
                if (gameRank == 5 && map.curRank == 3 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 47:
                if (gameRank == 5 && map.curRank == 4)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 48:
                if (gameRank == 5 && map.curRank == 4 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 49:
                if (gameRank == 5 && map.curRank == 5)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 50:
                if (gameRank == 5 && map.curRank == 5 && enemy[2].curStatus == 19 && enemy[3].curStatus == 19 && enemy[4].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
            case 51:
                if (gameRank == 5 && map.curRank == 6)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    enemy[4].setStatus((byte) 21);
                    role.setStatus((byte) 9);
                    role.isLeft = false;
                    isScript = true;
                    scriptIndex = 0;
                }
                break;
            case 52:
                if (gameRank == 5 && map.curRank == 6 && enemy[2].curStatus == 19)
                {
                    role.isLeft = false;
                    scriptIndex = 0;
                    isScript = true;
                }
                break;
        }
        // checkScript has already returned unless gameStatus was 7, so this always runs. A freshly
        // started script therefore reaches drawScript with scriptIndex at 1, and the "scriptIndex
        // == 1" branches there fire on the script's first drawn frame.
        if (MyGameCanvas.gameStatus == MyGameCanvas.ST_PLAY)
        {
            scriptIndex++;
        }
    }

    /**
     * Releases the script: the camera returns to the role, the role flag is set, the clock is
     * reset, and the flag at scriptcurIndex becomes 1. drawScript still runs the rest of the
     * current case after this call in the same frame, so the lines after the call still apply.
     */
    public void endScript()
    {
        isScript = false;
        isScreen = false;
        isRole = true;
        scriptIndex = 0;
        scriptData[scriptcurIndex] = 1;
    }

    /**
     * Starting-point settings for scriptcur. initscript is the number of leading script flags to
     * mark done, and an initgameRank above 0 also writes 2 into teachData[5].
     */
    static byte initgameRank = 1;
    static byte initscript = 8;
    static byte initCurRank = 0;
    static boolean isRole;
    boolean isScreen;//屏幕移动

    public static short[][] starPos;
    public static byte[] starSpeed;
    static int starTime;
    /**
     * Number of stars held in starPos and starSpeed.
     */
    public static final int STARNUM = 50; //星星数

    /**
     * Marks the first initscript flags as done: 0 to 7 with the default of 8, which are all the
     * stage 0 scripts. It then points scriptcurIndex at the first flag still at 0, which is script
     * 8 in that case.
     */
    void scriptcur()
    {
        for (int ii = 0; ii < initscript; ii++)
        {
            scriptData[ii] = 1;
        }

        if (initgameRank > 0)
        {
            MyGameCanvas.teachData[5] = 2;
        }

        for (int i = 0; i < scriptData.length; i++)
        {
            if (scriptData[i] == 0)
            {
                scriptcurIndex = i;
                break;
            }
        }
    }

    /**
     * Plays one frame of the running script, chosen by scriptcurIndex, against the clock
     * scriptIndex. Conditions using == fire on a single frame, and those using > fire on every
     * frame from then on. Within one frame, a later condition in the same case overrides an
     * earlier one. A case that calls endScript on its first frame makes the whole script one frame
     * long.
     */
    public void drawScript()
    {
        if (!isScript)
        {
            return;
        }

        switch (scriptcurIndex)
        {
            case 0:
                if (scriptIndex > 0 && scriptIndex < 20)
                {
                    enemy[0].setStatus((byte) 67);
                }
                if (scriptIndex == 15)
                {
                    toTalkStatus(0);
                    isTalk = false;
                }
                if (scriptIndex == 20)
                {
                    isRole = true;
                    isScreen = false;
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }

                // This runs every frame of the script, so the walk started at frame 20 stops at x
                // 240.
                if (role.x > 240)
                {
                    role.x = 240;
                    role.setStatus((byte) 9);
                }

                if (scriptIndex == 50)
                {
                    enemy[0].setStatus((byte) 67);
                }
                if (scriptIndex == 60)
                {
                    toTalkStatus(1);
                    isTalk = false;
                }
                if (scriptIndex > 81)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[0].dir = 1;
                }
                // From frame 101 the map is reloaded at sub-map 0 with the role entering at (20,
                // 200).
                if (scriptIndex > 100)
                {
                    MyGameCanvas.setST(MyGameCanvas.ST_LOADMAP);
                    endScript();
                    role.nextX = 20;
                    role.nextY = 200;
                    map.nextRank = 0;
                }
                break;
            // enemy[0] is the camera target from frame 5 on and is kept at x 50 or more while it
            // walks.
            case 1:
                if (scriptIndex == 1)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[0].dir = 0;
                }
                if (scriptIndex > 4)
                {
                    isScreen = true;
                }
                if (enemy[0].x < 50)
                {
                    enemy[0].x = 50;
                }
                if (scriptIndex == 30)
                {
                    enemy[0].setStatus((byte) 67);
                }
                if (scriptIndex == 40)
                {
                    toTalkStatus(3);
                    isTalk = false;
                }
                if (scriptIndex > 45)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (scriptIndex > 60)
                {
                    MyGameCanvas.setST(MyGameCanvas.ST_LOADMAP);
                    endScript();
                    role.nextX = 50;
                    role.nextY = 200;
                    map.nextRank = 1;
                }
                break;
            case 2:
                if (scriptIndex == 1)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 350)
                {
                    role.x = 350;
                    role.setStatus((byte) 9);
                }
                if (scriptIndex == 40)
                {
                    toTalkStatus(4);
                    isTalk = false;
                }
                if (scriptIndex > 45)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    endScript();
                }
                break;
            // Frame 1 sends every living enemy into status 8. After frame 10, sub-map 2 and the
            // entry point (30, 250) are set; this case itself makes no setST call.
            case 3:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                if (scriptIndex > 10)
                {
                    endScript();
                    role.nextX = 30;
                    role.nextY = 250;
                    map.nextRank = 2;
                }
                break;
            case 4:
                if (scriptIndex == 1)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 350)
                {
                    role.x = 350;
                    role.setStatus((byte) 9);
                }
                if (scriptIndex == 40)
                {
                    toTalkStatus(5);
                    isTalk = false;
                }
                if (scriptIndex > 45)
                {
                    endScript();
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                }
                break;
            // Unlike case 3, only enemy[0] and enemy[1] are sent into status 8.
            case 5:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                if (scriptIndex > 10)
                {
                    endScript();
                    role.nextX = 0;
                    role.nextY = 200;
                    map.nextRank = 3;
                }
                break;
            case 6:
                if (scriptIndex == 1)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 250)
                {
                    role.x = 250;
                    role.setStatus((byte) 9);
                }
                if (scriptIndex == 35)
                {
                    toTalkStatus(6);
                    isTalk = false;
                }
                if (scriptIndex > 40)
                {
                    endScript();
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                    enemy[5].setStatus((byte) 42);
                }
                break;
            // Stage 0 finale. After the talk the role walks right. Once it passes x 470 after
            // frame 33, MapData slot 0 is set to 1 and slot 1 to 2, nextRank becomes -1, and the
            // game moves to the list screen. Cases 16, 23, 32 and 39 repeat this pattern, one
            // MapData slot further each time.
            case 7:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                if (scriptIndex == 15)
                {
                    toTalkStatus(38);
                }
                if (scriptIndex > 30)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 470 && scriptIndex > 33)
                {
                    MyGameCanvas.MapData[0] = 1;
                    MyGameCanvas.MapData[1] = 2;
                    lastgameRank = 0;
                    endScript();
                    nextRank = -1;

                    MyGameCanvas.setST(MyGameCanvas.ST_LIST);
                }

                break;
            // The loop resets every enemy to status 9 on each frame. The later branches then set
            // enemy[0], [1] and [2] to status 21 from frames 16, 17 and 66 onward.
            case 8:
                if (scriptIndex > 0)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        enemy[i].setStatus((byte) 9);
                    }
                }
                // Talks fire on the even frames 8, 10, 12 and 14. toTalkStatus adds one and play
                // resumes for one more frame before the next talk, so these dialogues come back to
                // back with a single play frame between them.
                if (scriptIndex == 8)
                {
                    toTalkStatus(7);
                }
                if (scriptIndex == 10)
                {
                    toTalkStatus(8);
                }
                if (scriptIndex == 12)
                {
                    toTalkStatus(9);
                }
                if (scriptIndex == 14)
                {
                    toTalkStatus(10);
                }
                if (scriptIndex > 15)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[0].dir = 1;
                }
                if (scriptIndex > 16)
                {
                    enemy[1].setStatus((byte) 21);
                    enemy[1].dir = 1;
                }
                if (scriptIndex > 65)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[2].dir = 1;
                }
                if (scriptIndex == 75)
                {
                    toTalkStatus(11);
                }
                if (scriptIndex > 80)
                {
                    MyGameCanvas.setST(MyGameCanvas.ST_LOADMAP);
                    endScript();
                    role.nextX = 30;
                    role.nextY = 250;
                    map.nextRank = 1;
                }
                break;
            case 9:
                if (scriptIndex > 10)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    endScript();
                }
                break;
            // Ends in its first frame: checkScript leaves scriptIndex at 1, so the status 8 loop
            // and endScript run together, and sub-map 2 becomes the next one.
            case 10:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 30;
                role.nextY = 250;
                map.nextRank = 2;
                break;
            case 11:
                if (scriptIndex > 10)
                {
                    endScript();
                    enemy[0].setStatus((byte) 42);
                    enemy[1].setStatus((byte) 42);
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                }
                break;
            case 12:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                if (scriptIndex > 10)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                endScript();
                role.nextX = 0;
                role.nextY = 200;
                map.nextRank = 3;
                break;
            case 13:
                if (scriptIndex > 10)
                {
                    endScript();
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                }
                break;
            case 14:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 0;
                role.nextY = 200;
                map.nextRank = 4;
                break;
            case 15:
                if (scriptIndex == 1)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 150)
                {
                    role.x = 150;
                    role.setStatus((byte) 9);
                }
                if (scriptIndex == 35)
                {
                    toTalkStatus(12);
                    isTalk = false;
                }
                if (scriptIndex > 40)
                {
                    endScript();
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                    enemy[5].setStatus((byte) 42);
                }
                break;
            case 16:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                // Frame 10 puts the role at the horizontal middle of the view at y 200, and places
                // enemy[2] 100 pixels to its right in status 67.
                if (scriptIndex == 10)
                {
                    role.x = Tools.setOffX + MyGameCanvas.SCREEN_WIDTH / 2;
                    role.y = 200;
                    enemy[2].setStatus((byte) 67);
                    enemy[2].dir = 1;
                    enemy[2].x = role.x + 100;
                    enemy[2].y = 200;
                }
                if (scriptIndex == 15)
                {
                    toTalkStatus(13);
                }
                if (scriptIndex == 17)
                {
                    toTalkStatus(14);
                }
                if (scriptIndex > 30)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 470 && scriptIndex > 33)
                {
                    MyGameCanvas.MapData[1] = 1;
                    MyGameCanvas.MapData[2] = 2;
                    lastgameRank = 0;
                    endScript();
                    nextRank = -1;
                    MyGameCanvas.setST(MyGameCanvas.ST_LIST);
                }
                break;
            case 17:
                if (scriptIndex > 0)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        enemy[i].setStatus((byte) 9);
                    }
                }
                if (scriptIndex == 8)
                {
                    toTalkStatus(15);
                }
                if (scriptIndex == 10)
                {
                    toTalkStatus(16);
                }
                if (scriptIndex > 15)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[0].dir = 1;
                }
                if (scriptIndex > 23)
                {
                    MyGameCanvas.setST(MyGameCanvas.ST_LOADMAP);
                    endScript();
                    role.nextX = 30;
                    role.nextY = 250;
                    map.nextRank = 1;
                }
                break;
            case 18:
                if (scriptIndex > 10)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        enemy[i].setStatus((byte) 21);
                    }
                    endScript();
                }
                break;
            case 19:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 30;
                role.nextY = 250;
                map.nextRank = 2;
                break;
            case 20:
                if (scriptIndex > 10)
                {
                    endScript();
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                }
                break;
            case 21:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 0;
                role.nextY = 200;
                map.nextRank = 3;
                break;
            // Plays on stage 2, sub-map 8 while every enemy is held at status 9. After frame 15 it
            // ends without changing the sub-map.
            case 22:
                if (scriptIndex == 1)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 150)
                {
                    role.x = 150;
                    role.setStatus((byte) 9);
                }
                if (scriptIndex > 0)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        enemy[i].setStatus((byte) 9);
                    }
                }
                if (scriptIndex == 8)
                {
                    toTalkStatus(17);
                    isTalk = false;
                }
                if (scriptIndex > 15)
                {
                    endScript();
                }
                break;
            case 23:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                if (scriptIndex == 10)
                {
                    role.x = Tools.setOffX + MyGameCanvas.SCREEN_WIDTH / 2;
                    role.y = 200;
                    enemy[4].setStatus((byte) 67);
                    enemy[4].dir = 1;
                    enemy[4].x = role.x + 100;
                    enemy[4].y = 200;
                }
                if (scriptIndex == 15)
                {
                    toTalkStatus(18);
                }
                if (scriptIndex == 17)
                {
                    toTalkStatus(19);
                }
                if (scriptIndex > 30)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 470 && scriptIndex > 33)
                {
                    MyGameCanvas.MapData[2] = 1;
                    MyGameCanvas.MapData[3] = 2;
                    lastgameRank = 0;
                    endScript();
                    nextRank = -1;
                    MyGameCanvas.setST(MyGameCanvas.ST_LIST);
                }
                break;
            case 24:
                if (scriptIndex > 0)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        enemy[i].setStatus((byte) 9);
                    }
                }
                if (scriptIndex == 8)
                {
                    toTalkStatus(20);
                }
                if (scriptIndex == 10)
                {
                    toTalkStatus(21);
                }
                if (scriptIndex > 15)
                {
                    enemy[0].setStatus((byte) 21);
                    enemy[0].dir = 1;
                    enemy[1].setStatus((byte) 21);
                    enemy[1].dir = 1;
                }
                // enemy[1] walks right on frames 16 to 20, stands facing the other way on frames
                // 21 to 35, and walks right again from frame 36, because each later branch
                // overrides the earlier ones.
                if (scriptIndex > 20)
                {
                    enemy[1].setStatus((byte) 9);
                    enemy[1].dir = 0;
                }
                if (scriptIndex > 35)
                {
                    enemy[1].setStatus((byte) 21);
                    enemy[1].dir = 1;
                }
                if (scriptIndex == 36)
                {
                    toTalkStatus(22);
                }
                if (scriptIndex == 38)
                {
                    toTalkStatus(23);
                }
                if (scriptIndex == 40)
                {
                    toTalkStatus(24);
                }
                if (scriptIndex > 60)
                {
                    MyGameCanvas.setST(MyGameCanvas.ST_LOADMAP);
                    endScript();
                    role.nextX = 30;
                    role.nextY = 250;
                    map.nextRank = 1;
                }
                break;
            case 25:
                if (scriptIndex > 10)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    endScript();
                }
                break;
            case 26:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 30;
                role.nextY = 250;
                map.nextRank = 2;
                break;
            case 27:
                if (scriptIndex > 10)
                {
                    endScript();
                    enemy[0].setStatus((byte) 42);
                    enemy[1].setStatus((byte) 42);
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                }
                break;
            case 28:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 0;
                role.nextY = 200;
                map.nextRank = 3;
                break;
            case 29:
                if (scriptIndex > 10)
                {
                    endScript();
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                }
                break;
            case 30:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 0;
                role.nextY = 200;
                map.nextRank = 4;
                break;
            case 31:
                if (scriptIndex == 1)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 150)
                {
                    role.x = 150;
                    role.setStatus((byte) 9);
                }
                if (scriptIndex == 35)
                {
                    toTalkStatus(27);
                    isTalk = false;
                }
                if (scriptIndex > 40)
                {
                    endScript();
                    enemy[0].setStatus((byte) 42);
                    enemy[1].setStatus((byte) 42);
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                    enemy[5].setStatus((byte) 42);
                }
                break;
            case 32:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }

                if (scriptIndex == 10)
                {
                    role.x = Tools.setOffX + MyGameCanvas.SCREEN_WIDTH / 2;
                    role.y = 200;
                    enemy[2].setStatus((byte) 67);
                    enemy[2].dir = 1;
                    enemy[2].x = role.x + 100;
                    enemy[2].y = 200;
                }
                if (scriptIndex == 17)
                {
                    toTalkStatus(28);
                }
                if (scriptIndex > 30)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 470 && scriptIndex > 33)
                {
                    MyGameCanvas.MapData[3] = 1;
                    MyGameCanvas.MapData[4] = 2;
                    lastgameRank = 0;
                    endScript();
                    nextRank = -1;
                    MyGameCanvas.setST(MyGameCanvas.ST_LIST);
                }
                break;
            case 33:
                if (scriptIndex > 0)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        enemy[i].setStatus((byte) 9);
                    }
                }
                if (scriptIndex == 8)
                {
                    toTalkStatus(30);
                }
                if (scriptIndex > 20)
                {
                    MyGameCanvas.setST(MyGameCanvas.ST_LOADMAP);
                    endScript();
                    role.nextX = 30;
                    role.nextY = 250;
                    map.nextRank = 1;
                }
                break;
            case 34:
                if (scriptIndex > 10)
                {
                    enemy[2].setStatus((byte) 21);
                    enemy[3].setStatus((byte) 21);
                    endScript();
                }
                break;
            case 35:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 30;
                role.nextY = 250;
                map.nextRank = 2;
                break;
            case 36:
                if (scriptIndex > 10)
                {
                    endScript();
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                }
                break;
            case 37:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 0;
                role.nextY = 200;
                map.nextRank = 3;
                break;
            case 38:
                if (scriptIndex == 1)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 50)
                {
                    role.x = 50;
                    role.setStatus((byte) 9);
                }
                if (scriptIndex > 0)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        enemy[i].setStatus((byte) 9);
                    }
                }
                if (scriptIndex == 8)
                {
                    toTalkStatus(31);
                }
                if (scriptIndex > 10)
                {
                    endScript();
                    enemy[0].setStatus((byte) 42);
                    enemy[1].setStatus((byte) 42);
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                }
                break;
            case 39:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                if (scriptIndex == 10)
                {
                    role.x = Tools.setOffX + MyGameCanvas.SCREEN_WIDTH / 2;
                    role.y = 200;
                    enemy[2].setStatus((byte) 67);
                    enemy[2].dir = 1;
                    enemy[2].x = role.x + 100;
                    enemy[2].y = 200;
                }
                if (scriptIndex == 15)
                {
                    toTalkStatus(32);
                }
                if (scriptIndex > 30)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 470 && scriptIndex > 33)
                {
                    MyGameCanvas.MapData[4] = 1;
                    MyGameCanvas.MapData[5] = 2;
                    lastgameRank = 0;
                    endScript();
                    nextRank = -1;
                    MyGameCanvas.setST(MyGameCanvas.ST_LIST);
                }
                break;
            case 40:
                if (scriptIndex > 0)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        enemy[i].setStatus((byte) 9);
                    }
                }
                if (scriptIndex == 8)
                {
                    toTalkStatus(35);
                }
                if (scriptIndex > 20)
                {
                    MyGameCanvas.setST(MyGameCanvas.ST_LOADMAP);
                    endScript();
                    role.nextX = 30;
                    role.nextY = 250;
                    map.nextRank = 1;
                }
                break;
            // Waits ten frames and ends with no other change. Cases 45, 47, 49 and 51 do the same.
            case 41:
                if (scriptIndex > 10)
                {
                    endScript();
                }
                break;
            case 42:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 30;
                role.nextY = 250;
                map.nextRank = 2;
                break;
            case 43:
                if (scriptIndex > 10)
                {
                    endScript();
                    enemy[2].setStatus((byte) 42);
                    enemy[3].setStatus((byte) 42);
                    enemy[4].setStatus((byte) 42);
                }
                break;
            case 44:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 0;
                role.nextY = 200;
                map.nextRank = 3;
                break;
            case 45:
                if (scriptIndex > 10)
                {
                    endScript();
                }
                break;
            case 46:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 30;
                role.nextY = 250;
                map.nextRank = 4;
                break;
            case 47:
                if (scriptIndex > 10)
                {
                    endScript();
                }
                break;
            case 48:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 30;
                role.nextY = 250;
                map.nextRank = 5;
                break;
            case 49:
                if (scriptIndex > 10)
                {
                    endScript();
                }
                break;
            case 50:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < enemy.length; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                endScript();
                role.nextX = 30;
                role.nextY = 250;
                map.nextRank = 6;
                break;
            case 51:
                if (scriptIndex > 10)
                {
                    endScript();
                }
                break;
            // Last stage ending: the same walk-out as the other finales, but it writes no MapData
            // entry.
            case 52:
                if (scriptIndex == 1)
                {
                    for (int i = 0; i < 2; i++)
                    {
                        if (enemy[i].curStatus != 19)
                        {
                            enemy[i].setStatus((byte) 8);
                        }
                    }
                }
                if (scriptIndex == 15)
                {
                    toTalkStatus(36);
                }
                if (scriptIndex == 18)
                {
                    toTalkStatus(37);
                }

                if (scriptIndex > 30)
                {
                    role.setStatus((byte) 31);
                    role.dir = 1;
                }
                if (role.x >= 470 && scriptIndex > 33)
                {
                    lastgameRank = 0;
                    endScript();
                    nextRank = -1;
                    MyGameCanvas.setST(MyGameCanvas.ST_LIST);
                }
                break;
        }
        // This also runs after endScript in the same frame, leaving scriptIndex at 1 instead of 0
        // while gameStatus is still ST_PLAY. checkScript sets it to 0 again when the next script
        // starts.
        if (MyGameCanvas.gameStatus == MyGameCanvas.ST_PLAY)
        {
            scriptIndex++;
        }
    }

    /**
     * Chance in percent, clamped to 1 to 99 so that neither outcome is certain. The unsigned shift
     * makes the random value non-negative before the modulo 100; for example, per 30 succeeds for
     * residues 0 to 29.
     */
    public static boolean isSuccess(int per)
    {
        if (per > 99)
        {
            per = 99;
        }
        if (per < 1)
        {
            per = 1;
        }
        return (rnd.nextInt() >>> 1) % (100) < per;
    }

    /**
     * Returns a random value from 0 to n - 1. n must be positive; with 0 the modulo throws
     * ArithmeticException.
     */
    public int result(int n)
    {
        int index = (rnd.nextInt() >>> 1) % (n);
        return (index);
    }

    /**
     * Returns a random value from min up to max - 1, excluding the upper bound. Reversed bounds
     * are swapped, and equal bounds return that value. Example: result(1, 3) returns 1 or 2.
     */
    public static int result(int min, int max)
    {
        if (min == max)
        {
            return min;
        }
        if (min > max)
        {
            int temp = min;
            min = max;
            max = temp;
        }
        return (rnd.nextInt() >>> 1) % (max - min) + min;

    }

    /**
     * Drops the enemy array. drawEnemy, enemyMove, checkPlayerAttack and drawEnemyChuXian test for
     * null and then skip their enemy work.
     */
    public void removeEnemyImage()
    {
        enemy = null;
    }


    /**
     * Base star speed. It is added to each star's speed when drawn and counted twice when moved.
     */
    public static int speedOfScroll = 12;
    int topScrollPos;

    /**
     * Height of the band that wrapped stars re-enter, from y 1 to 239 below the camera.
     */
    int mapYPix = 240;
    static int[] touxiangData;//x;//y;

    short[][] stoneData;

    /**
     * Starts a 50-frame star field. Each star starts 1 to 639 right of the camera and 1 to
     * SCREEN_HEIGHT - 1 down, with speed 13 or 14. touxiangData starts at (-160, -140), and
     * moveStar slides its first value.
     */
    public static void initStar()
    {
        starTime = 50;
        starPos = new short[STARNUM][2];
        starSpeed = new byte[STARNUM];
        for (int i = 0; i < STARNUM; i++)
        {
            starPos[i][0] = (short) (result(1, 640) + Tools.setOffX);
            starPos[i][1] = (short) (result(1, MyGameCanvas.SCREEN_HEIGHT) + Tools.setOffY);
            starSpeed[i] = (byte) (result(1, 3) + speedOfScroll);
        }
        touxiangData = new int[]
        {
            -160, -140
        };
    }

    /**
     * touxiangData[0] climbs 30 per frame from -160: -130, -100, -70, -40, -10, then 20 is pinned
     * to 0 while starTime is above 20. After that it keeps climbing.
     */
    public void moveStar()
    {
        touxiangData[0] += 30;

        if (starTime > 20 && touxiangData[0] > 0)
        {
            touxiangData[0] = 0;
        }

        for (int i = 0; i < STARNUM; i++)
        {
            // Each star moves left by its speed plus 24. When it passes the left edge, it wraps to
            // the right edge with a new y and a new speed of 1 to 3. Wrapped stars therefore
            // travel 25 to 27 pixels per frame instead of the first pass's 37 or 38.
            starPos[i][0] -= starSpeed[i] + speedOfScroll * 2;
            if (starPos[i][0] + starSpeed[i] < 0)
            {
                starPos[i][0] = (short) (MyGameCanvas.SCREEN_WIDTH + Tools.setOffX);
                starPos[i][1] = (short) (result(1, (mapYPix)) + Tools.setOffY);
                starSpeed[i] = (byte) result(1, 4);
            }
        }
    }

    /**
     * Paints straight onto g rather than through GameDraw. It fills the screen black, then draws
     * each star as a blue streak of length starSpeed + 11 with a white core three quarters as
     * long. Example: starSpeed 2 gives a 13 pixel streak with a 9 pixel core.
     */
    public void drawStar(Graphics g, int x, int y)
    {
        g.setColor(0x000000);
        g.fillRect(x, y, MyGameCanvas.SCREEN_WIDTH, MyGameCanvas.SCREEN_HEIGHT);
        // All stars shift down by half of topScrollPos.
        int addY = topScrollPos >> 1;

        for (int i = 0; i < STARNUM; i++)
        {
            int speed = starSpeed[i] - 1 + speedOfScroll;
            g.setColor(0x0080ff);
            g.drawLine(starPos[i][0], starPos[i][1] + addY, starPos[i][0] + speed, starPos[i][1] + addY);
            if (speed > 0)
            {
                g.setColor(0xffffff);
                g.drawLine(starPos[i][0], starPos[i][1] + addY, starPos[i][0] + (speed >> 1) + (speed >> 2), starPos[i][1] + addY);
            }
        }

    }

    /**
     * Centred shadow of w by h around x, sitting h / 2 below y. It shrinks by 2 by 1 on odd
     * GameMIDlet.gameIndex values. Example with w 37 and h 10: 37 by 10 from x - 18 on even
     * values, and 35 by 9 from x - 17 on odd values.
     */
    public static void drawShadow(int x, int y, int w, int h)
    {
        int tempw = w + (GameMIDlet.gameIndex % 2 == 0 ? 0 : -2);
        int temph = h + (GameMIDlet.gameIndex % 2 == 0 ? 0 : -1);
        int curY = y;
        GameDraw.addObject((byte) 2, x - (tempw / 2), y + (temph / 2), tempw, temph, 0, 360, true, 36, 0x0, curY);
    }

    /**
     * Drives falling rocks from rows {x, y, drop offset, state, counter}. State 0 waits 300 ticks,
     * then targets the role's sx and sy with the rock 480 above. State 1 drops 30 per tick,
     * drawing the rock and its shadow and possibly hitting the role for 40. State 2 plays two
     * landing frames and then returns to 0. The parameter hides the stoneData field.
     */
    public void drawStone(short[][] stoneData)
    {
        if (stoneData == null)
        {
            return;
        }
        int imageData[][] =
        {
            {0, 0, 37, 37}, {37, 0, 37, 45}, {75, 4, 37, 29}, {113, 8, 23, 21},
        };
        for (int i = 0; i < stoneData.length; i++)
        {
            switch (stoneData[i][3])
            {
                case 0:
                    if (++stoneData[i][4] > 300)
                    {
                        stoneData[i][2] = (short) (-480);
                        stoneData[i][4] = (short) (0);
                        stoneData[i][3] = (short) (1);
                        stoneData[i][1] = (short) (role.sy);
                        stoneData[i][0] = (short) (role.sx);
                    }
                    break;
                case 1:
                    // Trace: the offset goes -480, -450 and so on and reaches 0 on the 16th tick.
                    // On the 17th it would pass 0, so it is clamped to 0 and the rock lands.
                    stoneData[i][2] += 30;
                    if (stoneData[i][2] > 0)
                    {
                        stoneData[i][2] = 0;
                        stoneData[i][4] = 0;
                        stoneData[i][3] = 2;
                    }
                    GameDraw.addObject(PAK_IMAGES.IMG_XIALUOJUSHI_PNG, stoneData[i][0] - 12, stoneData[i][1] + stoneData[i][2], imageData[0], 36, (byte) 0, stoneData[i][1]);
                    drawShadow(stoneData[i][0], stoneData[i][1], 37, 10);
                    // A hit needs the role's box to overlap both the ground shadow rectangle and
                    // the rock at its current height, so a rock still high above cannot hit.
                    // Damage is 40 against a defence of 0, and the rock lands at once.
                    if (Tools.hit(role.sx + role.coxBox[0], role.sy + role.coxBox[1], role.coxBox[2], role.coxBox[3],
                            stoneData[i][0], stoneData[i][1], 37, 10) &&
                            Tools.hit(role.sx + role.coxBox[0], role.sy + role.coxBox[1], role.coxBox[2], role.coxBox[3],
                            stoneData[i][0], stoneData[i][1] + stoneData[i][2], 37, 37))
                    {
                        stoneData[i][4] = 0;
                        stoneData[i][3] = 2;
                        role.InjureRole(40, 0);
                    }
                    break;
                case 2:
                    // The landing frames use imageData[0] and then imageData[1], for counter
                    // values 0 and 1. When the counter reaches 2, the rock returns to waiting.
                    GameDraw.addObject(PAK_IMAGES.IMG_XIALUOJUSHI_PNG, stoneData[i][0] + 6, stoneData[i][1] - 18, imageData[stoneData[i][4]], 3, (byte) 0, 20);
                    if (++stoneData[i][4] >= 2)
                    {
                        stoneData[i][3] = 0;
                    }
                    break;
            }

        }

    }
}
