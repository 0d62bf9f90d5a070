/*
 * Plays the opening from a fresh start: a logo that ignores keys, the sound question answered yes
 * with LS, loading, then the main menu with the frame files and 39 talk entries loaded.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import com.haopu.Http;

public class OpeningTest {
	@Test
	public void logoThenSoundQuestionThenLoadingThenMainMenu() throws Exception {
		Play.start();
		Play.key(Play.LS);
		assertTrue("keys wait for the logo", Http.showGameLogo);
		Play.frames(25);
		assertTrue(Http.showSoundAsk);
		Play.key(Play.LS);
		assertTrue("yes turns the sound on", MyGameCanvas.me.isSound);
		assertEquals(2, Http.music);
		Play.until(MyGameCanvas.ST_STARTLOAD, 20);
		assertEquals(MyGameCanvas.ST_STARTLOAD, MyGameCanvas.gameStatus);
		Play.until(MyGameCanvas.ST_MENU, 30);
		assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
		assertNotNull("the frame files are loaded", GameData.data_role);
		assertEquals(39, MyGameCanvas.me.TalkContent.length);
	}
}
