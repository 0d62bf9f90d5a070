/*
 * Runs the in-game menus for the shop, smithy, bag, equipment and item strengthening, and saves
 * and loads progress through an RMS record store. initItem must run first, because it fills the
 * 50-row item table and the static name and price arrays that every item screen indexes by id; id
 * / 10 gives the type (0 weapons, 1 clothes, 2 shoes). The bag (packData, 33 rows) and the three
 * equip slots (equipData, one per type) hold 15-byte rows laid out by the I_ constants. Each
 * screen pairs a draw method, which queues sprites through GameDraw.addObject, with a ctrl method
 * that moves a cursor in the shared static menuIndex array and switches screens through
 * MyGameCanvas.setST. writeDB and readDB move the same fields in the same order through record 1.
 */
import com.haopu.GameDraw;
import com.haopu.Tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class GameMenuItem {
	
	/**
	 * Game engine these menus work on; role stats, gameRank, scriptData and the roll from
	 * result(100) all come through it.
	 */
	GameEngine engine ;
	GameRole skillRole ;
	/**
	 * Per-id item stats built by initItem: row i describes item id i, the columns follow the I_
	 * constants, and any stat a table does not list stays 0.
	 */
	short[][] item ;
	/**
	 * Display names indexed by item id; drawItemName and the equip and sell messages read
	 * name[id].
	 */
	static String[] name ;
	/**
	 * Price by item id. The shop charges money[id], selling pays money[id] / 3, and strengthening
	 * costs money[id] times (level + 1).
	 */
	static short[] money ;
	
	public GameMenuItem(GameEngine eg)
	{
		engine = eg ;
		skillRole = new GameRole(engine) ;
		skillRole.type = 0 ;
	}
	
	
	
	/**
	 * Player gold. Buying, smithy upgrades, socket stones and strengthening subtract from it,
	 * selling adds to it, and writeDB saves it.
	 */
	static int roleMoney = 100 ;
	//武器属性
	static int equip_Attack = 100 ;
	/**
	 * Holds the last computed gain: 20% of equip_Attack in initArmsEff, or 10% of role attack when
	 * stone 0 is socketed.
	 */
	static int equip_Attack_UP ;
	/**
	 * Running total of the attack bonuses from socketed stones with id 0; saved with the record.
	 */
	static int equip_Stone_Attack ;
	/**
	 * equip_Hp_Max holds the last hp bonus from stone 1 (10% of role hp_max), and equip_Hp adds
	 * those bonuses up.
	 */
	static int equip_Hp_Max ;
	static int equip_Hp ;
	//甲胄属性
	static int equip_Defend = 50 ;
	/**
	 * Last computed armor gain, 20% of equip_Defend at the moment initArmorEff runs.
	 */
	static int equip_Defend_UP ;
	//武器属性，甲胄属性
	static int equip_Attack_Level = 1 ;
	/**
	 * Both smithy levels start at 1 and stop at 10. The next step costs (level - 1) * 2000 + 1000,
	 * so level 1 costs 1000 and level 9 costs 17000.
	 */
	static int equip_Defend_Level = 1 ;
	
	
	/**
	 * Column indexes into one 15-wide item row, used for the short item table and for the byte bag
	 * and equip rows: id, count, stats, type and strengthening level. A row counts as empty when
	 * its I_NUM entry is below 1.
	 */
	public static final byte I_ID = 0 ;
	public static final byte I_NUM = 2 ;//物品数量
	//装备属性
	public static final byte I_LEVEL = 10 ;
	public static final byte I_Attack = 3 ;
	public static final byte I_Defend = 4 ;
	public static final byte I_DoubleAttack = 5 ;
	public static final byte I_Lucky = 6 ;
	public static final byte I_Hp = 7 ;
	public static final byte I_Mp = 8 ;
	public static final byte I_TYPE = 9 ;//类型
	public static final byte I_LEN = 15 ;//每个物品的数据长度
	
	//强化等级对应的颜色
	public static final byte COLOR_WHITE0 = 0 ;
	/**
	 * Strengthening levels 0 to 3. The same value picks the name colour in colorData and the
	 * success rate in successData.
	 */
	public static final byte COLOR_BLUE1 = 1 ;
	public static final byte COLOR_GREEN2 = 2 ;
	public static final byte COLOR_PURPLE3 = 3 ;
	
	/**
	 * Row numbers for drawMenuName's title strip, which has six rows (0 to 5). Some screens pass
	 * other constants here, such as MENU_武器打磨 or menuIndex_goodschoose.
	 */
	public static final int MENU_shop = 0 ;//商城
	public static final int MENU_bag = 2 ;//物品包裹
	public static final int MENU_strengthening = 3 ;//强化
	
	
	/**
	 * Slots in the menuIndex cursor array. Equal values share one cursor: smithy and prop both use
	 * slot 1, and stone and equip both use slot 2.
	 */
	static final byte menuIndex_shop = 0 ;
	static final byte menuIndex_smithy = 1 ;
	static final byte menuIndex_prop = 1 ;
	static final byte menuIndex_Stone = 2 ;
	static final byte menuIndex_goods = 3 ;
	static final byte menuIndex_goodschoose = 5 ;
	static final byte menuIndex_equip = 2 ;
	static final byte menuIndex_qiang = 10 ;
	
	/**
	 * One cursor per screen, addressed by the menuIndex_ constants. It is static, so a cursor
	 * keeps its place between visits unless a ctrl method resets it.
	 */
	static int[] menuIndex = {0,0,0,0,0,0,0,0,0,0,0,0,0,0} ;
	static int[] ZBIndex = {0,0,0} ;
	
	public static final int MENUBG_LAYER = 10 ;
	
	//菜单
	public static final int MENU_故事模式 = 0 ;
	public static final int MENU_战役模式 = 1 ;
	public static final int MENU_生存模式 = 2 ;
	public static final int MENU_龙虎排行 = 3 ;
	public static final int MENU_游戏信息 = 4 ;
	public static final int MENU_游戏关于 = 5 ;
	
	/**
	 * Selectors for drawPropPoint; each value picks one label and one number to draw.
	 */
	public static final int PROP_等级 = 0 ;
	public static final int PROP_当前经验 = 1 ;
	public static final int PROP_所需经验 = 7 ;
	
	public static final int PROP_血量 = 2 ;
	public static final int PROP_攻击力 = 3 ;
	public static final int PROP_防御力 = 4 ;
	public static final int PROP_武器等级 = 5 ;
	public static final int PROP_甲胄等级 = 6 ;
	public static final int PROP_魔力 = 8 ;
	
	
	//商城
	public static final int MENU_商店 = 0 ;
	public static final int MENU_铁匠铺 = 1 ;
	public static final int MENU_自身状态 = 2 ;
	
	//铁匠铺
	public static final int MENU_武器打磨 = 3 ;
	public static final int MENU_甲胄加固 = 4 ;
	public static final int MENU_玉石镶嵌 = 5 ;
	
	static String[] intro ;
	
	

	/**
	 * Builds the item table. Each of the 50 rows gets its id and a type of id / 10, and then each
	 * stat table is copied into its column for as many ids as the table lists. For example, id 13
	 * ends with type 1 and defend 38, and id 25 with type 2 and lucky 12.
	 */
	public void initItem()
	{
		//物品链列表[][物品id，物品name，物品数量，武器攻击力，武器防御力，武器暴击率
		//，武器幸运，血量，魔力，物品类型，物品强化级别]
		item = new short [50][15];
		for(int i = 0 ;i < 50;i++)
		{
			item[i][I_ID] = (short)i ;
			item[i][I_TYPE] = (short) (i / 10);
		}
		
		intro = new String[]{"","",} ;
		
		name = new String[]{
				//武器
				"thi\u1ebft th\u01b0\u01a1ng ","tinh thi\u1ebft th\u01b0\u01a1ng ","th\u00e9p s\u00fang ",
				"h\u00e0n thi\u1ebft s\u00fang ","l\u00ea hoa s\u00fang ","m\u00e2m long s\u00fang ","nhai gi\u00e1c s\u00fang ",
				"long \u0111\u1ea3m s\u00fang ","ch\u00e2n long \u0111\u1ea3m ","h\u00e0o long \u0111\u1ea3m ",
				//防具
				"\u00e1o v\u1ea3i ","\u00e1o gi\u00e1p ","\u0111\u1ed3ng gi\u00e1p ",
				"thi\u1ebft gi\u00e1p ","tinh thi\u1ebft gi\u00e1p ","th\u00e9p gi\u00e1p ",
				"h\u00e0n thi\u1ebft gi\u00e1p ","long l\u00e2n gi\u00e1p ","t\u00edm b\u1ea7m gi\u00e1p ",
				"b\u1ea1ch long gi\u00e1p ",
				//鞋子
				"b\u1ed1 ngoa ","da ngoa ","\u0111\u1ed3ng ngoa ",
				"thi\u1ebft ngoa ","tinh thi\u1ebft ngoa ","th\u00e9p ngoa ",
				"h\u00e0n thi\u1ebft ngoa ","long l\u00e2n ngoa ","t\u00edm b\u1ea7m ngoa ",
				"m\u1ecb \u1ea3nh ngoa ",
				//道具
				"kim ch\u1ebf thu\u1ed1c ","ti\u00ean ng\u1ecdc l\u1ed9 ","c\u01b0\u1eddng h\u00f3a th\u1ea1ch ",
				"","","",
				"","","",
				"","","","",""} ;
		
		// Prices are laid out ten per type in id order. In the consumable block, ids 30 and 31
		// cost 50 and id 32 costs 300; the entries after that are 0, and drawItemName shows no
		// price for those.
		money = new short[] {
			//I_TYPE:0
			50,105,200,
			500,1000,2000,
			4000,6000,7500,
			9999,
			//I_TYPE:1
			40,80,160,
			400,800,1600,
			3200,5000,6000,
			7000,
			//I_TYPE:2
			30,60,120,
			300,600,1200,
			2400,3200,4500,
			6000,
			//I_TYPE:3
			50,50,300,
			0,0,0,0,0,0,0,0,0,
			0,0,0
			
		};
		//攻击力
		short[] itemAttack = 
		{
				20,35,50,
				73,101,125,
				158,180,210,
				255,
				//防具
				0,0,0,0,0,0,0,0,0,0,
				//鞋子
				0,0,0,0,0,0,0,0,0,0,
				//道具
				0,0,0,0,0,0,0,0,0,0,
				0,0,0,
		} ;
		// This loop and the four below it each write one column. A table shorter than 50 leaves
		// the rest of its column at the 0 it got at array creation.
		for(int i = 0 ; i < itemAttack.length ; i++)
		{
			item[i][I_Attack] = itemAttack[i] ;
		}
		//双倍攻击
		short[] itemI_DoubleAttack = 
			{
					0,0,0,
					0,0,0,
					0,0,0,
					0,
					//防具
					0,0,0,0,0,0,0,0,0,0,
					//鞋子
					0,0,0,0,0,0,0,0,0,0,
					//道具
					0,0,0,0,0,0,0,0,0,0,
					0,0,0,
			} ;
		for(int i = 0 ; i < itemI_DoubleAttack.length ; i++)
		{
			item[i][I_DoubleAttack] = itemI_DoubleAttack[i] ;
		}
		//防御力
		short[] itemI_Defend = 
		{
				0,0,0,
				0,0,0,
				0,0,0,
				0,
				//防具
				15,22,30,38,45,
				52,60,70,80,100,
				//鞋子
				0,0,0,0,0,0,0,0,0,0,
				//道具
				0,0,0,0,0,0,0,0,0,0,
				0,0,0,0,
		} ;
		for(int i = 0 ; i < itemI_Defend.length ; i++)
		{
			item[i][I_Defend] = itemI_Defend[i] ;
		}
		//血量
		short[] itemI_Hp = 
		{
				0,0,0,
				0,0,0,
				0,0,0,
				0,
				//防具
				0,0,0,0,0,
				0,0,0,0,0,
				//鞋子
				0,0,0,0,0,0,0,0,0,0,
				//道具
				30,0,0,0,0,0,0,0,0,0,
				0,0,0,
		} ;
		for(int i = 0 ; i < itemI_Hp.length ; i++)
		{
			item[i][I_Hp] = itemI_Hp[i] ;
		}
		//幸运
		short[] itemI_Lucky = 
			{
					0,0,0,
					0,0,0,
					0,0,0,
					0,
					//防具
					0,0,0,0,0,
					0,0,0,0,0,
					//鞋子
					2,4,6,8,10,12,14,16,18,20,
					//道具
					0,0,0,0,0,0,0,0,0,0,
					0,0,0,0,
			} ;
		for(int i = 0 ; i < itemI_Lucky.length ; i++)
		{
			item[i][I_Lucky] = itemI_Lucky[i] ;
		}
		//魔力
		short[] itemI_Mp = 
			{
					0,0,0,
					0,0,0,
					0,0,0,
					0,
					//防具
					0,0,0,0,0,
					0,0,0,0,0,
					//鞋子
					0,0,0,0,0,0,0,0,0,0,
					//道具
					0,30,0,0,0,0,0,0,0,0,
					0,0,0,
			} ;
		for(int i = 0 ; i < itemI_Mp.length ; i++)
		{
			item[i][I_Mp] = itemI_Mp[i] ;
		}
	}
	
	
	/**
	 * Recomputes the role's attack, defend and lucky from its level and equipment, so it must be
	 * called after any change to equipData. role.initProp(level) sets the starting values,
	 * pointData adds fixed points, and each filled equip slot adds its base stat plus a bonus for
	 * its strengthening level.
	 */
	public void initRoleEquipProp()
	{
		engine.role.initProp(engine.role.level) ;
		engine.role.attack += pointData[0] ;
		engine.role.defend += pointData[1] ;
		for(int i = 0 ; i < equipData.length ; i++)
		{
			int id = equipData[i][0] ;
			int type = id / 10 ;
			// color is the slot's strengthening level. Values outside 0 to 3 reach default, whose
			// continue skips the whole slot, base stat included.
			int color = equipData[i][GameMenuItem.I_LEVEL] ;
			if(equipData[i][GameMenuItem.I_NUM] > 0)
			{
				//强化级别越高，在基础属性上追加的越多
				switch(type)
				{
				case TYPE_weapons://武器
					// The cases fall through. Level 3 adds full + half + half, level 2 adds half +
					// half, level 1 adds half and level 0 adds nothing; the base is then added
					// after the switch. A weapon with attack 50 gives 75 at level 1, 100 at level
					// 2 and 150 at level 3, and odd stats lose a point to integer halving.
					switch(color)
					{
					case 0:
						break ;
					case 3:
						engine.role.attack += item[id][GameMenuItem.I_Attack] ;
					case 2:
						engine.role.attack += item[id][GameMenuItem.I_Attack] / 2 ;
					case 1:
						engine.role.attack += item[id][GameMenuItem.I_Attack] / 2 ;
						break ;
					default:
						continue ;
					}
					engine.role.attack += item[id][GameMenuItem.I_Attack] ;
					break ;
				// Armor and shoes use the same fall-through scale on defend and lucky. Ids 30 and
				// up have type 3 or more, match no case and add nothing.
				case TYPE_clothes://防具
					switch(color)
					{
					case 0:
						break ;
					case 3:
						engine.role.defend += item[id][GameMenuItem.I_Defend] ;
					case 2:
						engine.role.defend += item[id][GameMenuItem.I_Defend] / 2 ;
					case 1:
						engine.role.defend += item[id][GameMenuItem.I_Defend] / 2 ;
						break ;
					default:
						continue ;
					}
					engine.role.defend += item[id][GameMenuItem.I_Defend] ;
					break ;
				case TYPE_shoes://鞋子
					
					switch(color)
					{
					case 0:
						break ;
					case 3:
						engine.role.lucky += item[id][GameMenuItem.I_Lucky] ;
					case 2:
						engine.role.lucky += item[id][GameMenuItem.I_Lucky] / 2 ;
					case 1:
						engine.role.lucky += item[id][GameMenuItem.I_Lucky] / 2 ;
						break ;
					default:
						continue ;
					}
					engine.role.lucky += item[id][GameMenuItem.I_Lucky] ;
					break ;
				}
				
			}
			
		}
		
	}
	
	/**
	 * Draws one 57x15 title from the map-word image, 130 px above y. curIndex picks the row in the
	 * local table (rows 0 to 5, 15 px apart).
	 */
	public void drawMenuName(int x,int y,int curIndex){
		int[][] imgMenuName = {
			{0,0,57,15},{0,15,57,15},{0,30,57,15},{0,45,57,15},{0,60,57,15},{0,75,57,15},	
		};
		GameDraw.addObject(PAK_IMAGES.IMG_MAPWORD_PNG, x, y-130, imgMenuName[curIndex], 33, (byte) 0,11);
	}

	int[][] imgMenuName = {
		{0,0,92,16},{0,16,92,16},{0,32,92,16},{0,48,92,16},{0,64,92,16},{0,80,92,16},
		
	};
	
	
	
	
	//我的角色
	int[][] shuxingkuang = {
		//人物栏栏区
		{0,0,122,103},
		//属性栏区
		{0,108,84,39},
		//血
		{0,149,52,6},
		//魔法
		{53,149,52,6},
	};
	
	
	/**
	 * Character screen: background and title, then the panels and bars from drawMenuPropBox, then
	 * seven drawPropPoint calls at fixed offsets from x, y.
	 */
	public void drawMenuProp(int x,int y){
		
		GameDraw.addObject(PAK_IMAGES.IMG_MENUBG_PNG, Tools.setOffX+160,Tools.setOffY+120-20, 3, (byte) 0,1);
		GameDraw.addObject(PAK_IMAGES.IMG_BIAOTIKUANG_PNG, Tools.setOffX+160-40,Tools.setOffY, 20, (byte) 0,111);
		GameDraw.addObject(PAK_IMAGES.IMG_BIAOTI_PNG, x+160-20, y+3, MyGameCanvas.setmidfont[0], 20, (byte) 0,112);
		
		drawMenuPropBox(x,y);
		
		drawPropPoint(x+40,y+12,PROP_血量);
		drawPropPoint(x+40,y+28,PROP_魔力);
		drawPropPoint(x+95,y+80,PROP_等级);
		drawPropPoint(x+95,y+100,PROP_攻击力);
		drawPropPoint(x+95,y+120,PROP_防御力);
		drawPropPoint(x+95,y+138,PROP_所需经验);
		drawPropPoint(x+95,y+158,PROP_当前经验);
	}
	public void drawMenuPropBox(int x,int y){
		GameDraw.addObject(PAK_IMAGES.IMG_PROPICON_PNG,x+80,y+40, 20,(byte)0,10);
		
		GameDraw.addObject(PAK_IMAGES.IMG_SHUXINGKUANG_PNG, x+140, y+39, shuxingkuang[1], 20,(byte)0,10);
		
		GameDraw.addObject(PAK_IMAGES.IMG_SHUXINGKUANG_PNG, x+100, 120+y-20, shuxingkuang[0], 20, (byte) 0,10);
		
		//血条和魔法条按当前值与最大值的比例截取宽度
		int hpSrcX  = shuxingkuang[2][0] ;
		int hpSrcY  = shuxingkuang[2][1] ;
		int hpSrcW  = shuxingkuang[2][2] ;
		// Bar widths scale the 52 px strip by current over max. Multiplying first keeps precision
		// under integer division: hp 30 of 120 gives 52 * 30 / 120 = 13 px.
		int hpW = hpSrcW * engine.role.hp ;
		GameDraw.addObject(PAK_IMAGES.IMG_SHUXINGKUANG_PNG,x+140+24,y+39+12, hpSrcX, hpSrcY, hpW / engine.role.hp_max,
				shuxingkuang[2][3],20,(byte)0,11);
		int mpSrcX  = shuxingkuang[3][0] ;
		int mpSrcY  = shuxingkuang[3][1] ;
		int mpSrcW  = shuxingkuang[3][2] ;
		int mpW = mpSrcW * engine.role.mp ;
		GameDraw.addObject(PAK_IMAGES.IMG_SHUXINGKUANG_PNG,x+140+24,y+39+28, mpSrcX, mpSrcY, mpW / engine.role.mp_max,
				shuxingkuang[3][3],20,(byte)0,12);
	}
	
	
	/**
	 * Label rectangles in the attribute-label image: level, attack, defend, lucky and experience.
	 */
	int[][] shuxing = {
		//等级，攻击
		{0,0,27,11},{0,12,27,11},
		//防御，幸运
		{0,24,31,11},{0,36,31,11},
		//经验
		{0,47,31,11},
	};
	boolean isKey;
	/**
	 * Draws one label and its number for the selected stat. Single values use drawNumber_3, and
	 * pairs such as exp with exp_up or hp with hp_max use drawAddNum_2.
	 */
	public void drawPropPoint(int x,int y,int curIndex){
		switch(curIndex){
		case PROP_等级:
			GameDraw.addObject(PAK_IMAGES.IMG_SHUXING_PNG, x+18,y+27, shuxing[0],20, (byte) 0,20);
			MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, engine.role.level, x+70, y+36, 5, 2, 36, 20, 6,0);
			break;
		
		case PROP_攻击力:
			GameDraw.addObject(PAK_IMAGES.IMG_SHUXING_PNG, x+18,y+27, shuxing[1],20, (byte) 0,20);
			MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, engine.role.attack, x+74, y+37, 5, 2, 36, 20, 6,0);
			break;
		case PROP_防御力:
			GameDraw.addObject(PAK_IMAGES.IMG_SHUXING_PNG, x+18,y+27, shuxing[2],20, (byte) 0,20);
			MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, engine.role.defend, x+78, y+37, 5, 2, 36, 20, 6,0);
			break;
		case PROP_武器等级:
			GameDraw.addObject(PAK_IMAGES.IMG_PROPCHAR_PNG, x+18,y+23, 0,105, 57, 15, 20, (byte) 0,20);
			MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, equip_Attack_Level, x+142, y+37, 9, 2, 36, 20, 10,0);
			break;
		case PROP_甲胄等级:
			GameDraw.addObject(PAK_IMAGES.IMG_PROPCHAR_PNG, x+18,y+23, 0,120, 57, 15, 20, (byte) 0,20);
			MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, equip_Defend_Level, x+142, y+37, 9, 2, 36, 20, 10,0);
			break;
		// This case draws the lucky label and role.lucky, and it sets role.magic_defend to 10 each
		// time it is drawn.
		case PROP_所需经验:
			engine.role.magic_defend=10;
			GameDraw.addObject(PAK_IMAGES.IMG_SHUXING_PNG, x+18,y+27, shuxing[3],20, (byte) 0,20);
			MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, engine.role.lucky, x+70, y+36, 5, 2, 36, 20, 6,0);
			break;
		case PROP_当前经验:
			GameDraw.addObject(PAK_IMAGES.IMG_SHUXING_PNG, x+18,y+27, shuxing[4],20, (byte) 0,20);
			MyGameCanvas.drawAddNum_2(PAK_IMAGES.IMG_PROPNUMBER_PNG, engine.role.exp,engine.role.exp_up, x+70, y+36, 5, 6,21,36,0);
			break;
		case PROP_魔力:
			MyGameCanvas.drawAddNum_2(PAK_IMAGES.IMG_PROPNUMBER_PNG, engine.role.mp, engine.role.mp_max, x+140, y+37, 5, 6, 21, 36,0);
			break;
		case PROP_血量:
			MyGameCanvas.drawAddNum_2(PAK_IMAGES.IMG_PROPNUMBER_PNG, engine.role.hp, engine.role.hp_max, x+140, y+37, 5, 6,21,36,0);
			
			break;
		
		}

		
	
	}
	
	/**
	 * index moves between 0 and 2 and stops at both ends. The right soft key goes to the mid-game
	 * menu while playing, and to the story menu otherwise.
	 */
	public void ctrlMenuProp(int keyCode){
		switch(keyCode){
		case Canvas.KEY_NUM8:
		case MyGameCanvas.KEY_DOWN:
			if(index<2){
				index++;
			}
			break;
		case Canvas.KEY_NUM2:
		case MyGameCanvas.KEY_UP:
			if(index>0){
				index--;
			}
			break;
		case MyGameCanvas.KEY_RS:
			MyGameCanvas.setST(MyGameCanvas.isPlay ? MyGameCanvas.ST_MENUMID : MyGameCanvas.ST_STORY_MENU);
			break;
		default :
			break;
		}
	}
	
	
	/**
	 * Extra attack (entry 0) and defend (entry 1) that initRoleEquipProp adds before equipment.
	 */
	static int[] pointData = {0,0} ;
	
	//item type
	public static final byte TYPE_weapons = 0 ;	
	/**
	 * Item types, equal to id / 10; they also index equipData, one slot per type.
	 */
	public static final byte TYPE_clothes = 1 ;
	public static final byte TYPE_shoes = 2 ;
	/**
	 * Gold icon at x, y, with roleMoney to its right.
	 */
	public void drawMoney(int x,int y,int layer)
	{
		GameDraw.addObject(PAK_IMAGES.IMG_GOLD_PNG, x, y,20,(byte)0,layer);
		MyGameCanvas.drawAddNum1(PAK_IMAGES.IMG_STARTMENUNUMBER_PNG, roleMoney, x+85, y+2, 7, 7,layer,36) ;
	}
	
	/**
	 * Item icon taken from a strip of 18 px cells at column id.
	 */
	public void drawShopChooseMenu(int x,int y,int layer,int id)
	{
		GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG4_PNG, x, y,20,(byte)0,1);
		GameDraw.addObject(PAK_IMAGES.IMG_ITEM_PNG,x+13,y+13,id*18, 0, 17, 16, 3, (byte)0,layer);
	}
	/**
	 * Stone icon from an 8 px-wide strip, one cell per stone id 0 to 2.
	 */
	public static void drawSingStone(int id,int x,int y,int layer)
	{
		GameDraw.addObject(PAK_IMAGES.IMG_STONE_PNG, x, y, id*8, 0, 8, 7, 3, (byte)0,layer);
	}
	//------------------------------------------------------------------------铁匠铺菜单
	public void ctrlSmithy(int keyCode)
	{
		// Left and right cycle the smithy cursor through 0 to 2 with wrap-around (right from 2
		// gives 0, left from 0 gives 2). They also zero index so the description scroll restarts.
		// Confirm only raises MyGameCanvas.isOver; drawSmithyMenu sees the flag on its next call
		// and switches screens.
		switch(keyCode)
		{
		case Canvas.KEY_NUM6:
		case MyGameCanvas.KEY_RIGHT:
			index = 0 ;
			menuIndex[menuIndex_smithy] = menuIndex[menuIndex_smithy] + 1 > 2 ? 0 :
				menuIndex[menuIndex_smithy] + 1 ;
			break;
		case Canvas.KEY_NUM4:
		case MyGameCanvas.KEY_LEFT:
			index = 0 ;
			menuIndex[menuIndex_smithy] = menuIndex[menuIndex_smithy] - 1 < 0 ? 2 :
				menuIndex[menuIndex_smithy] - 1 ;
			break;
		case MyGameCanvas.KEY_RS:
			MyGameCanvas.setST(MyGameCanvas.ST_STORY_MENU);
			break;
		case MyGameCanvas.KEY_LS:
		case MyGameCanvas.KEY_OK:
		case Canvas.KEY_NUM5:
			if(!MyGameCanvas.isOver)
			{
				MyGameCanvas.isOver = true ;
			}
			break;
		default :
			break;
		}
	}
	
	public void drawSmithyMenu(Graphics g)
	{
		MyGameCanvas.drawStartMenubg( Tools.setOffX+160, Tools.setOffY+120);
		drawMenuName(Tools.setOffX+160, Tools.setOffY+120, menuIndex_smithy) ;
		// Cursor 0 to 2 maps to icon frames 4 to 6 and to descriptions 0 to 2.
		byte[] motion = {4,5,6};
		byte[] motion1 = {0,1,2};
		MyGameCanvas.drawStartMenuIcon(Tools.setOffX+160, Tools.setOffY+120-55, motion[menuIndex[menuIndex_smithy]], 50);
		drawSmithyMenuCharact( Tools.setOffX+160-70, Tools.setOffY+120+20, motion1[menuIndex[menuIndex_smithy]], 50);
		// Because the switch happens here and not in ctrlSmithy, the choice takes effect on the
		// draw after the key press. The cursor and flag are cleared afterwards, so the smithy
		// reopens on its first option.
		if(MyGameCanvas.isOver)
		{
			switch(menuIndex[menuIndex_smithy])
			{
			case 0:
				MyGameCanvas.setST(MyGameCanvas.ST_MENU_WUQI);
				break ;
			case 1:
				MyGameCanvas.setST(MyGameCanvas.ST_MENU_JIAZHOU);
				break ;
			case 2:
				MyGameCanvas.setST(MyGameCanvas.ST_MENU_YUSHI);
				break ;
			}
			menuIndex[menuIndex_smithy] = 0 ;
			MyGameCanvas.isOver = false ;
		}
	}
	/**
	 * Description text for each smithy option, indexed by the smithy cursor.
	 */
	String[] SmithyWord = {
			"\u0111\u1ed1i v\u1edbi v\u0169 kh\u00ed ti\u1ebfn h\u00e0nh \u0111\u00e1nh m\u00e0i , m\u1ed7i l\u1ea7n nh\u01b0ng v\u0129nh c\u1eedu t\u0103ng l\u00ean l\u1ef1c c\u00f4ng k\u00edch 20% . "
			,"\u0111\u1ed1i v\u1edbi \u00e1o gi\u00e1p ti\u1ebfn h\u00e0nh th\u00eam c\u1ed1 , m\u1ed7i l\u1ea7n nh\u01b0ng v\u0129nh c\u1eedu t\u0103ng l\u00ean ph\u00f2ng ng\u1ef1 l\u1ef1c 20% . "
			,"\u0111\u1ed1i v\u1edbi v\u0169 kh\u00ed ti\u1ebfn h\u00e0nh v\u00e2y quanh , c\u0103n c\u1ee9 ng\u1ecdc th\u1ea1ch \u0111\u00edch b\u1ea5t \u0111\u1ed3ng nh\u01b0ng ph\u1ee5 th\u00eam b\u1ea5t \u0111\u1ed3ng thu\u1ed9c t\u00ednh , nhi\u1ec1u nh\u1ea5t nh\u01b0ng v\u00e2y quanh 5 c\u00e1 ng\u1ecdc th\u1ea1ch . "};
	/**
	 * startY is the top of the scroll and yx the current line offset; drawSmithyMenuCharact
	 * rewrites both on every call.
	 */
	int startY ;
	int yx ;
	/**
	 * Scrolls the option's text up 3 px per frame, using the shared index field as the frame
	 * counter: yx = 220 - index * 3, and line i sits at yx + i * 25 - 60. The counter restarts
	 * once yx falls below 220 - (lines * 25 + 80). With 4 lines that limit is 40, first passed at
	 * index 61 (yx 37).
	 */
	public void drawSmithyMenuCharact(int x,int y,int curIndex,int layer)
	{
		//说明文字向上滚动，滚完后从头开始
		startY = 220 ;
		yx = startY -index*3;
		byte[] motion = {3,4,5};		
		GameDraw.addObject(PAK_IMAGES.IMG_MAPWORD_PNG, x+38, y+4, 0,motion[curIndex]*15, 57, 15, 36, (byte) 0,layer);
		Vector vector = MyGameCanvas.getSubsection(SmithyWord[curIndex], 10);
		for(int i = 0 ; i < vector.size() ; i++){
			GameDraw.addObject((byte) 7, (String)vector.elementAt(i),160+x-150, yx+i*25-60,  20, 185, 200, 50, 36, 0x9ccce8, layer);
		}
		if(yx < startY - (vector.size()*25+80))
		{
			// index is zeroed here and then incremented at the end of the method, so the next
			// frame draws at yx 217.
			index = 0 ;
			yx = startY ;
		}
		index++;
	}
	
	/**
	 * Shows the next weapon polish: current attack, the gain attack * 20 / 100, and the price
	 * (level - 1) * 2000 + 1000. These are the same figures initArmsEff uses; at level 1 with
	 * attack 100 that is +20 for 1000 gold.
	 */
	public void drawArmsMenu(int x,int y)//武器
	{
		MyGameCanvas.drawStartMenubg(x, y);
		drawMenuName(x, y, MENU_武器打磨);
		//金币
		GameDraw.addObject(PAK_IMAGES.IMG_EQUIPWORD_PNG,x-90, y+65, 0,16, 89, 15, 36,(byte)0,20);
		//需要金币
		MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, (equip_Attack_Level - 1) * 2000 + 1000, x+50, y+65, 9, 2, 36, 20, 10,0);
		//攻击力
		GameDraw.addObject(PAK_IMAGES.IMG_EQUIPWORD_PNG,x-90, y+25, 0,32, 89, 15, 36,(byte)0,20);
		MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, equip_Attack, x+50, y+25, 9, 2, 36, 20, 10,0);
		//
		GameDraw.addObject(PAK_IMAGES.IMG_EQUIPWORD_PNG,x-90, y+45, 0, 48, 89, 15, 36,(byte)0,20);
		MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, equip_Attack * 20 / 100, x+50, y+45, 9, 2, 36, 20, 10,0);
	}
	
	/**
	 * Same layout for armor: defend, its 20% gain and the price. At level 1 with defend 50 that is
	 * +10 for 1000 gold.
	 */
	public void drawArmorMenu(int x,int y)//甲胄加固
	{
		MyGameCanvas.drawStartMenubg(x, y);
		drawMenuName(x, y, MENU_甲胄加固);
		GameDraw.addObject(PAK_IMAGES.IMG_EQUIPWORD_PNG,x-90, y+25, 0,64, 89, 15, 36,(byte)0,20);
		MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, equip_Defend, x+50, y+25, 9, 2, 36, 20, 10,0);
		//
		GameDraw.addObject(PAK_IMAGES.IMG_EQUIPWORD_PNG,x-90, y+45, 0, 80, 89, 15, 36,(byte)0,20);
		MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, equip_Defend * 20 / 100, x+50, y+45, 9, 2, 36, 20, 10,0);
		//金币
		GameDraw.addObject(PAK_IMAGES.IMG_EQUIPWORD_PNG,x-90, y+65, 0,16, 89, 15, 36,(byte)0,20);
		//需要金币
		MyGameCanvas.drawNumber_3(PAK_IMAGES.IMG_PROPNUMBER_PNG, (equip_Defend_Level - 1) * 2000 + 1000, x+50, y+65, 9, 2, 36, 20, 10,0);
	}
	
	/**
	 * Grid cell for each stone cursor value: value % 3 is the column and value / 3 the row of the
	 * 40 px selection grid. The stone cursor only reaches entries 0 to 2.
	 */
	byte[] motion = {0,1,2,14,15,16,17,18,19,20,21,22} ;
	
	/**
	 * Stone socket screen: the description and price of the stone under the cursor, a selection
	 * box that swaps between two frames when gameTime % 3 == 0, and the filled sockets.
	 */
	public void drawYuShiMenu(int x,int y)//玉石镶嵌
	{
		MyGameCanvas.drawStartMenubg(x, y + 20);
		
		drawMenuName(x, y, menuIndex_goodschoose);
		
		drawStoneCharact(x, y + 20, motion[menuIndex[menuIndex_Stone]], 30);
		GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG6_PNG, 40 * (motion[menuIndex[menuIndex_Stone]] % 3) + x  - 40,
				y + 18 + 40 * (motion[menuIndex[menuIndex_Stone]] / 3),
				MyGameCanvas.gameTime % 3 == 0 ? imgShopChoose[0] : imgShopChoose[1],33, (byte) 0,20);
		// Sockets are laid out five per row, 20 px apart. A socket holding -1 is empty and is
		// skipped.
		for(int i = 0 ; i < KongData.length ; i++)
		{
			if(KongData[i] > -1)
			{
				drawSingStone(KongData[i], x + 20 * (i % 5) - 29, y + 20 * (i / 5) - 68,30);
			}
		}
	}
	/**
	 * Description for each stone id 0 to 2, indexed by the stone cursor.
	 */
	String[] StoneWord = {
			"m\u00e0u tr\u1eafng h\u00ecnh tr\u00f2n ng\u1ecdc th\u1ea1ch , gia t\u0103ng 10% \u0111\u00edch c\u00f4ng k\u00edch . "
			,"m\u00e0u \u0111\u1ecf h\u00ecnh tr\u00f2n ng\u1ecdc th\u1ea1ch , gia t\u0103ng 10% \u0111\u00edch l\u01b0\u1ee3ng m\u00e1u . "
			,"m\u00e0u xanh nh\u1ea1t h\u00ecnh tr\u00f2n ng\u1ecdc th\u1ea1ch , gia t\u0103ng 10% \u0111\u00edch k\u1ef9 n\u0103ng t\u1ed5n th\u01b0\u01a1ng . "};
	
	public void drawStoneCharact(int x,int y,int curIndex,int layer)
	{
		
		byte[] motion = {12,13,14};		
		GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUWORD1_PNG, x-100, y+25, 0,motion[curIndex]*16, 57, 15, 36, (byte) 0,layer);
		
		
		GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUWORD1_PNG, x-20, y+25, 0,240, 57, 15, 36, (byte) 0,layer);
		MyGameCanvas.drawAddNum1(PAK_IMAGES.IMG_STARTMENUNUMBER_PNG, StoneData[curIndex], x + 85, y + 15, 7, 7, layer,36);
		Vector vector = MyGameCanvas.getSubsection(StoneWord[curIndex], 10);
		
		
		for(int i = 0 ; i < vector.size() ; i++){
			GameDraw.addObject((byte) 4, (String)vector.elementAt(i),x-100, y+i*25+50,  36, 0x9ccce8, layer);
		}


	}
	
	/**
	 * Description for each shop entry, indexed like priceData.
	 */
	String[] ShopWord = {"m\u1ed9t th\u1ecbnh m\u00e3n ti\u1ec1n c\u00e1i r\u01b0\u01a1ng , \u0111o\u1ea1t \u0111\u01b0\u1ee3c kim t\u1ec7 v\u0129nh c\u1eedu 2 l\u1ea7n ",
			"m\u1ed9t quy\u1ec3n r\u00e1ch s\u00e1ch , \u0111o\u1ea1t \u0111\u01b0\u1ee3c kinh nghi\u1ec7m v\u0129nh c\u1eedu 2 l\u1ea7n . ",
			"m\u1ed9t quy\u1ec3n tr\u1ee5c ch\u01b0a m\u1edf , \u0111\u1ec3 cho ng\u01b0\u1eddi ta v\u1eadt ph\u1ed3ng c\u1ea5p m\u1ed9t . "};
	
	/**
	 * The two frames of the blinking selection box.
	 */
	int[][] imgShopChoose = 
	{//绘制选择框
		{0,0,24,24},
		{24,0,20,24}
		};
	
	
	/**
	 * Shop screen. The entry under menuIndex[menuIndex_shop] is described and boxed at column
	 * cursor % 3, row cursor / 3.
	 */
	public void drawShopMenu(int x,int y)//商店主菜单
	{
		byte[] motion = {0,1,2,3,4,5};
		MyGameCanvas.drawStartMenubg(x, y);
		drawMenuName(x, y, MENU_商店);
		
		
		
		drawShopCharact(x, y, motion[menuIndex[menuIndex_shop]], 30);
		GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUBG6_PNG, 40*(motion[menuIndex[menuIndex_shop]]%3)+x-40,
				y + 40*(motion[menuIndex[menuIndex_shop]]/3) - 45, 
				MyGameCanvas.gameTime%3 == 0 ? imgShopChoose[0] : imgShopChoose[1], 33, (byte)0,20);
	}
	/**
	 * Same layout as drawStoneCharact, with labels from rows 9 to 11 and prices from priceData.
	 */
	public void drawShopCharact(int x,int y,int curIndex,int layer)
	{
		
		byte[] motion = {9,10,11};		
		GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUWORD1_PNG, x-100, y+25, 0,motion[curIndex]*16, 57, 15, 36, (byte) 0,layer);
		
		
		GameDraw.addObject(PAK_IMAGES.IMG_STARTMENUWORD1_PNG, x-20, y+25, 0,240, 57, 15, 36, (byte) 0,layer);
		MyGameCanvas.drawAddNum1(PAK_IMAGES.IMG_STARTMENUNUMBER_PNG, priceData[curIndex], x + 85, y + 15, 7, 7, layer,36);
		Vector vector = MyGameCanvas.getSubsection(ShopWord[curIndex], 10);
		
		
		for(int i = 0 ; i < vector.size() ; i++){
			GameDraw.addObject((byte) 4, (String)vector.elementAt(i),x-100, y+i*25+50,  36, 0x9ccce8, layer);
		}
		
	}

	

	/**
	 * Price of the last weapon or armor upgrade attempt; it is set even when the player cannot
	 * pay.
	 */
	static int ArmsMoney = 0 ;
	static int ArmorMoney = 0 ;
	
	//升级和强化
	
	public static void initArmsEff(int index)//武器
	{
		// index is the current weapon level. Below 10, the upgrade charges (index - 1) * 2000 +
		// 1000 gold, adds 20% of the current attack rounded down and raises the level; at 10 it
		// refuses. Starting from 100, attack goes 120, 144, 172, and the step from level 3 costs
		// 5000. isArms records whether the upgrade went through.
		ArmsMoney = (index - 1) * 2000 + 1000 ;
		
		// The gain is computed before the money check, so equip_Attack_UP changes even when the
		// attempt is refused.
		equip_Attack_UP = 20  * equip_Attack / 100 ;
		
		if(index < 10)
		{
			if(roleMoney < ArmsMoney)
			{
				// The strip at y 56 is the one every not-enough-gold branch in this class shows.
				MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 56, 49, 13, MyGameCanvas.ST_MENU_WUQI);
				MyGameCanvas.isArms = false ;
			}else
			{
				MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 28, 49, 13, MyGameCanvas.ST_MENU_WUQI);
				roleMoney -= ArmsMoney ;
				equip_Attack += equip_Attack_UP ;
				equip_Attack_Level ++ ;
				MyGameCanvas.isArms = true ;
			}
			
		}else
		{
			MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 70, 49, 13, MyGameCanvas.ST_MENU_WUQI);
			MyGameCanvas.isArms = false ;
		}
		
		
	}
	/**
	 * Armor counterpart of initArmsEff, with the same price and cap; defend goes 50, 60, 72, 86.
	 */
	public static void initArmorEff(int index)//甲胄
	{
		ArmorMoney = (index - 1) * 2000 + 1000 ;
		equip_Defend_UP = 20  * equip_Defend / 100 ;
		if(index < 10)
		{
			if(roleMoney < ArmorMoney)
			{
				MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 56, 49, 13, MyGameCanvas.ST_MENU_JIAZHOU);
				MyGameCanvas.isArmor = false ;
			}else
			{
				MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 14, 49, 13, MyGameCanvas.ST_MENU_JIAZHOU);
				roleMoney -= ArmorMoney ;
				equip_Defend += equip_Defend_UP ;
				equip_Defend_Level ++ ;
				MyGameCanvas.isArmor = true ;
			}
		}else
		{
			MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 70, 49, 13, MyGameCanvas.ST_MENU_JIAZHOU);
			MyGameCanvas.isArmor = false ;
			
		}
	}
	
	
	/**
	 * Five stone sockets holding stone ids, -1 when empty. They fill from the first empty socket,
	 * and writeDB saves them first in the record.
	 */
	static int[] KongData = {-1,-1,-1,-1,-1} ;
	/**
	 * Socket price for each stone id.
	 */
	static int[] StoneData = {5000,10000,20000} ;
	//强化数据
	public void initStone(int id)
	{
		// Buys stone id into the first empty socket when roleMoney covers StoneData[id], charging
		// once and adding the stone's bonus: id 0 adds 10% of role attack to equip_Stone_Attack
		// (attack 150 gives 15), and id 1 adds 10% of hp_max to equip_Hp. A filled fifth socket
		// brings up the max message, but the method goes on; the search below charges only when it
		// finds a -1 socket.
		if(KongData[4] >= 0)
		{
			MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 70, 49, 13, MyGameCanvas.ST_MENU_YUSHI);
			
		}
		//金币,空,
		if(roleMoney >= StoneData[id])
		{
			for(int i = 0 ; i < KongData.length ; i++)
			{
				if(KongData[i] == -1)
				{
					KongData[i] = id ;
					roleMoney -= StoneData[id] ;
					// The stone's bonus comes only with a filled and paid socket.
					switch(id)
					{
					case 0:
						equip_Attack_UP = engine.role.attack * 10 / 100 ;
						equip_Stone_Attack += equip_Attack_UP ;
						break ;
					case 1:
						equip_Hp_Max = engine.role.hp_max * 10 / 100 ;
						equip_Hp += equip_Hp_Max ;
					case 2:
						break ;
					}
					MyGameCanvas.isArms = true ;
					MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 42, 49, 13, MyGameCanvas.ST_MENU_YUSHI);
					// Stops after the first empty socket, so one purchase fills one socket.
					break ;
				}
			}
		}else
		{
			MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 56, 49, 13, MyGameCanvas.ST_MENU_YUSHI);
		}	
	}

	/**
	 * Purchase counters for shop entries 0 and 1.
	 */
	static int[] shopData = new int[3] ;
	static int[] priceData = {
		50000,//宝箱
		50000,//经验
		10000,//等级
	};
	/**
	 * Checks the price, shows the strip at y 0, then applies the entry. Entries 0 and 1
	 * post-increment their counter: a counter of 0 means the first purchase, and gold is taken.
	 * Any later try shows the strip at y 84 and takes nothing, while the counter still grows.
	 * Entry 2 always charges 10000 and raises the role's level by one.
	 */
	public static void initShopEff(int id)
	{
		if(roleMoney < priceData[id])
		{
			MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 56, 49, 13, MyGameCanvas.ST_MENU_SHOP);
		}else
		{
			MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 0, 49, 13, MyGameCanvas.ST_MENU_SHOP);
			//宝箱和书只能买一次
			switch(id)
			{
			case 0:
				if(shopData[id]++ > 0)
				{
					MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 84, 49, 13, MyGameCanvas.ST_MENU_SHOP);
				}else
				{
					roleMoney -= priceData[id] ;
				}
				break ;
			case 1:
				if(shopData[id]++ > 0)
				{
					MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 84, 49, 13, MyGameCanvas.ST_MENU_SHOP);
				}else
				{
					roleMoney -= priceData[id] ;
				}
				break ;
			case 2:
				roleMoney -= priceData[id] ;
				MyGameCanvas.engine.role.level++;
				break ;
			}
		}
		
	}
	//商店
	
	
	public void ctrlArms(int keyCode)//武器打造
	{
		// Confirm tries one upgrade at the current weapon level; the right soft key goes back to
		// the smithy.
		switch(keyCode){
		case MyGameCanvas.KEY_RS:
			MyGameCanvas.setST(MyGameCanvas.ST_MENU_SMITHY);
			break;
		case MyGameCanvas.KEY_LS:
		case MyGameCanvas.KEY_OK:
		case Canvas.KEY_NUM5:
			initArmsEff(equip_Attack_Level);
			break;
		default :
			break;
		}
		
	}
	public void ctrlArmor(int keyCode)//甲胄加固
	{
		switch(keyCode){
		case MyGameCanvas.KEY_RS:
			MyGameCanvas.setST(MyGameCanvas.ST_MENU_SMITHY);
			break;
		case MyGameCanvas.KEY_LS:
		case MyGameCanvas.KEY_OK:
		case Canvas.KEY_NUM5:
			initArmorEff(equip_Defend_Level);
			break;
		default :
			break;
		}
		
	}
	/**
	 * Left and right cycle the stone cursor through 0 to 2 with wrap-around; confirm buys the
	 * stone under it.
	 */
	public void ctrlStone(int keyCode)//玉石镶嵌
	{
		
		switch(keyCode){
		case Canvas.KEY_NUM6:
		case MyGameCanvas.KEY_RIGHT:
			menuIndex[menuIndex_Stone] = menuIndex[menuIndex_Stone] + 1 > 2 ? 0 : menuIndex[menuIndex_Stone] + 1 ;
			break;
		case Canvas.KEY_NUM4:
		case MyGameCanvas.KEY_LEFT:
			menuIndex[menuIndex_Stone] = menuIndex[menuIndex_Stone] - 1 < 0 ? 2 : menuIndex[menuIndex_Stone] - 1 ;
			break;
		case MyGameCanvas.KEY_RS:
			MyGameCanvas.setST(MyGameCanvas.ST_MENU_SMITHY);
			break;
		case MyGameCanvas.KEY_LS:
		case MyGameCanvas.KEY_OK:
		case Canvas.KEY_NUM5:
			initStone(menuIndex[menuIndex_Stone]);
			break;
		default :
			break;
		}
	}
	
	
	
	
	
	
	/**
	 * Yes/no confirmation for buying the selected goods. menuIndex[menuIndex_shop] is 0 or 1 and
	 * wraps, and choosing 1 goes back to the shop. Choosing 0 buys the item under
	 * menuIndex[menuIndex_goods] if roleMoney covers money[id]. Ids 30 and 31 take effect at once;
	 * other ids go into the bag.
	 */
	public void ctrlShop(int keyCode)//商店
	{
		
		switch(keyCode){
		case Canvas.KEY_NUM6:
		case MyGameCanvas.KEY_RIGHT:
			menuIndex[menuIndex_shop] = menuIndex[menuIndex_shop] + 1 > 1 ? 0 : menuIndex[menuIndex_shop] + 1 ;
			break;
		case Canvas.KEY_NUM4:
		case MyGameCanvas.KEY_LEFT:
			menuIndex[menuIndex_shop] = menuIndex[menuIndex_shop] - 1 < 0 ? 1 : menuIndex[menuIndex_shop] - 1 ;
			break;
		case MyGameCanvas.KEY_RS:
			MyGameCanvas.setST(MyGameCanvas.ST_MENU_SHOP);
			break;
		case MyGameCanvas.KEY_LS:
		case MyGameCanvas.KEY_OK:
		case Canvas.KEY_NUM5:
			switch(menuIndex[menuIndex_shop]){
			case 0:
				if(roleMoney >= money[menuIndex[menuIndex_goods]])
				{
					/*
					 * 30 ---- 加血Hp
					 * 31 ---- 加蓝Mp
					 * 其余放入包裹
					 */
					if(menuIndex[menuIndex_goods] == 30)
					{
						// Restores a third of max hp, capped at max: with hp_max 300 and hp 250,
						// hp becomes 350 and is cut to 300.
						engine.role.hp += engine.role.hp_max / 3 ;
						
						if(engine.role.hp >= engine.role.hp_max)
						{
							engine.role.hp = engine.role.hp_max ;
						}
						roleMoney -= money[menuIndex[menuIndex_goods]] ;
						MyGameCanvas.setST(MyGameCanvas.ST_MENU_FINISHSHOP);
					}else if(menuIndex[menuIndex_goods] == 31)
					{
						engine.role.mp += engine.role.mp_max / 3 ;
						
						if(engine.role.mp >= engine.role.mp_max)
						{
							engine.role.mp = engine.role.mp_max ;
						}
						roleMoney -= money[menuIndex[menuIndex_goods]] ;
						MyGameCanvas.setST(MyGameCanvas.ST_MENU_FINISHSHOP);
					}else
					{//铜钱数足够
						// getLen counts filled rows from the top, so in a compact bag it is also
						// the index of the first free row; a result of 33 means the bag is full.
						int len = getLen(packData) ;
						if(len >= packData.length)
						{
							MyGameCanvas.toStr(new String[]{"t\u00fai \u0111eo l\u01b0ng \u0111\u00e3 \u0111\u1ea7y"}, MyGameCanvas.ST_MENU_GOODS);
							break ;
						}
						//放到包裹中第一个空位
						setItem(len, packData, (byte)menuIndex[menuIndex_goods], (byte)0) ;
						roleMoney -= money[menuIndex[menuIndex_goods]] ;
						MyGameCanvas.setST(MyGameCanvas.ST_MENU_FINISHSHOP);
					}
				}else
				{//铜钱不够
					MyGameCanvas.toImg(PAK_IMAGES.IMG_ENTERWORD_PNG, 0, 56, 49, 13, MyGameCanvas.ST_MENU_SHOP);
				}
				break;
			case 1:
				MyGameCanvas.setST(MyGameCanvas.ST_MENU_SHOP);
				break;
			}
			break;
		default :
			break;
		}
	}
	
	
	
	
	
	
	
	
	static Vector skill = new Vector() ;
	/**
	 * Packs one entry of nine ints into the static skill vector: x, y, type, direction (-1 when
	 * isLeft, else 1), x and y speed, width, height and index.
	 */
	public static void addToVector(int x,int y,int type,boolean isLeft,int speedX,int speedY,int w,int h,int index,Vector vec)
	{
		int[] temp = new int[9] ;
		temp[0] = x ;
		temp[1] = y ;
		temp[2] = type ;
		temp[3] = isLeft ? -1 : 1 ;
		temp[4] = speedX ;
		temp[5] = speedY ;
		temp[6] = w ;
		temp[7] = h ;
		temp[8] = index ;
		skill.addElement(temp) ;
	}
	
	Calendar cal ;
	RecordStore db ;
	
	/**
	 * Opens the record store named moshou and creates it when missing. A failure is only printed,
	 * and db keeps its previous value.
	 */
	private void openDB() {
		
		try {
			db = RecordStore.openRecordStore("moshou", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Saves progress as one byte record in a fixed order: five socket ints, the teachData ints,
	 * the MapData, scriptData and rank bytes, then stone bonuses, evaluation values, smithy stats,
	 * game rank, role level, hp_max, mp_max, exp, gold and the strengthening flag. readDB reads
	 * the same sequence, so a field added here must be added there at the same position.
	 */
	public void writeDB(){
		
		openDB() ;
		cal = Calendar.getInstance();
		ByteArrayOutputStream baos ;
		DataOutputStream dos ;
		try {
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			
			for(int i = 0 ; i < KongData.length ; i++)
			{
				dos.writeInt(KongData[i]) ;
			}
			for(int i = 0 ; i < MyGameCanvas.teachData.length ; i++)
			{
				dos.writeInt(MyGameCanvas.teachData[i]) ;
			}
			for(int i = 0 ; i < MyGameCanvas.MapData.length ; i++)
			{
				dos.writeByte(MyGameCanvas.MapData[i]) ;
			}
			for(int i = 0 ; i < engine.scriptData.length ; i++)
			{
				dos.writeByte(engine.scriptData[i]) ;
			}
			
			for(int i = 0 ; i < MyGameCanvas.rank.length ; i++)
			{
				dos.writeByte(MyGameCanvas.rank[i]) ;
			}
			
			dos.writeInt(equip_Stone_Attack) ;
			dos.writeInt(equip_Hp) ;
			dos.writeByte(MyGameCanvas.MaxEvaluation) ;
			dos.writeByte(MyGameCanvas.Evaluation) ;
			dos.writeInt(MyGameCanvas.evaluation) ;
			
			dos.writeInt(equip_Attack_UP) ;
			dos.writeInt(equip_Attack) ;
			dos.writeInt(equip_Attack_Level) ;
			dos.writeInt(equip_Defend_UP) ;
			dos.writeInt(equip_Defend) ;
			dos.writeInt(equip_Defend_Level) ;
			
			dos.writeInt(engine.gameRank) ;
			dos.writeInt(engine.role.level) ;
			dos.writeInt(engine.role.hp_max) ;
			dos.writeInt(engine.role.mp_max) ;
			dos.writeInt(engine.role.exp) ;
			dos.writeInt(roleMoney) ;
			
			dos.writeBoolean(is_qianghua) ;

			byte[] data = baos.toByteArray();
			
			// toByteArray has already copied the bytes, so closing the streams here leaves data
			// intact.
			baos.close();
			dos.close();

			// Overwrites record 1. If setRecord throws, as when no record exists yet, the data is
			// added as a new record instead.
			try {
				db.setRecord(1, data, 0, data.length);//覆盖第一条记录
			} catch (Exception e) {
				db.addRecord(data, 0, data.length);
			}

			db.closeRecordStore();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns true when the store was new, held only the placeholder, or loaded fully. Returns
	 * false when it could not be read.
	 */
	public boolean readDB()//读取数据
	{
		ByteArrayInputStream bais;//字节流输入
		DataInputStream dis ;//数据字节流输入
		openDB();//打开记录本
		try {
			int len = db.getNumRecords();//获取记录
			if(len < 1)//第一次运行程序
			{
				
				// The placeholder is 5 bytes. A real save starts with five 4-byte socket ints, so
				// it is at least 20 bytes and never matches the available() == 5 check below.
				byte[] data = {0,0,0,0,0};//数据
				db.addRecord(data, 0, data.length);//添加记录
				
				db.closeRecordStore();//关闭记录
				return true ;
			}
		} catch (Exception e1) {
			// Any failure while counting or adding records closes the store and reports false.
			try {
				db.closeRecordStore();
			} catch (RecordStoreException e) {
			}
			return false ;
		}
		
		try {
			// This reads back in exactly the order writeDB wrote. A shorter record throws partway
			// through, leaving the fields read so far already overwritten, and the method closes
			// the store and returns false.
			bais = new ByteArrayInputStream(db.getRecord(1));
			dis = new DataInputStream(bais);
			// The first run's five-byte placeholder holds no save: the defaults stay.
			if(bais.available() == 5)
			{
				db.closeRecordStore();
				return true ;
			}
			

			//按写入顺序读取数据
			
			for(int i = 0 ; i < KongData.length ; i++)
			{
				KongData[i] = dis.readInt() ;
				
			}
			for(int i = 0 ; i < MyGameCanvas.teachData.length ; i++)
			{
				MyGameCanvas.teachData[i] = dis.readInt() ;
			}
			for(int i = 0 ; i < MyGameCanvas.MapData.length ; i++)
			{
				MyGameCanvas.MapData[i] =dis.readByte();
			}
			for(int i = 0 ; i < engine.scriptData.length ; i++)
			{
				engine.scriptData[i] =dis.readByte();
			}
			
			for(int i = 0 ; i < MyGameCanvas.rank.length ; i++)
			{
				MyGameCanvas.rank[i] =dis.readByte();
			}

			equip_Stone_Attack = dis.readInt();
			equip_Hp = dis.readInt();
			MyGameCanvas.MaxEvaluation = dis.readByte();
			MyGameCanvas.Evaluation = dis.readByte();
			MyGameCanvas.evaluation = dis.readInt();
			
			equip_Attack_UP = dis.readInt();
			equip_Attack = dis.readInt();
			equip_Attack_Level = dis.readInt();
			equip_Defend_UP = dis.readInt();
			equip_Defend = dis.readInt();
			equip_Defend_Level = dis.readInt();
			
			engine.gameRank = dis.readInt();
			engine.role.level  = dis.readInt();
			engine.role.hp_max = dis.readInt();
			engine.role.mp_max = dis.readInt();
			engine.role.exp   = dis.readInt();
			roleMoney = dis.readInt();
			is_qianghua = dis.readBoolean();
			bais.close();
			dis.close();
			db.closeRecordStore();
			return true ;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				db.closeRecordStore();
			} catch (RecordStoreException e1) {
			}
			return false ;
		}
		
		
	}
	
	
	
	
	/**
	 * Returns the total attack gained over the base after level - 1 steps of 20% each. Each step
	 * sets the gain to (attack + gain) * 120 / 100 - attack, so attack 100 at level 3 gives 20,
	 * then 144 - 100 = 44. Level 1 or below returns 0.
	 */
	public static int getAtt(int level, int attack) {
		int maxAtt = 0;
		int att = 1;
		for (int i = 1; i < level; i++) {
			att = (attack + maxAtt) * 120 / 100 - attack;
			maxAtt = att;
		}
		return maxAtt;
	}

	

	/**
	 * The bag: 33 rows of 15 bytes. removeItemAndSort keeps the rows compact from row 0, so getLen
	 * can find the end.
	 */
	static byte[][] packData = new byte[33][15] ;
	/**
	 * Equipped items, one row per type: 0 weapon, 1 clothes, 2 shoes.
	 */
	static byte[][] equipData = new byte[3][15];
	public static final byte maxEquip = 50 ;
	//强化级别对应的名字颜色
	int[] colorData = {0,6514420,16515327,16776192} ;
	/**
	 * Source rectangles for the two arrow sprites; the first is used for the top and bottom
	 * arrows, the second for the left and right ones.
	 */
	int[][] jiantou = {{0,3,13,9},{15,0,9,13}} ;
	/**
	 * Draws the goods grid for the shop (isShop) or the bag. Twelve cells are shown from row
	 * start, four per row: cell i sits at column i % 4 (32 px pitch) and row (i - start * 4) / 4
	 * (30 px pitch). In the shop, cell i shows item id i; in the bag, it shows packData[i]. The
	 * arrows shift 3 px outward on frames where gameTime % 3 == 0.
	 */
	public void drawGoods(int x, int y,boolean isShop)
	{
		GameDraw.addObject(PAK_IMAGES.IMG_BIAOTIKUANG_PNG, Tools.setOffX+160-40,Tools.setOffY, 20, (byte) 0,111);
		GameDraw.addObject(PAK_IMAGES.IMG_QUEDING_PNG,Tools.setOffX+3, Tools.setOffY+298-80,0,0,39,19, 20, (byte) 0,111);
		GameDraw.addObject(PAK_IMAGES.IMG_QUEDING_PNG,Tools.setOffX+200+80, Tools.setOffY+298-80,40,0,39,19, 20, (byte) 0,111);
		GameDraw.addObject(PAK_IMAGES.IMG_MENUBG_PNG, Tools.setOffX+160,Tools.setOffY+120-20, 3, (byte) 0,1);
		GameDraw.addObject(PAK_IMAGES.IMG_KUANONE_PNG, Tools.setOffX+160,Tools.setOffY+120+50, 3, (byte) 0,1);
		GameDraw.addObject(PAK_IMAGES.IMG_JIANTOU_PNG, Tools.setOffX+160-70-(MyGameCanvas.gameTime % 3 == 0 ? 3 : 0),Tools.setOffY+120-40, jiantou[1], 33, (byte) 1,30);
		GameDraw.addObject(PAK_IMAGES.IMG_JIANTOU_PNG, Tools.setOffX+160+70-(MyGameCanvas.gameTime % 3 == 0 ?-3 : 0),Tools.setOffY+120-40, jiantou[1], 33, (byte) 0,30);
		GameDraw.addObject(PAK_IMAGES.IMG_JIANTOU_PNG, Tools.setOffX+160,Tools.setOffY+120-90-(MyGameCanvas.gameTime % 3 == 0 ? 3 : 0), jiantou[0], 33, (byte) 2,30);
		GameDraw.addObject(PAK_IMAGES.IMG_JIANTOU_PNG, Tools.setOffX+160,Tools.setOffY+120+15-(MyGameCanvas.gameTime % 3 == 0 ?-3 : 0), jiantou[0], 33, (byte) 0,30);

		GameDraw.addObject(PAK_IMAGES.IMG_GOODSMENU_PNG, x - 27 + 13,y -40, 20, (byte) 0,12);
		
		if(isShop)
		{
			drawMenuName(x-10, y-20, menuIndex_shop);
			
			drawMoney(x + 50, y + 133-40,menuIndex[menuIndex_goods],15);
			for(int i = start * goodsLine ; i < start * goodsLine + 12 ; i++)
			{
				drawImageSelectBG(x + 36 + i % goodsLine*32 - 27, y + 34 + (i - start*goodsLine)/ goodsLine *30 - 50, 22, menuIndex[menuIndex_goods] == i, i,1);
			}
			drawItemName(x + 20, y + 130-40, menuIndex[menuIndex_goods],0,15);
			drawItemProp(x + 50, y + 127 - 42, menuIndex[menuIndex_goods],0);
			
		}else{
			
			drawMenuName(x-10, y-20, MENU_bag);
			drawMoney(x + 50, y + 133-40,packData[menuIndex[menuIndex_goods]][0],15);
			
			
			int isdraw = 0 ;
			
			// The bag loop also stops at the last row, so the window never reads past row 32.
			for(int i = start * goodsLine ; i < start * goodsLine + 12 && i < packData.length; i++)
			{
				if(packData[i][I_NUM] < 1)
				{
					isdraw = 0 ;
				}else if(MyGameCanvas.gameStatus == MyGameCanvas.ST_MENU_GOODS)
				{
					isdraw = 1 ;
				}else if(MyGameCanvas.gameStatus == MyGameCanvas.ST_MENU_EQUIPCHOOSE)
				{
					if(packData[i][0] / 10 != menuIndex[menuIndex_equip])
					{
						isdraw = 2 ;
					}else
					{
						isdraw = 1 ;
					}
				}
				drawImageSelectBG( x + 36 + i % goodsLine*32 - 27, y + 34 + (i - start*goodsLine)/ goodsLine *30 - 50, 22, menuIndex[menuIndex_goods] == i, packData[i][I_ID],
						packData[i][I_NUM]);
				// The name and stats of the item under the cursor are drawn in its strengthening
				// colour, and only when that slot is filled.
				if(packData[menuIndex[menuIndex_goods]][I_NUM] > 0)
				{
					drawItemProp(x + 100, y + 152 -40, packData[menuIndex[menuIndex_goods]][I_ID],
							colorData[packData[menuIndex[menuIndex_goods]][I_LEVEL]]);
				}
				
				if(packData[menuIndex[menuIndex_goods]][I_NUM] > 0)
				{
					drawItemName_zb(x + 20, y + 130 -40, packData[menuIndex[menuIndex_goods]][I_ID],
							colorData[packData[menuIndex[menuIndex_goods]][I_LEVEL]],15);
				}
			}
		}
	}
	
	/**
	 * Places the scrollbar thumb. Its travel is 117 - 2 * 7 - 5 = 98 px, and it sits at curIndex *
	 * 98 / maxIndex, or at 98 on the last item; curIndex 3 of 6 gives 49. Equality is tested
	 * first, so maxIndex 0 with curIndex 0 never divides.
	 */
	public void drawGunTiao(int x,int y,int curIndex,int maxIndex) {
		byte[][] imgData = {
				{0,0,7,117},
				{100,0,7,5},
		};
		int top = 7 ;
		int len = imgData[0][3] - top * 2 - imgData[1][3];
		int adjY = (curIndex == maxIndex ? len : curIndex * len / maxIndex);
		drawEquipNameRect(x + 1 , y + top + adjY, 5, 5,"",false,0,true) ;
	}
	
	/**
	 * A chosen box is drawn as three layered rectangles on layer 11, others as two on layer 20.
	 * When isDraw is set, str is drawn at x + w / 2.
	 */
	public void drawEquipNameRect(int x,int y,int w,int h,String str,boolean isChoose,int color,boolean isDraw)
	{
		if(isChoose)
		{
			GameDraw.addObject((byte)1, x, y, w, h, true, 20, 0xffd27e, 11);//框颜色
			GameDraw.addObject((byte)1, x + 1, y + 1, w - 3, h - 3, false, 20, 9193728, 11);
			GameDraw.addObject((byte)1, x + 2, y + 2, w - 4, h - 4, true, 20, 0xffd27e, 11);//框颜色
		}else
		{
			GameDraw.addObject((byte)1, x, y, w, h, false, 20, 9193728, 20);
			GameDraw.addObject((byte)1, x + 1, y + 1, w - 2, h - 2, false, 20, 9193728, 20);
		}
		if(isDraw)
		{
			GameDraw.addObject((byte)4, str, x + w / 2, y + 2, 17, color , 12);
		}
		
		
	}
	
	/**
	 * Gold icon and roleMoney, drawn in 8 px digits from the IMG_NUM1 strip.
	 */
	public void drawMoney(int x,int y,int id,int layer)
	{
		GameDraw.addObject(PAK_IMAGES.IMG_GOLD_PNG, x - 15, y+40, 36,(byte)0,layer);
		drawNumber(PAK_IMAGES.IMG_NUM1_PNG, roleMoney, x, y + 40, 8, 1, 36, layer,8,14,0,true);
	}
	
	/**
	 * The chosen cell flips its frame between clip x 0 and 28 every 3 ticks of gameTime; other
	 * cells use 28. The icon is drawn only when num is above 0.
	 */
	public void drawImageSelectBG(int x, int y, int layer, boolean isChoose, int id,int num)
	{
		GameDraw.addObject(PAK_IMAGES.IMG_CHOOSE_PNG,x+2, y-2, isChoose ? MyGameCanvas.gameTime / 3 % 2 * 28 : 28, 0, 28, 28, 3, (byte)0,layer);
		
		if(num > 0)
		{
			drawSingItem(id,x,y,layer);
		}
	}
	
	/**
	 * Icons sit ten to a row in 23 px cells, so id 23 is taken from clip (69, 46). Ids of 50 and
	 * above draw nothing.
	 */
	public static void drawSingItem(int id,int x,int y,int layer)
	{
		if(id < 50)
			GameDraw.addObject(PAK_IMAGES.IMG_ITEM_PNG, x, y, id % 10 * 23, id / 10 * 23, 23, 23, 3, (byte)0,layer);
	}
	
	/**
	 * In the bag, the price shown is money[id] / 3, the amount selling pays (105 shows 35);
	 * elsewhere it is the full price. Ids priced 0 show no number.
	 */
	public void drawItemName(int x,int y,int id,int color,int layer)
	{
		GameDraw.addObject((byte)4, name[id], x - 3, y, 17, color , layer);
		if(money[id] != 0)
		{
			//包裹中显示卖出价格
			if(MyGameCanvas.gameStatus == MyGameCanvas.ST_MENU_GOODS)
			{
				drawNumber(PAK_IMAGES.IMG_NUM3_PNG, money[id] / 3, x + 30 + 10, y + 15, 8, 1, 36, 15,11,0,true);
			}else
			{
			drawNumber(PAK_IMAGES.IMG_NUM3_PNG, money[id], x + 28+ 10, y + 15, 8, 1, 36, 15,11,0,true);
			}
		}
	}
	
	public void drawItemName_zb(int x,int y,int id,int color,int layer)
	{
		GameDraw.addObject((byte)4, name[id], x - 3, y, 17, color , layer);
	}
	
	/**
	 * Draws number digit by digit from a strip of numWidth-wide glyphs offset by clipX, and
	 * returns the digit count, so isdraw false only measures. Digits are collected lowest first
	 * and drawn from the back: 305 collects 5, 0, 3 and draws 3, 0, 5 at a pitch of numWidth +
	 * space. The do-while makes 0 draw one digit, and ten slots fit the largest int.
	 */
	public static int drawNumber(int img, int number, int x, int y,
			int numWidth, int space, int anchor, int layer,int numHeight,int clipX,int clipY,boolean isdraw) {
		int spacing = numWidth;
		int digitCounter = 0;
		int digits[] = new int[10];

		do {
			digits[digitCounter] = number % 10;
			number /= 10;
			digitCounter++;
		} while (number > 0);
		
		if(isdraw){
			for (int i = 0; i < digitCounter; i++) {
				GameDraw.addObject(img, x + i * (spacing + space), y,
						digits[digitCounter - 1 - i] * numWidth + clipX, clipY,
						numWidth, numHeight, anchor, (byte) 0, layer);
			}
		}
		return digitCounter;
	}
	
	/**
	 * Same as the overload above, with clipX fixed at 0.
	 */
	public static int drawNumber(int img, int number, int x, int y,
			int numWidth, int space, int anchor, int layer,int numHeight,int clipY,boolean isdraw) {
		int spacing = numWidth;
		int digitCounter = 0;
		int digits[] = new int[10];

		do {
			digits[digitCounter] = number % 10;
			number /= 10;
			digitCounter++;
		} while (number > 0);
		
		if(isdraw){
			for (int i = 0; i < digitCounter; i++) {
				GameDraw.addObject(img, x + i * (spacing + space), y,
						digits[digitCounter - 1 - i] * numWidth, clipY,
						numWidth, numHeight, anchor, (byte) 0, layer);
			}
		}
		return digitCounter;
	}
	
	/**
	 * Picks the stat to show by id range: below 10 attack, 10 to 19 defend, 20 to 29 lucky, 30 hp
	 * and 31 mp; other ids draw nothing. The label index is id / 10, except for id 31, which uses
	 * label 4.
	 */
	public void drawItemProp(int x,int y,int id,int color)
	{
		//显示装备显示效果
		int type = item[id][I_ID] / 10 ;
		if(id < 10)
		{
			drawEquip2(x, y, type, item[id][I_Attack],color);
		}else if(id < 20 && id >= 10)
		{
			drawEquip2(x,y,type,item[id][I_Defend],color);
		}else if(id < 30 && id >=20)
		{
			drawEquip2(x,y,type,item[id][I_Lucky],color);
		}else if(id == 30)
		{
			drawEquip2(x,y,type,item[id][I_Hp],color);
		}else if(id == 31)
		{
			drawEquip2(x,y,type + 1,item[id][I_Mp],color);
		}
	}
	/**
	 * Stat labels for drawEquip2 types 0 to 4.
	 */
	String[] equip2 = {
			"c\u00f4ng k\u00edch ","ph\u00f2ng ng\u1ef1 ","b\u1ea1o k\u00edch ","sinh m\u1ea1ng ","n\u1ed9i l\u1ef1c"};
	
	public void drawEquip2(int x,int y,int type,int num,int col)
	{
		// A percent sign is added to the hp and mp labels (3 and 4), which only items 30 and 31 show.
		GameDraw.addObject((byte)4, equip2[type] + "+" + num +
				(type >= 3 ? "%" : ""), x - 50, y, 36, col, 15) ;
			//显示强化追加的数值
			if(MyGameCanvas.gameStatus == MyGameCanvas.ST_MENU_GOODS)
			{
				// The red bonus matches initRoleEquipProp: level 1 adds num / 2, level 2 adds num,
				// and level 3 adds num * 2, so defend 38 at level 3 shows +76.
				if(packData[menuIndex[menuIndex_goods]][I_LEVEL] == 1)
				{
					GameDraw.addObject((byte)4, "+" + num / 2, x+5, y, 36, 0xff0000, 15);
				}else if(packData[menuIndex[menuIndex_goods]][I_LEVEL] == 2)
				{
					GameDraw.addObject((byte)4, "+" + num, x+5, y, 36, 0xff0000, 15);
				}else if(packData[menuIndex[menuIndex_goods]][I_LEVEL] == 3)
				{
					GameDraw.addObject((byte)4, "+" + num *2, x+5, y, 36, 0xff0000, 15);
				}
			}
			
			
			// On the equipment screen, the level comes from equipData[index], the slot highlighted
			// there.
			if(MyGameCanvas.gameStatus == MyGameCanvas.ST_MENU_ZHUANGBEI)
			{
				if(equipData[index][I_LEVEL] == 1)
				{
					GameDraw.addObject((byte)4, "+" + num / 2, x+10, y, 36, 0xff0000, 15);
				}else if(equipData[index][I_LEVEL] == 2)
				{
					GameDraw.addObject((byte)4, "+" + num, x+10, y, 36, 0xff0000, 15);
				}else if(equipData[index][I_LEVEL] == 3)
				{

					GameDraw.addObject((byte)4, "+" + num *2, x+10, y, 36, 0xff0000, 15);
				}
			}
	}
	
	/**
	 * First grid row shown by drawGoods; the ctrlGoods scroll logic keeps it between 0 and maxline
	 * - showLine.
	 */
	static int start =0;
	/**
	 * Shared by several screens: the character cursor, the smithy text scroll counter, the goods
	 * row within the window, and the highlighted equipment slot.
	 */
	int index ;
	/**
	 * Three rows are visible at once, four cells per row, so the grid window holds 12 cells;
	 * maxline's 9 rows cover the 33 bag slots.
	 */
	static final int showLine = 3 ;
	static final int goodsLine = 4 ;
	static int maxline =9;

	/**
	 * Goods grid input for the shop and the bag. The cursor is menuIndex[menuIndex_goods], and
	 * index and start follow it to keep its row inside the three-row window.
	 */
	public void ctrlGoods(int keyCode,boolean isShop)
	{
		switch(keyCode){
		case MyGameCanvas.KEY_RS:
			start=0;
			index=0;
			MyGameCanvas.setST(MyGameCanvas.isPlay ? MyGameCanvas.ST_MENUMID : MyGameCanvas.ST_STORY_MENU);
			break;
		case MyGameCanvas.KEY_LS:
		case MyGameCanvas.KEY_OK:
		case Canvas.KEY_NUM5:
			// In the shop, ids above 32 are not sold, so confirm on them is ignored; otherwise the
			// purchase confirmation opens.
			if(isShop)
			{
				//商店只出售前33个物品
				if(menuIndex[menuIndex_goods] > 32)
				{
					return ;
				}
				MyGameCanvas.setST(MyGameCanvas.ST_MENU_DOINGSHOP);
				break;
			}
			if(packData[menuIndex[menuIndex_goods]][I_NUM] < 1)
			{
				return ;
			}
			// When picking gear for a slot, only an item whose type (id / 10) matches the slot is
			// equipped; role stats are then rebuilt and the window scrolls back to the top. Other
			// items do nothing.
			if(MyGameCanvas.gameStatus == MyGameCanvas.ST_MENU_EQUIPCHOOSE)
			{
				if(packData[menuIndex[menuIndex_goods]][I_ID] / 10 == menuIndex[menuIndex_equip])
				{
					MyGameCanvas.toStr(new String[]{"ng\u01b0\u01a1i trang b\u1ecb"+name[packData[menuIndex[menuIndex_goods]][I_ID]]}, MyGameCanvas.ST_MENU_EQUIP);
					zhuangbei(menuIndex[menuIndex_goods],packData,equipData,menuIndex[menuIndex_equip]);
					initRoleEquipProp();
					start = 0 ;
					index = 0 ;
				}
				break;
			}
			MyGameCanvas.setST(MyGameCanvas.ST_MENU_GOODSCHOOSE);
			break;
		case Canvas.KEY_NUM6:
		case MyGameCanvas.KEY_RIGHT:
			// Right from column 3 continues on the next row, so the row index or the window moves
			// down first: cursor 11 with index 2 and start 0 becomes cursor 12 with start 1.
			if(menuIndex[menuIndex_goods] < packData.length - 1)
			{
				//在一行的最后一格时换到下一行
				if(menuIndex[menuIndex_goods] % 4 == 3)
				{
					if(index < showLine - 1){
						index++;
					}else if(start < maxline-showLine){
						index = showLine - 1;
						start++;
					}
				}
				menuIndex[menuIndex_goods]+=1;
			}
			break;
		case Canvas.KEY_NUM4:
		case MyGameCanvas.KEY_LEFT:
			if(menuIndex[menuIndex_goods] != 0 )
			{
				// Left from column 0 goes to the last cell of the previous row and moves the row
				// index or the window up.
				if(menuIndex[menuIndex_goods] % 4 == 0)
				{
					if(index > 0){
						index--;
					}else if(start > 0){
						index = 0;
						start--;
					}
				}
				menuIndex[menuIndex_goods]-=1;
			}
			break;
		case Canvas.KEY_NUM8:
		case MyGameCanvas.KEY_DOWN:
			// Down moves four cells only while the cursor is below 29, the last row start; the
			// window logic runs either way.
			if(menuIndex[menuIndex_goods]<packData.length -4){
				
				menuIndex[menuIndex_goods]+=4;
			}
			if(index < showLine - 1){
				index++;
				
			}
			else if(start < maxline-showLine){
				index = showLine - 1;
				
				start++;
				if(start>7){
					start=7;
				}
			}
			
			break;
		case Canvas.KEY_NUM2:
		case MyGameCanvas.KEY_UP:
			// Up moves four cells back when the cursor is past the first row.
			if(menuIndex[menuIndex_goods]>3){
				
				menuIndex[menuIndex_goods]-=4;
			}
			if(index > 0){
				index--;
			}else if(start > 0){
				index = 0;
				start--;
			}
			break;
		default :
			break;
		}
	}
	
	
	/**
	 * Empties every equip slot and bag row by zeroing its count. Ids and levels are left in place,
	 * but every check treats a count below 1 as empty.
	 */
	void equip_null()
	{
		for(int i = 0 ; i < equipData.length ; i++)
		{
			equipData[i][I_NUM] = 0 ;
		}
		for(int i = 0 ; i < packData.length ; i++)
		{
			packData[i][I_NUM] = 0 ;
		}
	}
	
	/**
	 * Equips bag row packIndex into equip slot index. An empty slot receives a copy of the whole
	 * row, count included, and the bag row is then removed through removeItemAndSort. A filled
	 * slot swaps all 15 bytes with the bag row, so the old item returns to the same bag position.
	 */
	public void zhuangbei(int packIndex,byte[][] fromData,byte[][] toData,int index)
	{
		//装备栏为空则直接装上，否则与包裹中的物品互换
		if(toData[index][GameMenuItem.I_NUM] == 0)
		{
			for(int i = 0 ; i < 15 ;i++)
			{
				toData[index][i] = fromData[packIndex][i] ;
			}
			removeItemAndSort(packIndex, fromData);
		}else
		{
			byte[] temp = new byte[15] ;
			for(int i = 0 ; i < 15 ;i++)
			{
				temp[i] = toData[index][i] ;
				toData[index][i] = fromData[packIndex][i] ;
				fromData[packIndex][i] = temp[i] ;
			}
			
		}
	}
	
	/**
	 * Takes one unit from bag row index. A stack above 1 only loses one count; otherwise the rows
	 * below move up one so the bag stays compact. An empty bag returns at once.
	 */
	public static void removeItemAndSort(int index,byte[][] data)
	{
		byte endIndex = getLen(data) ;
		if(endIndex < 1)
		{
			return ;
		}
		if(data[index][I_NUM] > 1)
		{
			data[index][I_NUM] -- ;
		}else
		{
			// When a row with id 32 lies above the goods cursor, the cursor moves up one. When
			// that stone's row is the one removed during strengthening, the cursor therefore still
			// points at the strengthened item after the shift.
			if((isFindItem(32, packData) < menuIndex[menuIndex_goods]) && 
					isFindItem(32, packData) != -1)
			{
				menuIndex[menuIndex_goods] -- ;
			}
			// With a full bag, the shift stops at the last row and that row's count is cleared.
			// Otherwise row endIndex, the first empty one, is copied up last and clears the tail.
			// With 5 items, removing row 1 copies rows 2 to 5 into rows 1 to 4.
			if(endIndex == data.length)
			{
				for(int i = index ; i < endIndex - 1 ; i++)
				{
					for(int j = 0 ; j < 15 ; j++)
					{
						data[i][j] = data[i + 1][j] ;
					}
				}
				data[endIndex - 1][I_NUM] = 0 ;
			}else
			{
				try{
					for(int i = index ; i < endIndex ; i++)
					{
						for(int j = 0 ; j < 15 ; j++)
						{
							data[i][j] = data[i + 1][j] ;
						}
					}
				}catch (Exception e) {
					System.out.println("i:");
				}
				
			}
		}
	}
	
	/**
	 * Number of filled rows before the first empty one; it equals the total only while the rows
	 * stay compact.
	 */
	public static byte getLen(byte[][] data)
	{
		byte len = 0 ;
		for(int i = 0 ; i < data.length ; i++)
		{
			if(data[i][I_NUM] < 1)
			{
				break ;
			}
			len++ ;
		}
		return len ;
	}
	
	/**
	 * Index of the first row whose id matches, or -1. The count is not checked, so the matched row
	 * may be empty.
	 */
	public static int isFindItem(int id,byte[][] data)
	{
		if(data.length <= 0)
		{
			return -1 ;
		}
		for(int i = 0 ; i < data.length ; i++)
		{
			if(data[i][I_ID] == id)
			{
				return i ;
			}
		}
		return -1 ;
	}
	/**
	 * Purchase confirmation over the shop grid. Two options sit 35 px apart; the one under
	 * menuIndex[menuIndex_shop] uses frame tmpxy[0] or tmpxy[1], and the other uses tmpxy[i + 2].
	 */
	public void drawShop(int x,int y)
	{
		drawGoods(x-20, y-30, true) ;
		GameDraw.addObject(PAK_IMAGES.IMG_MENUFONT2_PNG, x, y,0,0,74,15,20,(byte)0, 140);
			String[] str = new String[]{
				"l\u00e0 ","hay kh\u00f4ng "
				};
			
			byte[] motion = {0,1};
			int[][] tmpxy = {
					{0,31,14,14},{28,31,14,14},
			{14,31,14,14},{42,31,14,14},
			};
			for(int i = 0 ; i < motion.length ; i++)
			{
				if(i != menuIndex[menuIndex_shop])
				{
					GameDraw.addObject(PAK_IMAGES.IMG_MENUFONT2_PNG, x + 7 + 35 * i, y + 20, 0, 45, 22, 16, 20, (byte)0, 139);
					GameDraw.addObject(PAK_IMAGES.IMG_MENUFONT2_PNG, x + 12 + 35 * i, y + 20, tmpxy[i + 2], 20, (byte)0, 140);
				}
			}
			GameDraw.addObject(PAK_IMAGES.IMG_MENUFONT2_PNG, x + 12 + 35 * menuIndex[menuIndex_shop], y + 20, tmpxy[menuIndex[menuIndex_shop]], 20, (byte)0, 140);
			GameDraw.addObject(PAK_IMAGES.IMG_MENUFONT2_PNG, x + 7 + 35 * menuIndex[menuIndex_shop], y + 20, 22, 45, 22, 16, 20, (byte)0, 139);
			drawEvery(x - 2, y - 10,4,0,71,40,
					0,new int[]{0,0,-3,78},
					new int[]{5,53,50,50},
					70,50,-1,2,
					80, 50,26,138);
	}
	
	/**
	 * Draws the pop-up frame at x + 45, y - 10 on layer2; the other arguments are not read.
	 */
	public void drawEvery(int x,int y,int px,int py,int wx,int wy,int MidMenudisY,int[] xx,int[] yy,int w,int h,int rwx,int rwy,int rw,int rh,int layer1,int layer2)
	{
		GameDraw.addObject(PAK_IMAGES.IMG_TANCHU_PNG, x + 45, y - 10, 17, (byte)0, layer2);
	}

	/**
	 * Adds one to row len's count, so an empty row becomes a single item, and sets the row's id
	 * and strengthening level.
	 */
	public static void setItem(int len,byte[][] data,byte id,byte color)
	{
		data[len][I_NUM] ++ ;
		data[len][I_ID] = id ;
		data[len][I_LEVEL] = color ;
	}
	/**
	 * Shop grid with the purchase-done text over it.
	 */
	public void drawFinishShop(int x,int y)
	{
		drawGoods(x-20, y-30, true) ;
		GameDraw.addObject(PAK_IMAGES.IMG_MENUFONT1_PNG, x + 10, y + 20, 0, 32, 58, 16, 20, (byte)0,40);
		GameDraw.addObject(PAK_IMAGES.IMG_MENUFLOWER_PNG, x-30, y + 10, 20, (byte)0,39);
	
	
	}
	/**
	 * Any confirm key or the right soft key goes back to the shop.
	 */
	public void ctrlFinishShop(int keyCode)
	{
		switch(keyCode){
		case MyGameCanvas.KEY_RS:
		case MyGameCanvas.KEY_LS:
		case MyGameCanvas.KEY_OK:
		case Canvas.KEY_NUM5:
			MyGameCanvas.setST(MyGameCanvas.ST_MENU_SHOP) ; 
			break;
		default :
			break;
		}
	}
	/**
	 * Lists the four bag actions 26 px apart and marks the row equal to
	 * menuIndex[menuIndex_goodschoose].
	 */
	public void drawMenuChoose(int x,int y,boolean isEquip)
	{
		byte[] motion = {0,1,2,3};
		for(int i = 0 ; i < motion.length ; i++)
		{
			drawMenuChooseCharact(x + 160, y + 30 + 26 * i, i == menuIndex[menuIndex_goodschoose], motion[i]);
		}
	}
	/**
	 * Draws the label from 14 px rows of the action image. A chosen row gets a marker on each
	 * side, the left one drawn with transform 1.
	 */
	public void drawMenuChooseCharact(int x,int y,boolean isChoose,int curIndex)
	{
		String[] str = 
		{
				"s\u1eed d\u1ee5ng ","b\u00e1n ra ","c\u01b0\u1eddng h\u00f3a ","h\u1ee7y b\u1ecf "
		};
		
		GameDraw.addObject(PAK_IMAGES.IMG_CHARACT2_PNG, x, y, 0, curIndex * 14, 26, 14, 17, (byte)0, 10);
		
		GameDraw.addObject(PAK_IMAGES.IMG_MENGUBG1_PNG, Tools.setOffX+0, Tools.setOffY+0, 20, (byte)0, 0);
		if(isChoose)
		{
			GameDraw.addObject(PAK_IMAGES.IMG_MENU3_PNG, 32+x, y, 24, (byte)0, 20);
			GameDraw.addObject(PAK_IMAGES.IMG_MENU3_PNG, -32+x, y, 20, (byte)1, 20);
		}
	}
	/**
	 * Flag saved and loaded with the record; while it is false, is_qianghua() can block use and
	 * sale.
	 */
	boolean is_qianghua=false;
	//第一关里未强化的装备要先强化
	boolean is_qianghua()
	{
		// In gameRank 0, an item with id below 32 that is still at level 0 must be strengthened
		// before it can be used or sold. This holds until the is_qianghua flag is set, and the flag
		// is saved with the record.
		if(!is_qianghua && packData[menuIndex[menuIndex_goods]][I_ID]<32)
		{
			if(engine.gameRank==0&&packData[menuIndex[menuIndex_goods]][I_LEVEL]==0)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Bag action menu; the cursor cycles through 0 to 3 with wrap-around. 0 equips the item into
	 * slot id / 10 and rebuilds stats, 1 sells one unit for money[id] / 3 (id 1 sells for 35), 2
	 * opens strengthening, and 3 goes back. Stones (id 32) cannot be used or strengthened.
	 */
	public void ctrlGoodsChoose(int keyCode)
	{
		switch(keyCode){
		case Canvas.KEY_NUM8:
		case MyGameCanvas.KEY_DOWN:
			if(menuIndex[menuIndex_goodschoose] < 3)
			{
				menuIndex[menuIndex_goodschoose]++ ;
			}else
			{
				menuIndex[menuIndex_goodschoose] = 0 ;
			}
			break;
		case Canvas.KEY_NUM2:
		case MyGameCanvas.KEY_UP:
			if(menuIndex[menuIndex_goodschoose] > 0)
			{
				menuIndex[menuIndex_goodschoose]-- ;
			}else
			{
				menuIndex[menuIndex_goodschoose] = 3  ;
			}
			break;
		case MyGameCanvas.KEY_RS:
			MyGameCanvas.setST(MyGameCanvas.ST_MENU_GOODS) ;
			break;
		case MyGameCanvas.KEY_LS:
		case MyGameCanvas.KEY_OK:
		case Canvas.KEY_NUM5:
			switch(menuIndex[menuIndex_goodschoose])
			{
			case 0:
				if(is_qianghua())
				{
					MyGameCanvas.toStr(new String[]{"xin/m\u1eddi l\u1ef1a ch\u1ecdn c\u01b0\u1eddng h\u00f3a \uff01 "}, MyGameCanvas.ST_MENU_GOODS);
					return;
				}
				if(packData[menuIndex[menuIndex_goods]][I_ID] == 32)
				{
					MyGameCanvas.toStr(new String[]{"kh\u00f4ng c\u00e1ch n\u00e0o s\u1eed d\u1ee5ng t\u00e0i li\u1ec7u "}, MyGameCanvas.ST_MENU_GOODS);
					return;
				}
				MyGameCanvas.toStr(new String[]{"ng\u01b0\u01a1i trang b\u1ecb"+name[packData[menuIndex[menuIndex_goods]][I_ID]]}, MyGameCanvas.ST_MENU_GOODS);
				// Equipping removes or swaps a bag row, so the goods cursor and window are reset
				// to the top afterwards.
				zhuangbei(menuIndex[menuIndex_goods],packData,equipData,packData[menuIndex[menuIndex_goods]][I_ID] / 10);
				initRoleEquipProp();
				
				start = 0 ;
				index = 0 ;
				menuIndex[menuIndex_goods] = 0 ;
				break;
			case 1:
				if(is_qianghua())
				{
					MyGameCanvas.toStr(new String[]{"xin/m\u1eddi l\u1ef1a ch\u1ecdn c\u01b0\u1eddng h\u00f3a \uff01 "}, MyGameCanvas.ST_MENU_GOODS);
					return;
				}
				MyGameCanvas.toStr(new String[]{"ng\u01b0\u01a1i b\u00e1n ra "+name[packData[menuIndex[menuIndex_goods]][I_ID]]}, MyGameCanvas.ST_MENU_GOODS);
				roleMoney += money[packData[menuIndex[menuIndex_goods]][I_ID]] / 3 ;
				removeItemAndSort(menuIndex[menuIndex_goods],packData) ;
				
				break;
			case 2:
				if(packData[menuIndex[menuIndex_goods]][I_ID] == 32)
				{
					MyGameCanvas.toStr(new String[]{"kh\u00f4ng c\u00e1ch n\u00e0o c\u01b0\u1eddng h\u00f3a t\u00e0i li\u1ec7u \uff01 "}, MyGameCanvas.ST_MENU_GOODS);
					return;
				}
				MyGameCanvas.setST(MyGameCanvas.ST_MENU_QIANG) ;
				break;
			case 3:
				MyGameCanvas.setST(MyGameCanvas.ST_MENU_GOODS) ;
				break;
			}
			break;
		default :
			break;
		}
	}
	
	/**
	 * Success chance in percent by current strengthening level: 90 at 0, 50 at 1, 30 at 2. A roll
	 * from engine.result(100) below it succeeds.
	 */
	int[] successData = {90,50,30,0,0};
	/**
	 * Strengthening screen for the item under the goods cursor: its icon beside a stone icon, the
	 * price money[id] * (level + 1) (shown as 0 once the level is past 2), and the chance
	 * successData[level]. An item priced 2000 at level 1 costs 4000.
	 */
	public void drawQiang(int x, int y)
	{
		drawMenuName(x + 5, y - 13, MENU_strengthening);
		
		GameDraw.addObject(PAK_IMAGES.IMG_QIANGHUA1_PNG,x+5, y+16, 20, (byte)0,12);
		GameDraw.addObject(PAK_IMAGES.IMG_QIANGHUA2_PNG,x+5, y+44, 20, (byte)0,12);
		GameDraw.addObject(PAK_IMAGES.IMG_QIANGHUA3_PNG,x+5, y+95, 20, (byte)0,12);
		
		byte[] motion = {0,1};
		for(int i = 0 ; i < motion.length ; i++)
		{
			if(i == menuIndex[menuIndex_qiang])
			{
				
			}
		}
		GameDraw.addObject(PAK_IMAGES.IMG_MENUBG_PNG, Tools.setOffX+160,Tools.setOffY+120-20, 3, (byte) 0,1);
		
		//要强化的物品和强化石
		drawSingItem(packData[menuIndex[menuIndex_goods]][I_ID], x + 42, y + 75, 30);
		// Clip (46, 69) is column 2, row 3 of the 23 px icon sheet, the same cell drawSingItem
		// uses for id 32.
		GameDraw.addObject(PAK_IMAGES.IMG_ITEM_PNG, x + 113, y + 75, 23 *2, 23 * 3, 23, 23, 3, (byte)0,30);
		//强化所需金钱和成功率
		drawNumber(PAK_IMAGES.IMG_NUM2_PNG, (packData[menuIndex[menuIndex_goods]][I_LEVEL]>2 ? 0 : money[packData[menuIndex[menuIndex_goods]][I_ID]] * (packData[menuIndex[menuIndex_goods]][I_LEVEL] + 1)), x +80, y + 104, 8, 0, 20, 40, 9,0,true);
		drawNumber(PAK_IMAGES.IMG_NUM2_PNG,successData[packData[menuIndex[menuIndex_goods]][I_LEVEL]], x +80, y + 128, 8, 0, 20, 40, 9,0,true);
		
		GameDraw.addObject(PAK_IMAGES.IMG_BAI_PNG,x+105, y+125, 20, (byte)0,40);
		
	}
	
	public void ctrlQiang(int keyCode)
	{
		switch(keyCode){
		case MyGameCanvas.KEY_RS:
			MyGameCanvas.setST(MyGameCanvas.ST_MENU_GOODS);
		break;
		case MyGameCanvas.KEY_LS:
		case MyGameCanvas.KEY_OK:
		case Canvas.KEY_NUM5:
			// In gameRank 0 the money and then an id 32 item are required. Elsewhere the level cap,
			// the money and then the id 32 item are checked, in that order.
			if(engine.gameRank==0){
				// The price grows with the level as money[id] * (level + 1), so a 200-gold item
				// costs 200, then 400, then 600.
				if(roleMoney < money[packData[menuIndex[menuIndex_goods]][I_ID]] * (packData[menuIndex[menuIndex_goods]][I_LEVEL]+1)){
					MyGameCanvas.toStr(new String[]{"kim ti\u1ec1n ch\u01b0a \u0111\u1ee7 \uff01 "}, MyGameCanvas.ST_MENU_GOODS);
					break ;
				}
				if(isFindItem(32, packData) == -1)
				{
					MyGameCanvas.toStr(new String[]{"c\u01b0\u1eddng h\u00f3a th\u1ea1ch ch\u01b0a \u0111\u1ee7 \uff01 "}, MyGameCanvas.ST_MENU_GOODS);
					break ;
				}
				MyGameCanvas.setST(MyGameCanvas.ST_MENU_DOINGQIANG);
				break;
			}else{
				if(packData[menuIndex[menuIndex_goods]][I_LEVEL]>= 3)
				{
					packData[menuIndex[menuIndex_goods]][I_LEVEL]=3;
					MyGameCanvas.toStr(new String[]{"\u0111\u00e3 c\u01b0\u1eddng h\u00f3a t\u1edbi \u0111\u1eb3ng c\u1ea5p cao nh\u1ea5t \uff01 "}, MyGameCanvas.ST_MENU_GOODS);
					break;
				}
				if(roleMoney < money[packData[menuIndex[menuIndex_goods]][I_ID]] * (packData[menuIndex[menuIndex_goods]][I_LEVEL]+1)){
					MyGameCanvas.toStr(new String[]{"kim ti\u1ec1n ch\u01b0a \u0111\u1ee7 \uff01 "}, MyGameCanvas.ST_MENU_GOODS);
					break ;
				}else if(isFindItem(32, packData) == -1)
				{
					MyGameCanvas.toStr(new String[]{"c\u01b0\u1eddng h\u00f3a th\u1ea1ch ch\u01b0a \u0111\u1ee7 \uff01 "}, MyGameCanvas.ST_MENU_GOODS);
					break ;
				}
				MyGameCanvas.setST(MyGameCanvas.ST_MENU_DOINGQIANG);
				break;
			}

		} 
	}
	/**
	 * Frame counter for the strengthening progress bar.
	 */
	int qiangIndex = 0 ;
	
	/**
	 * Runs one strengthening attempt over ten frames. The bar grows by 88 / 9 px a frame and is
	 * full at 9; at 10 the counter resets and one roll decides the outcome. Success and failure
	 * both charge money[id] * (level + 1) and use up one id 32 stone, but only success raises the
	 * level. In gameRank 0, an item at level 0 always succeeds.
	 */
	public void drawDoingQiang(int x,int y)
	{
		if(packData[menuIndex[menuIndex_goods]][I_LEVEL]>= 3)
		{
			packData[menuIndex[menuIndex_goods]][I_LEVEL]=3;
			MyGameCanvas.toStr(new String[]{"\u0111\u00e3 c\u01b0\u1eddng h\u00f3a t\u1edbi \u0111\u1eb3ng c\u1ea5p cao nh\u1ea5t \uff01 "}, MyGameCanvas.ST_MENU_GOODS);
			return;
		}
		qiangIndex++;
		
		//强化进度条
		GameDraw.addObject(PAK_IMAGES.IMG_REFINE4_PNG, Tools.setOffX+160-48, 240+Tools.setOffY-200, 0, 0, 88, 14, 20, (byte)0,20);
		GameDraw.addObject(PAK_IMAGES.IMG_REFINE4_PNG, Tools.setOffX+160-48, 240+Tools.setOffY-199, 0, 14, qiangIndex * 88 / 9, 9, 20, (byte)0,20);
		
		if(qiangIndex >= 10)
		{
			qiangIndex = 0 ;
			int tmpQiang = engine.result(100) ;
			
			switch(packData[menuIndex[menuIndex_goods]][I_LEVEL])
			{
			case 0:
				//第一关必定成功
				if(engine.gameRank==0)
				{
					// Gold is taken before the level rises, so the price uses the old level;
					// swapping the two lines would charge the next step's price.
					roleMoney  -= money[packData[menuIndex[menuIndex_goods]][I_ID]] * (packData[menuIndex[menuIndex_goods]][I_LEVEL]+1) ;
					packData[menuIndex[menuIndex_goods]][I_LEVEL]++;
					// The stone is removed last. removeItemAndSort moves the cursor when the
					// stone's row is above it, so the screen still shows the strengthened item.
					removeItemAndSort(isFindItem(32, packData),packData);
					MyGameCanvas.setST(MyGameCanvas.ST_MENU_FINISHQIANG);
				}else
				{
					if(tmpQiang < successData[packData[menuIndex[menuIndex_goods]][I_LEVEL]])
					{
						roleMoney  -= money[packData[menuIndex[menuIndex_goods]][I_ID]] * (packData[menuIndex[menuIndex_goods]][I_LEVEL]+1) ;
						packData[menuIndex[menuIndex_goods]][I_LEVEL]++;
						
						removeItemAndSort(isFindItem(32, packData),packData);
						MyGameCanvas.setST(MyGameCanvas.ST_MENU_FINISHQIANG);
					}
					else{
						
						roleMoney  -= money[packData[menuIndex[menuIndex_goods]][I_ID]] * (packData[menuIndex[menuIndex_goods]][I_LEVEL]+1) ;
						
						removeItemAndSort(isFindItem(32, packData),packData);
						MyGameCanvas.setST(MyGameCanvas.ST_MENU_FAILQIANG);
					}
				}
				break;
			case 1:
				// With a roll of 37, a level-1 item passes (37 is below 50), while a level-2 item
				// would fail (37 is not below 30).
				if(tmpQiang < successData[packData[menuIndex[menuIndex_goods]][I_LEVEL]])
				{
					roleMoney  -= money[packData[menuIndex[menuIndex_goods]][I_ID]] * (packData[menuIndex[menuIndex_goods]][I_LEVEL]+1) ;
					packData[menuIndex[menuIndex_goods]][I_LEVEL]++;
					
					removeItemAndSort(isFindItem(32, packData),packData);
					MyGameCanvas.setST(MyGameCanvas.ST_MENU_FINISHQIANG);
				}
				else{
					
					roleMoney  -= money[packData[menuIndex[menuIndex_goods]][I_ID]] * (packData[menuIndex[menuIndex_goods]][I_LEVEL]+1) ;
					
					removeItemAndSort(isFindItem(32, packData),packData);
					MyGameCanvas.setST(MyGameCanvas.ST_MENU_FAILQIANG);
				}
				break;
			case 2:
				if(tmpQiang < successData[packData[menuIndex[menuIndex_goods]][I_LEVEL] ])
				{
					roleMoney  -= money[packData[menuIndex[menuIndex_goods]][I_ID]] * (packData[menuIndex[menuIndex_goods]][I_LEVEL]+1) ;
					packData[menuIndex[menuIndex_goods]][I_LEVEL]++;
					
					removeItemAndSort(isFindItem(32, packData),packData);
					MyGameCanvas.setST(MyGameCanvas.ST_MENU_FINISHQIANG);
				}
				else{
					roleMoney  -= money[packData[menuIndex[menuIndex_goods]][I_ID]] * (packData[menuIndex[menuIndex_goods]][I_LEVEL]+1) ;
					removeItemAndSort(isFindItem(32, packData),packData);
					MyGameCanvas.setST(MyGameCanvas.ST_MENU_FAILQIANG);
				}
				break;
			default :
				MyGameCanvas.toStr(new String[]{"\u0111\u00e3 c\u01b0\u1eddng h\u00f3a t\u1edbi \u0111\u1eb3ng c\u1ea5p cao nh\u1ea5t \uff01 "}, MyGameCanvas.ST_MENU_GOODS);
				break ;
			}
		}
	}
	
	/**
	 * Strengthening screen shifted 40 px up and left, with the success text over it.
	 */
	public void drawFinishQiang(int x,int y)
	{
		drawQiang(x-40, y-40);
		GameDraw.addObject(PAK_IMAGES.IMG_MENUFONT1_PNG, x -7, y + 20, 0, 0, 109, 16, 20, (byte)0,40);
		GameDraw.addObject(PAK_IMAGES.IMG_MENUFLOWER_PNG, x-30, y + 10, 20, (byte)0,39);
	}
	
	/**
	 * The right soft key falls through to the confirm keys; all of them go back to the
	 * strengthening screen.
	 */
	public void ctrlFinishQiang(int keyCode)
	{
		switch(keyCode){
		case MyGameCanvas.KEY_RS:
			
		case MyGameCanvas.KEY_LS:
		case MyGameCanvas.KEY_OK:
		case Canvas.KEY_NUM5:
				MyGameCanvas.setST(MyGameCanvas.ST_MENU_QIANG);
				break;
		
		}
	}
	
	public void drawFailQiang(int x,int y)
	{
		drawQiang(x-40, y-40);
		GameDraw.addObject(PAK_IMAGES.IMG_MENUFONT1_PNG, x -8, y + 20, 0, 16, 109, 16, 20, (byte)0,40);
		GameDraw.addObject(PAK_IMAGES.IMG_MENUFLOWER_PNG, x-30, y + 10, 20, (byte)0,39);
	}
	
	/**
	 * Source rectangles in the equipment-frame image: empty slot, highlighted slot, icon frame and
	 * info box.
	 */
	int[][] zhuangbei = {
			//0 空装备
		{0,0,85,26},
		//1 装备
		{0,27,85,26},
		//2边框
		{86,0,26,26},
		//信息框3
		{0,54,152,41}
	};
	/**
	 * Equipment screen: three slots 40 px apart, with each filled slot's name in its level colour.
	 * The highlight and the stat line follow the shared index field, which selects the equipData
	 * row.
	 */
	public void drawZhuangBei(int x,int y)
	{
		GameDraw.addObject(PAK_IMAGES.IMG_MENUBG_PNG, Tools.setOffX+160,Tools.setOffY+120-20, 3, (byte) 0,1);
		GameDraw.addObject(PAK_IMAGES.IMG_BIAOTIKUANG_PNG, Tools.setOffX+160-40,Tools.setOffY+8, 20, (byte) 0,1);
		GameDraw.addObject(PAK_IMAGES.IMG_BIAOTI_PNG, Tools.setOffX+160-15,Tools.setOffY+11, MyGameCanvas.setmidfont[3], 20, (byte) 0,1);
		
		for(int i = 0 ; i < equipData.length ; i++)
		{
			GameDraw.addObject(PAK_IMAGES.IMG_ZHUANGBEIKUANG_PNG,Tools.setOffX+110, Tools.setOffY+40 + i * 40, zhuangbei[2], 20,(byte)0,1);
			GameDraw.addObject(PAK_IMAGES.IMG_ZHUANGBEIKUANG_PNG,Tools.setOffX+150, Tools.setOffY+40 + i * 40, zhuangbei[0], 20,(byte)0,1);
			if(equipData[i][I_NUM] > 0)
			{
				//描画物品名字
				drawItemName_zb(Tools.setOffX+190, Tools.setOffY+45 + i * 40, equipData[i][0], colorData[equipData[i][I_LEVEL]],2);
			}
			//装备边框点亮
			GameDraw.addObject(PAK_IMAGES.IMG_ZHUANGBEIKUANG_PNG,Tools.setOffX+150, Tools.setOffY+40 + index * 40, zhuangbei[1], 20,(byte)0,1);
			
			
			//装备介绍图铺先
			GameDraw.addObject(PAK_IMAGES.IMG_ZHUANGBEIKUANG_PNG,Tools.setOffX+85, Tools.setOffY+150, zhuangbei[3], 20,(byte)0,1);
			
			if(equipData[index][I_NUM] > 0)
			{
				drawItemProp(x + 80, y + 112, equipData[index][0],colorData[equipData[index][I_LEVEL]]);

			}
		}
		drawEquip(x,y);
	}
	
	/**
	 * Draws the equipped icons 40 px apart on layer 1000, above the frames drawn on layer 1.
	 */
	public void drawEquip(int x,int y)
	{
		short[][] eqipxy = {{40,-6},{40,34},{40,74}};
		for(int i = 0 ; i < 3 ; i++)
		{
			if(equipData[i][I_NUM] > 0)
			{
				drawSingItem(equipData[i][I_ID],x+eqipxy[i][0],y+eqipxy[i][1],1000);//物品描画
			}
		}
	}
}
