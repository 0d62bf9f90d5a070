/*
 * Checks the main menu and the pages it opens: cursor wrapping, the new game and its story map
 * with locked and open slots, the sound setting, the help and about pages, the more-games and exit
 * pages, and pausing on hide. Each test starts at the main menu through Play.menu or Play.newGame.
 * Quits and web requests are read from the counters in Play, which the emulator hook fills without
 * acting on them.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import com.haopu.Tools;

public class MenuTest {
	@Test
	public void mainMenuMovesAndNewGameOpensTheStoryMap() throws Exception {
		Play.menu();
		Play.key(Play.LEFT);
		// m_index runs from 0 to 6; LEFT from 0 wraps to 6 and RIGHT from 6 wraps back to 0.
		assertEquals("left from the first entry wraps to exit", 6, MyGameCanvas.m_index);
		Play.key(Play.RIGHT);
		assertEquals(0, MyGameCanvas.m_index);
		Play.key(Play.OK);
		Play.frames(1);
		assertEquals(MyGameCanvas.ST_STORY_MAP, MyGameCanvas.gameStatus);
		// A new game opens slot 0, with the value 2, and keeps slot 1 at 0.
		assertEquals(2, MyGameCanvas.MapData[0]);
		assertEquals(0, MyGameCanvas.MapData[1]);
	}

	@Test
	public void storyMapRefusesALockedSlotAndLoadsAnOpenOne() throws Exception {
		Play.newGame();
		Play.key(Play.RIGHT);
		assertEquals(1, MyGameCanvas.mapIndex);
		// OK on the locked slot stays on the story map and sets isOver for a banner that 20 frames
		// clear.
		Play.key(Play.OK);
		assertEquals(MyGameCanvas.ST_STORY_MAP, MyGameCanvas.gameStatus);
		assertTrue("the locked banner plays", MyGameCanvas.isOver);
		Play.frames(20);
		assertFalse(MyGameCanvas.isOver);
		Play.key(Play.LEFT);
		Play.key(Play.OK);
		assertEquals(MyGameCanvas.ST_STORY_MENU, MyGameCanvas.gameStatus);
		// One LEFT and OK choose the pre-battle screen's battle entry, which loads the stage.
		Play.choose(Play.LEFT, 1, MyGameCanvas.ST_LOAD);
		Play.until(MyGameCanvas.ST_PLAY, 40);
		assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
		assertEquals(0, GameEngine.gameRank);
		Play.frames(1);
		int[] map = new int[1];
		// Takes the first pixel of image 28 with its alpha masked off, as Play.pixel does, and
		// compares it with the centre of the painted screen.
		Tools.getImage(28).getRGB(map, 0, 1, 0, 0, 1, 1);
		assertEquals("the stage's map is drawn", map[0] & 0xffffff, Play.pixel(160, 120));
	}

	@Test
	public void soundSettingTurnsOffAndOn() throws Exception {
		Play.menu();
		Play.choose(Play.RIGHT, 2, MyGameCanvas.ST_SETUP);
		boolean was = MyGameCanvas.me.isSound;
		// Each OK on the setup page flips isSound, so two presses restore it.
		Play.key(Play.OK);
		assertEquals(!was, MyGameCanvas.me.isSound);
		Play.key(Play.OK);
		assertEquals(was, MyGameCanvas.me.isSound);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
	}

	@Test
	public void helpAndAboutPagesTurnAndGoBack() throws Exception {
		Play.menu();
		Play.choose(Play.RIGHT, 3, MyGameCanvas.ST_HELP);
		Play.key(Play.RIGHT);
		assertEquals(1, MyGameCanvas.index);
		Play.key(Play.LEFT);
		Play.key(Play.LEFT);
		assertTrue("left from the first page wraps to the last", MyGameCanvas.index > 1);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
		Play.choose(Play.RIGHT, 4, MyGameCanvas.ST_ABOUT);
		Play.key(Play.RIGHT);
		assertEquals(1, MyGameCanvas.index);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
	}

	@Test
	public void moreGamesOpensTheAddressAndQuitsOrGoesBack() throws Exception {
		Play.menu();
		Play.choose(Play.RIGHT, 5, MyGameCanvas.ST_CLOSE_2);
		int quits = Play.quits;
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
		assertEquals(quits, Play.quits);
		// LEFT twice from entry 0 wraps 0 to 6 to 5, the same page, so after the RS above the
		// cursor is back at 0.
		Play.choose(Play.LEFT, 2, MyGameCanvas.ST_CLOSE_2);
		// On this page LS hands the page's web address to platformRequest, which Play records, and
		// quits once.
		Play.key(Play.LS);
		assertEquals("http://localhost:8080/more-games", Play.requested);
		assertEquals(quits + 1, Play.quits);
	}

	@Test
	public void exitPageQuitsOnYesAndReturnsOnNo() throws Exception {
		Play.menu();
		// On the exit page LS returns to the menu, while RS quits, the reverse of the more-games
		// page.
		Play.choose(Play.LEFT, 1, MyGameCanvas.ST_CLOSE_0);
		Play.key(Play.LS);
		assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
		Play.key(Play.LEFT);
		Play.key(Play.OK);
		Play.frames(1);
		int quits = Play.quits;
		Play.key(Play.RS);
		assertEquals(quits + 1, Play.quits);
	}

	@Test
	public void hidingPausesAndAKeyResumesTheSameScreen() throws Exception {
		Play.menu();
		// Entry 3 is help; one RIGHT turns it to page 1 before hideNotify pauses the game in
		// ST_TELEPHONE.
		Play.keys(Play.RIGHT, 3);
		Play.key(Play.OK);
		Play.frames(1);
		Play.key(Play.RIGHT);
		MyGameCanvas.me.hideNotify();
		Play.frames(3);
		assertEquals(MyGameCanvas.ST_TELEPHONE, MyGameCanvas.gameStatus);
		Play.key(Play.OK);
		assertEquals(MyGameCanvas.ST_HELP, MyGameCanvas.gameStatus);
		assertEquals("the page is kept", 1, MyGameCanvas.index);
	}
}
