/*
 * Runs the whole game as one state machine: the static gameStatus byte picks which screen paint
 * draws each frame and which branch keyPressed runs for each key. Draw helpers pass sprites, text
 * and rectangles to GameDraw.addObject with a layer number, and paint calls Tools.drawAll after
 * its switch; the talk box, logos and screen clears draw straight onto Graphics instead. setST is
 * the usual way to change screen and zeroes the shared counters index and m_index, which screens
 * reuse as timers, cursors or page numbers. Menus set isOver on a confirm key and act on it inside
 * their next draw call, so a choice takes effect one frame after the press.
 */
import com.haopu.GameDraw;
import com.haopu.Http;
import com.haopu.SoundPlayerUtil;
import com.haopu.Tools;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen MIDP canvas. The constructor stores itself in the static me and builds the shared
 * GameEngine and GameMenuItem, so the many static helpers below reach the live objects through
 * statics rather than through a passed reference.
 */
public final class MyGameCanvas extends Canvas{
public static byte startRank=0;
/**
 * Logical screen size. Layout, clears, loading bars and the wipe grid are all computed from these
 * two values, and both are passed to Http.init and Tools.setWH at construction.
 */
public final static int SCREEN_WIDTH = 320;
public final static int SCREEN_HEIGHT = 240;
/**
 * 字体对象
 */
protected final static Font FONT_MEDIUM = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
/**
 * Direction and soft-key codes are the negative values the handset reports; keyPressed compares
 * the converted key code against them directly, and getKeyIndex maps each one to a bit for the
 * keys mask.
 */
public static final int KEY_UP = -1;
public static final int KEY_DOWN = -2;
public static final int KEY_LEFT = -3;
public static final int KEY_RIGHT = -4;
public static final int KEY_LS = -6;
public static final int KEY_RS = -7;
public static final int KEY_OK = -5;
/**
 * Digit, star and hash keys use their character codes, which match the MIDP Canvas key codes for
 * the keypad (KEY_NUM0 is 48), so '5' arrives as 53.
 */
public static final byte KEY_0 = (byte) '0';
public static final byte KEY_1 = (byte) '1';
public static final byte KEY_2 = (byte) '2';
public static final byte KEY_3 = (byte) '3';
public static final byte KEY_4 = (byte) '4';
public static final byte KEY_5 = (byte) '5';
public static final byte KEY_6 = (byte) '6';
public static final byte KEY_7 = (byte) '7';
public static final byte KEY_8 = (byte) '8';
public static final byte KEY_9 = (byte) '9';
public static final byte KEY_STAR = (byte) '*';
public static final byte KEY_SHARP = (byte) '#';
/**
 * Screen states stored in gameStatus. paint and keyPressed switch on these values, so each must
 * stay distinct; the numbering has gaps and that is harmless. ST_M is the first state and shows
 * the Http splash.
 */
protected static final byte ST_M = -3;
protected static final byte ST_SP = -2;
protected static final byte ST_CP = -1;
protected static final byte ST_LOGO = 0;
protected static final byte ST_LOAD = 1;
protected static final byte ST_MENU = 2;
protected static final byte ST_MIDMENU = 3;
protected static final byte ST_SETUP = 4;
protected static final byte ST_HELP = 5;
protected static final byte ST_ABOUT = 6;
protected static final byte ST_PLAY = 7;
protected static final byte ST_OVER = 8;
protected static final byte ST_PAUSE = 9;
protected static final byte ST_TALK = 10;
protected static final byte ST_MENUMID = 11;
protected static final byte ST_SMALLMAP = 13;
protected static final byte ST_START_EFFECT = 14;
protected static final byte ST_PASS_EFFECT = 15;
protected static final byte ST_OP = 17;
protected static final byte ST_PASS_GAME = 18;
protected static final byte ST_DEADMENU = 20;
protected static final byte ST_QUIT = 21;
protected static final byte ST_MENU_PROP = 24;
protected static final byte ST_PROMPT = 31;
protected static final byte ST_STORY_MAP = 32;
protected static final byte ST_STARTLOAD = 34;
protected static final byte ST_MENU_STR = 40;
protected static final byte ST_MENU_IMG = 37;
protected static final byte ST_DEATH_MENU = 41;
protected static final byte ST_CLOSE = 42;
protected static final byte ST_ATTMAP = 43;
protected static final byte ST_STORY_MENU = 44;
protected static final byte ST_RANK = 45;
protected static final byte ST_MENU_SHOP = 46;

/**
 * Shop, inventory and upgrade screens; paint delegates their drawing and keyPressed delegates
 * their keys to GameMenuItem.
 */
protected static final byte ST_MENU_QIANG = 35; //强化
protected static final byte ST_MENU_GOODS = 26; //我的物品
protected static final byte ST_MENU_EQUIPCHOOSE = 27;// 我的物品装备
protected static final byte ST_MENU_DOINGSHOP = 28;//　购买晶石
protected static final byte ST_MENU_FINISHSHOP = 30;//　购买晶石
protected static final byte ST_MENU_FAILSHOP = 33; //购买晶石失败
protected static final byte ST_MENU_TOTAL = 23;	  // 属性面版
protected static final byte ST_MENU_EQUIP = 25;//　我的装备
protected static final byte ST_MENU_GOODSCHOOSE = 29;//　我的物品片头选项
protected static final byte ST_MENU_DOINGQIANG = 55;// 强化正在进行中
protected static final byte ST_MENU_FINISHQIANG = 56;// 强化结果
protected static final byte ST_MENU_FAILQIANG = 57; //强化失败
protected static final byte ST_MENU_SMITHY = 47;//商店铁匠铺
protected static final byte ST_MENU_WUQI = 48; //武器店页
protected static final byte ST_MENU_JIAZHOU =49; //护甲店页
protected static final byte ST_MENU_YUSHI = 51; // 玉石店页	
protected static final byte ST_MENU_ZHUANGBEI =58; // 装备强化进行中

protected static final byte ST_LOADMAP = 52;
protected static final byte ST_LIST = 53;
protected static final byte ST_DEATHEND_MENU = 54;
/**
 * Exit confirmation screens. ST_CLOSE_0 is drawn here, while ST_CLOSE_1 and ST_CLOSE_2 are drawn
 * by Http and only their keys are handled in this class.
 */
protected static final byte ST_CLOSE_0 = 70;
protected static final byte ST_CLOSE_1 = 71;
protected static final byte ST_CLOSE_2 = 73;
/**
 * The game starts on the Http splash. lastStatus is the screen that setup, help, about, quit and
 * the close prompt return to; paint refreshes it while the main menu, middle menu or play is
 * showing.
 */
static byte gameStatus = ST_M;
static byte lastStatus = ST_M;
/**
 * index is a multipurpose counter zeroed by setST: frame timer in logos, loading and effects, row
 * cursor in the battle menu and ST_OVER, page number in help and about, and scroll offset in the
 * talk box. m_index is the cursor of the main, middle and start menus.
 */
static int index = 0;
static int m_index = 0;
/**
 * Incremented once at the top of each paint; blinking and jitter effects read it modulo 2, 3 or 4.
 */
public static int gameTime = 0;
public static boolean openIsOver = false;
public static boolean menuIsOver = false;
static GameEngine engine;
static MyGameCanvas me;
boolean isComputer;							// 模拟器
/**
 * Set when the tutorial opens the battle menu from play and cleared when a stage is picked on the
 * story map. While true the start menu hides its soft-key bar, the right soft key cannot leave it,
 * and choosing battle resumes ST_PLAY instead of reloading.
 */
static boolean isPlay;
/**
 * Remembers how the small map was opened: true from the battle menu, false from the key-0 tutorial
 * prompt; leaving the map returns to ST_MENUMID or ST_PLAY accordingly.
 */
static boolean issmallmap = false;
static GameMenuItem menuItem;
Font font;
public static String[] FILESNAME;
/**
 * Sound files and one loop value per file, matched by position, handed to SoundPlayerUtil once
 * when the class loads.
 */
static String[] soundName = {"1.mid", "2.mid"};
static int[] soundLoop = {-1, -1};
static SoundPlayerUtil sound = new SoundPlayerUtil(soundName, soundLoop);
public MyGameCanvas() {
	// Full-screen mode must be set before anything reads the canvas size; the statics me, engine
	// and menuItem are filled here and used by every other method.
	this.setFullScreenMode(true);
	me = this;
	engine = new GameEngine();
	menuItem =new GameMenuItem(engine);
	isComputer = false;
	font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	// isComputer becomes true only when the platform system property has that exact text.
	if ("null".equals(System.getProperty("platform"))) {
		isComputer = true;
	}
	Http.init(SCREEN_WIDTH, SCREEN_HEIGHT, true);
	// file.bin lists resource names one per line; each line loses its last four characters before
	// the list goes to Tools.setWH. A line shorter than four characters would make substring throw
	// and stop construction.
	String name = GameDraw.loadTxt("file.bin", false);
	FILESNAME = GameDraw.splitString(name, "\n");
	for (int i = 0; i < FILESNAME.length; i++) {
		FILESNAME[i] = FILESNAME[i].substring(0, FILESNAME[i].length()-4);
	}
	Tools.setWH(SCREEN_WIDTH, SCREEN_HEIGHT, 1000, FILESNAME, false);
	Tools.alphaColor = new int[]{0xffffff, 0xff0000, 0xf87d7d, 0x0000ff};
}
/**
 * 设置当前状态
 * 
 * @param st
 */
public static void setST(byte st) {
	// Each screen change zeroes attackMapIndex, index and m_index, so the new screen's timers and
	// cursors start at 0. A caller that needs another starting value must set it after calling
	// setST.
	engine.attackMapIndex = 0;
	index = 0;
	m_index = 0;
	// Entering ST_LOAD picks the loading tip: the value from engine.result(0, 4) is used as the
	// index into strLoad by drawLoad.
	if (st == ST_LOAD) {
		loadIndex = engine.result(0, 4);
	}
	
	gameStatus = st;
	// Entering the main menu or play also zeroes every GameMenuItem cursor, so shop and inventory
	// lists reopen at their first entry.
	if (st == ST_MENU || st == ST_PLAY) {
		for (int i = 0; i < menuItem.menuIndex.length; i++) {
			menuItem.menuIndex[i] = 0;
		}
	}
}
private void drawMenubg() {
	// The background is anchored at the screen centre with anchor value 3 and layer 10, and it
	// ignores the camera offsets that most other screens add.
	GameDraw.addObject(PAK_IMAGES.IMG_MENUBG2_PNG, SCREEN_WIDTH/2, SCREEN_HEIGHT/2, 3, (byte) 0, 10);
}
/** 开始界面背景
 * @param x
 * @param y
 */
public static void drawStartMenubg(int x,int y) {
	// Draws the shared panel behind the start menu and each shop screen, then the money readout,
	// then extra art chosen by gameStatus, so the same call looks different on each screen that
	// uses it.
	GameDraw.addObject(PAK_IMAGES.IMG_MENUBG_PNG, SCREEN_WIDTH/2+Tools.setOffX, SCREEN_HEIGHT/2-20+Tools.setOffY, 3, (byte) 0, 1);
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG3_PNG, x-105, y, 20, (byte) 0, 1);
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG5_PNG, x-50, y+100, 20, (byte) 0, 1);
	menuItem.drawMoney(x-45, y+102, 60);
	switch (gameStatus) {
		case ST_STORY_MENU:
			// Four tiles in a 2x2 grid: i%2 picks the column (90 px left for odd i) and i/2 the
			// row (70 px up for i 2 and 3). For i = 3 the tile sits at x-70, y-125 and its icon is
			// motion2[3] = 2.
			byte[] motion2={3,0,1,2};
			for (int i = 0; i < 4; i++) {
				GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG1_PNG, x-90*(i%2)+20, y-70*(i/2)-55, 20, (byte) 0, 1);
				drawStartMenuIcon(x-90*(i%2)+45, y-70*(i/2)-30, motion2[i], 50);
			}
			break;
		case ST_MENU_SHOP:
			// Only the first three of the six motion entries are drawn, one row of three choices
			// 40 px apart.
			byte[] motion={6,7,8,9,10,11};
			for (int i = 0; i < 3; i++) {
				menuItem.drawShopChooseMenu(x+40*(i%3)-53, y+40*(i/3)-70, 10, motion[i]);
			}
			break;
		case ST_MENU_SMITHY:
			GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG1_PNG, x-27, y-85, 20, (byte) 0, 1);
			// The two hammers jump 3 px apart on frames where gameTime%3 == 0; the right one uses
			// transform 1, so it mirrors the left one.
			GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG7_PNG, x-42-(gameTime%3==0?3:0), y-70, 20, (byte) 0, 1);
			GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG7_PNG, x+28-(gameTime%3==0?-3:0), y-70, 20, (byte) 1, 1);
			break;
		case ST_MENU_WUQI:
			GameDraw.addObject(PAK_IMAGES.IMG_QIANGTOU_PNG, SCREEN_WIDTH/2+Tools.setOffX-75, SCREEN_HEIGHT/2-20+Tools.setOffY-100, 20, (byte) 0, 1);
			// Upgrade overlays stack by level: above 3 adds one image, above 6 adds a second at
			// the same spot, so level 7 shows the base and both overlays.
			if(menuItem.equip_Attack_Level>3){
				GameDraw.addObject(PAK_IMAGES.IMG_QIANGTOU3_PNG, SCREEN_WIDTH/2+Tools.setOffX-75, SCREEN_HEIGHT/2-20+Tools.setOffY-75, 20, (byte) 0, 1);
			}
			if(menuItem.equip_Attack_Level>6){
				GameDraw.addObject(PAK_IMAGES.IMG_QIANGTOU4_PNG, SCREEN_WIDTH/2+Tools.setOffX-75, SCREEN_HEIGHT/2-20+Tools.setOffY-75, 20, (byte) 0, 1);
			}
			break;
		// Armor view follows the same level thresholds as the weapon view, with the overlays
		// placed 35 px further right and 6 px higher than the base picture.
		case ST_MENU_JIAZHOU:
			GameDraw.addObject(PAK_IMAGES.IMG_YIFU_PNG, SCREEN_WIDTH/2+Tools.setOffX-75, SCREEN_HEIGHT/2-20+Tools.setOffY-100, 20, (byte) 0, 1);
			if(menuItem.equip_Defend_Level>3){
				GameDraw.addObject(PAK_IMAGES.IMG_YIFU3_PNG, SCREEN_WIDTH/2+Tools.setOffX-75+35, SCREEN_HEIGHT/2+Tools.setOffY-106, 20, (byte) 0, 1);	
			}
			if(menuItem.equip_Defend_Level>6){
				GameDraw.addObject(PAK_IMAGES.IMG_YIFU4_PNG, SCREEN_WIDTH/2+Tools.setOffX-75+35, SCREEN_HEIGHT/2+Tools.setOffY-106, 20, (byte) 0, 1);
			}
			break;
		case ST_MENU_YUSHI:        
			byte[] motion1={9, 10, 11};
			for (int i = 0; i < 3; i++) {
				menuItem.drawShopChooseMenu(x+40*(i%3)-53, y+40*(i/3)-27, 10, motion1[i]);
			}
			// Five empty slots in one row at 20 px spacing; i/5 is 0 for all five, so the row
			// offset never changes.
			for(int i = 0; i<5;i++){
				GameDraw.addObject(PAK_IMAGES.IMG_KONG_PNG, x+20*(i%5)-37, y+20*(i/5)-94, 20, (byte) 0, 10);
			}
			GameDraw.addObject(PAK_IMAGES.IMG_QIANGTOU_PNG, x-75, y-140, 20, (byte) 0, 1);
			break;
	}
}
/**
 * Seven main-menu entries. keyPressed wraps m_index with this array's length, and drawMenu acts on
 * positions 0 to 6 in the same order.
 */
