/*
 * Drives one NPC whose behaviour depends on its type. The constructor reads type, position and
 * facing from a short array. Each move call runs the motion-table row for the current status,
 * stores the frame to show in curIndex and recomputes the drawing position sx, sy from x, y and
 * by. setStatus only queues nextStatus; moveNpc1 applies it on its next tick.
 */
import com.haopu.GameInterface;

public class GameNpc extends GameInterface {
	GameEngine engine;
	public static final byte TYPE_NPC1_文丑 = 0;

	/**
	 * n holds type, x, y and facing in that order; a facing of 0 means left.
	 */
	public GameNpc(GameEngine eg, short[] n) {
		super();
		npcIndex = 4;
		engine = eg;
		setStatus((byte) 9);
		type = n[0];
		sx = x = n[1];
		sy = y = n[2];
		if (n[3] == 0)
			isLeft = true;
		else
			isLeft = false;
	}

	// each row: current status, next status, then the frame indices to play
	byte[][] npc1Motion = {
			{ 9 , 9 , 0 , 1},
			};
	int curIndex;
	final byte npcIndex;

	/**
	 * Returns the first row whose leading byte is curS, or -1 if no row matches.
	 */
	public int getStatusNum(int curS, byte[][] motion) {
		for (int i = 0; i < motion.length; i++) {
			if (motion[i][0] == curS) {
				return i;
			}
		}
		return -1;
	}

	public void move() {
		// only update while the game is running
		if (MyGameCanvas.gameStatus != MyGameCanvas.ST_PLAY)
			return;
		switch (type) {
		case TYPE_NPC1_文丑:
			moveNpc1(npc1Motion);
			break;

		default:
			break;
		}
	}

	public void moveNpc1(byte[][] npcMotion) {
		// sx and sy are rebuilt from zero every tick.
		sx = sy = 0;
		if (nextStatus != curStatus) {
			index = 0;
			curStatus = nextStatus;
		}
		switch (curStatus) {
		case 21:
			// walking: turn around at the start, then step sideways
			if (index == 0) {
				isLeft = !isLeft;
			}
			x += isLeft ? -5 : 5;
			break;

		default:
			break;
		}

		int n = getStatusNum(curStatus, npcMotion);
		if (n == -1)
			return;
		curIndex = npcMotion[n][2 + index];
		// The frame list is the row length minus 2, so {9, 9, 0, 1} plays 0 then 1. If the current
		// and next status are equal, the row loops; otherwise it hands over to the next status.
		if (++index == npcMotion[n].length - 2) {
			if (npcMotion[n][0] == npcMotion[n][1])
				index = 0;
			else
				setStatus(npcMotion[n][1]);
		}
		sx += x;
		sy += y + by;
	}

	public void setStatus(byte status) {
		index = 0;
		nextStatus = status;
	}

	public void paint() {
		switch (type) {
		case TYPE_NPC1_文丑:
			break;
		default:
			break;
		}
		GameEngine.drawShadow(sx + w / 2, sy - 1, w, 5);
	}
}
