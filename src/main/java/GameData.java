/*
 * Holds per-character motion tables as static byte arrays, and loads binary animation data from
 * the /dat/ resource folder into static fields and returned arrays. init, reached through the
 * no-argument initData, fills data_role and every frame_ field from a .bin file through
 * Tools.initData, so those fields stay null until it runs. The array readers each open one
 * resource and parse a count-prefixed layout with DataInputStream. On failure they return whatever
 * array was built so far, or null. initData(String) also writes ANIM_DELAY_INFO and ANIM_FRAME_SUM
 * as a side effect, so each call replaces what the previous call left there.
 */
import com.haopu.GameDraw;
import com.haopu.GameInterface;
import com.haopu.Tools;

import java.io.DataInputStream;
import java.io.InputStream;

public class GameData extends GameInterface{
	/**
	 * Rows are ragged: each starts with two values followed by a sequence whose length differs per
	 * row. For example, the fourth row holds 2 + 30 entries because its ten-value run appears
	 * three times.
	 */
	static byte[][] motion斧头兵 = {
			{9,9, 0,0, 1,1, 0,0, 1,1 },			
			{ 42,42, 0,0, 1,1, 0,0, 1,1 },			
			{ 21, 21,  2, 2, 3, 3, 4, 4, 5, 5, 6, 6 },
			{ 66,21, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6,
				2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 
				2, 2, 3, 3, 4, 4, 5, 5, 6, 6, },		
			{ 24,10,  0, 0, 0, 0, 0, 0, },			
			{ 10,9, 7, 7, 9, 9, 10, 10, 11, 11, 12, 12 },
			{ 17,9,  7, 7, 8, 8, },		
			{69,9, 7, 7, 8, 8, },		
			{ 8,19, 8, 8, 8, 8,},			
			{43,71,7,7,8,8,},			
			{45,45, 7, 7, 8, 8, },	
			{71,21, 7, 7, 8, 8, },
			{73,74, 7, 7, 8, 8, },
			{74,71, 7, 7, 8, 8, },
			};
	/**
	 * Laid out like motion斧头兵 but with 15 rows instead of 14: an extra row starting 71,21 sits at
	 * index 8, so the same index picks different rows in the two tables, and 71,21 appears twice
	 * here.
	 */
	static byte[][] motion锤子男 = {
			{9,9, 0,0, 1,1, 0,0, 1,1 },			
			{ 42,42, 0,0, 1,1, 0,0, 1,1 },			
			{ 21, 21,  2, 2, 3, 3, 4, 4, 5, 5, 6, 6 },
			{ 66,21, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6,
				2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 
				2, 2, 3, 3, 4, 4, 5, 5, 6, 6 ,},		
			{ 24,10,  0, 0, 0, 0, 0, 0, },			
			{ 10,9, 7, 7, 9, 9, 10, 10, 11, 11, 12, 12,13,13,14,14, 15,15 },
			{ 17,9,  7, 7, 8, 8, },		
			{69,9, 7, 7, 8, 8, },					
			{71,21, 7, 7, 8, 8, },	
			{ 8,19, 8, 8, 8, 8,},			
			{43,71,7,7,8,8,},			
			{45,45, 7, 7, 8, 8, },	
			{71,21, 7, 7, 8, 8, },
			{73,74, 7, 7, 8, 8, },
			{74,71, 7, 7, 8, 8, },
			};
	/**
	 * The boss tables share leading pairs but not row positions. This one has 14 rows and no row
	 * starting 45, while motionBOSS2 has 15 with that row at index 12.
	 */
	static byte[][] motionBOSS1 = {
			{ 67,67,  0, 1, 0, 1 },		
			{ 9,9,  0, 1, 0, 1 },			
			{ 42,42,  0, 1, 0, 1 },			
			{ 21, 21,   2, 3, 4, 5, },	
			{ 66,21, 2, 3, 4, 5, 2, 3, 4, 5, 2, 3, 4, 5, },				
			{ 24,10, 0, 0, 0, 0, 0, 0, },			
			{ 10,9,  6,7,8,9,10,11,12,13,14,15,},		
			{ 17,9, 37,38},				
			{ 69,9, 19,18,20,19,18,20,19,18,20,19,18,20,19,18,20,19,18,20},		
			{8,19,  21,22,23,24,25,26,27,28,29,30},				
			{71,21, 0,1,0,1,},			
			{43,71, 37,38,},			
			{73,9, 34,35,36,37,38,39,40,41,42,43},		
			{74,71, 24,24,24,},				
			};
	static byte[][] motionBOSS2 = {
			{ 67,67,  0, 1, 0, 1 },		
			{ 9,9,  0, 1, 0, 1 },			
			{ 42,42,  0, 1, 0, 1 },			
			{ 21, 21,   9, 10, 11, 12, 13, 14,  },	
			{ 66,21, 9, 10, 11, 12,13, 14,9,10,11,12,13,14,},				
			{ 24,10, 0, 0, 0, 0, 0, 0, },			
			{ 10,9, 0,  2,3,4,5,6 },		
			{ 17,9,  0, 7, 8 },					
			{ 69,9, 17, 18, 19, 18, 17, 18, 19, 18, 17, 18, 19, 18,17,18,19,18 },			
			{8,19,    15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 },			
			{71,21, 0,1,0,1,  },			
			{43,71,  0,7, 8 ,},				
			{45,9,   26, 27, 28, 29, 30, 31, 32,   33,},			
			{73,9,  34,35,36,37,37,37,37,38,39,40,41,42,43},		
			{74,71, 24,24,24,},				
			};
	/**
	 * The row starting 45,9 spans several lines and is by far the longest here, mixing cycles of
	 * 36 to 41 with runs of six 14s.
	 */
	static byte[][] motionBOSS3 = {
			{ 67,67,   0, 1, 0, 1  },		
			{ 9,9,   0, 1, 0, 1 },			
			{ 42,42,   0, 1, 0, 1 },			
			{ 21, 21,   8, 3, 4, 5, 6, 7,  },	
			{ 66,21, 8, 3, 4, 5, 6, 7,8,3,4,5,6,7,},				
			{ 24,10, 2,2,2,2,2,2},			
			{ 10,9,0,10,9,11,12,13,14,15,16,17,18},		
			{ 17,9,  0,0,19,19 },					
			{ 69,9, 22,23,24,23,22,23,24, 23,22,23,24,23,22,23,24,23, 22,23,24,23 },			
			{8,19,   0, 19, 20, 21, 22, 23, 24, 25, 26, 25, 26, 25 },			
			{71,21, 0, 1, 0, 1,  },			
			{43,71, 0,0, 19, 19,},				
			{45,9,   36,37,38,39,
				36,37,38,39,40,41,41,41,41,41,41,
				41,41,41,41,41,
				36,37,38,39,36,37,38,39,40,41,41,41,41,
				14,14,14,14,14,14,
				41,36,37,38,39,
				36,37,38,39,40,41,41,41,41,
				14,14,14,14,14,14,
				41,36,37,38,39,36,37,38,39,40,41,41,41,41,
				14,14,14,14,14,14,
				41,36,37,38,39,36,37,38,39,40,41
				},			
			{73,74,  27, 28, 27, 28, 27, 28},		
			{74,71,  27,27,27,},				
			};
	static byte[][] motionBOSS4 = {
			{  67,67,   0, 1, 2, 3 },		
			{  9,9,   0, 1,2,3 },			
			{  42,42,  0, 1,2,3 },			
			{  21, 21,   4,5, 6, 7, 8, 9,  },	
			{ 66,21, 0,1,2,3,0,1,2,3,0,1,2,3,},				
			{ 24,10, 0, 0, 0, 0, 0, 0,},			
			{ 10,9,  28,29,30,31,32,33,},		
			{ 17,9,  18,19,},					
			{ 69,9, 18,19,},		
			{8,19,   18,19,20,21,22,23,24,25,27,26,27},			
			{71,21, 0,1,2,3,  },			
			{43,71,  18,18,19,19,},				
			{45,9,   28,29,30,31,32,33,},			
			{73,74,  18,18,19,19},				
			{74,71,  29,29,29,},				
			};
	static byte[][] motionBOSS_ZHAO = {
			{  67,67,   0,1,0,1},		
			{ 9,9, 0,1,  0,1,},			
			{ 42,42,  0,1,0,1,},			
			{ 21, 21,   15,16,17,18, },	
			{ 66,21,0,1,0,1,0,1,0,1,0,1,0,1,},				
			{ 24,10,0,0,0,0,0,0 },			
			{ 10,9,29,30,30,30,31,32,33,34,35,36,37,38,39,40, 41,},		
			{ 17,9,  0,42,43 },					
			{ 69,9,22,23,24,23,22,23,24, 23,22,23,24,23,22,23,24,23 },			
			{8,19,    19, 20, 21, 22, 23, 24, 25, 27, 26, },			
			{71,21,  0,1,2,3, },			
			{43,71,  0,42,43,},				
			{45,9, 2,3,4,5,6,7,8,9,10,10,11,12,13,14,28},			
			{73,74,    26,26,27,27,28,28, },		
			{74,71,  29,29,29,},				
			};
	static byte[][] motionBOSS_GUAN = {
			{   67,67,   0,1,0,1 },		
			{  9,9,    0,1,0,1,},			
			{  42,42, 0,1,0,1,},		
			{  21, 21, 8,9,10,11, 12,13, },	
			{ 66,21,0,1,0,1,0,1,0,1,0,1,0,1,},				
			{ 24,10, 0, 0, 0, 0, 0, 0 },			
			{ 10,9, 0, 2,3,4,5,6,7, },		
			{ 17,9,  14, 15, 16 },					
			{69,9,  14, 15, 16,},		
			{8,19,   17,18,19,20,21,22,23,24,25, },			
			{71, 21,  0,1,2,3,   },			
			{43,71,   14, 15, 16,},				
			{45,9,   26,27,28,29,29,30,31,32,33,},			
			{73,74,  26,26,27,27,28,28 },				
			{74,71,  29,29,29,},				
			};	
	/**
	 * Unlike most tables this one has no row starting 67,67, and its row starting 71 is paired
	 * with 9 rather than 21.
	 */
	static byte[][] motion弓手 = {
		 	{  9,9,   0,1,0,1,0,1,0,1 },		
			{ 42,42,  0,1,0,1,0,1,0,1 },			
			{ 21, 21,   2,3,4,5,6,7  },	
			{ 66,21,0,1,0,1,0,1,0,1,},				
			{ 24,10, 0, 0, 0, 0, 0, 0,}, 			
			{ 10,9,  17,18,19,25,26,27,28,29,30,   },		
			{ 17,9, 33,34,33,34,33,34,33,34 },					
			{ 69,9, 17,17,18,18,19,19,20,20,19,19,17,17,18,18,19,19,20,20,19,19,17,17,18,18,19,19,20,20,19,19,},			
			{8,19,   9,10,11,12,13,14,15, 16,},			
			{71,9, 0,1,0,1,0,1,0,1,   },			
			{43,71, 16,16,21,21, 22,22,23,23,24,24,25,25,26,26,26,26,},				
			{45,71,  21,22, 13,14,15,16,17,18},			
			{73,74, 16,16,21,21,22,22,23,23,},		
			{74,71,  26,26,26,26},				
			};
	static byte[][] motion_将领 = {
			{ 67,67,   0,1,2,3, },		
			{  9,9,    0,1,2,3,},			
			{ 42, 42,   0,1,2,3},			
			{ 21,21,   4,5,6,7,8,9 },	
			{ 66,21, 0,1,2,3,    },				
			{ 24,10,  0,0,0,0,0,0, },			
			{ 10,9,  10,12,25,26,27,28,29,},		
			{ 17,9, 31,32,31,32},			
			{ 69,9,17,18,19,20,17,18,19,20,17,18,19,20,17,18,19,20,17,18,19,20,    },					
			{8,19,  13,14,15,16,17,18,19,20,21,22,},			
			{71,21,0,1,2,3,},			
			{43,71,31,31,32,32, 31,31,},				
			{73,74, 22,22,23,23,},	
			{74,71, 24,24,},				
			};
	/**
	 * The only table here with a row starting 75,75.
	 */
	static byte[][] motion女刺客 = {
			{67,67,  0,25,0,25,   },		
			{9,9,    0,25,0, 25  },			
			{42,42,  0,25,0,25,},			
			{21,21,   0,1,2,3},	
			{66,21, 0,25,0,25,0,25,0,25,0,25,0,25,},				
			{24,10, 0, 0, 0, 0, 0, 0,}, 			
			{ 10,9,    2,3,4,5,6,7,8,9,},		
			{ 17,9,  26,27,26,27 },				
			{69,9,16,17,18,16,17,18,16,17,18,16,17,18,16,17,18,},		
			{8,19,    0,10,11,12,13,14, 24,13, 13},			
			{75,75,  24,24,24},			
			{71,21,   0,25,0,25,},				
			{43,71,  26,27,26,27,26,27,26,27,26,},				
			{73,74,   26,26,27,27,27,27,},	
			{74,71,  24,24,24},			   
			};
	 