String menuStr[] = { "chuyện xưa mô thức ", "tiếp tục trò chơi ", "long hổ đứng hàng thứ ", "nhiều hơn trò chơi ", "trò chơi tin tức ", "trò chơi liên quan tới ", "thối lui ra trò chơi "};
//主菜单
public void drawMenu(Graphics g) {
	// Draws the main menu and, on the frame after a confirm key set isOver, carries out the entry
	// under m_index.
	drawCleanScreen(g, 0x000000);
	byte[] motion={0,1,2,3,4,5,6};
	drawMenubg();
	drawMenuCharact(SCREEN_WIDTH / 2, 200, motion[m_index], 10);
	
	// Entry 1 calls newGame before menuItem.readDB so saved values overwrite the fresh defaults;
	// the role is initialised for the saved gameRank only after that.
	if(isOver){
		switch (m_index) {
		case 0:
			Tools.removeAllImage();
			newGame();
			setST(ST_STORY_MAP);
			break;
		case 1:
			newGame();
			menuItem.readDB();
			setST(ST_STORY_MAP);
			engine.role.init(engine.gameRank);
			break;
		case 2:
			setST(ST_SETUP);
			break;
		case 3:
			setST(ST_HELP);
			break;
		case 4:
			setST(ST_ABOUT);
			break;
		case 5:
			setST(ST_CLOSE_2);
			break;
		case 6:
			setST(ST_CLOSE_0);
			break;
		}
		// Clearing isOver makes the choice fire once; m_index is zeroed here as well as by setST.
		m_index = 0;
		isOver=false;
	}
}
// 开始菜单
String startmenuStr[]= {"bắt đầu chiến đấu ","cửa hàng ","thợ rèn cửa hàng ","nhân vật trạng thái ",};

public void drawStartMenu(Graphics g) {
	drawCleanScreen(g, 0x000000);
	// The background is centred on the camera offset, so the start menu follows the current view.
	drawStartMenubg(Tools.setOffX+SCREEN_WIDTH/2,Tools.setOffY+SCREEN_HEIGHT/2);
	// motion reverses the order: m_index 0 highlights tile and description 3, and m_index 3
	// highlights tile 0.
	byte[] motion={3,2,1,0};
	drawStartMenuCharact(SCREEN_WIDTH/2-70+Tools.setOffX, SCREEN_HEIGHT/2+20+Tools.setOffY, motion[m_index], 50);
	// Entries by m_index: 0 the property panel, 1 the smithy, 2 the shop with its goods cursor
	// reset, 3 battle. Battle resumes play when isPlay is set; otherwise it goes through ST_LOAD
	// and sets isKey.
	if(isOver){
		switch (m_index) {
		case 0:
			setST(ST_MENU_PROP);
			break;
		case 1:
			setST(ST_MENU_SMITHY);
			break;
		case 2:
			menuItem.menuIndex[GameMenuItem.menuIndex_goods] = 0;
			menuItem.index = menuItem.start = 0;
			setST(ST_MENU_SHOP);
			break;
		case 3:
			if(isPlay){
				setST(ST_PLAY);
			}else{
				setST(ST_LOAD);
				isKey=true;
			}
			break;
		}
		m_index=0;
		isOver=false;
	}
}
/**
 * Four descriptions, one per start-menu tile, chosen by the same curIndex as the highlight.
 */
String StartWord[]={"khi trước trận chiến chuẩn bị xong sau , lựa chọn này hạng tiến vào chiến trường giết địch . ",
		"mua cường hóa cùng khôi phục đạo cụ đích cửa hàng . ",
		"có thể tiến hành vũ khí đánh mài 、 áo giáp thêm cố cùng ngọc thạch vây quanh . ",
		"có thể quan sát triệu vân đích thuộc tính . "};
/**
 * Clip rectangles {x, y, width, height} inside IMG_MAPICON, one per icon; drawStartMenuIcon picks
 * a row by curIndex.
 */
static int[][] imgMapIcon={{2,7,34,24},{43,3,28,31},{82,4,26,29},{119,4,29,29},{153,0,36,37},{193,1,32,36},{229,0,37,38},};
public void drawStartMenuCharact(int x, int y,int curIndex, int layer) {
	byte[] motion={6,0,1,2};
	// The highlight frame uses the same 2x2 grid as the tiles in drawStartMenubg: 90 px per column
	// and 70 px per row.
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG9_PNG, x - 90*(curIndex%2)+116, y - 70*(curIndex/2) - 27, 33, (byte) 0, layer);
	// The caption is a 57x15 strip cut from IMG_MAPWORD; motion[curIndex] * 15 selects the row, so
	// curIndex 0 takes row 6 at y 90.
	GameDraw.addObject(PAK_IMAGES.IMG_MAPWORD_PNG, x+38, y+4,0, motion[curIndex] * 15, 57 ,15 , 36, (byte) 0, layer);	
	
	// The description is cut into 10-character pieces by getSubsection and drawn 25 px apart below
	// the caption.
	Vector vector= getSubsection(StartWord[curIndex],10);
	for(int i=0;i<vector.size();i++){
		GameDraw.addObject((byte) 4, (String)vector.elementAt(i), x+10, y+i*25+30,Graphics.BOTTOM|Graphics.LEFT, 10276072, layer);
	}
}
public static void drawStartMenuIcon(int x, int y,int curIndex, int layer) {
	GameDraw.addObject(PAK_IMAGES.IMG_MAPICON_PNG, x,y+14, imgMapIcon[curIndex], 33, (byte) 0, layer);
}
/**
 * Six battle-menu entries. Their order matches the index cases in keyPressed's ST_MENUMID branch,
 * and the array length bounds the wrap there.
 */
String Strmid[] = { "nhân vật thuộc tính ", "nhân vật trang bị ", "vật phẩm bao gồm ", "tùy thân cửa hàng ", "trước mặt bản đồ ", "trò chơi hệ thống " };

//选项
public void drawbattleselect(){
	for(int i=0;i<6;i++){
		// Each pass queues a plain frame (clip y 0) for row i and again the highlighted frame
		// (clip y 20) for the row under index, so the highlight is queued six times at the same
		// place.
		GameDraw.addObject(PAK_IMAGES.IMG_KUANG_PNG, Tools.setOffX+SCREEN_WIDTH/2-40,Tools.setOffY+40+i*30, 0, 0, 87, 19, 20, (byte) 0, 1);
		GameDraw.addObject(PAK_IMAGES.IMG_KUANG_PNG, Tools.setOffX+SCREEN_WIDTH/2-40,Tools.setOffY+40+index*30, 0, 20, 87, 19, 20, (byte) 0, 1);
		// Row labels come from IMG_CAIDANFONT in 11 px strips, one strip per row.
		GameDraw.addObject(PAK_IMAGES.IMG_CAIDANFONT_PNG, Tools.setOffX+SCREEN_WIDTH/2-20,Tools.setOffY+45+i*30, 0, 0+i*11, 48, 11, 20, (byte) 0, 100);
	}
	// Soft-key captions in the two bottom corners; clip x 0 and clip x 40 select the two 39 px
	// wide captions of IMG_QUEDING.
	GameDraw.addObject(PAK_IMAGES.IMG_QUEDING_PNG, Tools.setOffX+3,Tools.setOffY+298-80, 0, 0, 39, 19, 20, (byte) 0, 111);
	GameDraw.addObject(PAK_IMAGES.IMG_QUEDING_PNG, Tools.setOffX+200+80,Tools.setOffY+298-80,4*10, 0, 39, 19, 20, (byte) 0, 111);
}
/**
 * Four middle-menu entries; keyPressed wraps m_index with this length and drawMidMenu acts on the
 * same four positions.
 */
String midStr[]={"trở về trò chơi ","trò chơi trợ giúp ","trò chơi liên quan tới ","trở về thực đơn "};
/**
 * Spacing value kept on the instance; the middle menu computes its rows from fixed 40 px steps
 * instead.
 */
int MidMenudisY = 10;
protected static final byte ST_MENU_CHOOSE = 72;
protected static final byte ST_TELEPHONE = 50;
private void drawMidMenu(int x,int y,int curIndex, int layer) {
	GameDraw.addObject(PAK_IMAGES.IMG_MENUBG_PNG, SCREEN_WIDTH/2+Tools.setOffX, SCREEN_HEIGHT/2-20+Tools.setOffY, 3, (byte) 0, 1);
	for (int i = 0; i < midStr.length; i++) {
		// Row i sits at y + 25 - (5-i)*40. paint passes y = 220 without camera offset, so rows
		// land at 45, 85, 125 and 165.
		GameDraw.addObject(PAK_IMAGES.IMG_MENUWORD_PNG, x, y + 25-(5-i) * 40,0, i * 17, 90, 17, 33,  (byte) 0, layer);
	}
	// The highlighted caption is the same row taken from clip x 90 of IMG_MENUWORD and is queued
	// over the plain one.
	GameDraw.addObject(PAK_IMAGES.IMG_MENUWORD_PNG, x, y + 25-(5-curIndex) * 40, 90, curIndex * 17, 90, 17, 33, (byte) 0, layer);
	// Choices: 0 resume play, 1 setup, 2 help, 3 ask before returning to the main menu.
	if(isOver){
		switch (m_index) {
		case 0:
			setST(ST_PLAY);
			break;
		case 1:
			setST(ST_SETUP);
			break;
		case 2:
			setST(ST_HELP);
			break;
		case 3:
			setST(ST_MENU_CHOOSE);
			break;
		}
		m_index=0;
		isOver=false;
	}
	GameDraw.addObject(PAK_IMAGES.IMG_QUEDING_PNG, Tools.setOffX+3,Tools.setOffY+298-80, 0, 0, 39, 19, 20, (byte) 0, 111);
	GameDraw.addObject(PAK_IMAGES.IMG_QUEDING_PNG, Tools.setOffX+200+80,Tools.setOffY+298-80,4*10, 0, 39, 19, 20, (byte) 0, 111);
}
public void drawMenuCharact(int x,int y,int curIndex, int layer){
	//背景阴影
	GameDraw.addObject(PAK_IMAGES.IMG_MENU2_PNG, x, y + 13, 33, (byte) 0, layer);
	// The label is one 77x17 strip of IMG_MENU; curIndex * 17 selects the row, so entry 4 uses
	// clip y 68.
	GameDraw.addObject(PAK_IMAGES.IMG_MENU_PNG, x, y + 8, 0, curIndex * 17, 77, 17, 33,  (byte) 0, layer);
	// The side ornaments move 3 px outward on frames where gameTime%3 == 0; the right one uses
	// transform 1 to mirror the left.
	GameDraw.addObject(PAK_IMAGES.IMG_MENU3_PNG, x - 80-(gameTime%3==0?3:0), y + 10, 33, (byte) 0, layer);
	GameDraw.addObject(PAK_IMAGES.IMG_MENU3_PNG, x + 80-(gameTime%3==0?-3:0), y + 10, 33, (byte) 1, layer);
	leftKey=false;rightKey=false;
}
//返回菜单？
private void drawMenuChoose(Graphics g) {
	// Confirmation before leaving a battle. In keyPressed the left soft key clears cached images
	// and opens the main menu, and the right soft key goes back to the middle menu.
	GameDraw.addObject((byte) 4, "có hay không trở về thực đơn ", Tools.setOffX+SCREEN_WIDTH/2, Tools.setOffY+50, Graphics.BOTTOM|Graphics.HCENTER,0xffffff, 0);
	drawYesNo("là ","hay không ");
}
/**
 * 清屏
 * 
 * @param g
 */
public static void drawCleanScreen(Graphics g, int c) {
	// Fills the fixed area from (0,0) to 320x240 directly on Graphics and ignores Tools.setOffX
	// and setOffY.
	g.setColor(c);
	g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
}
private void drawPassGame() {
	// index doubles as the scroll timer: text starts at the bottom and rises 5 px per frame. At
	// index 30, y = 240 - 150 = 90; from index 52 the value is clamped to -20.
	index++;
	int y = SCREEN_HEIGHT - index * 5;
	if (y < -20) {
		y = -20;
	}
	// After 100 frames the screen moves to the main menu. Only the first string has text; the
	// others keep 20 px gaps.
	if (index <= 100) {
		String[] str = { "chúc mừng thông quan", "", "", "", "", "", "", "", "" };
		for (int i = 0; i < str.length; i++) {
			GameDraw.addObject((byte) 4, str[i], SCREEN_WIDTH / 2, y + i * 20, Graphics.BOTTOM
					| Graphics.HCENTER, 0xffffff, 0);
		}
	} else {
		setST(ST_MENU);
	}
}

/**
 * 引导界面
 * 
 * @param g
 * @param type
 */
private void drawLogo(Graphics g, int type) {
	Image imgLogo = null;
	// The type picks the splash image; a type outside the three cases leaves imgLogo null.
	switch (type) {
	case ST_M:
		imgLogo = Tools.getImage(PAK_IMAGES.IMG_MONTERNET_PNG);
		break;
	case ST_SP:
		imgLogo = Tools.getImage(PAK_IMAGES.IMG_SP_PNG);
		break;
	case ST_CP:
		imgLogo = Tools.getImage(PAK_IMAGES.IMG_CP_PNG);
		break;
	}
	index++;
	// The logo shows on white for frames with index 1 to 19; after that the method sends key 0
	// through keyPressed, whose branch for the current state moves on.
	if (index < 20) {
		drawCleanScreen(g, 0xffffff);
		g.drawImage(imgLogo, SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, Graphics.VCENTER | Graphics.HCENTER);
	} else {
		keyPressed(KEY_0);
	}
}
private void drawYesOrNo(Graphics g) {
	drawCleanScreen(g, 0x000000);
	// Shows a message on black, then ends the application through GameMIDlet.quitApp once index
	// reaches 20.
	GameDraw.addObject((byte) 4, "xin/mời nơi tay trên phi cơ trò chơi", SCREEN_WIDTH / 2+Tools.setOffX, SCREEN_HEIGHT / 2+Tools.setOffY, Graphics.BOTTOM|Graphics.HCENTER, 0xffffff, 90000);
	index++;
	if (index >= 20) {
		GameMIDlet.quitApp();
	}
}
/**
 * Base position of the shop and inventory panels. paint recomputes both fields at the start of
 * each frame because Tools.setOffX and setOffY can change.
 */
int menuX = Tools.setOffX + 72;
int menuY = 50+Tools.setOffY;
/**
 * Last status printed; the log line appears only when gameStatus changes.
 */
int printedStatus=0;
/**
 * Kill count for the death stage. It is cleared when a stage is picked, shown by drawDeathEndMenu,
 * and paid out at 100 gold per kill when that summary is dismissed.
 */
