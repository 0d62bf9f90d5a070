package com.haopu;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * One MIDI player per name ("/" + name), made when first played. Nothing here throws: a machine
 * without a synthesizer only logs.
 */
public class SoundPlayerUtil {
	String[] names;
	int[] loops;
	Player[] players;

	public SoundPlayerUtil(String[] names, int[] loops) {
		this.names = names;
		this.loops = loops;
		players = new Player[names.length];
	}

	/** Stops the other tracks, then plays track i with its loop count (-1 forever). */
	public void playmusic(int i) {
		stopAllMusic();
		try {
			if (players[i] == null) {
				players[i] = Manager.createPlayer(getClass().getResourceAsStream("/" + names[i]), "audio/midi");
				players[i].realize();
				players[i].prefetch();
				players[i].setLoopCount(loops[i]);
			}
			players[i].start();
		} catch (Throwable e) {
			System.out.println("playmusic " + i + ": " + e);
		}
	}

	public void playM() {
		playmusic(0);
	}

	public void stopAllMusic() {
		for (int i = 0; i < players.length; i++) {
			try {
				if (players[i] != null) {
					players[i].stop();
				}
			} catch (Throwable e) {
				System.out.println("stopAllMusic: " + e);
			}
		}
	}
}
