package com.haopu;

/**
 * What GameData, GameNpc and GameRole share: position, size, animation status and facing, and
 * the two boxes that Tools.hit_box compares.
 */
public class GameInterface {
	public int x, y, sx, sy, w, h, by, type, index;
	public byte curStatus, nextStatus;
	public boolean isLeft;
	/** Body box and attack box, each {dx, dy, w, h} from (sx, sy); an empty box has w 0. */
	public int[] coxBox = new int[4], attackBox = new int[4];
}