static int enemyDead;
protected void paint(Graphics g) {
	// Debug output fires once per state change, not on every frame.
	if(gameStatus!=printedStatus){
		printedStatus = gameStatus;
		System.out.println("gameStatus:"+gameStatus+"  "+index);
	}
	
	// gameTime advances before the switch in every state, including paused and menu screens.
	gameTime++;
	g.setFont(font);
	menuX = Tools.setOffX + 72; 
	menuY = 50+Tools.setOffY;
	switch (gameStatus) {
	case ST_M:
		// The Http splash draws itself until Http.isOver, then the first loading screen starts.
		Http.draw(g);
		if(Http.isOver){
			setST(ST_STARTLOAD);
		}
		break;
	case ST_SP:
		drawLogo(g, ST_SP);
		break;
	case ST_CP:
		drawLogo(g, ST_CP);
		break;
	case ST_LOGO:
		drawLogo(g, ST_LOGO);
		break;
	case ST_LOAD:
		drawLoad(g);
		break;
	case ST_MENU:
		// The main menu resets the map offset to 0,0 and records itself in lastStatus, so setup,
		// help and about return here.
		GameMap.setOff(0, 0);
		lastStatus =ST_MENU;
		drawCleanScreen(g, 0x000000);
		drawMenu(g);
		break;
	case ST_MIDMENU:
		drawCleanScreen(g, 0x000000);
		lastStatus =ST_MIDMENU;
		byte[] motion={0,1,2,3};
		// motion is the identity here, so the highlight follows m_index; the menu base is 100 px
		// below the screen centre.
		drawMidMenu(SCREEN_WIDTH/2+Tools.setOffX, SCREEN_HEIGHT/2+Tools.setOffY+100, motion[m_index], 10);
		break;
	case ST_SETUP:
		drawCleanScreen(g, 0x000000);
		drawOption(g, Tools.setOffX, Tools.setOffY);
		drawYesNo("","trở về ");
		break;
	case ST_HELP:
		drawCleanScreen(g, 0x000000);
		drawHelp(g, Tools.setOffX, Tools.setOffY,help);
		break;
	case ST_ABOUT:
		drawCleanScreen(g, 0x000000);
		drawAbout(g, Tools.setOffX, Tools.setOffY);
		break;
	case ST_PLAY:
		// Play records itself in lastStatus so setup and quit come back to the battle. runGame
		// advances the world before drawGame queues it, and tutorial prompts are checked only when
		// gameRank is 0.
		lastStatus = ST_PLAY;
		engine.runGame();
		engine.drawGame(g, true);
		if(engine.gameRank == 0){
			engine.canvas.checkPrompt();
		}
		break;
	case ST_TALK:// 会话
		// During talk the world is drawn but runGame is not called, so nothing moves; the dialogue
		// box itself is drawn after Tools.drawAll at the end of paint so it covers the scene.
		engine.drawGame(g, true);
		break;
	case ST_MENUMID:
		drawCleanScreen(g, 0x000000);
		drawbattleselect();
		drawYesNo("","trở về ");
		break;
	case ST_SMALLMAP://小地图
		GameMap.drawsmallmap(Tools.setOffX, Tools.setOffY);
		// mapMovedir is set to 3 or 4 by the left and right keys and cleared by keyReleased; 3
		// adds 8 px to mapX per frame and 4 subtracts 8.
		if(GameMap.mapMovedir==3){
			GameMap.mapX +=8;
		}
		if(GameMap.mapMovedir==4){
			GameMap.mapX -=8;
		}
		// 限制小地图的滚动范围
		if(GameMap.mapX<=-GameMap.mapw){
			GameMap.mapX=-GameMap.mapw;
		}
		if(GameMap.mapX>= 0){
			GameMap.mapX =0;
		}
		GameDraw.addObject(PAK_IMAGES.IMG_QUEDING_PNG,Tools.setOffX+200+80,Tools.setOffY+298-80,4*10, 0, 39, 19, 20, (byte) 0, 111);
		break;
	case ST_START_EFFECT:
		// index is incremented here and again inside drawStartEffect, so the effect advances two
		// steps per frame and draws on five frames (index 1, 3, 5, 7, 9) before play starts.
		engine.runGame();
		engine.drawGame(g, true);
		index++;
		drawStartEffect(g);
		break;
	case ST_PASS_EFFECT:
		drawPassEffect(g);
		break;
	case ST_OP:
		// The opening state lasts one frame in paint: cached images are dropped and the main menu
		// opens.
		Tools.removeAllImage();
		setST(ST_MENU);
		break;
	case ST_PASS_GAME:
		drawCleanScreen(g, 0x000000);
		drawPassGame();
		break;
	case ST_DEADMENU:
		drawCleanScreen(g, 0x000000);
		drawDeadMenu(g);
		break;
	case ST_QUIT:
		drawCleanScreen(g, 0x000000);
		drawQuit(g);
		break;
	case ST_MENU_PROP://总属性菜单
		drawCleanScreen(g, 0x000000);
		menuItem.drawMenuProp(Tools.setOffX, Tools.setOffY);
		break;
	case ST_MENU_GOODS://  我的物品
		// The inventory resets the goodschoose cursor on each frame it is shown; setmidfont[1]
		// selects the title strip.
		menuItem.menuIndex[GameMenuItem.menuIndex_goodschoose] = 0;
		drawCleanScreen(g, 0x000000);
		GameDraw.addObject(PAK_IMAGES.IMG_BIAOTI_PNG, SCREEN_WIDTH / 2 + Tools.setOffX-20,Tools.setOffY, setmidfont[1], 20, (byte) 0, 112);
		menuItem.drawGoods(menuX + 30, menuY + 20, false);
		drawYesNo("xác định ","trở về ");
		break;
	case ST_MENU_DOINGSHOP://购买晶石
		GameDraw.addObject(PAK_IMAGES.IMG_BIAOTI_PNG, SCREEN_WIDTH / 2 + Tools.setOffX-20, Tools.setOffY, setmidfont[2], 20, (byte) 0, 112);
		menuItem.drawShop(menuX + 50, menuY + 50);
		break;
	case ST_MENU_GOODSCHOOSE://  我的物品片头选项
		drawCleanScreen(g, 0x000000);
		menuItem.drawMenuChoose(menuX-60, menuY + 20, true);
		drawYesNo("xác định ","trở về ");
		break;
	case ST_MENU_FINISHSHOP://购买结果
		drawCleanScreen(g, 0x000000);
		GameDraw.addObject(PAK_IMAGES.IMG_BIAOTI_PNG, SCREEN_WIDTH / 2 + Tools.setOffX -20, Tools.setOffY, setmidfont[2], 20, (byte) 0, 112);
		menuItem.drawFinishShop(menuX + 50, menuY + 50);
		break;
	case ST_PROMPT:
		drawPrompt(Tools.setOffX+64, Tools.setOffY+SCREEN_HEIGHT/2-60); 
		break;
	case ST_STORY_MAP:
		drawMap(g);
		break;
	case ST_STARTLOAD:
		drawStartLoad(g);
		break;
	case ST_MENU_QIANG:// 把装备集中在一盘
		drawCleanScreen(g, 0x000000);
		menuItem.drawQiang(menuX + 10, menuY + 10);
		drawYesNo("cường hóa","trở về ");
		break;
	case ST_MENU_IMG:
		drawImgMenu(Tools.setOffX+SCREEN_WIDTH/2-40, Tools.setOffY+SCREEN_HEIGHT/2);
		break;
	case ST_MENU_STR:
		drawStrMenu(menuX, menuY+50);
		break;
	case ST_DEATH_MENU:
		drawCleanScreen(g, 0x000000);
		drawDeathMenu(g);
		break;
	// 关闭效果
	case ST_CLOSE:
		drawCloseEffect(g);
		break;
	case ST_ATTMAP:
		engine.runGame();
		engine.drawGame(g, true);
		break;
	case ST_STORY_MENU:
		drawStartMenu(g);
		if(!isPlay){
			drawYesNo(0);
		}
		break;
	case ST_RANK:
		drawRank(Tools.setOffX, Tools.setOffY);
		break;
	case ST_MENU_SHOP:// 新商店 
		// The shop screen zeroes the shop cursor on each frame before drawing the goods list in
		// shop mode.
		menuItem.menuIndex[GameMenuItem.menuIndex_shop] = 0;
		drawCleanScreen(g, 0x000000);
		GameDraw.addObject(PAK_IMAGES.IMG_BIAOTI_PNG, SCREEN_WIDTH / 2 + Tools.setOffX-20, Tools.setOffY, setmidfont[2], 20, (byte) 0, 112);
		menuItem.drawGoods(menuX + 30, menuY + 20, true);
		drawYesNo("xác định ","trở về ");
		break;
	case ST_MENU_SMITHY:
		menuItem.drawSmithyMenu(g);
		drawYesNo(0);
		break;
	case ST_MENU_WUQI:
		menuItem.drawArmsMenu(SCREEN_WIDTH/2+Tools.setOffX, SCREEN_HEIGHT/2+Tools.setOffY);
		drawYesNo(0);
		break;
	case ST_MENU_JIAZHOU:
		menuItem.drawArmorMenu(SCREEN_WIDTH/2+Tools.setOffX, SCREEN_HEIGHT/2+Tools.setOffY);
		drawYesNo(0);
		break;
	case ST_TELEPHONE:
		drawCleanScreen(g, 0x000000);
		// Shown after hideNotify; any key restores the interrupted state.
		GameDraw.addObject((byte) 4, "tạm   dừng", Tools.setOffX+SCREEN_WIDTH/2, Tools.setOffY+SCREEN_HEIGHT/2-10, Graphics.TOP|Graphics.HCENTER, 0xffffff, 1);
		GameDraw.addObject((byte) 4, "theo như tùy ý kiện tiếp tục ", Tools.setOffX+SCREEN_WIDTH/2, Tools.setOffY+SCREEN_HEIGHT/2+20, Graphics.TOP|Graphics.HCENTER, 0xffffff, 1);
		break;
	case ST_MENU_YUSHI:
		menuItem.drawYuShiMenu(SCREEN_WIDTH/2+Tools.setOffX, SCREEN_HEIGHT/2+Tools.setOffY);
		drawYesNo(0);
		break;
	case ST_LOADMAP:
		// The camera offset is zeroed on the first frame only, while index is still 0.
		if(index==0){Tools.setOffX=0;Tools.setOffY=0;}
		drawCleanScreen(g, 0x000000);
		GameDraw.addObject((byte) 4, "thêm tái trung ", Tools.setOffX+SCREEN_WIDTH/2, Tools.setOffY+SCREEN_HEIGHT/2-20, Graphics.TOP|Graphics.HCENTER, 0xff0000, 1);
		// The progress bar is index * 32 px wide: 32 px after the first step and the full 320 px
		// at index 10.
		GameDraw.addObject((byte) 1,0,SCREEN_HEIGHT-65, index*SCREEN_WIDTH/10, 2, true, 20, 0xff0000, 10);
		index ++;
		// On the second frame the map images are freed and the next stage is built: curRank comes
		// from map.nextRank, then items, role and enemies are initialised in that order and the
		// role is put into status 9. Rank 55 rebuilds again from map 55 with the role's lastenemy
		// cleared.
		if(index==2){
			Tools.removeImage(PAK_IMAGES.IMG_DITU1_PNG);Tools.removeImage(PAK_IMAGES.IMG_DITU2_PNG);Tools.removeImage(PAK_IMAGES.IMG_DITU3_PNG);Tools.removeImage(PAK_IMAGES.IMG_DITU4_PNG);Tools.removeImage(PAK_IMAGES.IMG_DITU5_PNG);
			engine.isRole=true;
			GameMap.curRank = engine.map.nextRank;
			engine.initItem();
			engine.role.init();
			engine.initEnemy();
			GameMap.setOff(0, 0);
			key=0;
			engine.role.setStatus((byte) 9);
			if(engine.gameRank==55){
				engine.map.init(55);
				engine.role.lastenemy = 0;
				engine.isRole=true;
				engine.initItem();
				engine.initEnemy();
				engine.role.setStatus((byte) 9);
			}
		}
		// Play starts on the fifteenth frame of this screen.
		if(index==15){setST(ST_PLAY);}
		break;
	case ST_LIST:
		drawList(Tools.setOffX, Tools.setOffY);
		break;
	case ST_DEATHEND_MENU:
		drawDeathEndMenu(Tools.setOffX, Tools.setOffY);
		break;
	case ST_MENU_DOINGQIANG:// 强化正在进行中
		// The upgrade flag is set on each frame the in-progress screen is shown.
		menuItem.is_qianghua=true;
		menuItem.drawDoingQiang(menuX + 50, menuY + 50);
		break;
	case ST_MENU_FINISHQIANG:// 强化结果
		menuItem.drawFinishQiang(menuX + 50, menuY + 50);
		drawYesNo("","trở về ");
		break;
	case ST_MENU_FAILQIANG:// 强化失败
		menuItem.drawFailQiang(menuX + 50, menuY + 50);
		drawYesNo("","trở về ");
		break;
	case ST_MENU_ZHUANGBEI:
		drawCleanScreen(g, 0x000000);
		menuItem.drawZhuangBei(menuX + 10, menuY + 10);
		drawYesNo("","trở về ");
		break;
	case ST_CLOSE_0:
		drawClose_0(g);
		break;
	case ST_CLOSE_1:
		Http.drawClose_1(g);
		break;
	case ST_MENU_CHOOSE:
		drawCleanScreen(g, 0x000000);
		drawMenuChoose(g);
		break;
	case ST_CLOSE_2:
		Http.drawClose__2(g);
		break;
	}
	// All objects passed to GameDraw this frame are handed to Tools.drawAll after the state
	// switch.
	Tools.drawAll(g);
	// The talk box is drawn after drawAll so it sits above the scene queued by drawGame.
	if(gameStatus==ST_TALK ){
		drawTalk(g,0, 0);
	}
}
public void drawDeadMenu(Graphics g) {
	// Draws straight onto Graphics. In keyPressed the left soft key restores hp and mp and resumes
	// the stage; the right soft key returns to the main menu with curRank set to 0.
	drawColorString(g, "có hay không tiếp tục trò chơi ", SCREEN_WIDTH / 2 + Tools.setOffX, 50 + Tools.setOffY, Graphics.TOP | Graphics.HCENTER, 0xffffff);
	drawYesNo("là ","hay không ");
}
public void drawClose_0(Graphics g) {
	drawCleanScreen(g, 0x000000);
	// The two captions are passed in the reverse order from drawDeadMenu. keyPressed matches this:
	// the right soft key quits, and left, OK or 5 return to lastStatus.
	GameDraw.addObject((byte) 4, "có hay không thối lui ra trò chơi ", SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);
	drawYesNo("hay không ","là ");
}
/** 死亡 地狱地图
 * @param g
 */
public void drawDeathMenu(Graphics g) {
	// Offers the death stage: in keyPressed the left soft key sets gameRank 55 and goes through
	// ST_LOADMAP, and the right soft key returns to the story map.
	GameDraw.addObject((byte) 4, "có hay không tiến vào tử vong quan tạp ", SCREEN_WIDTH / 2 + Tools.setOffX,  50 + Tools.setOffY, Graphics.TOP | Graphics.HCENTER, 0xffea5f, 111);
	GameDraw.addObject((byte) 4, "ở chỗ này có thể đạt được đại lượng kim tiền ", SCREEN_WIDTH / 2 + Tools.setOffX,  50 + 30 + Tools.setOffY, Graphics.TOP | Graphics.HCENTER, 0xffea5f, 111);
	GameDraw.addObject((byte) 4, "( không thể đạt được kinh nghiệm ) ", SCREEN_WIDTH / 2 + Tools.setOffX,  50 + 60 + Tools.setOffY, Graphics.TOP | Graphics.HCENTER, 0xffea5f, 111);
	drawYesNo("là ","hay không ");
}
public void drawDeathEndMenu(int x,int y) {
	GameDraw.addObject(PAK_IMAGES.IMG_MENUBG_PNG,x,y, 20, (byte) 0, 0);
	GameDraw.addObject((byte) 4,"tử vong quan tạp thống kê ",x+SCREEN_WIDTH / 2, y+25, Graphics.BOTTOM|Graphics.HCENTER, 0xffffff, 1);
	GameDraw.addObject((byte) 1,Tools.setOffX, Tools.setOffY+30, SCREEN_WIDTH, 1, true, 20, 0xff0000, 1);
	GameDraw.addObject((byte) 4, "toàn đến đầy đủ kim tệ ", x+SCREEN_WIDTH / 2,  y+SCREEN_HEIGHT/2+80, Graphics.TOP | Graphics.HCENTER, 0xffea5f, 111);
	GameDraw.addObject((byte) 4, "nhớ đi thợ rèn cửa hàng cường hóa trang bị yêu ", x+SCREEN_WIDTH / 2,  y+SCREEN_HEIGHT/2+100, Graphics.TOP | Graphics.HCENTER, 0xffea5f, 111);
	// Shows kills and the matching gold, enemyDead*100; 12 kills show 1200. The right soft key
	// adds that gold to roleMoney, refills hp and sets nextRank 55 before the wipe effect.
	String[] str = { "giết binh số lượng "+ enemyDead,
					"đạt được kim tiền "+enemyDead*100};
	for (int i = 0; i < str.length; i++) {
		GameDraw.addObject((byte) 4, str[i], x+SCREEN_WIDTH / 2-120,  y+50+50+i*50, Graphics.BOTTOM | Graphics.LEFT, 0xffffff, 1);
	}

	drawYesNo("","tiếp tục");
}
//提示
String strPrompt[]={
		"1 kiện thi để kỹ năng : hoành tảo thiên quân ",
		"3 kiện thi để kỹ năng : nhanh chóng linh càn khôn ",
		"7 kiện thi để kỹ năng : gió cuốn tàn vân ",
		"9 kiện thi để kỹ năng : lôi đình vạn kích ",
		"theo như 0 kiện mở ra tiểu bản đồ ",
		"bên trái mềm kiện tiến vào thực đơn , ở bao gồm trung sử dụng cường hóa thạch , tiến hành trang bị cường hóa ",
		"đi tới truyền tống điểm , theo như 5 kiện truyền tống tới hạ một cửa ải tạp ( cần giết chết trước mặt quan tạp toàn bộ địch nhân ) ",
};
/**
 * One slot per tutorial prompt: 0 not yet shown, 1 open and waiting for its key, 2 done. newGame
 * resets all seven to 0.
 */