	static byte[][] motion山贼 = {
			{ 67,67,   0,16,0,16,    },		
			{ 9,9,   0,16,0,16,},			
			{ 42,42,  0,16,0,16,},
			{ 21,21,   0,1,2,3,},	
			{ 66,21,  0,16,0,16,0,16,0,16,0,16,0,16,},				
			{ 24,10, 0,0,0,0,0,0,},			
			{ 10,9,   0,5,4,6,7,8,},		
			{ 17,9,  19,20,19,20,   },				
			{8,19,    0,9,11,10,12,13,15,18,},			
			{71,21,  0,16,0,16},		
			{43,71,  19,20,9,11,10},				
			{45,45, 14,23,16,17,18},		
			{73,74, 9,11,9,11,9,11,},		
			{74,71,  19,20,9,11,10},				
			};	
	
	static byte[][] motion刀兵 = {		
			{ 67,67,   0,1,2,3,   },		
			{ 9,9,    0,1,2,3, },			
			{ 42,42,  0,1,2,3,  },			
			{ 21,21,   0,1,2,3},	
			{ 66,21,  0,1,2,3,0,1,2,3,0,1,2,3,},				
			{ 24,10,  0,0,0,0,0,0,},			
			{ 10,9,    0,4,5,6,7,8,},		
			{ 17,9,    0,4,5,   },			
			{8,19,     9,10,11,12,13,14,15,17,},			
			{71,21,   0,1,2,3,   },			
			{43,71,   0,1,2,3,   },				
			{73,74, 9,11,9,11,9,11,},		
			{74,71,  28,28,28,28},
			};		
	/**
	 * This table and the ones down to motion骑兵 end at the row starting 43,71, with no rows
	 * starting 73 or 74.
	 */
	static byte[][] motion锤兵 = {
			{ 67,67,   0,1,0,1, },		
			{ 9,9,    0,1,0,1,},			
			{ 42,42,  0,1,0,1 },			
			{ 21,21,   2,3,4,5,},	
			{ 66,21, 0,1,0,1,0,1,0,1,0,1,0,1,},				
			{ 24,10,  0,0,0,0,0,0,},			
			{ 10,9,    1,6,7,8,9,10,11},		
			{ 17,9,     20,21,},			
			{8,19,      0,12,13,14,15,17,18,},			
			{71,21,   0,1,0,1,   },			
			{43,71,   0,1,0,1,   },				
	};
	static byte[][] motion双锤兵 = {
			{ 67,67,   0,1,0,1, },		
			{ 9,9,    0,1,0,1,},			
			{ 42,42,  0,1,0,1,},			
			{ 21,21,   9,10,11,12,},	
			{ 66,21,0,1,0,1,0,1,0,1,0,1,0,1,},				
			{ 24,10,  0,0,0,0,0,0,},			
			{ 10,9,     22,23,24,25,26,27,28,},		
			{ 17,9,   0,29,29,},			
			{8,19,    14,15,16,17,18,19,20,21,},		 
			{71,21,   0,1,0,1,   },			
			{43,71,   0,1,0,1,   },		 
	};
	static byte[][] motion大刀兵 = {
			{ 67,67,  0,1,2,3,},		
			{ 9,9,   0,1,2,3 },			
			{ 42,42, 0,0, },			
			{ 21,21,   0,1,2,3, },	
			{ 66,21,  0,1,2,3,},				
			{24,10,0,0,0,0,0,0},			
			{10,9,    0,4,5,6,7,8,9,},		
			{17,9,     0,25,25},					
			{69,9,    22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,22,},		
			{8,19,     14,15,16,17,18,19,20,21,},			
			{71,21,   0,1,0,1,},			
			{43,71,  0,1,0,1,},				
	};
	static byte[][] motion骑龙兵 = {
			{ 67,67, 0,1,2,3, },		
			{ 9,9,   0,1,2,3, },			
			{ 42,42, 0,1,2,3,  },			
			{ 21,21,   23,24,25,26,27,28,},	
			{ 66,21,0,1,2,3,0,1,2,3,0,1,2,3,},
			{24,10,  0,0,0,0,0,0,},			
			{10,9,    13,14,15,16,17,18,19,20,21,22,    },		
			{17,9,   29,30,31,  },					
			{8,19,     29,30,31,32,33,34,35,36,37,38,},			
			{71,21,   0,1,2,3,},			
			{43,71,   0,1,2,3,},	
	};
	static byte[][] motion骑兵 = {
			{ 67,67,   0,1,2,3, },		
			{ 9,9,    0,1,2,3, },			
			{ 42,42,  0,1,2,3,},			
			{ 21,21,   4,5,6,7,8,9,},	
			{ 66,21,  0,1,2,3,0,1,2,3,0,1,2,3,},				
			{ 24,10,  0,0,0,0,0,0},			
			{ 10,9,    0,25,26,27,28,31,32,  },		
			{ 17,9,    35,36,},					
			{8,19,  13,14,15,16,17,18,19,20,21,22,},			
			{71,21,  0,1,2,3,},			
			{43,71, 0,1,2,3,},				
	};
	static byte[][] motion_辽兵 = {
			{ 67,67,   0,1,0,1},		
			{ 9,9,    0,1,0,1},			
			{ 42,42, 0,1,0,1,},			
			{ 21,21,    9,10,11,12,13,14 },	
			{ 66,21,  0,1,0,1,0,1,0,1,0,1,0,1,},				
			{ 24,10, 0, 0, 0, 0, 0, 0},			
			{ 10,9,     2,3,4,5,6,7,8,},		
			{ 17,9,    0,30 ,31,},				
			{ 69,9, 10,11,10,12,11,10,12,10,11,10,12,11,10,12,10,11,10,12,11,10,12,},			
			{8,19,    16,17,18,19,20,21,22,23,23,23,23,23,23,},	
			{71,21,   22,22,22,22,22,22,22,22,22,0,1,0,1,0,1,},				
			{43,71,  18,18,18,18,18},			
			{45,9,    18,19,20,21,22,22,22,22,22,22,22,22 },			
			{73,71,  18,18,18,18,18 },				
			{74,71,  18,18,18,},
	};
		
