/*
 * Drives one stage's rooms: it holds the portal table for the current stage, draws the tiled
 * background and the portals of the current room, and switches rooms when the role touches a
 * portal. init(stage) fills arrowData and resets curRank, and setMap then indexes
 * arrowData[curRank] every frame. checkArrow only requests a state change and stores the target
 * room and arrival point. The camera offset is kept in the static Tools.setOffX/setOffY, which
 * setOff, the AdjustScreen methods and screenShake all write and the drawing code reads. The
 * static drawsmallmap methods draw an overview of the stage's rooms, marking the room given by the
 * shared static curRank.
 */
import com.haopu.GameDraw;
import com.haopu.Tools;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameMap
{
	static final int TILE_PASS=0;
	/**
	 * Set by the constructor and shared by every instance; used to clamp the camera and to count
	 * background tiles.
	 */
	static int SCREEN_WIDTH, SCREEN_HEIGHT;
	static byte tileWidth, tileHeight;
	short[] tileProperties;
	String[] name;
	static int lastsetOffX, lastsetOffY;
	/**
	 * Index of the current room within the stage; it selects the arrowData row and the small-map
	 * marker, and init resets it to 0. It is static so the static small-map drawers can read it.
	 */
	static short curRank = 0;
	/**
	 * Set by checkArrow when the role leaves through a portal into another room: the room it left
	 * and the index of the portal in that room's row.
	 */
	short lastRank = 0, lastArrow = 0;
	int maxRank;
	int roleY;
	short roleX, dogY, dogX;
	byte curBine;
	short gameRank;
	GameEngine engine;
	/**
	 * World size in pixels that limits the camera; init sets 800 by 320 for stage 55 and 500 by
	 * 320 otherwise.
	 */
	int mapWidth, mapHeight;
	/**
	 * Indexed [room][portal][field], with the five fields described inside init.
	 */
	short [][][]arrowData;

	/**
	 * Drops the two per-map arrays so they can be collected; init calls it before building a new
	 * portal table.
	 */
	public void free()
	{
		singleData=null;
		feijianData=null;
		System.gc();
	}

	/**
	 * Stores the screen size in the shared statics and puts the camera at the world origin.
	 */
	public GameMap(int sw, int sh,GameEngine ge)
	{
		SCREEN_WIDTH = sw;
		SCREEN_HEIGHT = sh;
		setOff(0, 0);
		engine = ge;
	}

	/**
	 * The offsets go into Tools statics rather than this object, so every drawing and hit test
	 * sees the same camera.
	 */
	public static void setOff(int x, int y)
	{
		Tools.setOffX = x;
		Tools.setOffY = y;
	}

	public void init(int GameRank)
	{
		// The cast to byte wraps values outside -128 to 127 (200 becomes -56); the stage numbers
		// used here, up to 55, fit.
		gameRank = (byte) GameRank;
		curRank = 0;
		free();
		// The size follows the engine's static GameEngine.gameRank, not the GameRank argument.
		if(GameEngine.gameRank==55)
		{
			mapWidth = 800;
			mapHeight = 320;
		}else 
		{
			mapWidth = 500;
			mapHeight = 320;
		}
		
		// Cleared first so that a stage with no case below leaves no old table behind.
		arrowData = null;
		
		System.out.println("gameRaunk===="+gameRank);
		switch (gameRank)
		{
			// Each row of arrowData is one room, indexed by curRank, and each entry is {x, y,
			// nextRank, nextX, nextY}. An empty row means that room has no portal. Stages other
			// than 0 to 5 and 55 leave arrowData null.
			case 0:
				//x,y,nextRank,nextX,nextY
				arrowData = new short[][][]
				{
					{
						{463,215,1,15,242}
					},
					{
						{340,198,2,0,232},
						{0,252,0,463,205}
					},
					{
						{257, 300, 3, 15, 233},
						{0, 243, 1, 360, 188}
					},							
					{
						{466,243,99,30,200},
						{0,243,2,257,290}
					},	
				};					
				break;
			case 1:
				arrowData = new short[][][]
				{
					{
						{463, 215, 1, 15, 242}
					},
					{
						{463, 215, 2, 15, 242}
					},
					{
						{463,215,3,15,242}
					},
					{
						{463,215,4,15,242}
					},
					{
						{468,216,5,0,226}
					},
					{
						{468,216,6,0,226}
					},
					{
						{468,216,7,0,226}
					},
					{
						{468,216,8,0,226}
					},
					{
						{463,215,99,30,200}
					}
				};
				break;
			case 2:
				arrowData = new short[][][]
				{
					{
						{467,257,1,15,238}
					},
					{
						{467,257,2,15,238}
					},
					{
						{467,257,3,15,238}
					},
					{
						{466,236,4,15,228}
					},
					{
						{310,179,5,351,299}
					},
					{
						{336,289,6,328,179}
					},
					{
						{461,246,7,15,228}
					},
					{
						{461,246,8,15,228}
					},
					{
						{461,246,99,30,200}
					}
				};
				break;
			case 3:
				arrowData = new short[][][]
				{
					{
						{466,262,1,15,237}
					},
					{
						{466,262,2,15,237}
					},
					{
						{466,262,3,15,237}
					},
					{
						{466,262,4,15,237}
					},
					{
						{465,246,5,15,244}
					},
					{
						{465,235,6,15,230}
					},
					{
						{465,229,7,15,236}
					},
					{
						{465,229,8,480,219}
					},
					{
						{465,229,99,30,200}
					}
				};
				break;
			case 4:
				arrowData = new short[][][]
				{
					{
						{464, 242, 1, 15, 233}
					},

					{
						{343, 300, 2, 159, 174}
					},
					{
						{343, 300, 3, 159, 174}
					},
					{
						{343, 300, 4, 159, 174}
					},
					{
						{343, 300, 5, 159, 174}
					},
					{
						{464, 242, 6, 15, 233}
					},
					{
						{164,184,7,353,290}
					},
					{
						{464,242,8,15,233}
					},
					{
						{464,242,99,30,200}
					}
				};
				break;
			case 5:
				arrowData = new short[][][]
				{
					{
						{466, 258, 1, 15, 237}
					},
					{
						{466, 258, 2, 15, 237}
					},
					{
						{339,300,3,360,163}
					},
					{
						{360,280,4,363,165}
					},
					{
						{466,258,5,15,241}
					},
					{
						{345,175,6,317,297}
					},
					{
						{200,217,99,18,214}
					}
				};
				break;

			// One room whose single portal leads to 55, which checkArrow treats as the end of the
			// chapter.
			case 55:
				arrowData = new short[][][]
				{
					{
			{1500,217,55,18,214}
					},

				};
				break;
		}
	}

//------------------------显示
	public void drawPassArrow(short[][] array)
	{
		byte[] motion =
		{
			0, 1, 2, 3
		};//4个
		// A null row comes from a stage with no portal table.
		if (array == null)
		{
			return;
		}
		//--------
		if (GameEngine.enemy != null)
		{
			// engine.enemy and GameEngine.enemy name the same static array. Portals stay hidden
			// while any enemy is in a status other than 19, and a null array counts as cleared.
			for (int i = 0; i < engine.enemy.length; i++)
			{
				if (GameEngine.enemy[i].curStatus != 19)
				{
					return;
				}
			}
		}

		// While teachData[5] is below 2 the portals stay hidden.
		if (MyGameCanvas.teachData[5]<2)
		{
			return;
		}

        if (engine.isScript)
        {
        	return;
        }

		//--------
		for (int i = 0; i < array.length; i++)
		{
			// The frame is gameTime modulo 8 looked up in this table, so frames run 0 to 3 twice
			// per cycle; for example gameTime 13 gives 13 % 8 = 5 and frame 1.
			motion = new byte[]
			{
				0, 1, 2, 3, 0, 1, 2, 3
			};
			GameDraw.renderAnimPic2(
				PAK_IMAGES.IMG_CHUANSONG_PNG, motion[MyGameCanvas.gameTime % motion.length], 
				array[i][0], 
				array[i][1], GameData.frame_chuansong, false, false, array[i][1],0,0);
		}
	}

	//------------- 传送方法
	int chuansongindex = 0;
	/**
	 * Room to load next. Only a portal that leads to another room sets it.
	 */
	short nextRank;
	short[][] singleData;
	int huotaiY, huotaiY1;
	/**
	 * Portals fire only in game status 7, when every enemy is in status 19, teachData[5] is at
	 * least 2, and the role's curIndex is below 55. drawPassArrow checks the same enemy and
	 * teaching conditions, so a portal is only usable while it is drawn.
	 */
	public void checkArrow(short[][] array)
	{
		if (array == null)
		{
			return;
		}
		if (MyGameCanvas.gameStatus != MyGameCanvas.ST_PLAY)
		{
			return;
		}

		if (GameEngine.enemy != null)
		{
			for (int i = 0; i < engine.enemy.length; i++)
			{
				if (GameEngine.enemy[i].curStatus != 19)
				{
					return;
				}
			}
		}

		if (MyGameCanvas.teachData[5]<2)//是否在教学
		{
			return;
		}
		// A role whose curIndex is 55 or more cannot use a portal.
		if (engine.role.curIndex >= 55)
		{
			return;
		}

		// The loop does not stop at the first hit, so if the role overlaps several portals the
		// last one in the row decides the state and target.
		for (int i = 0; i < array.length; i++)
		{
			// Compares the role's collision box, shifted by RoadLine and grown by 50 in width and
			// height, against a 35 by 11 box whose top is 8 above the portal point.
			if (Tools.hit(
				engine.role.sx + engine.role.coxBox[0], 
				engine.role.sy + engine.role.coxBox[1] + GameRole.RoadLine, 
				engine.role.coxBox[2]+50, 
				engine.role.coxBox[3]+50, 
				array[i][0], array[i][1] - 8, 35, 11))
			{
					
					// A target of 99 or -1 finishes the stage and 55 ends the chapter. Any other
					// value is a room index, and only that case records the arrival point,
					// lastRank and lastArrow.
					if (array[i][2] == 99 || array[i][2] == -1)
					{//告成
						MyGameCanvas.setST(MyGameCanvas.ST_LIST);
					}
					else if (array[i][2] == 55)
					{//结束章
						MyGameCanvas.setST(MyGameCanvas.ST_PASS_EFFECT);
					}
					else
					{
						MyGameCanvas.setST(MyGameCanvas.ST_LOADMAP);

						// Arrival point in the next room. For example, stage 0 room 0 portal
						// {463,215,1,15,242} loads room 1 with the role at (15,242), and sets
						// lastRank 0 and lastArrow 0.
						engine.role.nextX = array[i][3];
						engine.role.nextY = array[i][4];
						lastRank = curRank;
						lastArrow = (short)i;
						nextRank = array[i][2];
					}
			}
		}
	}

	//玩家攻击检测
	public static int[] hitArea(byte[] array, int curIndex, boolean ishitArea, boolean isLeft)
	{
		// The array stores 8 bytes per frame, as two boxes of four values x1,y1,x2,y2; ishitArea
		// selects the second box by starting at offset 4.
		int a = 0;
		if (ishitArea == true)
		{
			a = 4;
		}
		int temp[] = new int[4];
		// The result is {x, y2, width, height}. For a right-facing box the x becomes -(x1 +
		// width), which mirrors the box about x = 0. For example, x1 -10 and x2 20 give width 30;
		// facing left x is -10, and facing right it is -20, so the box spans -20 to 10.
		temp[0] = array[a + (curIndex) * 8] + (isLeft ? 0 :
		Math.abs(array[a + (curIndex) * 8 + 0] - array[a + (curIndex) * 8 + 2]));
		temp[1] = array[a + (curIndex) * 8 + 3];

		temp[2] = Math.abs(array[a + (curIndex) * 8 + 0] - array[a + (curIndex) * 8 + 2]);
		temp[3] = Math.abs(array[a + (curIndex) * 8 + 1] - array[a + (curIndex) * 8 + 3]);
		if (isLeft == false)
		{temp[0] = -temp[0];}
		return temp;
	}

	/**
	 * Needs init to have been called for a stage with a portal table, since arrowData[curRank] is
	 * indexed directly; the background is queued before the portals.
	 */
	public void setMap(Graphics g)
	{
		drawMap(g, Tools.setOffX, Tools.setOffY);
		drawPassArrow(arrowData[curRank]);
	}
	
	public void setMapFG(Graphics g)
	{
	}

	/**
	 * Number of frames of shake left; screenShake counts it down.
	 */
	static byte shakeTime = 0;
	//屏幕震动
	public void screenShake()
	{
		if (shakeTime > 0)
		{
			shakeTime--;
		// Moves the camera up or down by 2 depending on whether GameEngine.time is even, so frames
		// that alternate in parity cancel each other out.
		Tools.setOffY = (GameEngine.time % 2 == 0 ? (short) (Tools.setOffY + 2) : (short) (Tools.setOffY - 2)); 
		}
	}

	/**
	 * Target screen position of the role. Facing right, the role is kept posX pixels from the left
	 * edge; facing left, posX pixels from the right edge. Vertically it is kept posY pixels below
	 * the top.
	 */
	static int posX = 106, posY = 170;
	public static final byte SCREEN_MOVE = 14;
	/**
	 * When isStop is set the camera is held between stopX1 and stopX2 - SCREEN_WIDTH.
	 */
	boolean isStop;
	boolean isStop_2;
	short[][] stopData;
	int mapW;
	int stopX1, stopX2, stopW;
	/**
	 * Aligns the bottom of the view with the bottom of the map; with both heights at 320 the
	 * offset is 0.
	 */
	public void initY()
	{
		Tools.setOffY = mapHeight - SCREEN_HEIGHT;
	}
	
		/**
		 * Moves the camera by at most SCREEN_MOVE (14) per call toward keeping the role posX pixels
		 * from the leading edge, and snaps once it is within 14. Nothing changes while
		 * GameRole.isMove is false.
		 */
		public void AdjustScreen(int x, int y, boolean isLeft)
		{
			if (!GameRole.isMove)
			{
				return;
			}//是否在动
			//x,y世界坐标
			if (isLeft)
			{
				// Facing left, the target offset is x - (SCREEN_WIDTH - posX). Farther than 14
				// away the camera steps 14 toward it, and within 14 it snaps.
				if (Math.abs(x - (Tools.setOffX + SCREEN_WIDTH - posX)) <= SCREEN_MOVE)
				{
					Tools.setOffX = (x - (SCREEN_WIDTH - posX));
				}
				else
				{
					if (x - Tools.setOffX < SCREEN_WIDTH - posX)
					{
						Tools.setOffX -= SCREEN_MOVE;
					}
					if (x - Tools.setOffX > SCREEN_WIDTH - posX)
					{
						Tools.setOffX += SCREEN_MOVE;
					}
				}
			}
			else
			{
				// Example facing right with x 300 and setOffX 150: the target is 194, and the
				// distance |300 - 256| = 44 steps the camera to 164, 178 and 192, after which |300
				// - 298| = 2 snaps it to 194.
				if (Math.abs(x - (Tools.setOffX + posX)) <= SCREEN_MOVE)
				{
					Tools.setOffX = (x - posX);
				}
				else
				{
					if (x - Tools.setOffX > posX)
					{
						Tools.setOffX += SCREEN_MOVE;
					}
					if (x - Tools.setOffX < posX)
					{
						Tools.setOffX -= SCREEN_MOVE;
					}
				}
			}

			// The stop window limits both sides; otherwise only the left edge at 0 applies. The
			// right edge of the map is applied last in both cases, so it wins if the stop window
			// is narrower than the screen.
			if (isStop)
			{
				Tools.setOffX = (short) Math.max(Tools.setOffX, stopX1);
				Tools.setOffX = (short) Math.min(Tools.setOffX, stopX2 - SCREEN_WIDTH);
			}
			else
			{
				Tools.setOffX = (short) Math.max(Tools.setOffX, 0);
			}
			Tools.setOffX = (short) Math.min(Tools.setOffX, mapWidth - SCREEN_WIDTH);
			//////////浮空，上下
			if (Math.abs(y - Tools.setOffY - posY) > SCREEN_MOVE)
			{
				if (y - Tools.setOffY - posY >= SCREEN_MOVE)
				{
					Tools.setOffY += SCREEN_MOVE;
				}
				else
				{
					Tools.setOffY -= SCREEN_MOVE;
				}
			}
			else
			{
				Tools.setOffY = (short) (y - posY);
			}
			// The vertical offset may go 20 above the map top and 10 past the map bottom; with map
			// and screen both 320 high the range is -20 to 10.
			Tools.setOffY = (short) Math.max(Tools.setOffY, -20);
			Tools.setOffY = (short) Math.min(Tools.setOffY, mapHeight - SCREEN_HEIGHT+10);
		}
		
		/**
		 * Same horizontal follow as AdjustScreen, but it ignores isMove, leaves Y alone, and
		 * returns true only on the call that snaps onto the target.
		 */
		public boolean AdjustScreen_2(int x, int y, boolean isLeft)
		{
			boolean isEnd = false;
			if (isLeft)
			{
				if (Math.abs(x - (Tools.setOffX + SCREEN_WIDTH - posX)) <= SCREEN_MOVE)
				{
					Tools.setOffX = (x - (SCREEN_WIDTH - posX));
					// The flag marks only the snapping call, so a caller can repeat the call until
					// it returns true.
					isEnd = true;
				}
				else
				{
					if (x - Tools.setOffX < SCREEN_WIDTH - posX)
					{
						Tools.setOffX -= SCREEN_MOVE;
					}
					if (x - Tools.setOffX > SCREEN_WIDTH - posX)
					{
						Tools.setOffX += SCREEN_MOVE;
					}
				}
			}
			else
			{
				if (Math.abs(x - (Tools.setOffX + posX)) <= SCREEN_MOVE)
				{
					Tools.setOffX = (x - posX);
					isEnd = true;
				}
				else
				{
					if (x - Tools.setOffX > posX)
					{
						Tools.setOffX += SCREEN_MOVE;
					}
					if (x - Tools.setOffX < posX)
					{
						Tools.setOffX -= SCREEN_MOVE;
					}
				}
			}

			// The clamps run after the snap, so true can be returned even when a map or stop edge
			// has held the camera short of the target.
			if (isStop)
			{
				Tools.setOffX = (short) Math.max(Tools.setOffX, stopX1);
				Tools.setOffX = (short) Math.min(Tools.setOffX, stopX2 - SCREEN_WIDTH);
			}
			else
			{
				Tools.setOffX = (short) Math.max(Tools.setOffX, 0);
			}
			Tools.setOffX = (short) Math.min(Tools.setOffX, mapWidth - SCREEN_WIDTH);
			return isEnd == true;
		}

	//------------------------------------卷轴移动---
	boolean isGoOn = true;


	/**
	 * Offsets of each room icon from the layout origin. Each drawsmallmap_N rebuilds it on every
	 * call.
	 */
	static short[][] rolePos;//人物显示位置
	/**
	 * For each room, the connector type passed to draw_line.
	 */
	static byte[] is_rolePos;//地图关卡连接
	/**
	 * Reports 0 for any coordinate.
	 */
	public byte inMapData(int x, int y)
	{
		return 0;
	}
	//---------------------------------背景绘制方法
	public static int getTrans(int v)
	{return (v >> 6) & 3;}

	/**
	 * Returns bit 6 of v: shifting left by one moves it to bit 7, and the shift right by 7 brings
	 * it to bit 0. For example 0x40 gives 1. getTrans above returns bits 6 and 7 as 0 to 3.
	 */
	public static int get2nd(int v)
	{return (((v << 1) >> 7) & 1);}

	/**
	 * Low six bits, 0 to 63; for example 0xC5 gives 5, and getTrans of 0xC5 is 3.
	 */
	public static int getLow(int v)
	{return v & 0x3f;}

	/**
	 * Reads the byte as unsigned, so -1 becomes 255.
	 */
	static int bToi(byte b)
	{
		int i = b;
		if (b < 0)
		{i += 256;}
		return i;
	}

	public static void drawFullScreenBG(int imgIndex, int y, int speed, int level, boolean isTransNone)
	{
		int imgW = Tools.getImage(imgIndex).getWidth();
		// Two extra tiles cover the partial tiles at both ends of the screen.
		int times = SCREEN_WIDTH / imgW + 2;
		//按速度计算的视差起点，移到当前屏幕内
		int startPos = (Tools.setOffX * speed *10/ 800) ;
		while ((Tools.setOffX - startPos) >= imgW)
		{
			startPos += imgW;
		}
		for (int i = 0; i < times; i++)
		{
			GameDraw.addObject(imgIndex, startPos+i *imgW, y, 20, isTransNone == true ?
			(byte) 0 : (byte) 1, level);
		} 
	}
	/**
	 * Same tiling as drawFullScreenBG with the transform fixed at 0. drawMap always passes speed
	 * 0, so tiles sit on multiples of the image width; with imgW 200 and setOffX 500, tiling
	 * starts at 400.
	 */
	public static void drawFullScreenBG2(int imgIndex, int y, int speed,int level)
	{
		int imgW = Tools.getImage(imgIndex).getWidth();
		int times = SCREEN_WIDTH / imgW + 2;
		//按速度计算的视差起点，移到当前屏幕内
		int startPos = (Tools.setOffX * speed *10/ 800) ;
		while ((Tools.setOffX - startPos) >= imgW)
		{
			startPos += imgW;
		}
		//平铺背景图
		for (int i = 0; i < times; i++)
		{
			GameDraw.addObject(imgIndex, startPos+i *imgW, y, 20,(byte) 0,  level);
		}
	}
	
	//---------------------地图绘制信息--------------------------------------------------------------

	static int mapX, mapY, mapw;//小地图移动的XY
	//-----------------------------地图绘制信息end----------------------------------------------------------------

	public static void drawsmallmap(int x, int y)
	{
		// Both arrows bob by 3 pixels, switching every two ticks of gameTime, and move in opposite
		// directions.
		byte[] adjy =
		{
			0, 3
		};
		GameDraw.addObject(PAK_IMAGES.IMG_MENGUBG1_PNG, x, y, 20, (byte) 0, 0);
		drawClew(x, y);
		drawchoosemap(x + 160, y + 50 + adjy[MyGameCanvas.gameTime / 2 % 2], (byte) 3);
		drawchoosemap(x + 160, (y + 240) - 20 - adjy[MyGameCanvas.gameTime / 2 % 2], (byte) 0);

		drawSmallMapName(x + 160 - 20, y, GameEngine.gameRank, 10);

			  // Stages 7 and 8 reuse the layouts of stages 3 and 4; other stages draw only the
			  // frame, arrows and name. mapX scrolls the whole layout sideways.
			  switch (GameEngine.gameRank) 
			  {
			  		case 0:
			  			drawsmallmap_1(x + 40+mapX, y + 120);
			  			break;
			    	case 1:
			    		drawsmallmap_2(x + 40+mapX, y + 100);
			    		break;
			    	case 2:
			    		drawsmallmap_3(x + 40+mapX, y + 30);
			    		break;
			    	case 3:
			    	case 7:
			    		drawsmallmap_4(x + 40+mapX, y + 100);
			    		break;
			    	case 4:
			    	case 8:
			    		drawsmallmap_5(x + 40+mapX, y + 30);
			    		break;
			    	case 5:
			    		drawsmallmap_6(x + 40+mapX, y + 30);
			    		break;
			  }
	}

	static int maph = 320;
	static int mapMovedir = 0;

	/**
	 * Connectors start 32 right of the icon: 0 runs right and 1 runs down from the icon, 2 starts
	 * 110 farther left (x - 78) and 3 starts 80 higher.
	 */
	static void draw_line(int type, int x, int y)
	{
		switch (type)
		{
			case 0:
				drawline(x + 16 + 16, y + 30, true);
				break;
			case 1:
				drawline(x + 16 + 16, y, false);
				break;
			case 2:
				drawline(x + 16 + 16 - 110, y + 30, true);
				break;
			case 3:
				drawline(x + 16 + 16, y - 80, false);
				break;
		}
	}

	/**
	 * Scrolls the small map so the current room's column is at the left: mapX is -column * 110,
	 * clamped to -mapw through 0. For example, stage 2 room 4 is column 2, which gives -220. A
	 * curRank past the end of the row uses the row's last entry. With small_maph all 0, mapY
	 * always ends at 0. GameEngine.gameRank must be 0 to 5 to index these tables.
	 */
	void initsmallmap()
	{
		mapw = small_mapw[GameEngine.gameRank];
		maph = small_maph[GameEngine.gameRank];
		mapX = -(smallmap_x[GameEngine.gameRank][Math.min(curRank, smallmap_x[GameEngine.gameRank].length - 1)]) * 110;
		if (mapX <=  - mapw)
		{mapX =  - mapw;}
		if (mapX >= 0)
		{mapX = 0;}
		if (mapY <=  - maph)
		{mapY =  - maph;}
		if (mapY >= 0)
		{mapY = 0;}
	}

	/**
	 * Column of each room on the small map, one row per stage.
	 */
	int[][] smallmap_x ={
		{
			0, 1, 2, 2, 3, 3, 4, 4
		},
		{
			0, 0, 1, 1, 2, 3, 3, 4
		},
		{
			0, 0, 1, 2, 2, 3, 3, 4, 4, 5
		},
		{
			0, 1, 1, 2, 2, 3, 3, 4, 5, 5
		},
		{
			0, 1, 1, 1, 2, 2, 3, 3, 4, 5
		},
		{
			0, 0, 0, 1, 1, 2, 3, 3, 4, 4, 4, 5
		},
	};
	int[] small_mapw =
	{
		330, 330, 330, 330, 330, 330
	};
	int[] small_maph =
	{
		0, 0, 0, 0, 0, 0
	}; 

	/**
	 * Icons are drawn first, then connectors, then the marker 35 pixels into the current room's
	 * icon, with curRank clamped to the last icon. The connector loop is bounded by both arrays,
	 * so a code beyond the last icon is skipped; here 8 icons take 7 codes.
	 */
	public static void drawsmallmap_2(int x, int y)
	{
		rolePos = new short[][]
		{
			{0, -50},
			{0, 30},
			{0 + 110, 30},
			{0 + 110, -50},
			{110 + 110, -50},
			{110 + 110 + 110, -50},
			{110 + 110 + 110, +30},
			{110 + 110 + 110 + 110, +30},
		};

		is_rolePos = new byte[]
		{
			1, 0, 3, 0, 0, 1, 0
		};

		for (int i = 0; i < rolePos.length; i++)
		{
			draw_smallmap(x + rolePos[i][0], y + rolePos[i][1]);
		}
		for (int i = 0; i < is_rolePos.length && i < rolePos.length; i++)
		{
			draw_line(is_rolePos[i], x + rolePos[i][0], y + rolePos[i][1]);
		}
		drawrole(x + rolePos[Math.min(curRank, rolePos.length - 1)][0] + 35, y + rolePos[Math.min(curRank, rolePos.length - 1)][1] + 35);
	}

	public static void drawsmallmap_3(int x, int y)
	{
		rolePos = new short[][]
		{
			{
				0, -50
			},
			{
				0, 30
			},
			{
				0 + 110, 30
			},
			{
				0 + 110 + 110, 30
			},
			{
				0 + 110 + 110, -50
			},
			{
				0 + 110 + 110 + 110, -50
			},
			{
				0 + 110 + 110 + 110, +30
			},
			{
				0 + 110 + 110 + 110 + 110, -50
			},


		};
		// Nine codes for eight icons: the ninth is never drawn.
		is_rolePos = new byte[]
		{
			1, 0, 0, 3, 0, 1, 0, 2, 0
		};
		for (int i = 0; i < rolePos.length; i++)
		{
			draw_smallmap(x + rolePos[i][0], y + rolePos[i][1]);
		}
		for (int i = 0; i < is_rolePos.length && i < rolePos.length; i++)
		{
			draw_line(is_rolePos[i], x + rolePos[i][0], y + rolePos[i][1]);
		}
		drawrole(x + rolePos[Math.min(curRank, rolePos.length - 1)][0] + 35, y + rolePos[Math.min(curRank, rolePos.length - 1)][1] + 35);
	}

	public static void drawsmallmap_4(int x, int y)
	{
		rolePos = new short[][]
		{
			{
				0, -50
			},
			{
				0 + 110, -50
			},
			{
				0 + 110, 30
			},
			{
				0 + 110 + 110, 30
			},
			{
				0 + 110 + 110, -50
			},
			{
				0 + 110 + 110 + 110, -50
			},
			{
				0 + 110 + 110 + 110, +30
			},
			{
				0 + 110 + 110 + 110 + 110, 30
			},

		};
		is_rolePos = new byte[]
		{
			0, 1, 0, 3, 0, 1, 2, 2, 2, 1
		};
		for (int i = 0; i < rolePos.length; i++)
		{
			draw_smallmap(x + rolePos[i][0], y + rolePos[i][1]);
		}
		for (int i = 0; i < is_rolePos.length && i < rolePos.length; i++)
		{
			draw_line(is_rolePos[i], x + rolePos[i][0], y + rolePos[i][1]);
		}
		drawrole(x + rolePos[Math.min(curRank, rolePos.length - 1)][0] + 35, y + rolePos[Math.min(curRank, rolePos.length - 1)][1] + 35);
	}

	public static void drawsmallmap_5(int x, int y)
	{
		rolePos = new short[][]
		{
			{
				0, -50
			},
			{
				0 + 110, -50
			},
			{
				0 + 110, 30
			},
			{
				0 + 110, 30 + 80
			},

			{
				0 + 110 + 110, 30 + 80
			},

			{
				0 + 110 + 110, +30
			},
			{
				0 + 110 + 110 + 110, +30
				},
			{
				0 + 110 + 110 + 110, +30 + 80
			}
		};
		is_rolePos = new byte[]
		{
			0, 1, 1, 0, 3, 0, 1, 0, 0
		};
		for (int i = 0; i < rolePos.length; i++)
		{
			draw_smallmap(x + rolePos[i][0], y + rolePos[i][1]);
		}
		for (int i = 0; i < is_rolePos.length && i < rolePos.length; i++)
		{
			draw_line(is_rolePos[i], x + rolePos[i][0], y + rolePos[i][1]);
		}
		drawrole(x + rolePos[Math.min(curRank, rolePos.length - 1)][0] + 35, y + rolePos[Math.min(curRank, rolePos.length - 1)][1] + 35);
	}

	public static void drawsmallmap_6(int x, int y)
	{
		rolePos = new short[][]
		{
			{
				0, -50
			},
			{
				0, 30
			},
			{
				0, 30 + 80
			},
			{
				0 + 110, 30 + 80
			},
			{
				0 + 110, +30
			},
			{
				0 + 110 + 110, +30
			},
			{
				0 + 110 + 110 + 110, +30
			},
			{
				110 + 110 + 110, -50
			},
		};
		is_rolePos = new byte[]
		{
			1, 1, 0, 3, 0, 0, 3, 0, 1, 1, 0
		};
		for (int i = 0; i < rolePos.length; i++)
		{
			draw_smallmap(x + rolePos[i][0], y + rolePos[i][1]);
		}
		for (int i = 0; i < is_rolePos.length && i < rolePos.length; i++)
		{
			draw_line(is_rolePos[i], x + rolePos[i][0], y + rolePos[i][1]);
		}
		drawrole(x + rolePos[Math.min(curRank, rolePos.length - 1)][0] + 35, y + rolePos[Math.min(curRank, rolePos.length - 1)][1] + 35);
	}

	/**
	 * One room icon on the small map.
	 */
	public static void draw_smallmap(int x, int y)
	{
		GameDraw.addObject(PAK_IMAGES.IMG_SMALLMAP1_PNG, x, y, 20, (byte) 0, 1);
	}

	/**
	 * A horizontal connector is 21 dashes 5 pixels apart starting at x + 10, with end markers at x
	 * and x + 110. A vertical one is 15 dashes from y + 35, with end markers at y + 30 and y +
	 * 110.
	 */
	public static void drawline(int x, int y, boolean isdraw)
	{
		if (isdraw)
		{
			for (int i = 0; i <= 20; i++)
			{
				GameDraw.addObject(PAK_IMAGES.IMG_SMALLMAP_PNG, x + 10 + i * 5, y + 2, 10, 2, 4, 4, 20, (byte) 0, 5);
			}
			GameDraw.addObject(PAK_IMAGES.IMG_SMALLMAP_PNG, x, y, 0, 0, 8, 8, 20, (byte) 0, 5);
			GameDraw.addObject(PAK_IMAGES.IMG_SMALLMAP_PNG, x + 110, y, 0, 0, 8, 8, 20, (byte) 0, 5);
		}
		else
		{
			for (int i = 0; i < 15; i++)
			{
				GameDraw.addObject(PAK_IMAGES.IMG_SMALLMAP_PNG, x + 2, y + 35 + i * 5, 10, 2, 4, 4, 20, (byte) 0, 5);
			}
			GameDraw.addObject(PAK_IMAGES.IMG_SMALLMAP_PNG, x, y + 30, 0, 0, 8, 8, 20, (byte) 0, 5);
			GameDraw.addObject(PAK_IMAGES.IMG_SMALLMAP_PNG, x, y + 110, 0, 0, 8, 8, 20, (byte) 0, 5);
		}
	}

	public static void drawchoosemap(int x, int y, byte trans)
	{
		int[] imgMapChoose = 
		{0, 0, 25, 23};
		// Draws the 25 by 23 region at the image origin; drawsmallmap passes trans 3 for the upper
		// arrow and 0 for the lower one.
		GameDraw.addObject(PAK_IMAGES.IMG_MAPCHOOSE2_PNG, x, y, imgMapChoose, 3, trans, 10);
	}

	/**
	 * Fixed four-room layout; these rolePos entries already include the +35 marker offset and are
	 * indexed without clamping, so curRank must be 0 to 3, matching the four rooms of stage 0.
	 */
	public static void drawsmallmap_1(int x, int y)//绘制小地图布局
	{
		mapw = 130;
		rolePos = new short[][]
		{
			{
				
				0 + 35, 30 + 35
			},
			{
				0 + 35 + 110, 30 + 35
			},
			{
				0 + 35 + 110, -15
			},
			{
				0 + 35 + 220, -15
			}
		};
		drawsmallmap(x, y + 30, 0, 0);
		drawsmallmap(x + 110, y + 30, 0, 1);
		drawsmallmap(x + 110, y - 50, 0, 2);
		drawsmallmap(x + 220, y - 50, 0, 3);
		
		

		drawline(x + 16 + 16, y + 60, true);
		drawline(x + 16 + 16 + 110, y - 50, false);
		drawline(x + 16 + 16 + 110, y - 20, true);

		drawrole(x + rolePos[curRank][0], y + rolePos[curRank][1]);

	}

	/**
	 * Draws an icon only when num is 0.
	 */
	public static void drawsmallmap(int x, int y, int num, int currank)
	{
		if (num == 0)
		{
			GameDraw.addObject(PAK_IMAGES.IMG_SMALLMAP1_PNG, x, y, 20, (byte) 0, 1);
		}
	}

	public static void drawrole(int x, int y)//绘制地图中当前哪关的小人
	{
		// The marker alternates between frames 0 and 1 every two ticks of gameTime.
		if (MyGameCanvas.gameTime / 2 % 2 == 0)
		{
			GameDraw.renderAnimPic2(PAK_IMAGES.IMG_ROLE_PNG, 0, x, y, GameData.data_role, false, false, 6, 0, 0);
		}
		else
		{
			GameDraw.renderAnimPic2(PAK_IMAGES.IMG_ROLE_PNG, 1, x, y, GameData.data_role, false, false, 6, 0, 0);
		}
	}

	public static void drawClew(int x, int y)
	{
	}

	/**
	 * Stage names, indexed by stage 0 to 5.
	 */
	static String mapname[] ={
		"Giang Đông ",
		"u ám rừng rậm ",
		"lâm ấm tiểu đạo : đường nhỏ ",
		"bảo tuyết sơn ",
		"từ châu ",
		"hổ lao quan "
	};
	 
	/**
	 * Released by free.
	 */
	short[][] feijianData;
	
	Image mapBuff;
	int buffWidth, buffHeight;
	boolean isBuffNull;
	
	int lastStartX, lastStartY;
	int lastEndX, lastEndY;
	boolean fire;
	
	
	
	/**
	 * The name is chosen by curIndex, the stage, which must stay within the six entries of mapname.
	 */
	public static void drawSmallMapName(int x, int y, int curIndex, int layer)
	{
		// Text type 4 in white, with the stage number indexing mapname directly.
		GameDraw.addObject((byte)4,mapname[curIndex], x, y, 20, 0xffffff, layer);
	}

	/**
	 * For each stage and room this sets GameRole.upy and downy and queues the tiled stage
	 * background. Rooms without a case set nothing and draw no background. Stage 0 sets isRole
	 * only after scriptData[0] becomes 1, stages 1 to 5 set it every frame, and stage 55 leaves it
	 * as it is.
	 */
	void drawMap(Graphics g, int setOffX, int setOffY)
	{
			
			switch (GameEngine.gameRank)//关卡数
			{
				case 0:
					if(engine.scriptData[0]==1)
					{
						GameEngine.isRole=true;
					}
					switch (curRank)
					{
						case 0:
						case 1:
							GameRole.upy = 190;
							GameRole.downy = 35;
	
							// fire is set true only here, in stage 0 rooms 0 and 1. Stage 1 clears
							// it, and the other stages leave it unchanged.
							fire=true;
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU1_PNG, -29, 0, 0);
							break;
						case 2:
						case 3:
							GameRole.upy = 190;
							GameRole.downy = 20;
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU1_PNG, -29, 0, 0);
							break;
						
					}	
					break;
				case 1:
					GameEngine.isRole=true;
					switch (curRank)
					{
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
							GameRole.upy = 165;
							GameRole.downy = 25;
	
							fire=false;
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU2_PNG, -29, 0, 0);
							break;
					}
					break;
				case 2:
					GameEngine.isRole=true;
					switch (curRank)
					{
						case 0:
						case 1:
						case 2:
							GameRole.upy = 190;
							GameRole.downy = 25;

							drawFullScreenBG2(PAK_IMAGES.IMG_DITU3_PNG, -29, 0, 0);
							break;
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
							GameRole.upy = 170;
							GameRole.downy = 35;
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU3_PNG, -29, 0, 0);
							break;
					}
					break;
				case 3:
					GameEngine.isRole=true;
					switch (curRank)
					{
						case 0:
						case 1:
						case 2:
							GameRole.upy = 190;
							GameRole.downy = 25;
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU4_PNG, -29, 0, 0);
							break;
						case 3:
							GameRole.upy = 190;
							GameRole.downy = 35;
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU4_PNG, -29, 0, 0);
							break;
						case 4:
							GameRole.upy = 190;
							GameRole.downy = 20;
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU4_PNG, -29, 0, 0);
							break;
						case 5:
						case 6:
						case 7:
						case 8:
							GameRole.upy = 170;
							GameRole.downy = 35;
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU4_PNG, -29, 0, 0);
							break;
					}
	
	
					break;
				case 4:
					GameEngine.isRole=true;
					switch (curRank)
					{
						case 0:
						case 1:
						case 2:
						case 3:
							GameRole.upy = 190;
							GameRole.downy = 25;
	
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU5_PNG, -29, 0, 0);
							break;
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
							GameRole.upy = 190;
							GameRole.downy = 25;
	
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU5_PNG, -29, 0, 0);
							break;
					}
					break;
				case 5:
					GameEngine.isRole=true;
					switch (curRank)
					{
						case 0:
						case 1:
							GameRole.upy = 190;
							GameRole.downy = 25;
	
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU5_PNG, -29, 0, 0);
							break;
						case 2:
						case 3:
							GameRole.upy = 190;
							GameRole.downy = 25;
							
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU5_PNG, -29, 0, 0);
							break;
						case 4:
						case 5:
						case 6:
						    GameRole.upy = 190;
							GameRole.downy = 25;
							
							drawFullScreenBG2(PAK_IMAGES.IMG_DITU5_PNG, -29, 0, 0);
							break;
					}
					break;
					
				case 55:
					GameRole.upy = 165;
					GameRole.downy = 70;
					drawFullScreenBG2(PAK_IMAGES.IMG_DITU3_PNG, -29, 0, 0);
					break;	
			}
	}
	
	public short[][] readClipData(final String name) {	
		// The format is a big-endian short count followed by that many rows of four shorts. A
		// missing resource makes getResourceAsStream return null, and the first read then fails,
		// so the caught exception leads to a null result. A failure partway through returns the
		// array with the unread rows left at zero.
		DataInputStream is = new DataInputStream("".getClass().getResourceAsStream("/zhuangshi/"+name) );		
		short[][] clip=null;
		 try {
			int clipLen= is.readShort();
			clip=new short[clipLen][4];
			
			for(int i=0; i<clipLen; i++) {
				clip[i][0]=is.readShort();
				clip[i][1]=is.readShort();
				clip[i][2]=is.readShort();
				clip[i][3]=is.readShort();				
			}
			 is.close();
			 return clip;
		} catch (Exception e) { e.printStackTrace();}
		 return clip;
	}
}