static int[] teachData = { 0, 0, 0, 0, 0, 0, 0 };
/**
 * Frames of play to wait before the next prompt opens; ctrlPrompt sets it again after each prompt
 * is answered.
 */
int teachindex = 20;
/**
 * Which prompt drawPrompt shows; toPrompt sets it.
 */
int promptIndex;
/**
 * Tutorial pacing during play. Frames are counted only outside the listed role statuses and
 * isScript. Once teachindex frames pass, the first prompt still at 0 opens.
 */
public void checkPrompt(){
	if(gameStatus != ST_PLAY)return;
	if(engine.role.curStatus == 12 ||engine.role.curStatus == 13){
		return;
	}
	if(engine.role.curStatus == 63 || engine.role.curStatus == 20 || engine.isScript){
		return;
	}
	// index counts qualifying frames. setST and toPrompt zero it, so the delay starts again after
	// each prompt closes.
	index ++;
	
	if(index >= teachindex){
		// Prompts open in array order: slots at 2 are skipped and the first slot still at 0 opens.
		// Once toPrompt changes gameStatus, this check returns early until ctrlPrompt restores
		// play.
		for(int i = 0;i < teachData.length;i ++){
			if(teachData[i] == 2)continue;
			if(teachData[i] == 0){
				toPrompt(i);
				break;
			}
		}
	}
}
public void ctrlPrompt(int key){
	// Slots 0 to 3 wait for keys 1, 3, 7 and 9. Each one marks itself done, returns to play and
	// puts the role into status 63, 20, 12 or 13; checkPrompt does not count frames while the role
	// is in these statuses, so the next delay starts only after the role leaves them.
	if(teachData[0] == 1 && key == KEY_1 && key != KEY_5){
		teachindex = 20;
		teachData[0] = 2;
		setST(ST_PLAY);
		engine.role.setStatus((byte) 63);
	}
	if(teachData[1] == 1 && key == KEY_3 && key != KEY_5){
		teachindex = 20;
		teachData[1] = 2;
		setST(ST_PLAY);
		engine.role.setStatus((byte) 20);
	}
	if(teachData[2] == 1 && key == KEY_7 && key != KEY_5){
		teachindex = 30;
		teachData[2] = 2;
		setST(ST_PLAY);
		engine.role.setStatus((byte) 12);
	}
	if(teachData[3] == 1 && key == KEY_9 && key != KEY_5){
		teachindex = 80;
		teachData[3] = 2;
		setST(ST_PLAY);
		engine.role.setStatus((byte) 13);
	}
	// The small-map prompt opens the map with issmallmap false, so closing the map returns
	// straight to play.
	if(teachData[4] == 1 && key == KEY_0 && key != KEY_5){
		teachindex = 10;
		teachData[4] = 2;
		setST(ST_PLAY);
		engine.map.initsmallmap();
		issmallmap = false;
		setST(ST_SMALLMAP);
	}
	// The menu prompt waits for the left soft key and sets isPlay before opening the battle menu.
	if(teachData[5] == 1 && key == KEY_LS ){
		teachindex = 10;
		teachData[5] = 2;
		setST(ST_PLAY);
		isPlay=true;
		setST(ST_MENUMID);
	}
	// Any other key leaves the open prompt waiting. The delays set for the next prompt are 20, 20,
	// 30, 80, 10, 10 and 10 frames for slots 0 to 6.
	if(teachData[6] == 1 && key ==KEY_5){
		teachindex = 10;
		teachData[6] = 2;
		setST(ST_PLAY);
	}
}
public void toPrompt(int curIndex){
	// Only a slot still at 0 opens, and it is marked 1 at once, so a prompt cannot reopen until
	// newGame clears teachData.
	if(teachData[curIndex] == 0){
		promptIndex = curIndex;
		setST(ST_PROMPT);
		teachData[curIndex] = 1;
		index = 0;
	}
}
public void drawPrompt(int x,int y){
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG3_PNG, x, y, 20, (byte) 0, 200);
	// Each key prompt shows a blinking icon of its key. Slot 5 has no icon because its key is the
	// left soft key.
	switch (promptIndex) {
	case 0:
		drawKey(x+105,y+90,1);
		break;
	case 1:
		drawKey(x+105,y+90,3);
		break;
	case 2:
		drawKey(x+105,y+90,7);
		break;
	case 3:
		drawKey(x+105,y+90,9);
		break;
	case 4:
		drawKey(x+105,y+90,0);
		break;
	case 6:
		drawKey(x+105,y+90,5);
		break;
	}
	
	// The prompt text is cut into 10-character lines drawn 20 px apart, each with the red offset
	// shadow from drawStr_2.
	Vector vector= getSubsection(strPrompt[promptIndex],10);
	for(int i=0;i<vector.size();i++){
		drawStr_2((String)vector.elementAt(i),x+8,y+10+20*i-1,20,200);
	}
	index ++;
}
public void drawKey(int x,int y,int curIndex){
	int keyindex =0;
	// motion is the identity, so for keys 0 to 9 keyindex equals curIndex and picks the 18 px
	// column in IMG_KEY.
	byte[] motion ={0,1,2,3,4,5,6,7,8,9};
	for(int i = 0;i < motion.length;i ++){
		if(motion[i] == curIndex){ keyindex = i;break;}
	}
	// The icon alternates between rows 0 and 18 every two frames: gameTime 5 gives 0, gameTime 6
	// gives 18.
	int i =gameTime/2 % 2 * 18; 
	// The layer is engine.role.y + 10, so the icon's layer follows the role's vertical position.
	GameDraw.addObject(PAK_IMAGES.IMG_KEY_PNG, x, y, keyindex * 18, i , 18, 18, Graphics.BOTTOM | Graphics.HCENTER, (byte) 0, engine.role.y + 10);
}

public void drawYesNo(String str1,String str2){
	// Callers pass "" to leave a corner empty; the left caption is anchored bottom-left and the
	// right one bottom-right, both on layer 50.
	if(str1!=""){
		GameDraw.addObject((byte) 4,str1, Tools.setOffX+5, Tools.setOffY+SCREEN_HEIGHT-1, Graphics.LEFT|Graphics.BOTTOM, 0xffea5f, 50);
	}
	if(str2!=""){
		GameDraw.addObject((byte) 4,str2, Tools.setOffX+SCREEN_WIDTH-5, Tools.setOffY+SCREEN_HEIGHT-1, Graphics.RIGHT|Graphics.BOTTOM, 0xffea5f,50);
	}
}
public void drawYesNo(int mode){
	// Image-based soft-key bar. The right plate is drawn in every mode and the left plate on every
	// screen except the property panel; mode 0 and 1 choose the left caption at clip y 26 or 0,
	// mode 2 draws only the right caption, and other modes draw no captions.
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG2_PNG,Tools.setOffX+SCREEN_WIDTH-40, SCREEN_HEIGHT-20+Tools.setOffY,20,(byte) 1,40);
	if(gameStatus!=ST_MENU_PROP){
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG2_PNG,Tools.setOffX/2, SCREEN_HEIGHT-20+Tools.setOffY,20,(byte) 0,40);
	}
	if(mode==0){
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUWORD_PNG,Tools.setOffX/2+7, SCREEN_HEIGHT-18+Tools.setOffY,0,26,25,13,20,(byte) 0,50);
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUWORD_PNG,Tools.setOffX+SCREEN_WIDTH-33, SCREEN_HEIGHT-18+Tools.setOffY,0,39,25,13,20,(byte) 0,50);
	}
	if(mode==1){
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUWORD_PNG,Tools.setOffX/2+7, SCREEN_HEIGHT-18+Tools.setOffY,0,0,25,13,20,(byte) 0,50);
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUWORD_PNG,Tools.setOffX+SCREEN_WIDTH-33, SCREEN_HEIGHT-18+Tools.setOffY,0,39,25,13,20,(byte) 0,50);
	}
	if(mode==2){
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUWORD_PNG,Tools.setOffX+SCREEN_WIDTH-33, SCREEN_HEIGHT-18+Tools.setOffY,0,39,25,13,20,(byte) 0,50);
	}
}
// 带阴影的文字
public void drawStr_2(String str, int x, int y, int anchor, int layer) {
	// The shadow copy is queued first, one pixel right and down, then the white text at the given
	// point on the same layer.
	GameDraw.addObject((byte) 4, str, x+1, y+1 , anchor, 0xe10735, layer);
	GameDraw.addObject((byte) 4, str, x, y , anchor, 0xffffff, layer);
}
//载入界面-----------------
static int loadIndex=0;
static String[] strLoad={"thời khắc chú ý dưới chân có hay không có màu đen đại bóng ma , cẩn thận bị đá đập bể đầu yêu ！ ",
						"né tránh địch nhân công kích , mới có thể tốt hơn cho bọn hắn một kích trí mạng ",
						"vui vẻ trường học , hữu tình đề kỳ , nhất định phải chú ý trong trò chơi đích trường học ác ",
						"năng lượng đầy liền có thể buông thả vô song đại kỹ năng cho địch nhân mãnh liệt đả kích ",
						"tiến vào chiến đấu trước tốt nhất đi thợ rèn cửa hàng xem một chút , có ra thu hoạch cũng ",
						"cửa hàng trong có rất nhiều vui mừng sẽ chờ ngươi đến mua yêu ",
						"đánh bại địch nhân cường đại , không chỉ có công kích cao hơn , kiên cường phòng ngự cũng là rất trọng yếu ",
						"linh hoạt chiến thuật , xảo diệu thao tác có thể để cho ngươi Nhất Phi Trùng Thiên ",
						"cẩn thận địch nhân tầm xa công kích , không cẩn thận sẽ gặp đến bị thương nặng yêu "
						};
public void drawLoad(Graphics g) {
	drawCleanScreen(g, 0x000000);
	// engine.initGame receives the step number on each frame, so the engine's setup is spread over
	// steps 0 to 14.
	engine.initGame(index);
	// The tip is cut into 12-character lines drawn 25 px apart near the bottom of the screen.
	Vector vector= getSubsection(strLoad[loadIndex],12);
	for(int i=0;i<vector.size();i++){
		GameDraw.addObject((byte) 4, (String)vector.elementAt(i),  SCREEN_WIDTH/2+Tools.setOffX, Tools.setOffY+i*25+SCREEN_HEIGHT-40-10, Graphics.TOP|Graphics.HCENTER, 0xf50707, 200);
	}
	GameDraw.addObject((byte) 4,"thêm tái trung ", SCREEN_WIDTH/2, 110, Graphics.TOP|Graphics.HCENTER, 0xffea5f, 10);
	GameDraw.addObject((byte) 1,0,175, index*SCREEN_WIDTH/10, 2, true, 20, 0xff0000, 10);
	// id counts frames for the running sprite; id % 4 cycles the four frames, and the reset at
	// 1000 keeps the counter small.
	if (++id > 1000) {
		id = 0;
	}
	short[][] xy = { { 0, 0, 36, 25 }, { 37, 0, 42, 25 }, { 81, 0, 34, 22 }, { 116, 0, 38, 23 } };
	// The sprite moves right index*182/10 px, so it is at 182 px on step 10.
	GameDraw.addObject(PAK_IMAGES.IMG_LOADING1_PNG, Tools.setOffX+index*182/10, 120+Tools.setOffY+50, xy[id % 4], 33, (byte) 0, 20);
	// The percentage is index*100/14 with integer division: step 7 shows 50% and step 14 shows
	// 100%.
	GameDraw.addObject((byte) 4,""+index*100/14+"%", Tools.setOffX+SCREEN_WIDTH/2+40,Tools.setOffY+SCREEN_HEIGHT/2-10, Graphics.TOP | Graphics.HCENTER, 0xffffff, 40);
	
	// After the fifteenth step the loading image is freed and the start effect begins.
	if (++index >= 15) {
		Tools.removeImage(PAK_IMAGES.IMG_LOAD2_PNG);
		setST(ST_START_EFFECT);
	}
}
static boolean isTalking;
/**
 * Set by a confirm key on the menus and consumed on the next draw; on the story map it also marks
 * the locked-stage banner that drawMap is playing.
 */
static boolean isOver;
/**
 * While true, the main menu ignores all keys.
 */