	/**
	 * Only four rows, and the last one has a different sequence length from the first three.
	 */
	static byte[][] motiondiaochan = {// 貂蝉		
			{ 67,67,   0,1,2,3,2,1, },		
			{ 9,9,    0,1,2,3,2,1 },			
			{ 42,42,  0,1,2,3,2,1, },			
			{ 21,21,   4,5,6,5, },		
	};	
	/**
	 * Each 0+N entry evaluates to N at compile time, so the added zero changes no value. The rows
	 * starting 64 and 65 repeat the 51,52,54 sequence also used three times in the row starting
	 * 18.
	 */
	static byte[][] motionRole = {
		{ 9,9,    0,1,2,3 },				
		{ 21,31,0+4,0+5,0+6,0+7,0+8,0+9,},
		{ 31,31,0+4,0+5,0+6,0+7,0+8,0+9,},
		{ 10,9, 0,0+16,0+17,0+19,0+20,0+21,0+22,0+23,0+24,0+25,0+26,0+27,0,
				0+28,0+29,0+30,0+31,0+32,0+33,0+34,0+35,0+36,
				0+ 37, 0+ 38, 0+ 39,0+ 40, 0+ 41, 0+ 42, 0+ 43, 0+ 44, 0+ 45,
				0+47, 0+46, 0+48, 0+49, 0+50, 0+51, 0+ 52,
				},		
		{ 18,9,  0+51, 0+52, 0+54,0+ 51, 0+52 , 0+54,0+51,0+ 52, 0+54, },	
		{ 8,19,   0+0 , 0+85, 0+86, 0+87, 0+88, 0+89, 0+90,0+91, 0+92, 0+93, 0+94, 0+93, 0+94,},
		{ 17,9,   0+0,0+53,  0+54},
		{ 45,9,   0+ 0 ,0+85, 0+86, 0+87, 0+88, 0+89, 0+90,0+91, 0+92, 0+93, 0+94, 0+93, 0+94,},
		{ 12,9,   0+0, 0+ 57, 0+ 58, 0+ 59, 0+ 60, 0+ 61, 0+ 62, 0+ 63, 0+ 64,},
		{ 13,9, 0+65,0+ 66, 0+ 67, 0+ 68, 0+ 69, 0+ 70, 0+ 71, 0+ 72, 0+ 73, 0+ 74, 0+ 75,},
		{ 63,9,   0, 0+99, 0+100, 0+101, 0+102, 0+103, 0+104, 0+105, 0+106, 0+107, 0+108, 0+109, },
		{ 20,9, 0+ 76, 0+ 77, 0+ 78,  0+ 79,  0+80,  0+ 81,  0+84, 
						0+ 76,  0+ 78,  0+ 79,  0+80,  0+ 81,  0+ 82, 0+ 84,
						0+ 76,  0+ 77,  0+ 78, 0+ 79,  0+85,  0+86,  0+87,  0+88,
						0+ 80,  0+ 81,  0+ 82,  0+83,  0+84, },
		{ 64,64,   0+51, 0+52, 0+54,},
		{ 65,65, 0+51,0+52, 0+54,	},		
};
		/**
		 * Loaded from r0.bin by init; null before then.
		 */
		static short[][] data_role;
		static short[][] frame_辽兵;
		static short[][] frame_弓手;
		static short[][] frame_将领;
		static short[][] frame_山贼;
		static short[][] frame_刀兵;		
		static short[][] frame_大刀兵;
		static short[][] frame_锤兵;
		static short[][] frame_双锤兵;
		static short[][] frame_骑龙兵;
		static short[][] frame_骑兵;		
		static short[][] frame_女刺客;
		static short[][] frame_BOSS1;
		static short[][] frame_BOSS2;
		static short[][] frame_BOSS3;
		static short[][] frame_BOSS4;
		static short[][] frame_BOSS_ZHAO;
		static short[][] frame_BOSS_GUAN;		 
		static short[][] frame_sandian;
		static short[][] frame_feng;
		static short[][] frame_bao;
		static short[][] frame_bing;
		static short[][] frame_diaochan;
		static short[][] frame_uplevel;
		static short[][] frame_chuansong;
		static short[][] frame_bomb;
		static short[][] frame_daodan;
		/**
		 * Written by initData(String): one row per animation, holding two bytes per frame.
		 */
		static byte[][] ANIM_DELAY_INFO;		
		/**
		 * Frame count per animation, always half the length of the matching ANIM_DELAY_INFO row.
		 */
		static short[] ANIM_FRAME_SUM;
		public void freeData(){};
		
/**
 * Each assignment stores whatever Tools.initData returns for that resource name. A second call
 * repeats every load and replaces all the fields.
 */
static void init() {
			
			data_role = Tools.initData("r0.bin");
			frame_chuansong=Tools.initData("chuasong.bin");	
			
			frame_辽兵 = Tools.initData("bubing.bin");
			frame_BOSS1=Tools.initData("boss1.bin");
			// Field and file names do not match one-to-one (frame_BOSS2 comes from zhangfei.bin,
			// frame_bao from liliang.bin), so check this list before swapping an asset.
			frame_BOSS2=Tools.initData("zhangfei.bin");
			frame_BOSS3=Tools.initData("liubei.bin");
			frame_BOSS4=Tools.initData("sunjian.bin");
			frame_BOSS_ZHAO=Tools.initData("zhaoyun.bin");
			frame_BOSS_GUAN=Tools.initData("guanyu.bin");
			frame_将领 = Tools.initData("jiangling.bin");
			frame_女刺客 = Tools.initData("nvcike.bin");			
			frame_山贼 = Tools.initData( "shanzei.bin");			  		
			frame_刀兵=Tools.initData("daobing.bin");
			frame_大刀兵=Tools.initData("dadao.bin");
			frame_锤兵=Tools.initData("chuibing.bin");
			frame_双锤兵=Tools.initData("shuangchui.bin");
			frame_骑龙兵=Tools.initData("qilong.bin");
			frame_骑兵=Tools.initData("qibing.bin");
			frame_弓手 = Tools.initData("gongshou.bin");
			frame_sandian=Tools.initData("sandian.bin");
			frame_feng=Tools.initData("feng.bin");
			frame_bao=Tools.initData("liliang.bin");
			frame_bing=Tools.initData("bingling.bin");
			frame_bomb=Tools.initData("bomb.bin");
			frame_daodan=Tools.initData("daodan.bin");
			frame_diaochan=Tools.initData("diaochan.bin");
			frame_uplevel=Tools.initData("uplevel.bin");
	}
	


	    
	    public static   short[][]  readFrameData_2(String name){
	    	// Looking the resource up through String's class with a leading slash makes the path
	    	// absolute from the classpath root. A missing file gives a null stream, so the first
	    	// read throws and the catch returns null.
	    	InputStream is = ("").getClass().getResourceAsStream(
	                "/dat/"+name);
            DataInputStream dis=new DataInputStream(is);
            short[][] dat1=null;
            int groupSize=0;
            try {
				// The group count is a signed byte, so a file can describe at most 127 groups.
				groupSize=dis.readByte();
			
            // Allocated before the loop, so a failure partway through returns this array with its
            // later rows still null.
            dat1 = new short[groupSize][];       
      
            for(int i=0;i<dat1.length;i++){
            	// Each group is a signed 16-bit length followed by that many big-endian shorts;
            	// bytes 00 02 00 05 FF FF give the row {5, -1}.
            	int num=dis.readShort();
            	dat1[i]=new short[num];            		            	   	
            	for(int j=0;j<dat1[i].length;j++){        		
			        dat1[i][j]=dis.readShort();        		
	        	}
	      }
            dis.close();
            return dat1;
            }catch (Exception e) {
            	System.out.println("readFrameData_2:"+name);
				e.printStackTrace();
			}  
		
    	    return dat1;
     }
	 /**
	  * Parses one file in three sections, each led by a count: clip rectangles, frames with their
	  * check ranges, then per-animation delays. Returns {PIC_CLIP_INFO, PIC_FRAME_INFO,
	  * ANIM_CHECK_RANGE} and leaves the delay data in static fields.
	  */
	 static  Object[]  initData(String file){
		Object[] result=new Object[3];
		
		DataInputStream dataStream=new DataInputStream(
				GameData.class.getResourceAsStream("/dat/"+file));
		 try {
	            int count=dataStream.readShort();
	            // Four shorts per clip, so a count of 3 reads 12 shorts.
	            int clipSize=count<<2;
	            
	            short[] PIC_CLIP_INFO=new short[clipSize];
	            // READ_DETAIL_DATA uses raw read(), so past end of stream each byte comes back as
	            // 0xFF and the value as -1 instead of raising. Its return value is not checked
	            // here.
	            READ_DETAIL_DATA(dataStream,PIC_CLIP_INFO,0,clipSize);
	            
	            count=dataStream.readByte();  
	            // Eight range bytes per frame, held in one flat array for all frames.
	            byte[] ANIM_CHECK_RANGE=new byte[(count<<3)];
	            
	            
	            short[][] PIC_FRAME_INFO=new short[count][];
	            for(int index=0;index<count;index++){
	            	// A failure here skips just this frame and the loop goes on. The READ_DETAIL
	            	// helpers swallow their own errors, so mainly the length read or the
	            	// allocation reaches this catch.
	            	try{
	            	int frameLen=dataStream.readByte();
	            	
	            	 // Four shorts per frame entry, eight range bytes per frame index: frameLen 2
	            	 // at index 5 reads 8 shorts into its row and bytes 40 to 47 of the range
	            	 // array.
	            	 int frameSize=(frameLen<<2);
	            	 int rangeOffset=(index<<3);
	            	           	
	            	 	PIC_FRAME_INFO[index]=new short[frameSize];
	            	 	 READ_DETAIL_SHORTS(dataStream,PIC_FRAME_INFO[index],0,frameSize);
	            	     READ_DETAIL_BYTES(dataStream,ANIM_CHECK_RANGE,rangeOffset,8);
	            	}catch (Exception e) {
					
	            	}
	            	
	           }
	            
	            count=dataStream.readByte();
	            // These go into static fields, not into result, so callers read them from GameData
	            // after the call, and a later call overwrites them.
	            ANIM_DELAY_INFO= new byte[count][];
	            ANIM_FRAME_SUM=new short[count];
	            for(int index=0;index<count;index++){
	            	 int frameSum=dataStream.readByte();
	            	 // Two delay bytes per frame, so frameSum 4 reads 8 bytes.
	            	 int delaySize=frameSum*2;
	            	 ANIM_FRAME_SUM[index]=(short)frameSum;
	            	 ANIM_DELAY_INFO[index]=new byte[delaySize];
	            	 
	            	 READ_DETAIL_BYTES(dataStream,ANIM_DELAY_INFO[index],0,delaySize);
	            	
	            }
	            
	            // The result slots are filled only here, so an exception in any outer step leaves
	            // the returned array holding three nulls.
	            result[0] = PIC_CLIP_INFO;
	            result[1] = PIC_FRAME_INFO;
	            result[2] = ANIM_CHECK_RANGE;
	            return result;
		 }catch(Exception ex){
			 ex.printStackTrace();
		 }finally{
			 // Runs on both paths. Close errors are ignored, including the one raised when the
			 // resource was missing and the stream wraps null.
			 try{
				 dataStream.close();
			 }catch(Exception e){
			 }
		 }
		 return result;
		
	} 
	 /**
	  * Combines two bytes big-endian as an unsigned 16-bit value: 0x01,0x02 gives 258 and
	  * 0xFF,0xFF gives 65535, where readShort would give -1. At end of stream read() returns -1,
	  * which masks to 0xFF.
	  */
	 public static int READ_BASED_DATA(InputStream is)throws Exception{		 
			int high=((is.read()&0xff)<<8);
			int low=(is.read()&0xff);
			return (high|low);
	}
	 
