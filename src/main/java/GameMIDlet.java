import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start. It shows MyGameCanvas and runs the one loop that drives the game: every tick repaints
 * the canvas, whose paint is the whole game step, then counts gameIndex up.
 */
public class GameMIDlet extends MIDlet implements Runnable {
	static GameMIDlet me;
	static MyGameCanvas canvas;
	/** Ticks since start; GameEngine.drawShadow flickers on its parity. */
	static int gameIndex;
	static Thread loop;
	static boolean isRun;

	/**
	 * The first call builds the canvas. A call after pauseApp only shows it again and restarts
	 * the loop.
	 */
	protected void startApp() {
		me = this;
		if (canvas == null) {
			canvas = new MyGameCanvas();
		}
		Display.getDisplay(this).setCurrent(canvas);
		if (!isRun) {
			isRun = true;
			loop = new Thread(this);
			loop.start();
		}
	}

	protected void pauseApp() {
		isRun = false;
	}

	protected void destroyApp(boolean unconditional) {
		isRun = false;
	}

	public void run() {
		while (isRun) {
			canvas.repaint();
			canvas.serviceRepaints();
			gameIndex++;
			try {
				Thread.sleep(80);
			} catch (InterruptedException e) {
			}
		}
	}

	static void quitApp() {
		isRun = false;
		MyGameCanvas.sound.stopAllMusic();
		me.destroyApp(true);
		me.notifyDestroyed();
	}

	/**
	 * Opens "more games" address n from the .jad (More-Games-0, More-Games-1); the caller quits
	 * right after.
	 */
	static void down(int n) {
		try {
			me.platformRequest(me.getAppProperty("More-Games-" + n));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