static boolean isOver1;
//读剧情对白文件
public void readDialog() {
	// dialog.dat layout: a short group count; per group an unsigned line count read through
	// GameDraw.bToi; per line a speaker byte, a short byte length, then that many UTF-8 bytes of
	// text.
	InputStream is = this.getClass().getResourceAsStream("/dat/dialog.dat");
	DataInputStream dis = new DataInputStream(is);
	// Both arrays are cleared before reading, so a failed read leaves them null or filled only up
	// to the failure point.
	talkIcon = null;
	TalkContent = null;
	try {
		int groupSize = dis.readShort();
		talkIcon = new byte[groupSize][];
		TalkContent = new String[groupSize][];
		for (int i = 0; i < groupSize; i++) {
			int num = GameDraw.bToi(dis.readByte());
			talkIcon[i] = new byte[num];
			TalkContent[i] = new String[num];
			for (int j = 0; j < num; j++) {
				talkIcon[i][j] = dis.readByte();
				short contentLen = dis.readShort();
				byte[] contentBuff = new byte[contentLen];
				dis.read(contentBuff);
				TalkContent[i][j] = new String(contentBuff, "UTF-8");
			}
		}
		dis.close();
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Frame counter shared by drawLoad and drawStartLoad for the running animation.
 */
int id;
/**
 * Speaker index per line, talkIcon[group][line], used to choose both the name and the portrait.
 */
byte[][] talkIcon;
String[][] TalkContent;

/**
 * Cuts str into pieces of lineNum characters with no regard for words: a 23-character string with
 * lineNum 10 gives pieces of 10, 10 and 3. An empty string gives an empty Vector, and lineNum must
 * be positive because with 0 the string never gets shorter.
 */
public static Vector getSubsection(String str ,int lineNum ){ 
	Vector vector = new Vector();
	while(!str.equals("")){
		if(str.length() > lineNum){
			vector.addElement(str.substring(0,lineNum));
			str = str.substring(lineNum);
		}else{
			vector.addElement(str);
			str = "";
		}
	}
	
	return vector;         
}
public void drawTalkBoxEff(Graphics g, int index, int x, int y) {
}
/**
 * Speaker names indexed by the speaker byte from dialog.dat; the TALK_ constants below name some
 * of these positions.
 */
public static final String talkName[] = { "đổng trác ",
	"Lữ Bố ",
	"Công Tôn toản ",
	"Trương Phi ",
	"điêu thiền ",
	"quan vũ ",
	"Lưu Bị ",
	"triệu vân ",
	"binh lính ",
	"cạnh bạch ",
	"Lưu Bị ",
	"từ hoảng ",
	"quan vũ ",
	"lục tốn ",
	"hoàng trung "};

public static final int TALK_董卓 = 0;
public static final int TALK_吕布 = 1;
public static final int TALK_孙坚 = 2;
public static final int TALK_张飞 = 3;
public static final int TALK_貂蝉 = 4;
public static final int TALK_关羽 = 5;
public static final int TALK_刘备 = 6;
public static final int TALK_赵云 = 7;
public static final int TALK_士兵 = 8;
public static final int TALK_夏侯惇 = 9;
public static final int TALK_徐晃 = 11;
public static final int TALK_陆逊 = 13;
public static final int TALK_黄忠 = 14;
		
/**
 * Characters per wrapped line in the talk box.
 */
static int MaxNumOfLine = 12; // 每行字数
/**
 * Rows shown at once while idle; one extra row is drawn while scrolling so the next line slides
 * into view.
 */
static final int showRow = 2; // 显示多少行
/**
 * First wrapped row shown for the current line; reset to 0 when the dialogue moves to the next
 * line.
 */
static int curRow; // 当前行数
/**
 * eventType selects the dialogue group and eventCourse the line within it; both index talkIcon and
 * TalkContent.
 */
static byte eventType, eventCourse; // 类型，教程
/**
 * Set by a key in ST_TALK; while true drawTalk scrolls, and it is cleared when a row or line
 * change completes.
 */
boolean talkkeyPressed;// 对话响应
final static byte kbz = 1; // 快捷
public void drawTalk(Graphics g, int x, int y) {
	// The portrait belongs to the speaker of the current line and sits at mid-screen height.
	drawTalkIcon(g, x, y+SCREEN_HEIGHT/2, talkIcon[eventType][eventCourse]);
	// 对方状态框
	g.drawImage(Tools.getImage(PAK_IMAGES.IMG_BOX_PNG), x, y+SCREEN_HEIGHT, Graphics.BOTTOM|Graphics.LEFT);
	g.setColor(0xffea5f);
	
	// The speaker's name and a colon are prepended before wrapping, so the name takes room on the
	// first row.
	String str = talkName[talkIcon[eventType][eventCourse]] + ":" + TalkContent[eventType][eventCourse];
	Vector vector= getSubsection(str,MaxNumOfLine);
	int row = vector.size();

	// While scrolling, drawing is clipped to the 50 px box and showRow+1 rows move up index*5 px
	// per frame; after 4 frames, 20 px of the 25 px row spacing, curRow advances.
	if (talkkeyPressed) {
		g.setClip(x, y+SCREEN_HEIGHT-50-2, SCREEN_WIDTH, 50);
		for (int i = curRow; i < curRow + showRow + 1; i++) {
			if (i <= row - 1) {
				g.drawString((String)vector.elementAt(i), x + 10, y+SCREEN_HEIGHT-50-2 + (i - curRow) * 25 - index * 5,
						Graphics.TOP|Graphics.LEFT);
			}
		}
		// Before scrolling, a line already on its last row moves on at once: the last line of the
		// group ends the talk, any other line advances eventCourse. With 3 wrapped rows, two
		// presses scroll to curRow 2 and the third press moves to the next line.
		if (eventCourse >= TalkContent[eventType].length - 1) { 
			if (curRow + 1 > row - 1) { // 最后一页
				endTalk();
				talkkeyPressed = false;
				return;
				
			}
		} else {
			 if (curRow + 1 >= row) {
				 eventCourse++;
	            curRow=0;
				index = 0;
				talkkeyPressed = false;
				return;
			 }
		}
		index++;
		// On the fourth frame the same end-of-line checks run again; otherwise curRow moves down
		// one row.
		if (index >= 4) { // 换页时间
			// 换行
			talkkeyPressed = false;
			if (eventCourse >= TalkContent[eventType].length - 1) {
				if (curRow + 1 > row - 1) { // 最后一页
					endTalk();
				talkkeyPressed = false;
				index = 0;
					return;
				} else {
					curRow++;
				}
			} else {
				if (curRow + 1 >= row) {
					eventCourse++;
					curRow=0;
					index = 0;
					talkkeyPressed = false;
					return;
				} else {
					curRow++;
				}
			}
			talkkeyPressed = false;
		}
		return;
	}
	// 显示对话框内容
	for (int i = curRow; i < curRow + showRow; i++) {
		if (i <= row - 1) {
			g.drawString((String)vector.elementAt(i), x + 10, y+SCREEN_HEIGHT-50-2 + (i - curRow) * 25,
					Graphics.TOP|Graphics.LEFT);
		}
	}
}

/** 绘制对话立绘
 * @param g
 * @param x
 * @param y
 * @param iconIndex
 */
public void drawTalkIcon(Graphics g, int x, int y, int iconIndex) {
		// Only TALK_吕布 is drawn on the left at x-20; the other seven cases sit at x+200. Speaker
		// indices without a case draw no portrait.
		switch (iconIndex) {
		case TALK_董卓:
			g.drawImage(Tools.getImage(PAK_IMAGES.IMG_ICON2_PNG), x+200, y+65, Graphics.BOTTOM | Graphics.LEFT);
			break;
		case TALK_吕布:
			g.drawImage(Tools.getImage(PAK_IMAGES.IMG_ICON5_PNG), x-20, y+65, Graphics.BOTTOM | Graphics.LEFT);
			break;
		case TALK_孙坚:
			g.drawImage(Tools.getImage(PAK_IMAGES.IMG_ICON6_PNG), x+200, y+65, Graphics.BOTTOM | Graphics.LEFT);
			break;
		case TALK_张飞:	
			g.drawImage(Tools.getImage(PAK_IMAGES.IMG_ICON7_PNG), x+200, y+65, Graphics.BOTTOM | Graphics.LEFT);
			break;
		case TALK_貂蝉:	
			g.drawImage(Tools.getImage(PAK_IMAGES.IMG_ICON1_PNG), x+200, y+65, Graphics.BOTTOM | Graphics.LEFT);
			break;
		case TALK_关羽:	
			g.drawImage(Tools.getImage(PAK_IMAGES.IMG_ICON3_PNG), x+200, y+65, Graphics.BOTTOM | Graphics.LEFT);
			break;
		case TALK_刘备:	
			g.drawImage(Tools.getImage(PAK_IMAGES.IMG_ICON4_PNG), x+200, y+65, Graphics.BOTTOM | Graphics.LEFT);
			break;
		case TALK_赵云:	
			g.drawImage(Tools.getImage(PAK_IMAGES.IMG_ICON0_PNG), x+200, y+65, Graphics.BOTTOM | Graphics.LEFT);
			break;
		}
}
public void endTalk() { 
    // 重置参数
	setST(ST_PLAY);
	engine.isTalk = true;
	isTalking = false;
}
/**
 * Grid for the stage-clear wipe: 8 columns give 40 px squares.
 */
byte cols = 8; // 列数
byte effectSpeed = 1; // 效果一步所走帧
byte sideAdd = 3; // 边界增值
int side = SCREEN_WIDTH / cols; // 长宽
/**
 * 240/40 + 1 = 7 rows, one more than fits exactly so the bottom edge is covered.
 */
int rows = (SCREEN_HEIGHT) / side + 1; // 行数
/**
 * Growth counter per row of squares.
 */
int[] arrayIndex = new int[rows]; // 时间控制参数
/**
 * Length of the wipe: 7 * 1 + 20 + 2 = 29 frames of the first row's counter.
 */
int effectTime = rows * effectSpeed + side / 2 + 2; // 动画时间

private void drawPassEffect(Graphics g) {
	// Each cell queues a black square centred on its grid point, with side min(2*arrayIndex[j],
	// 40), so a square reaches full size once its row counter passes 20.
	if (arrayIndex[0] < effectTime) {
		for (int j = 0; j < rows; j++) {
			for (int i = 0; i < cols; i++) {
					GameDraw.addObject((byte) 1,Tools.setOffX+side/2 + i * side - (arrayIndex[j] > side / 2 ? side / 2 : arrayIndex[j]),
							Tools.setOffY+side / 2 + j * side - (arrayIndex[j] > side / 2 ? side / 2 : arrayIndex[j]),
							arrayIndex[j] * 2 > side ? side : arrayIndex[j] * 2,
							arrayIndex[j] * 2 > side ? side : arrayIndex[j] * 2, true, 20, 0x000000, 500);
			}
		}
	} else {
		// When the wipe ends the row counters are zeroed for the next use and the camera offset is
		// reset.
		Tools.removeAllImage();
		for(int i=0;i<rows;i++){
			arrayIndex[i]=0;
		}
		GameMap.setOff(0, 0);
		// A dead role in stage 55 goes to the death-stage summary; any other death refills hp and
		// shows the continue screen.
		if(engine.role.hp<=0){
			if(engine.gameRank==55){
				Tools.removeAllImage();
				 setST(ST_DEATHEND_MENU);
			}else{
			Tools.removeAllImage();
			engine.role.hp=engine.role.hp_max;
				setST(ST_DEADMENU);
			}
			return;
		}
		
		// curRank 99 leads to a fresh load through ST_LOAD.
		if( GameMap.curRank == 99){
			Tools.removeAllImage();
			engine.maxattackTime=0;
			setST(ST_LOAD);
		}else if(engine.nextRank==-1){
			menuItem.writeDB();
			Tools.removeAllImage();
			engine.maxattackTime=0;
			setST(ST_STORY_MAP);
			engine.isRole=true;
			engine.role.x = mapPos[mapIndex][0] + 5+35;
			engine.role.y =  mapPos[mapIndex][1] - 15+62;
			engine.role.index=0;
			if(engine.gameRank==5){
				menuItem.writeDB();
				Tools.removeAllImage();
				engine.maxattackTime=0;
				setST(ST_PASS_GAME); //结束
			}
		}else if(engine.nextRank==55){
			menuItem.writeDB();
			Tools.removeAllImage();
			engine.maxattackTime=0;
			setST(ST_STORY_MAP); //返回选关
		}else{
			menuItem.writeDB();
			engine.isRole=true;
			setST(ST_STORY_MAP); //返回选关
		}
	
	}
	// arrayIndex[0] grows every frame, and each later row starts growing once the row above passes
	// effectSpeed, so the squares fill in top to bottom.
	index++;
	arrayIndex[0]++;
	for (int i = 0; i < arrayIndex.length - 1; i++) {
		if (arrayIndex[i] > effectSpeed) {
			arrayIndex[i + 1]++;
		}
	}
}

private void drawStartEffect(Graphics g) {
    // Four GameDraw type-2 shapes start 90 degrees apart in a 400x400 box; their span (10-index)*9
    // shrinks from 81 at index 1 to 9 at index 9.
    if(index<10){
		for (int i = 0; i < 4; i++) {
			GameDraw.addObject((byte) 2, Tools.setOffX-200+SCREEN_WIDTH/2, Tools.setOffY-200+SCREEN_HEIGHT/2, 400, 400, 90*i, (10-index)*9, true, 20,  0, 3000);
		}
    }else{
		setST(ST_PLAY);
	}
	index++;
}
public void drawCloseEffect(Graphics g) {
    // The reverse of the start effect: the span index*9 grows from 0 to 90. index is incremented
    // only here, so this lasts 11 frames before play resumes.
    if(index<11){
		for (int i = 0; i < 4; i++) {
			GameDraw.addObject((byte) 2, Tools.setOffX-200+SCREEN_WIDTH/2, Tools.setOffY-200+SCREEN_HEIGHT/2, 400, 400, 90*i, (index)*9, true, 20,  0, 3000);
		}
    }else{
		setST(ST_PLAY);
	}
	index++;
}
/**
 * Entries 0, 2 and 4 are yellow headings; entries 1 and 3 are long paragraphs wrapped by drawHelp;
 * from entry 5 on each entry is one line.
 */
static String[] help = { "【 miêu tả 】 ",
	"đông hán năm cuối , đổng trác hiệp thiên tử lấy làm chư hầu , quần hùng rối rít tổ đoàn kháng tặc , vì chống đở các đường chư hầu đích mãnh liệt thế công , đổng trác liền lừa dối mình nghĩa tử Lữ Bố đi đánh dẹp ! thiếu niên anh hùng hoang đường chuyện xưa vì vậy bắt đầu . . . . ",
	"【 quy tắc 】 ",
	"tiêu diệt địch nhân , thở bình thường chiến loạn ! ",
	"【 thao tác 】 ",
	"phương hướng kiện chừng : chừng di động ",
	"phương hướng kiện thượng : phía trên di động ",
	"phương hướng kiện hạ : phía dưới di động ",
	"con số kiện 5: công kích / truyền tống ",
	"con số kiện 1: phải giết 1 ",
	"con số kiện 3: phải giết 2 ",
	"con số kiện 9: cuối cùng phải giết ",
	"con số kiện 4: nhích qua bên trái ",
	"con số kiện 6: hướng bên phải di động ",
	"con số kiện 8: hướng thượng di động ",
	"con số kiện 2: xuống phía dưới di động ",
	"con số kiện 0: tra xét tiểu bản đồ "};

/*关于 */
static String[] about = { 
	"trò chơi tên ： nhẫn người truyền kỳ － cuối cùng sứ mạng ",
	"phát được thương ： Nova Games",
	"开发商：Acme Studio",
	"Nova Games为忍者传奇－最终使命游戏的软件著作权人",
	"Acme Studio授权Nova Games在中国大陆从事本游戏的商业运营。Nova Games同时负责处理本游戏运营的相关客户服务及技术支持",
	"客服电话：000 000 0000",
	"客服邮箱：support@games.example"};
/**
 * Page count computed by the latest drawHelp or drawAbout call; keyPressed wraps index with it.
 */
private int pages; // 页数

/** 帮助
 * @param g
 * @param x
 * @param y
 */
private void drawHelp(Graphics g, int x, int y, String[] helpInfo) {
	drawCleanScreen(g, 0x000000);
	drawBg(x, y);
	int adjX = 20;
	int ROW_NUMBER = 6;
	Font curFont = FONT_MEDIUM;
	int wordWidth = curFont.charWidth('字');
	int num = (SCREEN_WIDTH - adjX * 2) / wordWidth;
	// The width-based count above is replaced, so help lines are cut at 9 characters.
	num=9;
	// The vector holds pairs: display text followed by its color as a decimal string, parsed back
	// when drawn.
	Vector vector = new Vector();
	vector.addElement(helpInfo[0]);
	vector.addElement(Integer.toString(0xffea5f));
	Vector lines1 = getSubsection(helpInfo[1],num);
	for(int i=0;i<lines1.size();i++){
		vector.addElement(lines1.elementAt(i));
		vector.addElement(Integer.toString(0xffffff));
	}
	vector.addElement(helpInfo[2]);
	vector.addElement(Integer.toString(0xffea5f));
	Vector lines2 = getSubsection(helpInfo[3],num);
	for(int i=0;i<lines2.size();i++){
		vector.addElement(lines2.elementAt(i));
		vector.addElement(Integer.toString(0xffffff));
	}
	vector.addElement(helpInfo[4]);
	vector.addElement(Integer.toString(0xffea5f));
	for(int i = 5; i < helpInfo.length;i ++){
		vector.addElement(helpInfo[i]);
		vector.addElement(Integer.toString(0xffffff));
	}
	// Six rows per page, two vector entries per row, so page p starts at entry p*12.
	int start = index * ROW_NUMBER * 2;
	// Pages = (rows - 1) / 6 + 1: 14 rows give 13/6 + 1 = 3 pages.
	pages = ((vector.size() / 2)-1) / ROW_NUMBER + 1;
	GameDraw.addObject((byte) 4, "trò chơi trợ giúp ", 161+Tools.setOffX,  20+Tools.setOffY, Graphics.TOP|Graphics.HCENTER, 0xffea5f, 111);
	for (int i = 0; i / 2 < ROW_NUMBER && start + i < vector.size(); i += 2) {
		String temp = (String) vector.elementAt(start + i + 1);
		int color = Integer.parseInt(temp);
		GameDraw.addObject((byte) 4, (String) vector.elementAt(start + i), Tools.setOffX+adjX, Tools.setOffY+25*(i/2)+50, Graphics.TOP|Graphics.LEFT, color, 30);
	}
	GameDraw.addObject((byte) 4,  "" + (index + 1) + "/" + pages,160+Tools.setOffX, SCREEN_HEIGHT-10+Tools.setOffY, Graphics.BOTTOM|Graphics.HCENTER, 0xffea5f, 111);
	drawYesNo("","trở về ");
}
/** 关于
 * @param g
 * @param x
 * @param y
 */
private void drawAbout(Graphics g, int x, int y) {
	drawCleanScreen(g, 0x000000);
	drawBg(x, y);
	g.setFont(FONT_MEDIUM);
	int adjX = 20;
	int ROW_NUMBER = 6;
	Font curFont = FONT_MEDIUM;
	int wordWidth = curFont.charWidth('字');
	// Characters per line = (320 - 40) / width of one wide glyph; a 14 px glyph gives 20
	// characters.
	int num = (SCREEN_WIDTH - adjX * 2) / wordWidth;
	Vector vector = new Vector();
	for(int k=0;k<about.length;k++){
		Vector v1 = getSubsection(about[k],num);
		for(int i=0;i<v1.size();i++){
			vector.addElement(v1.elementAt(i));
		}
	}

	// One entry per row here, so page p starts at entry p*6 and pages = (lines - 1) / 6 + 1.
	int start = index * ROW_NUMBER ;
	pages = (vector.size()-1) / ROW_NUMBER + 1;
	GameDraw.addObject((byte) 4, "trò chơi liên quan tới ", 161+Tools.setOffX,  20+Tools.setOffY, Graphics.TOP|Graphics.HCENTER, 0xffea5f, 111);
	for (int i = 0; i < ROW_NUMBER && start + i < vector.size(); i ++) {
		GameDraw.addObject((byte) 4, (String) vector.elementAt(start + i), Tools.setOffX+adjX, Tools.setOffY+25*i+50, Graphics.TOP|Graphics.LEFT, 0xffffff, 30);
	}
	GameDraw.addObject((byte) 4,  "" + (index + 1) + "/" + pages,160+Tools.setOffX, SCREEN_HEIGHT-10+Tools.setOffY, Graphics.BOTTOM|Graphics.HCENTER, 0xffea5f, 111);
	drawYesNo("","trở về ");
}
/** 提示返回菜单？
 * @param g
 */
private void drawQuit(Graphics g) {
	drawCleanScreen(g, 0x000000);
	// Keys for this screen: the left soft key clears cached images and opens the main menu; the
	// right soft key returns to lastStatus.
	GameDraw.addObject((byte) 4, "có hay không trở về thực đơn ? ", Tools.setOffX+SCREEN_WIDTH/2, Tools.setOffY+SCREEN_HEIGHT/2, Graphics.BOTTOM | Graphics.HCENTER, 0xffea5f, 50);
	drawYesNo("là ","hay không ");
}
int soundIsOpen = 0;
/**
 * Clip rectangles {x, y, w, h} in IMG_SETUP: the sound label, then the on icon and the off icon.
 */
int[][] setfont = {{0,0,45,21},{0,22,15,41},{17,22,15,15},};
/**
 * Title clips {x, y, w, h} in IMG_BIAOTI, passed to addObject by index, such as 1 for inventory, 2
 * for the shop and 4 for setup.
 */
static int[][] setmidfont = {{0,0,50,13},{0,14,50,13},{0,28,50,13},{0,42,26,13},{27,42,26,13},{0,56,26,13},{27,56,26,13},{0,70,26,13},{27,70,26,13}, };
/**
 * Set when the start menu sends the player through ST_LOAD for a new battle.
 */
boolean isKey ;
/**
 * Sound switch set by the first sound question in ctrl_M and toggled on the setup screen;
 * playMusic does nothing while it is false.
 */
boolean isSound;
/**
 * Screen interrupted by hideNotify, restored by the first key in ST_TELEPHONE.
 */
byte lasttele;
boolean leftKey ;boolean rightKey ;
/** 配置
 * @param g
 * @param x
 * @param y
 */
private void drawOption(Graphics g, int x, int y) {
	drawBg(x, y);
	drawCleanScreen(g, 0x000000);
	GameDraw.addObject(PAK_IMAGES.IMG_BIAOTIKUANG_PNG, SCREEN_WIDTH/2+Tools.setOffX-40, 10, 20,(byte)0,111);
	GameDraw.addObject(PAK_IMAGES.IMG_BIAOTI_PNG, SCREEN_WIDTH/2+Tools.setOffX-10, 13, setmidfont[4], 20, (byte) 0, 112);
	GameDraw.addObject(PAK_IMAGES.IMG_SETUP_PNG, x + 38+40, y + 50+50, setfont[0], 20, (byte) 0, 111);
	// isSound selects which of the two state icons, setfont[1] or setfont[2], is drawn next to the
	// sound label.
	if(isSound){
		GameDraw.addObject(PAK_IMAGES.IMG_SETUP_PNG, x + 38+40+80, y + 50+50+3, setfont[1], 20, (byte) 0, 111);
	}else{
		GameDraw.addObject(PAK_IMAGES.IMG_SETUP_PNG, x + 38+40+80, y + 50+50+3, setfont[2], 20, (byte) 0, 111);
	}
}

public void playMusic(){
	if(!isSound){return;}
	// The track number comes from engine.result(2).
	sound.playmusic(engine.result(2));
}
// 全键盘字母键映射到数字键
int convertKey(int keyCode) {
    // Listed full-keyboard codes become keypad codes; 103 becomes KEY_5 (53). Any other code,
    // including the negative soft and direction keys, passes through unchanged.
    switch (keyCode) {
    case 98:
        return KEY_8;
    case 102:
        return KEY_4;
    case 103:
        return KEY_5;
    case 104:
        return KEY_6;
    case 106:
        return KEY_SHARP;
    case 109:
        return KEY_0;
    case 110:
        return KEY_9;
    case 114:
        return KEY_1;
    case 116:
        return KEY_2;
    case 117:
        return KEY_STAR;
    case 118:
        return KEY_7;
    case 121:
        return KEY_3;
    }
	return keyCode;
}
public void hideNotify() {
	// lasttele is stored only when no interruption is active, so a second hideNotify cannot
	// overwrite the real screen with ST_TELEPHONE. gameStatus is set directly, so index and the
	// other counters survive the pause, and held keys are cleared.
	if(!isTel){
		lasttele = gameStatus;
		}
	isTel=true;
	gameStatus = ST_TELEPHONE;
	keys=0;
}

public void showNotify(){
	
}
/**
 * Four text colors matched by position to the COLOR_ constants below.
 */
int[] colorData ={0, 0x5b85ec, 0x008166, 0xa70009};
int key = 0;
boolean isTel;
public static final byte COLOR_WHITE0=0;
public static final byte COLOR_BLUE=1;
public static final byte COLOR_GREEN1=2;
public static final byte COLOR_PURPLE3 = 3;
public void keyPressed(int key) {
	// The converted key reaches engine.ctrl first in every state, then the branch for the current
	// screen runs.
	int keyCode = convertKey(key);
	engine.ctrl(keyCode);
	switch (gameStatus) {
	case ST_M:
		ctrl_M(keyCode);
		break;
	case ST_SP:
		Tools.removeImage(PAK_IMAGES.IMG_SP_PNG);
		setST(ST_STARTLOAD);
		break;
	case ST_CP:
		setST(ST_STARTLOAD);
		break;
	case ST_LOGO:
		setST(ST_MENU);
		break;
	case ST_MENU: 
		// A confirm key only sets isOver, and drawMenu acts on it next frame; further presses
		// before then do nothing more. Left and right wrap: from entry 6, right goes to 0.
		if(isOver1){return;}
		switch (keyCode) {
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			if(!isOver)isOver=true;
			break;
		case KEY_RIGHT:
		case KEY_6:
			if(m_index<menuStr.length-1){
				m_index++;
			}else{
				m_index=0;
			}
			break;
		case KEY_LEFT:
		case KEY_4:
			if(m_index>0){
				m_index--;
			}else{
				m_index=menuStr.length-1;
			}
			break;
		}
		break;
	case ST_MIDMENU:
		switch (keyCode) {
		case KEY_RS:
			setST(ST_MENUMID);
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			if(!isOver)isOver=true;
			break;
		case KEY_DOWN:
		case KEY_8:
			if(m_index<midStr.length-1){
				m_index++;
			}else{
				m_index=0;
			}
			break;
		case KEY_UP:
		case KEY_2:
			if(m_index>0){
				m_index--;
			}else{
				m_index=midStr.length-1;
			}
			break;
		}
		break;
	case ST_SETUP:
		switch (keyCode) {
		case KEY_RS:
			setST(lastStatus);
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			// On setup, confirm flips isSound and starts or stops music at once.
			isSound=!isSound;
			if(isSound){
				playMusic();
			}else{
				sound.stopAllMusic();
			}
			break;
		}
		break;
	case ST_HELP:
	case ST_ABOUT:
		switch (keyCode) {
		case KEY_RS:
		case KEY_LS:
			index = 0;
			setST(lastStatus);
			break;
		case KEY_RIGHT:
		case KEY_6:
			// On help and about, index is the page number and wraps at pages, which the draw call
			// computed on the previous frame.
			if(index < pages-1){
				index ++;
			}else{
				index = 0;
			}
			break;
		case KEY_LEFT:
		case KEY_4:
			if(index > 0){
				index --;
			}else{
				index = pages-1;
			}
			break;
		}
		break;
	case ST_PLAY:
		engine.role.ctrl(keyCode);
		break;
	case ST_OVER:
		switch (keyCode) {
		case KEY_LS:
		case KEY_OK:
			// The game-over cursor index runs over three choices and wraps: down from 2 gives 0,
			// up from 0 gives 2.
			switch (index) {
			case 0:
				setST(ST_LOAD);
				break;
			case 1:
				setST(ST_MENU);
				break;
			case 2:
				setST(ST_QUIT);
				break;
			}
			break;
		case KEY_DOWN:
			index=index+1>=3?0:index+1;
			break;
		case KEY_UP:
			index=index-1<=-1?2:index-1;
			break;
		}
		break;
	case ST_PAUSE:
		switch (keyCode) {
		case KEY_LS:
			setST(ST_PLAY);
			break;
		}
		break;
	case ST_TALK:
		switch (keyCode) {
		case KEY_OK:
		case KEY_DOWN:
		case KEY_5:
		case KEY_8:
			// A press starts a scroll only when none is running, and restarts the scroll offset
			// index at 0.
			if(!talkkeyPressed) {
				this.talkkeyPressed = true;
				index=0;
			} 
			break;
		case KEY_0:
			endTalk();
			break;
		}
		break;
	case ST_MENUMID:
		switch (keyCode) {
		case KEY_RS:
			setST(ST_PLAY);
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			// The battle-menu cursor is index, in Strmid order; inventory and shop also reset the
			// goods cursor and list start before opening.
			switch (index) {
			case 0:
				setST(ST_MENU_PROP);
				break;
			case 1:
				setST(ST_MENU_ZHUANGBEI);
				break;
			case 2:
				menuItem.menuIndex[GameMenuItem.menuIndex_goods] = 0;
				menuItem.index = menuItem.start = 0;
				setST(ST_MENU_GOODS);
				break;
			case 3:
				menuItem.menuIndex[GameMenuItem.menuIndex_goods] = 0;
				menuItem.index = menuItem.start = 0;
				setST(ST_MENU_SHOP);
				break;
			case 4:
				engine.map.initsmallmap();
				issmallmap = true;
				setST(ST_SMALLMAP);
				break;
			case 5:
				setST(ST_MIDMENU);
				break;
			}
			break;
		case KEY_DOWN:
		case KEY_8:
			if(index < Strmid.length-1){
				index ++;
			}else{
				index = 0;
			}
			break;
		case KEY_UP:
		case KEY_2:
			if(index > 0){
				index --;
			}else{
				index = Strmid.length-1;
			}
			break;
		}
		break;
	case ST_SMALLMAP:
		switch (keyCode) {
		case KEY_RS:
		// Closing the small map returns to the battle menu or to play, depending on how it was
		// opened.
		case KEY_0:
			// 退出
			if(issmallmap){
				setST(ST_MENUMID);
			}else{
				setST(ST_PLAY);
			}
			break;
		case KEY_RIGHT:
		case KEY_6:
			// Right sets direction 4 and left sets 3; paint scrolls while the key is held and
			// keyReleased clears it.
			GameMap.mapMovedir=4;
			break;
		case KEY_LEFT:
		case KEY_4:
			GameMap.mapMovedir=3;
			break;
		}
		break;
	case ST_OP:
		// The opening branch responds only once index has reached 50.
		if(index >= 50){
			Tools.removeAllImage();
			menuItem.initItem();
			readDialog();
			setST(ST_MENU);
		}
		break;
	case ST_DEADMENU:
		switch (keyCode) {
		case KEY_RS:
			setST(ST_MENU);
			GameMap.curRank = 0;
			break;
		case KEY_LS:
			// Continue restores hp and mp, sets role status 9 and restarts the current stage.
			engine.role.hp=engine.role.hp_max;
			engine.role.mp=engine.role.mp_max;
			engine.role.curStatus=9;
			engine.role.init(engine.gameRank);
			setST(ST_PLAY);
			break;
		}
		break;
	case ST_QUIT:
		switch (keyCode) {
		case KEY_RS:
			setST(lastStatus);
			break;
		case KEY_LS:
			Tools.removeAllImage();
			setST(ST_MENU);
			break;
		}
		break;
	case ST_MENU_PROP://三个菜单分别到三个菜单
		menuItem.ctrlMenuProp(keyCode);
		break;
	case ST_MENU_GOODS://  我的物品
		menuItem.ctrlGoods(keyCode,false);
		break;
	case ST_MENU_DOINGSHOP:// 购买晶石
		menuItem.ctrlShop(keyCode);
		break;
	case ST_MENU_GOODSCHOOSE:// 我的物品片头选项
		menuItem.ctrlGoodsChoose(keyCode);
		break;
	case ST_MENU_FINISHSHOP:// 购买结果
	case ST_MENU_FAILSHOP:// 购买结果：购买失败
		menuItem.ctrlFinishShop(keyCode);
		break;
	case ST_PROMPT:
		ctrlPrompt(keyCode);
		break;
	case ST_STORY_MAP:
		// Keys are ignored while the locked-stage banner plays.
		if(isOver){return;}
		switch (keyCode) {
		case KEY_RS:
			setST(ST_MENU);
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			// A stage is open when its MapData entry is at least 1; newGame opens only the first.
			// Picking one takes gameRank from mapData, clears the kill count and opens the start
			// menu; picking a locked one starts the banner instead.
			if (MapData[mapIndex] >= 1) {
				engine.gameRank = mapData[mapIndex];
				GameMap.curRank = 0;
				System.out.println("bản đồ ============ "+GameMap.curRank);
				mapIndex=0;
				enemyDead=0;
				isOver=false;
				isPlay=false;
				setST(ST_STORY_MENU);
			}else{
				isOver=true;
			}
			break;
		case KEY_RIGHT:
		case KEY_DOWN:
		case KEY_6:
		case KEY_8:
			// The cursor wraps over the six stages, and mapId mirrors mapIndex.
			if(mapIndex < mapData.length-1){
				mapIndex ++;
			}else{mapIndex=0;}
			mapId=mapIndex;
			break;
		case KEY_LEFT:
		case KEY_UP:
		case KEY_2:
		case KEY_4:
			if(mapIndex > 0){
				mapIndex --;
			}else{mapIndex=mapData.length-1;}
			mapId=mapIndex;
			break;
		}
		break;
	case ST_MENU_QIANG:// 强化
		menuItem.ctrlQiang(keyCode);
		break;
	case ST_DEATH_MENU:
		switch (keyCode) {
		case KEY_RS:
			setST(ST_STORY_MAP);
			break;
		case KEY_LS:
			setST(ST_LOADMAP);
			engine.gameRank = 55;
			break;
		}
		break;
	case ST_STORY_MENU://开始界面
		switch (keyCode) {
		case KEY_RS:
			if(!isPlay){
				setST(ST_STORY_MAP);
			}
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			if(!isOver)isOver=true;
			break;
		case KEY_RIGHT:
		case KEY_6:
			if(m_index<startmenuStr.length-1){
				m_index++;
			}else{
				m_index=0;
			}
			break;
		case KEY_LEFT:
		case KEY_4:
			if(m_index>0){
				m_index--;
			}else{
				m_index=startmenuStr.length-1;
			}
			break;
		case KEY_DOWN:
		case KEY_8:
			// The start menu is a 2x2 grid: down and up move by two entries, so 1 goes to 3 and 3
			// goes back to 1, while left and right step through 0 to 3 and wrap.
			if(m_index<2){
				m_index+=2;
			}else{
				m_index-=2;
			}
			break;
		case KEY_UP:
		case KEY_2:
			if(m_index>1){
				m_index-=2;
			}else{
				m_index+=2;
			}
			break;
		}
		break;
	case ST_RANK:
		switch (keyCode) {
		case KEY_RS:
			setST(ST_MENU);
			break;
		}
		break;
	case ST_MENU_SHOP:// 新商店 
		menuItem.ctrlGoods(keyCode,true);
		break;
	case ST_MENU_SMITHY:// 铁匠铺菜单
		menuItem.ctrlSmithy(keyCode);
		break;
	case ST_MENU_WUQI:// 武器商店菜单
		menuItem.ctrlArms(keyCode);
		break;
	case ST_MENU_JIAZHOU:// 护甲商店菜单
		menuItem.ctrlArmor(keyCode);
		break;
	case ST_TELEPHONE:
		playMusic();
		// Any key resumes the interrupted screen with its counters as they were, and restarts
		// music if sound is on.
		gameStatus = lasttele;
		isTel = false;
		break;
	case ST_MENU_YUSHI://玉石商店菜单
		menuItem.ctrlStone(keyCode);
		break;
	case ST_LIST:
		switch (keyCode) {
		case KEY_RS:
			setST(ST_PASS_EFFECT);
			break;
		}
		break;
	case ST_DEATHEND_MENU:
		switch (keyCode) {
		case KEY_RS:
			engine.nextRank=55;
			engine.role.hp=engine.role.hp_max;
			// Gold is paid when the summary is dismissed, before the wipe runs, and nextRank 55
			// leads the wipe back to the story map.
			menuItem.roleMoney +=enemyDead*100;
			setST(ST_PASS_EFFECT);
			break;
		}
		break;
	case ST_MENU_FINISHQIANG:// 强化结果
	case ST_MENU_FAILQIANG:// 强化结果：强化失败
		menuItem.ctrlFinishQiang(keyCode);
		break;
	case ST_MENU_ZHUANGBEI:
		menuItem.ctrlMenuProp(keyCode);
		break;
	case ST_CLOSE_0:
		switch (keyCode) {
		case KEY_RS:
			GameMIDlet.quitApp();
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
			setST(lastStatus);
			break;
		}
		break;
	case ST_CLOSE_1:
		switch (keyCode) {
		case KEY_RS:
			GameMIDlet.quitApp();
			break;
		case KEY_LS:
		case KEY_OK:
		case KEY_5:
	        // Confirming calls GameMIDlet.down with 1 before quitting; ST_CLOSE_2 does the same
	        // with 0 on the left soft key.
	        GameMIDlet.down(1);
	        GameMIDlet.quitApp(); // 退出
			break;
		}
		break;
	case ST_MENU_CHOOSE:
		switch (keyCode) {
		case KEY_RS:
			setST(ST_MIDMENU);
			break;
		case KEY_LS:
			Tools.removeAllImage();
			setST(ST_MENU);
			break;
		}
		break;
	case ST_CLOSE_2:
		switch (keyCode) {
		case KEY_RS:
			setST(ST_MENU);
			break;
		case KEY_LS:
	        GameMIDlet.down(0);
	        GameMIDlet.quitApp(); // 退出
			break;
		}
		break;
	}
}


public void keyReleased(int keyCode) {
	
	int key = convertKey(keyCode);
	// While engine.isScript is set the release is dropped, so mapMovedir keeps its last value.
	if(engine.isScript ){
		return;
	}
	// The converted code is not used after this check: key is zeroed, so ctrlReleased and release
	// receive 0, and release(0) clears no bit because getKeyIndex(0) returns 0.
	key=0;
	if(gameStatus==ST_PLAY || gameStatus == ST_ATTMAP){
		engine.role.ctrlReleased(key);
	}
	// Any key release stops small-map scrolling.
	GameMap.mapMovedir=0;
	release(key);
}
/**
 * Popup state set by toStr and toImg: the screen to open afterwards, the text lines, and the image
 * with its clip rectangle.
 */
static byte nextStatus;
static String[] tempStr;
static int tempImg;
static int tempX,tempY,tempW,tempH;
/**
 * Select the weapon or armor animation in the image popup; both are cleared when the popup closes.
 */
static boolean isArms,isArmor;
int introId;
int introColor;
byte[] introData;
public void drawBg(int x, int y) {
	int w = SCREEN_WIDTH;
	int h = SCREEN_HEIGHT;
	// Five GameDraw type-0 shapes nested one pixel inward on each side, alternating light and
	// dark, with the last and darkest filling the inside.
	GameDraw.addObject((byte) 0, x, y, w, h, 2, 2, true, 20, 0xdcffff, 1);
	GameDraw.addObject((byte) 0, x + 1, y + 1, w - 2, h - 2, 2, 2, true, 20, 0x17425b, 1);
	GameDraw.addObject((byte) 0, x + 2, y + 2, w - 4, h - 4, 4, 4, true, 20, 0xdcffff, 1);
	GameDraw.addObject((byte) 0, x + 3, y + 3, w - 6, h - 6, 6, 6, true, 20, 0x000000, 1);
	GameDraw.addObject((byte) 0, x + 4, y + 4, w - 8, h - 8, 8, 8, true, 20, 0x10304f, 1);
}
public static void drawAddNum1(int imgindex, int num1, int x, int y, int w, int h, int layer, int anchor) {
	// Draws num1 right-aligned so its last digit ends at x, with 2 px between digits.
	drawNumber_2(imgindex, num1, x, y, w, 2, anchor, layer, h, 0);
}
public static void drawAddNum(int num1, int num2, int x, int y, int w, int h, int layer, int anchor) {
	// Draws num1, separator, num2 right-aligned at x: num2 first to learn its digit count, then
	// cell 10 of the strip (clip x w*10) as the separator, then num1 to the left of it.
	int len = drawNumber_2(PAK_IMAGES.IMG_STARTMENUNUMBER_PNG, num2, x, y, w, 1, anchor, layer, h, 0);
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUNUMBER_PNG, x - w * len - w - 1, y, w * 10, 0, w, h, anchor, (byte) 0, layer);
	drawNumber_2(PAK_IMAGES.IMG_STARTMENUNUMBER_PNG, num1, x - w * (len + 1), y, w, 1, anchor, layer, h, 0);
}
public static void drawAddNum_2(int imgIndex, int num1, int num2, int x, int y, int w, int h, int layer, int anchor,
		int clipY) {
	// Here the separator sits at x, num1 is right-aligned just left of it and 6 px higher, and
	// num2 starts one pixel after the separator.
	GameDraw.addObject(imgIndex, x, y, w * 10, clipY, w, h, anchor, (byte) 0, layer);
	drawAddNum1(imgIndex, num1, x - 1, y - 6, w, h, layer, anchor);
	drawNumber(imgIndex, num2, x + w + 1, y, w, 1, anchor, layer, h, clipY);
}
public static void drawAddNum2(int imgindex, int num1, int num2, int x, int y, int w, int h, int layer, int anchor) {
	// Left-aligned version: num1 from x, the separator 2 px after it, then num2, all from clip row
	// y 121.
	int len = drawNumber(imgindex, num1, x, y, w, 1, anchor, layer, h, 121);
	GameDraw.addObject(imgindex, x + w * len + 2, y, w * 10, 121, w, h, anchor, (byte) 0, layer);
	drawNumber(imgindex, num2, x + w * (len + 1) + 3, y, w, 1, anchor, layer, h, 121);
}
public static int drawNumber1(int img, int number, int x, int y, int numWidth, int space, int anchor, int layer,
		int numHeight, int clipX, int clipY, boolean isdraw) {
	// Digits are taken least significant first into a ten-slot array, enough for any int, then
	// drawn from the most significant; 0 gives the single digit 0. A negative number stops after
	// one digit with a negative value.
	int spacing = numWidth;
	int digitCounter = 0;
	int[] digits = new int[10];
	do {
		digits[digitCounter] = number % 10;
		number /= 10;
		digitCounter++;
	} while (number > 0);
	// With isdraw false nothing is drawn and only the digit count comes back, which lets a caller
	// measure a number first.
	if (isdraw) {
		for (int i = 0; i < digitCounter; i++) {
			GameDraw.addObject(img, x + i * (spacing + space), y, digits[digitCounter - 1 - i] * numWidth + clipX,
					clipY, numWidth, numHeight, anchor, (byte) 0, layer);
		}
		return digitCounter;
	}
	return digitCounter;
}
// 从右向左绘制数字
public static int drawNumber_2(int img, int number, int x, int y, int numWidth, int space, int anchor, int layer,
		int numHeight, int clipY) {
	int spacing = numWidth;
	int digitCounter = 0;
	int[] digits = new int[10];
	do {
		digits[digitCounter] = number % 10;
		number /= 10;
		digitCounter++;
	} while (number > 0);
	// The lowest digit ends at x and higher digits move left by numWidth + space: 42 with width 8
	// and space 1 puts 2 at x-8 and 4 at x-17.
	for (int i = digitCounter - 1; i >= 0; i--) {
		GameDraw.addObject(img, x - (digitCounter - 1 - i) * (spacing + space) - spacing, y,
				digits[digitCounter - 1 - i] * numWidth, clipY, numWidth, numHeight, 20, (byte) 0, layer);
	}
	return digitCounter;
}
public static void toStr(String[] str, byte next){
	// toStr and toImg store the popup contents and the screen to open afterwards, then switch to
	// the popup state.
	nextStatus=next;
	tempStr=str;
	setST(ST_MENU_STR);
}
public static void toImg(int imgindex,int clipX,int clipY,int clipW,int clipH,byte next){
	nextStatus=next;
	tempImg=imgindex;
	tempX  =clipX;
	tempY  =clipY;
	tempW  =clipW;
	tempH  =clipH;
	setST(ST_MENU_IMG);
}
public void drawStrMenu(int x,int y){
	int len=tempStr.length;
	// drawStrBox recalculates the height from the line count, so the h passed here has no effect.
	drawStrBox(x, y, 176, 25*len+1, tempStr, 20);
	// The popup is drawn for eleven frames; on the eleventh, index passes 10 and nextStatus opens.
	if(++index>10){
		setST(nextStatus);
	}
}
public void drawImgMenu(int x,int y){
	GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG8_PNG, x, y, 36, (byte) 0, 10);
	drawStrBox(tempImg, x+18, y-22, tempX, tempY, tempW, tempH, 50);
	if(isArms){
		// The base picture alternates every frame, and the sparkle has three positions shown when
		// gameTime%4 is 1, 2 or 3, with none on 0.
		if(gameTime%2==0){
			GameDraw.addObject(PAK_IMAGES.IMG_QIANGTOU_PNG, SCREEN_WIDTH/2+Tools.setOffX-75, SCREEN_HEIGHT/2-20+Tools.setOffY-100, 20, (byte) 0, 1);
		}else{
			GameDraw.addObject(PAK_IMAGES.IMG_QIANGTOU1_PNG, SCREEN_WIDTH/2+Tools.setOffX-75, SCREEN_HEIGHT/2-20+Tools.setOffY-100, 20, (byte) 0, 1);
		}
		if(gameTime%4==1){
			GameDraw.addObject(PAK_IMAGES.IMG_QIANGTOU2_PNG, Tools.setOffX+SCREEN_WIDTH/2-20,Tools.setOffY+SCREEN_HEIGHT/2-120+75, 0,0,47,46,36, (byte) 0, 1);
		}else if(gameTime%4==2){
			GameDraw.addObject(PAK_IMAGES.IMG_QIANGTOU2_PNG, Tools.setOffX+SCREEN_WIDTH/2-10-5,Tools.setOffY+SCREEN_HEIGHT/2-120+74, 48,0,39,46,36, (byte) 0, 1);
		}else if(gameTime%4==3){
			GameDraw.addObject(PAK_IMAGES.IMG_QIANGTOU2_PNG, Tools.setOffX+SCREEN_WIDTH/2-18,Tools.setOffY+SCREEN_HEIGHT/2-120+73, 87,0,42,45,36, (byte) 0, 1);
		}
	}
	if(isArmor){
		if(gameTime%2==0){
			GameDraw.addObject(PAK_IMAGES.IMG_YIFU_PNG, SCREEN_WIDTH/2+Tools.setOffX-75, SCREEN_HEIGHT/2-20+Tools.setOffY-100, 20, (byte) 0, 1);
		}else{
			GameDraw.addObject(PAK_IMAGES.IMG_YIFU1_PNG, SCREEN_WIDTH/2+Tools.setOffX-75, SCREEN_HEIGHT/2-20+Tools.setOffY-100, 20, (byte) 0, 1);
		}
		if(gameTime%4==1){
			GameDraw.addObject(PAK_IMAGES.IMG_YIFU2_PNG, Tools.setOffX+SCREEN_WIDTH/2-20-3,Tools.setOffY+SCREEN_HEIGHT/2-120+75, 0,0,47,46,36, (byte) 0, 1);
		}else if(gameTime%4==2){
			GameDraw.addObject(PAK_IMAGES.IMG_YIFU2_PNG, Tools.setOffX+SCREEN_WIDTH/2-18,Tools.setOffY+SCREEN_HEIGHT/2-120+74, 48,0,39,46,36, (byte) 0, 1);
		}else if(gameTime%4==3){
			GameDraw.addObject(PAK_IMAGES.IMG_YIFU2_PNG, Tools.setOffX+SCREEN_WIDTH/2-21,Tools.setOffY+SCREEN_HEIGHT/2-120+73, 87,0,42,45,36, (byte) 0, 1);
		}
	}
	// Before leaving, initRoleEquipProp recalculates the role's equipment stats, then both
	// animation flags are cleared.
	if(++index>10){
		menuItem.initRoleEquipProp();
		setST(nextStatus);
		isArms= false;
		isArmor = false;
	}
}
public static void drawStrBox(int imgIndex,int x,int y,int clipX,int clipY,int clipW,int clipH,int layer){
	GameDraw.addObject(imgIndex,x,y, clipX,clipY,clipW,clipH, 36, (byte) 0, layer);
}
public static void drawStrBox(int x,int y,int w,int h,String[] str,int layer){
	// Height is 25 px per line plus 1. Three boxes, each 1 px smaller at top and bottom, give a
	// two-line border, and the text is centred with 25 px per line.
	h = 25*str.length+1;
	GameDraw.addObject((byte) 1,x, y, w, h, true, 20, 0x690000, layer);
	GameDraw.addObject((byte) 1,x, y+1, w, h-2, true, 20, 0xff6c00, layer);
	GameDraw.addObject((byte) 1,x, y+2, w, h-4, true, 20, 0xa51a24, layer);
	for(int i=0;i<str.length;i++){
		GameDraw.addObject((byte) 4, str[i], x+w/2, y+3+25*i, Graphics.TOP|Graphics.HCENTER, 0xfeff00, layer);
	}
}
public static int drawNumber(int img, int number, int x, int y, int numWidth, int space, int anchor, int layer,
		int numHeight, int clipY) {
	int spacing = numWidth;
	int digitCounter = 0;
	int[] digits = new int[10];
	do {
		digits[digitCounter] = number % 10;
		number /= 10;
		digitCounter++;
	} while (number > 0);
	// Left to right from x: the most significant digit is drawn first at x, and each next digit is
	// numWidth + space further right.
	for (int i = 0; i < digitCounter; i++) {
		GameDraw.addObject(img, x + i * (spacing + space), y, digits[digitCounter - 1 - i] * numWidth, clipY,
				numWidth, numHeight, anchor, (byte) 0, layer);
	}
	return digitCounter;
}
// 以x为中心绘制数字
public static int drawNumber_3(int img, int number, int x, int y, int numWidth, int space, int anchor, int layer,
		int numHeight, int clipY) {
	int spacing = numWidth;
	int digitCounter = 0;
	int[] digits = new int[10];
	do {
		digits[digitCounter] = number % 10;
		number /= 10;
		digitCounter++;
	} while (number > 0);
	for (int i = 0; i < digitCounter; i++) {
		// The start is shifted left by half the total width: 3 digits of width 8 with space 1 span
		// 27 px and shift left by 13.
		GameDraw.addObject(img, x + i * (spacing + space) - digitCounter * (spacing + space) / 2, y,
				digits[digitCounter - 1 - i] * numWidth, clipY, numWidth, numHeight, anchor, (byte) 0, layer);
	}
	return digitCounter;
}
/**
 * mapData gives the gameRank of each stage slot; MapData is the unlock state, with 1 or more
 * meaning open.
 */