	 /**
	  * Same byte order as readShort but built from read(). Returns count, or -1 only when an
	  * exception such as an out-of-range offset+index occurs.
	  */
	 public static int READ_DETAIL_DATA(InputStream is,short[] values,int offset,int count){
		 try{
				for(int index=0;index<count;index++){
					
						int high=((is.read()&0xff)<<8);
						int low=(is.read()&0xff);
					// The cast keeps the low 16 bits, so a combined 0xFFFF is stored as -1.
					values[offset+index]=(short)(high|low);
				}
				return count;
		 }catch(Exception ex){
			 return -1;
		 }
			
		}
	 /**
	  * Fills values[offset] through values[offset+count-1]. readShort throws EOFException at end
	  * of stream, which is caught and returns -1, with the entries already written left in place.
	  */
	 public static int READ_DETAIL_SHORTS(DataInputStream is,short[] values,int offset,int count){
		 try{
				for(int index=0;index<count;index++){
					values[offset+index]=is.readShort();
				}
				return count;
		 }catch(Exception ex){
			 return -1;
		 }
			 
		}
	 /**
	  * Same contract as READ_DETAIL_SHORTS, for bytes.
	  */
	 public static int READ_DETAIL_BYTES(DataInputStream is,byte[] values,int offset,int count){
		 try{
				for(int index=0;index<count;index++){
					// readByte is signed, so stored bytes 128 to 255 become negative values.
					values[offset+index]=is.readByte();
				}
				return count;
		 }catch(Exception ex){
			 return -1;
		 }
			 
		}
	/**
	 * Forwards to init only; the initData(String) overload is separate and parses a single file.
	 */
	public static  void initData(){
		init();
	}
	
