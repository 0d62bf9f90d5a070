/*
 * Each test sets up a stage through Play, advances frames or keys, and then checks what GameRole
 * and the engine left behind. The checks read status codes, hp, exp and kill counts, and the
 * engine's shot, item and effect vectors. The status numbers are GameRole's: 42 waits on guard, 21
 * walks, 8 is the death row, 19 is dead, and 61 is a hidden guard.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class EnemyTest {
	@Test
	public void enemiesWakeApproachAndHitTheHero() throws Exception {
		Play.stage(0, 1);
		GameRole guard = GameEngine.enemy[0], archer = GameEngine.enemy[2];
		// moveEnemy leaves 42 only when the hero is within 160 across and 80 in depth, so after
		// spawning the guard should still be at 42.
		Play.frames(10);
		assertEquals("far away they keep guard", 42, guard.curStatus);
		Play.hold(Play.RIGHT, 40);
		int x = guard.x;
		boolean shot = false;
		// The loop stops at the first hp loss. shot is or-ed every frame, so an arrow that was
		// fired and then removed still counts.
		for (int i = 0; i < 200 && Play.role().hp == Play.role().hp_max; i++) {
			Play.frames(1);
			shot |= GameEngine.enemyShot.size() > 0;
		}
		assertTrue("the guard came closer", guard.x < x);
		assertTrue("the hero lost hp", Play.role().hp < Play.role().hp_max);
		for (int i = 0; i < 100 && !shot; i++) {
			Play.frames(1);
			shot |= GameEngine.enemyShot.size() > 0;
		}
		assertTrue("the archer shot", shot);
		// An archer (type 2) copies its own attack into jianAttack when it enters status 10,
		// before its arrow joins enemyShot.
		assertEquals(archer.attack, MyGameCanvas.engine.jianAttack);
	}

	@Test
	public void aKillDropsCoinsThatPayAndGivesExp() throws Exception {
		Play.stage(0, 1);
		GameRole enemy = GameEngine.enemy[0];
		int kills = MyGameCanvas.enemyDead, gold = GameMenuItem.roleMoney;
		Play.fight(enemy, 300);
		assertTrue(enemy.hp <= 0);
		assertTrue(MyGameCanvas.enemyDead > kills);
		// InjureEnemy gives expValue only outside rank 55. A level-up in addExp subtracts exp_up,
		// so this check relies on the kill not causing a level-up.
		assertTrue(Play.role().exp >= enemy.expValue);
		assertTrue("coins dropped", GameEngine.Item.size() > 0);
		int[] coin = (int[]) GameEngine.Item.elementAt(0);
		for (int i = 0; i < 60 && GameEngine.Item.contains(coin); i++) {
			// The hero steps one frame toward the coin's x each round, for at most 60 rounds.
			Play.hold(Play.role().x > coin[0] ? Play.LEFT : Play.RIGHT, 1);
		}
		assertFalse("picked up", GameEngine.Item.contains(coin));
		assertTrue(GameMenuItem.roleMoney > gold);
		Play.frames(20);
		assertEquals("the death row ends in 19", 19, enemy.curStatus);
	}

	@Test
	public void enemiesComeBackInARoomThatRespawns() throws Exception {
		Play.stage(0, 4);
		Play.room(1, 50, 250);
		int respawns = MyGameCanvas.engine.shuabingIndex;
		assertEquals(0, respawns);
		Play.lightning();
		for (int i = 0; i < 200 && MyGameCanvas.engine.shuabingIndex == 0; i++) {
			Play.frames(1);
		}
		assertTrue(MyGameCanvas.engine.shuabingIndex > 0);
		assertEquals("a dead enemy is back on its feet", GameEngine.enemy.length, Play.alive());
		Play.calm();
	}

	@Test
	public void theBossAttacksFromAfarWithItsOwnAttackDiesAndTheEndingTalkPlays() throws Exception {
		Play.stage(0, 6);
		Play.room(3, 0, 200);
		Play.sturdy();
		GameRole boss = GameEngine.enemy[3];
		assertEquals(12, boss.type);
		Play.frames(2);
		for (int i = 0; i < 200 && MyGameCanvas.engine.isScript; i++) {
			Play.key(MyGameCanvas.gameStatus == MyGameCanvas.ST_TALK ? '0' : 0);
		}
		// setStatus sends every other enemy to the death row, so the hero's hp can now fall only
		// through the boss's attacks.
		for (int i = 0; i < GameEngine.enemy.length; i++) {
			if (i != 3) {
				GameEngine.enemy[i].setStatus((byte) 8);
			}
		}
		// This is InjureRole's formula. With attack 50 and defend 5, 5000 / 105 gives 47.
		int damage = Math.max(1, boss.attack * 100 / (100 + Play.role().defend));
		boolean bombed = false;
		for (int i = 0; i < 1500 && !bombed; i++) {
			int hp = Play.role().hp;
			Play.frames(1);
			for (int e = 0; e < GameEngine.EffectV.size(); e++) {
				int[] effect = (int[]) GameEngine.EffectV.elementAt(e);
				if (effect[3] == GameEngine.EFFECT_BOSS3_ATTACK_BFLASH && effect[2] > 38 && Play.role().hp < hp) {
					bombed = true;
					assertEquals("the bomb hurts by the boss's attack", hp - damage, Play.role().hp);
				}
			}
		}
		assertTrue(bombed);
		Play.fightThrough(MyGameCanvas.ST_TALK, 600);
		assertEquals(19, boss.curStatus);
		assertEquals(MyGameCanvas.ST_TALK, MyGameCanvas.gameStatus);
		assertEquals("the stage's ending talk", 38, MyGameCanvas.eventType);
	}

	@Test
	public void theThirdStageBossCallsItsHiddenGuardsWhenFirstHit() throws Exception {
		Play.stage(2, 23);
		Play.room(8, 30, 250);
		GameRole boss = GameEngine.enemy[4], guard = GameEngine.enemy[5];
		assertEquals(22, boss.type);
		// paint skips status 61, so the guard starts out unseen.
		assertEquals(61, guard.curStatus);
		Play.frames(5);
		assertEquals("hidden until called", 61, guard.curStatus);
		// Each round is one call to Play.fight, and the loop stops at the boss's first hp loss.
		// That first hit is when type 22 in mode 1 calls its guards.
		for (int i = 0; i < 200 && boss.hp == boss.hp_max; i++) {
			Play.fight(boss, 1);
		}
		assertTrue(boss.hp < boss.hp_max);
		Play.frames(8);
		assertEquals("the guard appeared and comes on", 21, guard.curStatus);
		assertEquals(21, GameEngine.enemy[6].curStatus);
	}

	@Test
	public void aFallingBombHurtsTheHeroAndAShotThatHitsOnItsLastFrameLeavesTheDamageShown() throws Exception {
		Play.stage(0, 1);
		GameRole hero = Play.role();
		for (int i = 0; i < GameEngine.enemy.length; i++) {
			GameEngine.enemy[i].setStatus((byte) 8);
		}
		Play.frames(30);
		// Clearing the vector leaves only the effect added below, so its hits are easy to tell
		// apart.
		GameEngine.EffectV.removeAllElements();
		int hp = hero.hp;
		// Falling 10 a frame, the bomb passes the hero's body before it lands and flashes.
		GameEngine.AddBlastEffectList(hero.sx + hero.coxBox[0], hero.sy + hero.coxBox[1] - 150,
				GameEngine.EFFECT_BOSS3_ATTACK_BOMB, 0, 10, 0);
		Play.frames(21);
		assertTrue("the bomb hurts as it falls", hero.hp < hp);
		Play.frames(60);
		GameEngine.EffectV.removeAllElements();
		hp = hero.hp;
		// Moving 20 a frame, the shot's box first reaches the hero on its 18th and last frame.
		GameEngine.AddBlastEffectList(hero.sx + hero.coxBox[0] - 355, hero.sy + hero.coxBox[1],
				GameEngine.EFFECT_BOSS3_ATTACK, 1, 0, 0);
		Play.frames(17);
		assertEquals(hp, hero.hp);
		Play.frames(1);
		assertTrue(hero.hp < hp);
		// InjureRole adds an EFFECT_NUMBER2 for the damage. That number is the only effect left
		// once the shot is gone.
		assertEquals("the shot is gone, its damage number stays", 1, GameEngine.EffectV.size());
		assertEquals(GameEngine.EFFECT_NUMBER2, ((int[]) GameEngine.EffectV.elementAt(0))[3]);
	}
}