static byte[] mapData = {0, 1, 2, 3, 4, 5};
static byte[] MapData ={0, 0, 0, 0, 0, 0};
/**
 * Stage names shown by drawRank in the same order as rank.
 */
final String[] mapName ={"Thanh Châu cuộc chiến ", "bác ngắm sườn núi cuộc chiến ", "trường phản sườn núi cuộc chiến ", "mắt mày đạo cuộc chiến ", "di lăng cuộc chiến ", "định quân sơn cuộc chiến"};
/**
 * Marker position of each stage on the story map; it is also used to place the role after a stage
 * is cleared.
 */
final short[][] mapPos= { {104,171},
		{231,179},
		{269,114},
		{97,102},
		{86,44},
		{228,35},
		};
/**
 * Same positions with the last two 10 px higher, used for the grey labels of locked stages.
 */
final short[][] mapPos0= { {104,171},
		{231,179},
		{269,114},
		{97,102},
		{86,34},
		{228,25},
	};
/**
 * Story-map cursor; mapId mirrors it after each move.
 */
static int mapIndex;
static int mapId;
/** 地图绘制
 * @param g
 */
public void drawMap(Graphics g) {
	int imgMapChoose[][]={{0,0,25,23},{0,0,25,23}};
	int[][] huimap={{1,110, 47, 19},
					{1,90, 89, 19},
					{1,69, 90, 20},
					{1,46, 66, 22},
					{1,2, 47, 21},
					{1,25, 67, 19}, 
		};
	GameDraw.addObject(PAK_IMAGES.IMG_MAPCHOOSE1_PNG, Tools.setOffX,Tools.setOffY,20,(byte) 0, 0);
	for (int i = 0; i < 6; i++) {
		// Locked stages (MapData 0 or less) get a grey label cut from IMG_MAP with the matching
		// huimap clip.
		if(MapData[i] <= 0){
			GameDraw.addObject(PAK_IMAGES.IMG_MAP_PNG, mapPos0[i][0], mapPos0[i][1], huimap[i], 17,(byte) 0, 1000);
		}
	}
	byte[] adjy={0,3};
	// The selection marker bobs 3 px and switches between two identical clips every two frames.
	GameDraw.addObject(PAK_IMAGES.IMG_MAPCHOOSE2_PNG, Tools.setOffX+mapPos[mapIndex][0],
			Tools.setOffY+mapPos[mapIndex][1]-25-adjy[gameTime / 2 % 2],imgMapChoose[gameTime / 2 % 2], 3,(byte)0, 10);
	// The locked banner starts after 4 frames and receives index-4 as its own step; index is
	// incremented only while isOver is set, and on step 20 the banner ends.
	if(isOver){
		if(index>3)drawMapEff(0,-100,index-4,"bổn địa đồ không khai thông");
			index++;
		if(index==20){isOver=false;index=0;}
	}
	GameDraw.addObject(PAK_IMAGES.IMG_QUEDING_PNG, Tools.setOffX+3,Tools.setOffY+298-80, 0, 0, 39, 19, 20, (byte) 0, 111);
	GameDraw.addObject(PAK_IMAGES.IMG_QUEDING_PNG, Tools.setOffX+200+80,Tools.setOffY+298-80,4*10, 0, 39, 19, 20, (byte) 0, 111);
}
public void drawMapEff(int x,int y,int index,String str){
	int maxH=30;
	int mapX=SCREEN_WIDTH/2;
	int mapY=SCREEN_HEIGHT/2;
	// Steps 0 to 4 widen a 1 px line from the centre to 1 + 320*index/4 px, so step 2 is 161 px
	// wide starting at x 80.
	if(index<=4){
		GameDraw.addObject((byte) 1,x+mapX-SCREEN_WIDTH*index/8,y+mapY,1+SCREEN_WIDTH*index/4,1, true, 20, 0x467773, 100);
	}else if(index<8){
		GameDraw.addObject((byte) 1,x,y+mapY-(index-4)*maxH/8,SCREEN_WIDTH,(index-4)*maxH/4, true, 20, 0x467773, 100);
	}else{
		GameDraw.addObject((byte) 1,x,y+mapY-maxH/2,SCREEN_WIDTH,maxH, true, 20, 0x467773, 100);
		GameDraw.addObject((byte) 4, str, x+mapX,y+mapY-maxH/2+3,Graphics.TOP|Graphics.HCENTER, 10276072, 100); 
	}
	
}
public void drawStartLoad(Graphics g) {
	drawCleanScreen(g, 0x000000);
	GameDraw.addObject((byte) 4,"thêm tái trung ", SCREEN_WIDTH/2, 110, Graphics.TOP|Graphics.HCENTER, 0xffea5f, 10);
	GameDraw.addObject((byte) 1,0,175, index*SCREEN_WIDTH/10, 2, true, 20, 0xff0000, 10);
	if (++id > 1000) {
		id = 0;
	}
	short[][] xy = { { 0, 0, 36, 25 }, { 37, 0, 42, 25 }, { 81, 0, 34, 22 }, { 116, 0, 38, 23 } };
	GameDraw.addObject(PAK_IMAGES.IMG_LOADING1_PNG, Tools.setOffX+index*182/10, 120+Tools.setOffY+50, xy[id % 4], 33, (byte) 0, 20);
	GameDraw.addObject((byte) 4,""+index*100/14+"%", Tools.setOffX+SCREEN_WIDTH/2+40,Tools.setOffY+SCREEN_HEIGHT/2-10, Graphics.TOP | Graphics.HCENTER, 0xffffff, 40);
	// Steps run 1 to 15: game data loads on step 5, and on step 15 the loading image is freed, the
	// opening state starts, and items and dialogue are loaded.
	index++;
	switch (index) {
	case 5:
		GameData.initData();
		break;
	case 15:
		Tools.removeImage(PAK_IMAGES.IMG_LOAD2_PNG);
		setST(ST_OP);
		menuItem.initItem();
		readDialog();
		break;
	}
}
public void newGame(){
	// Resets progress for a new game: only the first stage is open (2), scripts and tutorial are
	// cleared, stone slots are set to -1, and money and both equipment slots get their base
	// values.
	engine.isRole = false;	
	MapData = new byte[]{2, 0, 0, 0, 0, 0, };
	for (int i = 0; i < engine.scriptData.length; i++) {
		engine.scriptData[i]=0;
	}
	for (int i = 0; i < teachData.length; i++) {
		teachData[i]=0;
	}
	for(int i=0;i< menuItem.KongData.length;i++){
		menuItem.KongData[i]=-1;
	}
	engine.scriptcurIndex=0;
	engine.scriptIndex=0;
	mapIndex=0;
	key =0;
	engine.role.exp = 0;
	engine.role.level=1;
	engine.maxattackTime=0;
   	menuItem.roleMoney=100;
   	menuItem.equip_Attack  =50;
	menuItem.equip_Defend  =50;
	menuItem.equip_Attack_Level=1;
	menuItem.equip_Defend_Level=1;
	menuItem.equip_Stone_Attack=0;
	menuItem.equip_Hp=0;
	menuItem.equip_null();
	// Stats are recalculated before hp is set, so hp is filled to the hp_max that
	// initRoleEquipProp leaves.
	menuItem.initRoleEquipProp();
	engine.role.hp = engine.role.hp_max;
}
byte[][] motion={{0,1,2},{1,2,0},{2,0,1}};
int[][] imgFire = { { 0, 0, 75, 58 }, { 75, 5, 83, 53 }, { 157, 21, 81, 37 } };
/**
 * Six rating labels; getEvaluation and the rank array hold indices into this list.
 */