    public static byte[][] readClipData(String name) {
    	DataInputStream is = new DataInputStream(("").getClass().getResourceAsStream(
                "/dat/"+name));
        byte[][] clip=null;
        try {
        	// A short clip count followed by four signed bytes per clip; a count of 2 reads 8
        	// bytes.
        	int clipLen=is.readShort();
        	// Every row is allocated zero-filled up front, so a read failure leaves the remaining
        	// clips as zeros and returns the array.
        	clip=new byte[clipLen][4];
        	for(int i=0;i<clipLen;i++){
        		clip[i][0]=is.readByte();
        		clip[i][1]=is.readByte();
        		clip[i][2]=is.readByte();
        		clip[i][3]=is.readByte();
        	}
        	is.close();
        	return clip;
        } catch (Exception e) {
        	e.printStackTrace();
        	System.out.println("name:"+name);
        }
        return clip;
    }
    public static byte[][] readMotionData(String name) {
    	// Appends ".dat" to the name, unlike readClipData and readFrameData.
    	DataInputStream is = new DataInputStream(("").getClass().getResourceAsStream(
                "/dat/"+name+".dat"));
        byte[][] dat1=null;
        int groupSize=0;
        try {
        	groupSize=is.readByte();            	
            dat1 = new byte[groupSize][];
            for(int i=0;i<dat1.length;i++){
            	// A signed length byte caps each group at 127 bytes. The result has the same
            	// ragged byte[][] shape as the motion tables above.
            	int num=is.readByte();            	   	
            	dat1[i]=new byte[num];
            	
            	for(int j=0;j<dat1[i].length;j++){
        		dat1[i][j]=is.readByte();
            	} 
            }
            is.close();
            return dat1;
           } catch (Exception e) {
        	   e.printStackTrace();
		}
        return dat1;
    }
    
