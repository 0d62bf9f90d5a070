/*
 * Drives the real game through the Play helper to check the hero in play: walking, tapped and held
 * keys, attacks and combos, the four skills and their cooldowns, the opening talk and the
 * stage-one prompts, portals, stage clears and their saves, death, levelling and the in-play menu.
 * Most tests begin with Play.stage, which starts a new game and enters a stage with a chosen
 * number of scripts marked done, while the one game instance and its static state stay shared
 * across tests. The game moves on only when frames are painted or key events are sent, so most
 * checks loop over a bounded number of frames until a status appears. The helpers clearBossRoom,
 * throughPortal and dieNearTheEnemies bundle sequences that several tests reuse.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import com.haopu.Tools;

public class HeroTest {
	@Test
	public void walkingMovesTheHeroInsideTheRoadAndTheCameraFollows() throws Exception {
		// With one script done, Play.stage also marks every tutorial prompt as seen, so the stage
		// starts straight in play without the opening talk.
		Play.stage(0, 1);
		// Twenty frames of UP push the hero past the top of the road, so y must stop at
		// GameRole.upy.
		Play.hold(Play.UP, 20);
		assertEquals("the road's upper edge", GameRole.upy, Play.role().y);
		// Ten frames of LEFT from the start reach the left edge, where x stops at 0.
		Play.hold(Play.LEFT, 10);
		assertEquals(0, Play.role().x);
		Play.hold(Play.RIGHT, 25);
		assertTrue(Play.role().x > 150);
		// A positive Tools.setOffX shows that the view scrolled with the hero.
		assertTrue("the camera follows", Tools.setOffX > 0);
		// hold lets go of the key after its frames, and two more frames let the game switch to
		// status 9, the standing status that the other tests also wait for.
		Play.frames(2);
		assertEquals("release stops", 9, Play.role().curStatus);
		// Once the hero is standing, five more frames must leave x unchanged, so he does not keep
		// drifting.
		int x = Play.role().x;
		Play.frames(5);
		assertEquals(x, Play.role().x);
	}

	@Test
	public void aTappedDirectionStepsAtMostOnceAndTheHeroStands() throws Exception {
		Play.stage(0, 1);
		int x = Play.role().x;
		// key presses and releases before any frame is painted, so the game sees a tap; the ten
		// frames after it may move the hero by at most one step of role().speed.
		Play.key(Play.RIGHT);
		Play.frames(10);
		assertTrue(Play.role().x <= x + Play.role().speed);
		assertEquals(9, Play.role().curStatus);
	}

	@Test
	public void anAttackOrASkillPressedWhileWalkingPlays() throws Exception {
		Play.stage(0, 1);
		// keyPressed without a release keeps RIGHT down, so the hero is walking when 5 is tapped;
		// status 10 shows that the attack takes over from the walk.
		MyGameCanvas.me.keyPressed(Play.RIGHT);
		Play.frames(2);
		Play.key('5');
		assertEquals(10, Play.role().curStatus);
		// Waits up to 40 frames for the attack to end in status 9, so the skill is pressed from a
		// fresh walk.
		for (int i = 0; i < 40 && Play.role().curStatus != 9; i++) {
			Play.frames(1);
		}
		MyGameCanvas.me.keyPressed(Play.RIGHT);
		Play.frames(2);
		int mp = Play.role().mp;
		Play.key('3');
		assertEquals(20, Play.role().curStatus);
		// The bound accepts any drop of 19 or more, one less than the 20 named in the message.
		assertTrue("the skill that plays costs 20 mp", Play.role().mp <= mp - 19);
		// Lets go of RIGHT, which has been held since the second keyPressed.
		MyGameCanvas.me.keyReleased(Play.RIGHT);
	}

	@Test
	public void attackHitsAndPressingAgainGoesOnWithTheCombo() throws Exception {
		Play.stage(0, 1);
		Play.key('5');
		boolean secondSegment = false;
		// The test treats frame indices 28 to 36 as the combo's second segment; none of them may
		// appear in the twenty frames after a single press.
		for (int i = 0; i < 20; i++) {
			Play.frames(1);
			secondSegment |= Play.role().curIndex >= 28 && Play.role().curIndex <= 36;
		}
		assertFalse("one press plays one segment", secondSegment);
		assertEquals(9, Play.role().curStatus);
		// Pressing 5 on every frame keeps feeding the combo, so within ten frames the second
		// segment must show.
		for (int i = 0; i < 10; i++) {
			Play.key('5');
			Play.frames(1);
			secondSegment |= Play.role().curIndex >= 28 && Play.role().curIndex <= 36;
		}
		assertTrue("pressing again plays the next segment", secondSegment);
		GameRole enemy = GameEngine.enemy[0];
		// Play.fight walks up to the first enemy and strikes it, up to 200 times, until its hp is
		// 0 or the game leaves play.
		Play.fight(enemy, 200);
		assertTrue("the enemy was hit", enemy.hp < enemy.hp_max);
		assertTrue("the combo counter counted", MyGameCanvas.engine.maxattackTime >= 2);
	}

	@Test
	public void eachSkillStartsOnceThenWaitsForItsCooldown() throws Exception {
		Play.stage(0, 1);
		// A hundred frames first, the same wait the end of the test gives, so that all four skills
		// are ready before the loop.
		Play.frames(100);
		// keys and statuses run in parallel: key '1' must give status 63, '3' gives 20, '7' gives
		// 12 and '9' gives 13.
		int[] keys = { '1', '3', '7', '9' };
		int[] statuses = { 63, 20, 12, 13 };
		for (int i = 0; i < 4; i++) {
			int mp = Play.role().mp;
			Play.key(keys[i]);
			Play.frames(1);
			assertEquals(statuses[i], Play.role().curStatus);
			assertTrue("a skill costs 20 mp", Play.role().mp <= mp - 19);
			// Paints one frame, or two when the game is not in ST_PLAY.
			Play.until(MyGameCanvas.ST_PLAY, 1);
			for (int f = 0; f < 40 && Play.role().curStatus != 9; f++) {
				Play.frames(1);
			}
			// The same key straight after the cast must leave the hero standing in status 9.
			Play.key(keys[i]);
			Play.frames(1);
			assertEquals("refused while cooling down", 9, Play.role().curStatus);
		}
		// Every is_skill_ flag is now false, so each cast cleared its own flag, the same flag
		// Play.lightning and Play.fightThrough check for skill 9.
		assertFalse(GameEngine.is_skill_one || GameEngine.is_skill_three || GameEngine.is_skill_seven
				|| GameEngine.is_skill_nine);
		// Either is_baoz is on or sevenindex has moved past 0, which the message takes as the
		// started burst.
		assertTrue("the lightning burst started", GameEngine.is_baoz || MyGameCanvas.engine.sevenindex > 0);
		Play.frames(100);
		assertTrue(GameEngine.is_skill_one && GameEngine.is_skill_three && GameEngine.is_skill_seven
				&& GameEngine.is_skill_nine);
		// Steps baozha until the burst is over, so it cannot carry into the next test's stage.
		Play.calm();
	}

	@Test
	public void theOpeningTalkPagesOnAndEnds() throws Exception {
		// No scripts done, so the tutorial is not marked and the stage opens with its first talk.
		Play.stage(0, 0);
		Play.until(MyGameCanvas.ST_TALK, 60);
		assertEquals(MyGameCanvas.ST_TALK, MyGameCanvas.gameStatus);
		assertEquals(0, MyGameCanvas.eventType);
		// isTalk is false while the talk is shown and true again after it ends.
		assertFalse("the HUD hides", MyGameCanvas.engine.isTalk);
		// Each OK pages the talk on; twenty tries of four frames each are the most it may take to
		// end.
		for (int i = 0; i < 20 && MyGameCanvas.gameStatus == MyGameCanvas.ST_TALK; i++) {
			Play.key(Play.OK);
			Play.frames(4);
		}
		assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
		assertTrue(MyGameCanvas.engine.isTalk);
	}

	@Test
	public void stageOnePromptsComeInOrderAndOnlyTheirKeyClosesThem() throws Exception {
		Play.stage(0, 0);
		// keys[p] is the one key that closes prompt p, in the order the prompts come.
		int[] keys = { '1', '3', '7', '9', '0', Play.LS, '5' };
		for (int p = 0; p < 7; p++) {
			// During a talk '0' skips it; otherwise key code 0 only paints a frame, for up to 400
			// frames until the next prompt shows.
			for (int i = 0; i < 400 && MyGameCanvas.gameStatus != MyGameCanvas.ST_PROMPT; i++) {
				Play.key(MyGameCanvas.gameStatus == MyGameCanvas.ST_TALK ? '0' : 0);
			}
			assertEquals(MyGameCanvas.ST_PROMPT, MyGameCanvas.gameStatus);
			assertEquals(p, MyGameCanvas.me.promptIndex);
			// A wrong key comes first: '5' for prompts 0 to 5, and '1' for prompt 6, whose own key
			// is '5'.
			Play.key(p == 6 ? '1' : '5');
			assertEquals("another key leaves it open", MyGameCanvas.ST_PROMPT, MyGameCanvas.gameStatus);
			Play.key(keys[p]);
			// 2 is the same value Play.stage writes for a prompt already seen.
			assertEquals(2, MyGameCanvas.teachData[p]);
			// The key of prompt 4 opens the small map and the key of prompt 5 opens the in-play
			// menu; RS closes each and returns to play.
			if (p == 4) {
				assertEquals(MyGameCanvas.ST_SMALLMAP, MyGameCanvas.gameStatus);
				Play.key(Play.RS);
			} else if (p == 5) {
				assertEquals(MyGameCanvas.ST_MENUMID, MyGameCanvas.gameStatus);
				Play.key(Play.RS);
			}
			assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
		}
	}

	@Test
	public void aPortalLeadsToTheNextRoomOnceTheRoomIsClear() throws Exception {
		Play.stage(0, 1);
		// Fifty frames of RIGHT bring the hero to the first room's portal, where 5 does nothing
		// while enemies are left.
		Play.hold(Play.RIGHT, 50);
		Play.key('5');
		assertEquals("enemies left: the portal is shut", MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
		Play.lightning();
		// Up to 300 frames after the lightning, until alive() counts no enemy.
		for (int i = 0; i < 300 && Play.alive() > 0; i++) {
			Play.frames(1);
		}
		assertEquals(0, Play.alive());
		// calm ends the burst before the hero walks on 20 frames and presses 5 on the portal.
		Play.calm();
		Play.hold(Play.RIGHT, 20);
		Play.key('5');
		assertEquals(MyGameCanvas.ST_LOADMAP, MyGameCanvas.gameStatus);
		Play.until(MyGameCanvas.ST_PLAY, 30);
		assertEquals(1, GameMap.curRank);
		// curRank 1 is the room after room 0, and the hero enters it at x 15.
		assertEquals(15, Play.role().x);
	}

	/** Enters a stage's boss room and plays until its results page. */
	void clearBossRoom(int rank, int scriptsDone, int room, int x, int y, int max) throws Exception {
		// scriptsDone goes to Play.stage, room, x and y go to Play.room as the boss room and the
		// arrival point, and max caps the frames of fightThrough.
		Play.stage(rank, scriptsDone);
		Play.room(room, x, y);
		Play.sturdy();
		Play.fightThrough(MyGameCanvas.ST_LIST, max);
		assertEquals(MyGameCanvas.ST_LIST, MyGameCanvas.gameStatus);
		Play.calm();
	}

	@Test
	public void clearingAStageSavesUnlocksTheNextAndContinueLoadsIt() throws Exception {
		// Stage 0 with six scripts done, the boss in room 3 entered at (0, 200), and at most 600
		// frames.
		clearBossRoom(0, 6, 3, 0, 200, 600);
		int gold = GameMenuItem.roleMoney;
		Play.key(Play.RS);
		Play.until(MyGameCanvas.ST_STORY_MAP, 60);
		assertEquals(MyGameCanvas.ST_STORY_MAP, MyGameCanvas.gameStatus);
		// A new game has MapData[0] at 2 and MapData[1] at 0, so the clear turned slot 0 into 1
		// and opened slot 1 with 2.
		assertEquals(1, MyGameCanvas.MapData[0]);
		assertEquals(2, MyGameCanvas.MapData[1]);
		Play.menu();
		// Main-menu entry 1, one RIGHT from the first, loads the save: the slots and the gold must
		// match what was there before.
		Play.choose(Play.RIGHT, 1, MyGameCanvas.ST_STORY_MAP);
		assertEquals("continue loads the save", 2, MyGameCanvas.MapData[1]);
		assertEquals(gold, GameMenuItem.roleMoney);
	}

	@Test
	public void walkingFromTheLastKillIntoThePortalStillRunsTheRoomsScript() throws Exception {
		Play.stage(0, 7);
		// Room 3 of stage 0 with seven scripts done, the hero placed at (380, 243).
		Play.room(3, 380, 243);
		// RIGHT stays held while every enemy's hp is set to 0, so the hero never stands between
		// the last kill and the portal.
		MyGameCanvas.me.keyPressed(Play.RIGHT);
		for (int i = 0; i < GameEngine.enemy.length; i++) {
			GameEngine.enemy[i].hp = 0;
		}
		for (int i = 0; i < 60 && Play.alive() > 0; i++) {
			Play.frames(1);
		}
		Play.frames(5);
		assertFalse("the hero never stood: no script yet", MyGameCanvas.engine.isScript);
		// Pressing 5 on the portal starts the closing script that the walk skipped, and play goes
		// on to the results page.
		Play.key('5');
		assertTrue("the closing script starts", MyGameCanvas.engine.isScript);
		Play.fightThrough(MyGameCanvas.ST_LIST, 200);
		Play.key(Play.RS);
		Play.until(MyGameCanvas.ST_STORY_MAP, 60);
		assertEquals("slot 2 unlocked", 2, MyGameCanvas.MapData[1]);
	}

	@Test
	public void theLastStageEndsWithTheEndingAndTheMainMenu() throws Exception {
		// The last stage: 52 scripts done, the boss in room 6 entered at (30, 250), and up to 1500
		// frames for the fight.
		clearBossRoom(5, 52, 6, 30, 250, 1500);
		Play.key(Play.RS);
		// After the results, RS leads to the ending, which moves to the main menu by itself within
		// 120 frames.
		Play.until(MyGameCanvas.ST_PASS_GAME, 60);
		assertEquals(MyGameCanvas.ST_PASS_GAME, MyGameCanvas.gameStatus);
		Play.until(MyGameCanvas.ST_MENU, 120);
		assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
	}

	/** Clears the room, walks onto its first portal and presses 5 there. */
	void throughPortal() {
		// Up to 40 rounds of setting every enemy's hp to 0, then painting 30 frames, until alive()
		// counts none.
		for (int r = 0; r < 40 && Play.alive() > 0; r++) {
			for (int i = 0; i < GameEngine.enemy.length; i++) {
				GameEngine.enemy[i].hp = 0;
			}
			Play.frames(30);
		}
		// The first portal of the current room, read as portal[0] for x and portal[1] for y.
		short[] portal = MyGameCanvas.engine.map.arrowData[GameMap.curRank][0];
		// Steps one frame at a time, first to within 3 of the portal's y, then to within 8 of its
		// x, each with at most 100 steps.
		for (int i = 0; i < 100 && Math.abs(Play.role().y - portal[1]) > 3; i++) {
			Play.hold(Play.role().y < portal[1] ? Play.DOWN : Play.UP, 1);
		}
		for (int i = 0; i < 100 && Math.abs(Play.role().x - portal[0]) > 8; i++) {
			Play.hold(Play.role().x < portal[0] ? Play.RIGHT : Play.LEFT, 1);
		}
		// Two frames after the last step let the game see the release before 5 is pressed.
		Play.frames(2);
		Play.key('5');
	}

	@Test
	public void aClearedStageIsPlayedAgainRoomByRoomToItsResults() throws Exception {
		// Scripts 0-52 are all the stages have: a save after the last stage.
		Play.stage(1, 53);
		// Extra hp so the hero survives every room the loop passes through.
		Play.sturdy();
		// Rooms 1 to 8 are each reached through the first portal of the room before; the first
		// portal of room 8 ends stage 1 on its results page.
		for (int room = 1; room < 9; room++) {
			throughPortal();
			Play.until(MyGameCanvas.ST_PLAY, 40);
			assertEquals(room, GameMap.curRank);
		}
		throughPortal();
		assertEquals(MyGameCanvas.ST_LIST, MyGameCanvas.gameStatus);
		Play.key(Play.RS);
		Play.until(MyGameCanvas.ST_STORY_MAP, 60);
		assertEquals(MyGameCanvas.ST_STORY_MAP, MyGameCanvas.gameStatus);
		Play.stage(5, 53);
		// Room 6 is where this test puts stage 5's last portal.
		Play.room(6, 30, 250);
		throughPortal();
		assertEquals("the last stage's last portal ends it", MyGameCanvas.ST_LIST, MyGameCanvas.gameStatus);
	}

	@Test
	public void theFourthStagesFirstRoomAfterItsScriptHoldsItsSoldiers() throws Exception {
		// With 25 scripts done, stage 3's first room holds three enemies, the first of type 18 and
		// the third of type 2.
		Play.stage(3, 25);
		assertEquals(3, GameEngine.enemy.length);
		assertEquals(18, GameEngine.enemy[0].type);
		assertEquals(2, GameEngine.enemy[2].type);
	}

	@Test
	public void theSmallMapOpensOnKeyZeroAndFromTheMenuAndGoesBackThere() throws Exception {
		Play.stage(0, 1);
		Play.key('0');
		assertEquals(MyGameCanvas.ST_SMALLMAP, MyGameCanvas.gameStatus);
		Play.frames(2);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
		// LS, four presses of DOWN and OK choose the fifth entry of the in-play menu, the small
		// map; RS from there goes back to the menu, not to play.
		Play.key(Play.LS);
		Play.keys(Play.DOWN, 4);
		Play.key(Play.OK);
		assertEquals(MyGameCanvas.ST_SMALLMAP, MyGameCanvas.gameStatus);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_MENUMID, MyGameCanvas.gameStatus);
		// RS closes the menu, and key 0 then RS must still go from play to the small map and back.
		Play.key(Play.RS);
		Play.key('0');
		Play.key(Play.RS);
		assertEquals("key 0 leads back to play again", MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
	}

	void dieNearTheEnemies() {
		// With 1 hp one hit kills; 45 frames of RIGHT take the hero among the enemies, and up to
		// 400 frames are given for the death menu.
		Play.role().hp = 1;
		Play.hold(Play.RIGHT, 45);
		for (int i = 0; i < 400 && MyGameCanvas.gameStatus != MyGameCanvas.ST_DEADMENU; i++) {
			Play.frames(1);
		}
		assertEquals(MyGameCanvas.ST_DEADMENU, MyGameCanvas.gameStatus);
	}

	@Test
	public void deathOffersToContinueOrToGiveUp() throws Exception {
		Play.stage(0, 1);
		dieNearTheEnemies();
		// LS continues: play resumes with full hp and, one frame later, the hero standing in
		// status 9.
		Play.key(Play.LS);
		assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
		assertEquals(Play.role().hp_max, Play.role().hp);
		Play.frames(1);
		assertEquals(9, Play.role().curStatus);
		dieNearTheEnemies();
		// RS gives up and leads to the main menu.
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
	}

	@Test
	public void enoughExpRaisesTheLevel() throws Exception {
		Play.stage(0, 1);
		int hpMax = Play.role().hp_max;
		// exp one short of exp_up makes any kill raise the level, and 1 hp makes the refilled hp
		// show the level-up's heal.
		Play.role().exp = Play.role().exp_up - 1;
		Play.role().hp = 1;
		Play.lightning();
		for (int i = 0; i < 200 && Play.role().level == 1; i++) {
			Play.frames(1);
		}
		assertEquals(2, Play.role().level);
		assertTrue(Play.role().hp_max > hpMax);
		assertEquals(Play.role().hp_max, Play.role().hp);
		assertTrue(GameEngine.is_uplevel);
		// After the level-up, exp is left below the new exp_up.
		assertTrue(Play.role().exp < Play.role().exp_up);
		Play.calm();
	}

	@Test
	public void theMenuKeyOpensTheInPlayMenuAndItsPages() throws Exception {
		Play.stage(0, 1);
		// LS opens the in-play menu: OK on its first row opens ST_MENU_PROP, DOWN and OK open
		// ST_MENU_ZHUANGBEI, and UP and OK open ST_MIDMENU.
		Play.key(Play.LS);
		assertEquals(MyGameCanvas.ST_MENUMID, MyGameCanvas.gameStatus);
		Play.key(Play.OK);
		assertEquals(MyGameCanvas.ST_MENU_PROP, MyGameCanvas.gameStatus);
		Play.key(Play.RS);
		Play.key(Play.DOWN);
		Play.key(Play.OK);
		assertEquals(MyGameCanvas.ST_MENU_ZHUANGBEI, MyGameCanvas.gameStatus);
		Play.key(Play.RS);
		Play.key(Play.UP);
		Play.key(Play.OK);
		assertEquals(MyGameCanvas.ST_MIDMENU, MyGameCanvas.gameStatus);
		// OK on ST_MIDMENU's first entry goes back to play one frame later.
		Play.key(Play.OK);
		Play.frames(1);
		assertEquals("back to the game", MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
		// The same LS, UP and OK reopen ST_MIDMENU; its entries 1, 2 and 3 are setup, help and
		// ST_MENU_CHOOSE, where LS leads to the main menu.
		Play.key(Play.LS);
		Play.key(Play.UP);
		Play.key(Play.OK);
		Play.choose(Play.DOWN, 1, MyGameCanvas.ST_SETUP);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_MIDMENU, MyGameCanvas.gameStatus);
		Play.choose(Play.DOWN, 2, MyGameCanvas.ST_HELP);
		Play.key(Play.RS);
		Play.choose(Play.DOWN, 3, MyGameCanvas.ST_MENU_CHOOSE);
		Play.key(Play.LS);
		assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
	}
}