static String eva[]={"sắc bén gia ","a phong cha hắn ","phù cho đại mụ ","từng ca ca ","thú thú tả ","xuân xuân "};
static byte Evaluation; // 评价
static byte MaxEvaluation; // 评价
/**
 * Score used for the stage rating; drawList casts it to byte before rating it.
 */
static int  evaluation; // 评价
byte getEvaluation(byte score){
	// Score bands: 100 and above gives 0, 95 to 99 gives 1, 80 to 94 gives 2, 70 to 79 gives 3, 60
	// to 69 gives 4, anything lower gives 5. Scores over 127 wrap when cast to byte: 130 becomes
	// -126 and rates 5.
	if(score >= 100)return 0;
	if(score >= 95)return 1;
	if(score >= 80)return 2;
	if(score >= 70)return 3;
	if(score >= 60)return 4;
	return 5;
}
public String getPingjia(int score)
{
	// Same bands as getEvaluation but returns the label text, so a score of 85 gives eva[2].
	String str="C";
	if(score>99)
	{
		str=eva[0];
	}
	else if(score>94)
	{
		str=eva[1];
	}
	else if(score>79)
	{
		str=eva[2];
	}
	else if(score>69)
	{
		str=eva[3];
	}
	else if(score>59)
	{
		str=eva[4];
	}
	else 
	{
		str=eva[5];
	}
	return str;
}

