import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Starts the real GameMIDlet once in MicroEmulator's headless mode, stops its own loop, and then
 * plays the way a player does: a key press and release, and painted frames.
 */
class Play {
	static Image screen;
	static Graphics g;

	static synchronized void start() throws Exception {
		if (screen != null) {
			return;
		}
		org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"--resizableDevice", "320", "240", "GameMIDlet" });
		for (int i = 0; i < 100 && GameMIDlet.loop == null; i++) {
			Thread.sleep(50);
		}
		GameMIDlet.me.pauseApp();
		GameMIDlet.loop.join();
		screen = Image.createImage(320, 240);
		g = screen.getGraphics();
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			MyGameCanvas.me.paint(g);
		}
	}

	/** Presses and releases a key, then paints one frame. */
	static void key(int code) {
		press(code);
		MyGameCanvas.me.keyReleased(code);
		frames(1);
	}

	static void press(int code) {
		MyGameCanvas.me.keyPressed(code);
	}

	static void keys(int code, int times) {
		for (int i = 0; i < times; i++) {
			key(code);
		}
	}

	/** From wherever the game is, through the main menu's "new game" to the story map. */
	static void newGame() throws Exception {
		start();
		if (MyGameCanvas.gameStatus == MyGameCanvas.ST_M) {
			frames(25);
			key(MyGameCanvas.KEY_RS);
			frames(40);
		}
		MyGameCanvas.setST(MyGameCanvas.ST_MENU);
		frames(1);
		key(MyGameCanvas.KEY_OK);
		frames(1);
	}
}
