package com.haopu;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Camera, image cache, collision tests, frame files and the layered draw queue. Everything queued
 * with GameDraw is in world coordinates and is drawn at (x - setOffX, y - setOffY).
 */
public class Tools {
	/** World position of the screen's top-left corner. */
	public static int setOffX, setOffY;
	public static int[] alphaColor;
	static String[] names = {};
	static Image[] images = {};
	static Vector queue = new Vector();
	/** The game's trans code (bit 0 mirror, bit 1 flip, bit 2 rotate) as a Sprite transform. */
	static final int[] TRANS = { Sprite.TRANS_NONE, Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT180,
			Sprite.TRANS_ROT180, Sprite.TRANS_ROT270, Sprite.TRANS_MIRROR_ROT270,
			Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_ROT90 };

	/** Keeps the image names; id i is loaded from "/" + names[i] + ".png". */
	public static void setWH(int screenW, int screenH, int n, String[] imageNames, boolean flag) {
		names = imageNames;
		images = new Image[names.length];
		queue = new Vector(n);
	}

	public static Image getImage(int id) {
		if (images[id] == null) {
			try {
				images[id] = Image.createImage("/" + names[id] + ".png");
			} catch (Exception e) {
				System.out.println("getImage " + id + ": " + e);
				images[id] = Image.createImage(1, 1);
			}
		}
		return images[id];
	}

	public static void removeImage(int id) {
		images[id] = null;
	}

	public static void removeAllImage() {
		for (int i = 0; i < images.length; i++) {
			images[i] = null;
		}
	}

	public static boolean hit(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** a's attack box overlaps b's body box; an empty box hits nothing. */
	public static boolean hit_box(GameInterface a, GameInterface b) {
		int[] p = a.attackBox, q = b.coxBox;
		return p[2] > 0 && p[3] > 0 && q[2] > 0 && q[3] > 0
				&& hit(a.sx + p[0], a.sy + p[1], p[2], p[3], b.sx + q[0], b.sy + q[1], q[2], q[3]);
	}

	/**
	 * Reads the frame file "/dat/" + name: row 0 is the clip table (x, y, w, h per clip) and row
	 * 1 + f the pieces of frame f (clip, trans, dx, dy). The check ranges are skipped here;
	 * GameData.initData(String) reads them.
	 */
	public static short[][] initData(String name) {
		try {
			DataInputStream in = new DataInputStream(Tools.class.getResourceAsStream("/dat/" + name));
			short[][] data = new short[1][in.readShort() * 4];
			for (int i = 0; i < data[0].length; i++) {
				data[0][i] = in.readShort();
			}
			short[][] all = new short[in.readByte() + 1][];
			all[0] = data[0];
			for (int f = 1; f < all.length; f++) {
				all[f] = new short[in.readByte() * 4];
				for (int i = 0; i < all[f].length; i++) {
					all[f][i] = in.readShort();
				}
				in.skipBytes(8);
			}
			in.close();
			return all;
		} catch (Exception e) {
			System.out.println("initData " + name + ": " + e);
			return new short[1][0];
		}
	}

	/** Queues o after every object of the same or a lower layer. */
	static void add(int[] o, String text) {
		int i = queue.size();
		while (i > 0 && ((int[]) ((Object[]) queue.elementAt(i - 1))[0])[1] > o[1]) {
			i--;
		}
		queue.insertElementAt(new Object[] { o, text }, i);
	}

	/**
	 * Draws the queue in layer order and empties it. The screen is not cleared first, and an
	 * object that fails is skipped.
	 */
	public static void drawAll(Graphics g) {
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		for (int i = 0; i < queue.size(); i++) {
			Object[] o = (Object[]) queue.elementAt(i);
			try {
				draw(g, (int[]) o[0], (String) o[1]);
			} catch (Exception e) {
				System.out.println("drawAll: " + e);
			}
			g.setClip(cx, cy, cw, ch);
		}
		queue.removeAllElements();
	}

	/**
	 * o is {kind, layer, x, y, anchor, colour or trans, ...}; kinds 0 to 7 are GameDraw's shape
	 * and text codes, GameDraw.IMAGE an image region {img, clipX, clipY, clipW, clipH} (clipW -1
	 * for the whole image).
	 */
	static void draw(Graphics g, int[] o, String text) {
		int x = o[2] - setOffX, y = o[3] - setOffY, anchor = o[4] == 0 ? 20 : o[4];
		switch (o[0]) {
		case GameDraw.IMAGE:
			Image img = getImage(o[6]);
			int clipX = o[7], clipY = o[8], w = o[9], h = o[10];
			if (w < 0) {
				w = img.getWidth();
				h = img.getHeight();
			}
			w = Math.min(w, img.getWidth() - clipX);
			h = Math.min(h, img.getHeight() - clipY);
			if (w <= 0 || h <= 0 || clipX < 0 || clipY < 0) {
				return;
			}
			boolean turn = (o[5] & 4) != 0;
			g.drawRegion(img, clipX, clipY, w, h, TRANS[o[5] & 7], x - left(anchor, turn ? h : w),
					y - top(anchor, turn ? w : h), 20);
			return;
		case 4:
		case 7:
			g.setColor(o[5]);
			if (o[0] == 7) {
				g.clipRect(o[6] - setOffX - left(anchor, o[8]), o[7] - setOffY - top(anchor, o[9]), o[8], o[9]);
			}
			if ((anchor & Graphics.VCENTER) != 0) {
				anchor = anchor - Graphics.VCENTER + Graphics.TOP;
				y -= g.getFont().getHeight() / 2;
			}
			g.drawString(text, x, y, anchor);
			return;
		}
		int w = o[6], h = o[7];
		if (w <= 0 || h <= 0) {
			return;
		}
		x -= left(anchor, w);
		y -= top(anchor, h);
		g.setColor(o[5]);
		boolean fill = o[10] != 0;
		if (o[0] == 1) {
			if (fill) g.fillRect(x, y, w, h); else g.drawRect(x, y, w, h);
		} else if (o[0] == 0) {
			if (fill) g.fillRoundRect(x, y, w, h, o[8], o[9]); else g.drawRoundRect(x, y, w, h, o[8], o[9]);
		} else if (fill) {
			g.fillArc(x, y, w, h, o[8], o[9]);
		} else {
			g.drawArc(x, y, w, h, o[8], o[9]);
		}
	}

	static int left(int anchor, int w) {
		return (anchor & Graphics.HCENTER) != 0 ? w / 2 : (anchor & Graphics.RIGHT) != 0 ? w : 0;
	}

	static int top(int anchor, int h) {
		return (anchor & Graphics.VCENTER) != 0 ? h / 2 : (anchor & Graphics.BOTTOM) != 0 ? h : 0;
	}
}