/**
 * Stage rating indices for drawRank; -1 means not finished. drawList writes the slot for the
 * current gameRank.
 */
static byte rank[]={-1,-1,-1,-1,-1,-1,-1,-1,-1};
/**
 * Bit mask of held keys built by press and release through getKeyIndex.
 */
static int keys = 0;
void drawList(int x, int y){
	GameDraw.addObject(PAK_IMAGES.IMG_MENGUBG1_PNG,x,y,20,(byte) 0, 0);
	GameDraw.addObject((byte) 4,"quan tạp thống kê ",x+SCREEN_WIDTH / 2, y+25, Graphics.BOTTOM|Graphics.HCENTER, 0xffffff, 1);
	GameDraw.addObject((byte) 1,Tools.setOffX, Tools.setOffY+30, SCREEN_WIDTH, 1, true, 20, 0xff0000, 1);
	// The rating is stored for the stage before the summary lines are built.
	Evaluation =getEvaluation((byte)evaluation);
	rank[engine.gameRank]=Evaluation;
	// The hp percentage uses integer division: 45 of 150 shows 30%.
	String[] str = {
			"còn thừa lại lượng máu "+engine.role.hp*100/engine.role.hp_max+"%",
	        "cao nhất liên kích "+engine.maxattackTime
	};
	for (int i = 0; i < str.length; i++) {
		GameDraw.addObject((byte) 4, str[i], x+40, y+100+i*50, Graphics.BOTTOM | Graphics.LEFT, 0xffffff, 1);
	}
	drawYesNo("","tiếp tục");
}
void drawRank(int x,int y){
	GameDraw.addObject(PAK_IMAGES.IMG_MENUBG_PNG,x, y,20, (byte) 0, 0);
	GameDraw.addObject((byte) 4,"long hổ đứng hàng thứ ",x+SCREEN_WIDTH / 2, y+25, Graphics.BOTTOM|Graphics.HCENTER, 0xffffff, 1);
	for(int i=0;i<mapName.length;i++){
		GameDraw.addObject((byte) 4,  mapName[i], x + 20, y+60+i*30, Graphics.BOTTOM | Graphics.LEFT, 0xffffff, 1);
		// Each stage shows its rating label, or the not-finished text while its slot is -1.
		if (rank[i] == -1){
		    GameDraw.addObject((byte) 4, "không hoàn thành", x + 150, y+60+i*30, Graphics.BOTTOM | Graphics.LEFT, 0xffffff, 1);
		}else{
			GameDraw.addObject((byte) 4, eva[rank[i]], x+150, y+60+i*30, Graphics.BOTTOM | Graphics.LEFT, 0xffffff, 1);
		}
	}
	drawYesNo("","trở về ");
}
public static int getKeyIndex(int key){
	// Each key maps to one bit: directions 1, 2, 4, 8, soft keys 16 and 32, OK 64, and digit n to
	// 128 << n, so '5' gives 4096. Any other key gives 0 and is ignored by press and release.
	switch (key) {
	case KEY_OK:
		return 64;
	case KEY_LEFT:
		return 4;
	case KEY_RIGHT:
		return 8;
	case KEY_UP:
		return 1;
	case KEY_DOWN:
		return 2;
	case KEY_LS:
		return 16;
	case KEY_RS:
		return 32;
	}
	switch (key) {
		case '0':return 128;
		case '1':return 256;
		case '2':return 512;
		case '3':return 1024;
		case '4':return 2048;
		case '5':return 4096;
		case '6':return 8192;
		case '7':return 16384;
		case '8':return 32768;
		case '9':return 65536;
	}
	return 0;
}
public static boolean isPressed(int key){
	return (keys&getKeyIndex(key))!=0;
}
public static void press(int key){
	keys|=getKeyIndex(key);
}
public static void release(int key){
	keys&=~getKeyIndex(key);
}
public static final void renderAnimPic(int imgIndex, int curIndex, int x,
		int y, short[][] PIC_DETAIL_INFO, short[] PIC_BASED_INFO,boolean shuiping,boolean shangxia,int lev) {
	try {
		int moduleId0;
		int transFlag;
		int moduleX, moduleY, moduleW, moduleH;
		int spriteX, spriteY;
		short[] detail = PIC_DETAIL_INFO[curIndex];
		// 每个小块占4个值：模块号、翻转、x偏移、y偏移
		for (int i = 0; i < detail.length; i += 4) {
			moduleId0 = detail[i] << 2;
			transFlag = detail[i + 1];
			moduleX = PIC_BASED_INFO[moduleId0];
			moduleY = PIC_BASED_INFO[moduleId0 + 1];
			moduleW = PIC_BASED_INFO[moduleId0 + 2];
			moduleH = PIC_BASED_INFO[moduleId0 + 3];
			spriteX = x;
			spriteY = y;
			// The first switch renumbers the stored flip code into the numbering that the second
			// switch and the horizontal mirror use.
			switch (transFlag) {
			case 1:
				transFlag=2;
				break;
			case 2:
				transFlag=1;
				break;
			case 3:
				transFlag=3;
				break;
			case 4:
				transFlag=6;
				break;
			case 5:
				transFlag=4;
				break;
			case 6:
				transFlag=7;
				break;
			case 7:
				transFlag=5;
				break;
			}
			// A horizontal mirror negates the x offset and toggles bit value 2 of the flip code,
			// so an unflipped module becomes mirrored and a mirrored one becomes plain.
			if(shuiping){
				spriteX -= detail[i + 2];
				spriteY += detail[i + 3];
				transFlag=transFlag^ 0x02;
			}else{
				spriteX += detail[i + 2];
				spriteY += detail[i + 3];
			}
			// Flipped modules are moved back by their width or height so they cover the same box
			// an unflipped module would; for codes 4 to 7 width and height swap roles. Code 2 with
			// a 20 px wide module moves it 20 px left.
			switch (transFlag) {
			case 1:  
				spriteY-=moduleH;
				transFlag=2;
				break;
			case 2:
				spriteX-=moduleW;
				transFlag=1;
				break;
			case 3:
				spriteX-=moduleW;
				spriteY-=moduleH;//得到坐标
				transFlag=3;
				break;
			case 4:
				transFlag=5;
				break;
			case 5:
				spriteY-=moduleW;
				transFlag=7;
				break;
			case 6:
				spriteX-=moduleH;
				transFlag=4;
				break;
			case 7:
				spriteX-=moduleH;
				spriteY-=moduleW;
				transFlag=6;
				break;
			}
			
			GameDraw.addObject(imgIndex, spriteX, spriteY, moduleX, moduleY, moduleW, moduleH, 20, (byte) transFlag,lev);
		}
	} catch (Exception e) {
		System.out.println(""+curIndex+"   "+imgIndex+"   ");
		e.printStackTrace();
	}
}
public static void drawColorString(Graphics g, String string, int x, int y, int anchor, int color) {
	// Draws straight onto Graphics, so the text is painted before Tools.drawAll draws the queued
	// objects.
	g.setColor(color);
	g.drawString(string, x, y, anchor);
}

public void ctrl_M(int keyCode) {
	// Answers the sound question shown before the Http logo. The right soft key turns sound off;
	// left, OK or 5 turn it on and start music. Both hide the question, start the logo effect and
	// set Http.music to 2, so later keys no longer reach this switch.
	if(!Http.showGameLogo && Http.music!=2){
       switch(keyCode)
       {
           case KEY_RS:
        	   isSound=false;
        	   Http.showSoundAsk=false;
        	   Http.showLogoEffect = true;
        	   Http.music=2;
               break;

           case KEY_LS:
           case KEY_OK:
           case KEY_5:
        	   isSound=true;
        	   sound.playM();
        	   Http.showSoundAsk=false;
        	   Http.showLogoEffect = true;
        	   Http.music=2;
               break;
       }
	}
 }
}
