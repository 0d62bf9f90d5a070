import static org.junit.Assert.assertEquals;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

/**
 * Starts the real GameMIDlet once per test JVM in MicroEmulator's headless mode, stops its own
 * loop, and then plays the way a player does: key presses and releases, and painted frames. The
 * emulator's answer to a web address or a quit is recorded instead of carried out.
 */
class Play {
	static final int LS = MyGameCanvas.KEY_LS, RS = MyGameCanvas.KEY_RS, OK = MyGameCanvas.KEY_OK;
	static final int LEFT = MyGameCanvas.KEY_LEFT, RIGHT = MyGameCanvas.KEY_RIGHT;
	static final int UP = MyGameCanvas.KEY_UP, DOWN = MyGameCanvas.KEY_DOWN;
	static Image screen;
	static Graphics g;
	static String requested;
	static int quits;

	static synchronized void start() throws Exception {
		if (screen != null) {
			return;
		}
		org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"--propertiesjad", "GameMIDlet.jad", "--resizableDevice", "320", "240", "GameMIDlet" });
		for (int i = 0; i < 200 && GameMIDlet.loop == null; i++) {
			Thread.sleep(50);
		}
		GameMIDlet.me.pauseApp();
		GameMIDlet.loop.join();
		final MicroEmulator host = MIDletBridge.getMicroEmulator();
		MIDletBridge.setMicroEmulator(new MicroEmulator() {
			public RecordStoreManager getRecordStoreManager() { return host.getRecordStoreManager(); }
			public Launcher getLauncher() { return host.getLauncher(); }
			public String getAppProperty(String key) { return host.getAppProperty(key); }
			public InputStream getResourceAsStream(String name) { return host.getResourceAsStream(name); }
			public void notifyDestroyed(MIDletContext context) { quits++; }
			public void destroyMIDletContext(MIDletContext context) { }
			public int checkPermission(String permission) { return host.checkPermission(permission); }
			public boolean platformRequest(String url) { requested = url; return false; }
		});
		screen = Image.createImage(320, 240);
		g = screen.getGraphics();
	}

	static GameRole role() {
		return GameEngine.role;
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			MyGameCanvas.me.paint(g);
		}
	}

	/** Paints frames until the game shows status st (one frame of it), at most max of them. */
	static void until(int st, int max) {
		for (int i = 0; i < max && MyGameCanvas.gameStatus != st; i++) {
			frames(1);
		}
		frames(1);
	}

	/** Presses and releases a key, then paints one frame. */
	static void key(int code) {
		MyGameCanvas.me.keyPressed(code);
		MyGameCanvas.me.keyReleased(code);
		frames(1);
	}

	static void keys(int code, int times) {
		for (int i = 0; i < times; i++) {
			key(code);
		}
	}

	/**
	 * Moves a menu cursor with `times` presses of `key`, confirms, and paints the frame in which
	 * the menus that act one frame late do so; then the game must show status st.
	 */
	static void choose(int key, int times, int st) {
		keys(key, times);
		key(OK);
		frames(1);
		assertEquals(st, MyGameCanvas.gameStatus);
	}

	/** Holds a key down for n frames, then lets it go. */
	static void hold(int code, int n) {
		MyGameCanvas.me.keyPressed(code);
		frames(n);
		MyGameCanvas.me.keyReleased(code);
	}

	/** Through the opening (sound off) to the main menu. */
	static void menu() throws Exception {
		start();
		if (MyGameCanvas.gameStatus == MyGameCanvas.ST_M) {
			frames(25);
			key(RS);
		} else {
			MyGameCanvas.setST(MyGameCanvas.ST_MENU);
		}
		until(MyGameCanvas.ST_MENU, 60);
	}

	/** The main menu's "new game": the story map. */
	static void newGame() throws Exception {
		menu();
		key(OK);
		frames(1);
	}

	/**
	 * A new game, then stage rank from the story map through the pre-battle screen's battle
	 * entry, with the first scriptsDone scripts already played and, when any are, the tutorial
	 * already seen.
	 */
	static void stage(int rank, int scriptsDone) throws Exception {
		newGame();
		for (int i = 0; i < scriptsDone; i++) {
			MyGameCanvas.engine.scriptData[i] = 1;
		}
		for (int i = 0; scriptsDone > 0 && i < MyGameCanvas.teachData.length; i++) {
			MyGameCanvas.teachData[i] = 2;
		}
		MyGameCanvas.MapData[rank] = 2;
		keys(RIGHT, rank);
		key(OK);
		key(LEFT);
		key(OK);
		frames(1);
		until(MyGameCanvas.ST_PLAY, 60);
	}

	/** Moves to a room of the stage the way portals and scripts do. */
	static void room(int room, int x, int y) {
		MyGameCanvas.engine.map.nextRank = (short) room;
		GameEngine.role.nextX = x;
		GameEngine.role.nextY = y;
		MyGameCanvas.setST(MyGameCanvas.ST_LOADMAP);
		until(MyGameCanvas.ST_PLAY, 30);
	}

	/** Plays on until the lightning burst of skill 9 is over, so it cannot reach the next stage. */
	static void calm() {
		for (int i = 0; i < 300 && (GameEngine.is_seven || GameEngine.is_baoz); i++) {
			MyGameCanvas.engine.baozha();
		}
	}

	/** A hero who survives a long boss fight: the jade stones' hp bonus, then full hp. */
	static void sturdy() {
		GameMenuItem.equip_Hp = 5000;
		MyGameCanvas.menuItem.initRoleEquipProp();
		role().hp = role().hp_max;
	}

	/**
	 * Plays on until status st, at most max frames: talks are skipped with 0 and the lightning
	 * (9) is cast whenever the hero stands ready.
	 */
	static void fightThrough(int st, int max) {
		for (int i = 0; i < max && MyGameCanvas.gameStatus != st; i++) {
			key(MyGameCanvas.gameStatus == MyGameCanvas.ST_TALK ? '0'
					: role().curStatus == 9 && GameEngine.is_skill_nine ? '9' : 0);
		}
	}

	/** Waits for skill 9 to be ready, then casts it. */
	static void lightning() {
		for (int i = 0; i < 120 && !GameEngine.is_skill_nine; i++) {
			frames(1);
		}
		key('9');
	}

	/** Walks up to the enemy and strikes it, at most n times. */
	static void fight(GameRole enemy, int n) {
		GameRole role = GameEngine.role;
		for (int i = 0; i < n && enemy.hp > 0 && MyGameCanvas.gameStatus == MyGameCanvas.ST_PLAY; i++) {
			int dx = enemy.x - role.x, dy = enemy.y - role.y;
			if (Math.abs(dy) > 6) {
				hold(dy > 0 ? DOWN : UP, 1);
			} else if (Math.abs(dx) > 40) {
				hold(dx > 0 ? RIGHT : LEFT, 1);
			} else {
				role.isLeft = dx < 0;
				key('5');
			}
		}
	}

	static int alive() {
		int n = 0;
		for (int i = 0; i < GameEngine.enemy.length; i++) {
			if (GameEngine.enemy[i].curStatus != 19) {
				n++;
			}
		}
		return n;
	}

	/** The screen's colour at (x, y). */
	static int pixel(int x, int y) {
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}
}