    /**
     * An instance method, unlike the other readers, so it needs a GameData object to call.
     */
    public    byte[][]  readFrameData_3(String name) {
    	DataInputStream is = new DataInputStream(("").getClass().getResourceAsStream(
                "/dat/"+name+".dat"));
        byte[][] dat1=null;
        try {
        	int groupSize=is.readByte();            	
            dat1 = new byte[groupSize][];                 
            for(int i=0;i<dat1.length;i++){
            	// The length byte passes through GameDraw.bToi here, where readMotionData uses it
            	// raw.
            	int num=GameDraw.bToi(is.readByte());            	   	
            	dat1[i]=new byte[num];        	
            	for(int j=0;j<dat1[i].length;j++){
        		dat1[i][j]=is.readByte();
            	}
            }
            is.close();
            return dat1;
           } catch (Exception e) {
         	   e.printStackTrace();
        }        
        return dat1;
    }
    
    public static byte[][] readFrameData(String name) {
    	// No extension is appended, so the name must include its own.
    	DataInputStream is = new DataInputStream(("").getClass().getResourceAsStream("/dat/"+name));
        // Failures print nothing here; the caller sees only null or a partly filled array.
        byte[][] dat1=null;
        try {
        	int groupSize=is.readByte();
            dat1 = new byte[groupSize][];
            for(int i=0;i<dat1.length;i++){
            	int num=is.readByte();
                // Five bytes per entry, so a length of 3 reads 15 bytes.
                dat1[i]=new byte[num*5];
            	for(int j=0;j<dat1[i].length;j++){
            		dat1[i][j]=is.readByte();
            	}
            }
            is.close();
            return dat1;
        } catch (Exception e) {
        }
        return dat1;
    }
    public static short[][] readFrameData2(String name) {
    	DataInputStream is = new DataInputStream(("").getClass().getResourceAsStream("/dat/"+name+".dat"));
        short[][] dat1=null;
        try {
        	// Group count and lengths are shorts here, allowing up to 32767 of each where the
        	// byte-counted readers stop at 127.
        	int groupSize=is.readShort();
            dat1 = new short[groupSize][];
            for(int i=0;i<dat1.length;i++){
            	int num=is.readShort();
                // Five shorts per entry, so a length of 2 reads 10 shorts.
                dat1[i]=new short[num*5];
            	for(int j=0;j<dat1[i].length;j++){
            		dat1[i][j]=is.readShort();
            	}
            }
            is.close();
            return dat1;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return dat1;
    }
}
