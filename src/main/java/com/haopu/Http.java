package com.haopu;

import javax.microedition.lcdui.Graphics;

/**
 * The opening (logo, the sound question, a short effect) and the two closing pages, drawn straight
 * on the screen. MyGameCanvas.ctrl_M answers the sound question and turns showLogoEffect on.
 */
public class Http {
	public static boolean isOver, showGameLogo = true, showSoundAsk, showLogoEffect;
	/** 2 once the sound question is answered. */
	public static int music;
	static int width, height, time;

	public static void init(int screenW, int screenH, boolean flag) {
		width = screenW;
		height = screenH;
	}

	public static void draw(Graphics g) {
		clear(g);
		time++;
		if (showGameLogo) {
			g.drawImage(Tools.getImage(100), width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
			if (time >= 20) {
				showGameLogo = false;
				showSoundAsk = true;
				time = 0;
			}
		} else if (showSoundAsk) {
			page(g, "có hay không mở ra âm thanh ", "là ", "hay không ");
			time = 0;
		} else if (showLogoEffect) {
			// A white bar closes in from both sides, then the opening is over.
			g.setColor(0xffffff);
			g.fillRect(0, height / 2 - 1, width - time * width / 10, 2);
			if (time >= 10) {
				isOver = true;
			}
		}
	}

	/** Exit page that offers more games first: left visits them and quits, right just quits. */
	public static void drawClose_1(Graphics g) {
		clear(g);
		page(g, "có hay không đi trước nhiều hơn trò chơi ", "là ", "hay không ");
	}

	/** The "more games" page: left opens it and quits, right goes back to the menu. */
	public static void drawClose__2(Graphics g) {
		clear(g);
		page(g, "có hay không tiến vào nhiều hơn trò chơi ", "xác định ", "trở về ");
	}

	static void clear(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, width, height);
	}

	static void page(Graphics g, String question, String left, String right) {
		g.setColor(0xffffff);
		g.drawString(question, width / 2, height / 2, Graphics.BOTTOM | Graphics.HCENTER);
		g.setColor(0xffea5f);
		g.drawString(left, 5, height - 1, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(right, width - 5, height - 1, Graphics.BOTTOM | Graphics.RIGHT);
	}
}
