package com.haopu;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * Queues images, shapes and text on the Tools draw queue; the last argument of every call is the
 * layer. Shape types: 0 round rectangle, 1 rectangle, 2 arc, 4 text, 7 text inside a clip window.
 */
public class GameDraw {
	/** Queue kind of an image region; the shape and text kinds are their own type codes. */
	static final int IMAGE = 9;

	/** The whole image. */
	public static void addObject(int img, int x, int y, int anchor, byte trans, int layer) {
		addObject(img, x, y, 0, 0, -1, -1, anchor, trans, layer);
	}

	public static void addObject(int img, int x, int y, int[] clip, int anchor, byte trans, int layer) {
		addObject(img, x, y, clip[0], clip[1], clip[2], clip[3], anchor, trans, layer);
	}

	public static void addObject(int img, int x, int y, short[] clip, int anchor, byte trans, int layer) {
		addObject(img, x, y, clip[0], clip[1], clip[2], clip[3], anchor, trans, layer);
	}

	public static void addObject(int img, int x, int y, int clipX, int clipY, int clipW, int clipH, int anchor,
			byte trans, int layer) {
		Tools.add(new int[] { IMAGE, layer, x, y, anchor, trans, img, clipX, clipY, clipW, clipH }, null);
	}

	/** Type 1: a rectangle, filled or outlined. */
	public static void addObject(byte type, int x, int y, int w, int h, boolean fill, int anchor, int color,
			int layer) {
		addObject(type, x, y, w, h, 0, 0, fill, anchor, color, layer);
	}

	/** Type 0: a round rectangle with arc sizes a, b; type 2: an arc from angle a over b degrees. */
	public static void addObject(byte type, int x, int y, int w, int h, int a, int b, boolean fill, int anchor,
			int color, int layer) {
		Tools.add(new int[] { type, layer, x, y, anchor, color, w, h, a, b, fill ? 1 : 0 }, null);
	}

	/** Type 4: text in the font already set on the Graphics. */
	public static void addObject(byte type, String text, int x, int y, int anchor, int color, int layer) {
		Tools.add(new int[] { type, layer, x, y, anchor, color }, text);
	}

	/** Type 7: text shown only inside the window (wx, wy, ww, wh), placed with the text's anchor. */
	public static void addObject(byte type, String text, int x, int y, int wx, int wy, int ww, int wh, int anchor,
			int color, int layer) {
		Tools.add(new int[] { type, layer, x, y, anchor, color, wx, wy, ww, wh }, text);
	}

	/**
	 * Draws frame f of a frame file (Tools.initData): the clips come from data[0], the pieces from
	 * data[f + 1]. flipH mirrors the whole frame around x. A missing frame draws nothing.
	 */
	public static void renderAnimPic2(int img, int frame, int x, int y, short[][] data, boolean flipH,
			boolean flipV, int layer, int p9, int p10) {
		if (data == null || frame < 0 || frame + 1 >= data.length) {
			return;
		}
		short[] clips = data[0], piece = data[frame + 1];
		for (int i = 0; i + 3 < piece.length; i += 4) {
			int c = piece[i] << 2, trans = piece[i + 1], w = clips[c + 2], h = clips[c + 3];
			int px = flipH ? x - piece[i + 2] : x + piece[i + 2], py = y + piece[i + 3];
			if (flipH) {
				trans ^= 1;
			}
			// A turned or flipped piece still covers the box its offset names.
			switch (trans) {
			case 1: px -= w; break;
			case 2: py -= h; break;
			case 3: px -= w; py -= h; break;
			case 4: px -= h; break;
			case 6: px -= h; py -= w; break;
			case 7: py -= w; break;
			}
			addObject(img, px, py, clips[c], clips[c + 1], w, h, 20, (byte) trans, layer);
		}
	}

	public static int bToi(byte b) {
		return b & 0xff;
	}

	/** The resource "/" + name as UTF-8 text. */
	public static String loadTxt(String name, boolean flag) {
		try {
			InputStream in = GameDraw.class.getResourceAsStream("/" + name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int b = in.read(); b != -1; b = in.read()) {
				out.write(b);
			}
			in.close();
			String s = new String(out.toByteArray(), "UTF-8");
			return s.length() > 0 && s.charAt(0) == '\uFEFF' ? s.substring(1) : s;
		} catch (Exception e) {
			System.out.println("loadTxt " + name + ": " + e);
			return "";
		}
	}

	/** The pieces of s between separators, trimmed and without '\r'; empty pieces are dropped. */
	public static String[] splitString(String s, String separator) {
		Vector v = new Vector();
		int start = 0;
		while (start <= s.length()) {
			int end = s.indexOf(separator, start);
			if (end < 0) {
				end = s.length();
			}
			String piece = s.substring(start, end).replace('\r', ' ').trim();
			if (piece.length() > 0) {
				v.addElement(piece);
			}
			start = end + separator.length();
		}
		String[] out = new String[v.size()];
		v.copyInto(out);
		return out;
	}
}
