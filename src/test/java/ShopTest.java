/*
 * Checks the pre-battle screen, the smithy's polishing and jade inlay, the shop, the bag's
 * strengthen, sell and equip actions, the small map on later stages, and that a new game restores
 * the base stats. Tests reach these screens with menu keys, from the story map's first slot or
 * from play, and set gold (GameMenuItem.roleMoney) or item levels directly to reach each branch.
 * nextRoll sets GameEngine.rnd so that a strengthening roll succeeds or fails on demand.
 */
import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class ShopTest {
	/** The story map's first slot, then the pre-battle screen. */
	void preBattle() throws Exception {
		Play.newGame();
		Play.key(Play.OK);
		assertEquals(MyGameCanvas.ST_STORY_MENU, MyGameCanvas.gameStatus);
	}

	/** In play: the menu key, then row `row` of the in-play menu. */
	void playMenu(int row) {
		Play.key(Play.LS);
		Play.keys(Play.DOWN, row);
		Play.key(Play.OK);
	}

	/** From the bag: the selected item's "strengthen" option. */
	void toStrengthen() {
		// OK opens the selected item's options, and two presses of DOWN reach the third one.
		Play.key(Play.OK);
		Play.keys(Play.DOWN, 2);
		Play.key(Play.OK);
		assertEquals(MyGameCanvas.ST_MENU_QIANG, MyGameCanvas.gameStatus);
	}

	/** The next roll of 0..99 is below percent, or not. */
	void nextRoll(boolean below, int percent) {
		// Tries seeds from 0 upward until a fresh Random's first nextInt, made non-negative by >>>
		// 1 and reduced mod 100, is below percent exactly when below is asked; for example, with
		// below false and 90, the first seed whose roll is 90 to 99 is kept. It never ends when no
		// roll can match, as with below true and percent 0.
		for (long seed = 0;; seed++) {
			if (((new Random(seed).nextInt() >>> 1) % 100 < percent) == below) {
				GameEngine.rnd = new Random(seed);
				return;
			}
		}
	}

	@Test
	public void thePreBattleScreenOpensItsEntriesAndTheirBackKeysReturnToIt() throws Exception {
		preBattle();
		// With 0 moves, choose confirms the current entry: 0 opens ST_MENU_PROP, 1 the smithy and
		// 2 the shop, and RS from each returns to the pre-battle screen.
		Play.choose(Play.RIGHT, 0, MyGameCanvas.ST_MENU_PROP);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_STORY_MENU, MyGameCanvas.gameStatus);
		Play.choose(Play.RIGHT, 1, MyGameCanvas.ST_MENU_SMITHY);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_STORY_MENU, MyGameCanvas.gameStatus);
		Play.choose(Play.RIGHT, 2, MyGameCanvas.ST_MENU_SHOP);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_STORY_MENU, MyGameCanvas.gameStatus);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_STORY_MAP, MyGameCanvas.gameStatus);
	}

	@Test
	public void theSmithyPolishesAndReinforcesForGoldUpToLevelTen() throws Exception {
		preBattle();
		Play.choose(Play.RIGHT, 1, MyGameCanvas.ST_MENU_SMITHY);
		Play.choose(Play.RIGHT, 0, MyGameCanvas.ST_MENU_WUQI);
		int attack = Play.role().attack;
		// With the starting 100 gold, polishing is refused and nothing changes.
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_WUQI, 20);
		assertEquals("1000 gold is too much", 50, GameMenuItem.equip_Attack);
		assertEquals(100, GameMenuItem.roleMoney);
		// With 5000 gold one polish costs 1000, leaving 4000, and raises equip_Attack from 50 to
		// 60, its level to 2 and the hero's attack by 10.
		GameMenuItem.roleMoney = 5000;
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_WUQI, 20);
		assertEquals(60, GameMenuItem.equip_Attack);
		assertEquals(2, GameMenuItem.equip_Attack_Level);
		assertEquals(4000, GameMenuItem.roleMoney);
		assertEquals("the hero hits harder", attack + 10, Play.role().attack);
		// At level 10 a further polish neither costs gold nor adds attack.
		GameMenuItem.equip_Attack_Level = 10;
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_WUQI, 20);
		assertEquals("level 10 is the last", 60, GameMenuItem.equip_Attack);
		assertEquals(4000, GameMenuItem.roleMoney);
		Play.key(Play.RS);
		int defend = Play.role().defend;
		Play.choose(Play.RIGHT, 1, MyGameCanvas.ST_MENU_JIAZHOU);
		// The armour's polish also costs 1000 (4000 to 3000) and adds 10 defence.
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_JIAZHOU, 20);
		assertEquals(60, GameMenuItem.equip_Defend);
		assertEquals(3000, GameMenuItem.roleMoney);
		assertEquals(defend + 10, Play.role().defend);
	}

	@Test
	public void jadeInlayFillsTheSocketsUntilTheyAreFullOrTheGoldRunsOut() throws Exception {
		preBattle();
		Play.choose(Play.RIGHT, 1, MyGameCanvas.ST_MENU_SMITHY);
		Play.choose(Play.RIGHT, 2, MyGameCanvas.ST_MENU_YUSHI);
		// 5000 gold buys exactly one stone: socket 0 goes from -1 to 0 and the gold to 0.
		GameMenuItem.roleMoney = 5000;
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_YUSHI, 20);
		assertEquals(0, GameMenuItem.KongData[0]);
		assertEquals(0, GameMenuItem.roleMoney);
		int stoneAttack = GameMenuItem.equip_Stone_Attack;
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_YUSHI, 20);
		assertEquals("no gold, no stone", -1, GameMenuItem.KongData[1]);
		assertEquals("no bonus", stoneAttack, GameMenuItem.equip_Stone_Attack);
		// Four more stones cost 20000 and fill sockets 1 to 4; the sixth finds no socket and is
		// not charged, so 100000 less 20000 leaves 80000.
		GameMenuItem.roleMoney = 100000;
		for (int i = 0; i < 4; i++) {
			Play.key(Play.OK);
			Play.until(MyGameCanvas.ST_MENU_YUSHI, 20);
		}
		stoneAttack = GameMenuItem.equip_Stone_Attack;
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_YUSHI, 20);
		assertEquals("the sixth stone finds no socket", 80000, GameMenuItem.roleMoney);
		assertEquals("and adds nothing", stoneAttack, GameMenuItem.equip_Stone_Attack);
		for (int i = 0; i < 5; i++) {
			assertEquals(0, GameMenuItem.KongData[i]);
		}
	}

	@Test
	public void theShopSellsItemsAndPotionsAndRefusesWithoutGold() throws Exception {
		Play.stage(0, 1);
		// Row 3 of the in-play menu is the shop; two presses of OK buy the first item.
		playMenu(3);
		assertEquals(MyGameCanvas.ST_MENU_SHOP, MyGameCanvas.gameStatus);
		Play.key(Play.OK);
		Play.key(Play.OK);
		assertEquals(MyGameCanvas.ST_MENU_FINISHSHOP, MyGameCanvas.gameStatus);
		// The start's 100 gold less 50 for the spear leaves 50, and the spear lands in bag slot 2
		// with id 0.
		assertEquals(50, GameMenuItem.roleMoney);
		assertEquals(3, GameMenuItem.getLen(GameMenuItem.packData));
		assertEquals("a spear in the bag", 0, GameMenuItem.packData[2][GameMenuItem.I_ID]);
		Play.key(Play.RS);
		assertEquals(MyGameCanvas.ST_MENU_SHOP, MyGameCanvas.gameStatus);
		// DOWN seven times and RIGHT twice select the potion, bought for the last 50 gold; at 10
		// hp it heals a third of hp_max.
		Play.keys(Play.DOWN, 7);
		Play.keys(Play.RIGHT, 2);
		Play.role().hp = 10;
		Play.key(Play.OK);
		Play.key(Play.OK);
		assertEquals("a potion heals", 10 + Play.role().hp_max / 3, Play.role().hp);
		assertEquals(0, GameMenuItem.roleMoney);
		Play.key(Play.RS);
		// A third purchase with no gold shows the banner in ST_MENU_IMG and, within 20 frames,
		// returns to the shop with hp and gold unchanged.
		Play.key(Play.OK);
		Play.key(Play.OK);
		assertEquals("the not-enough-gold banner", MyGameCanvas.ST_MENU_IMG, MyGameCanvas.gameStatus);
		assertEquals(56, MyGameCanvas.tempY);
		Play.until(MyGameCanvas.ST_MENU_SHOP, 20);
		assertEquals(MyGameCanvas.ST_MENU_SHOP, MyGameCanvas.gameStatus);
		assertEquals(10 + Play.role().hp_max / 3, Play.role().hp);
		assertEquals(0, GameMenuItem.roleMoney);
	}

	void strengthenAndEquipTheSpear() {
		// Row 2 of the in-play menu is the bag; strengthening the first item uses up the stone and
		// leaves one item in the bag.
		playMenu(2);
		assertEquals(MyGameCanvas.ST_MENU_GOODS, MyGameCanvas.gameStatus);
		toStrengthen();
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_FINISHQIANG, 20);
		assertEquals("the first strengthening on stage 1 succeeds", 1,
				GameMenuItem.packData[0][GameMenuItem.I_LEVEL]);
		assertEquals("the stone is used up", 1, GameMenuItem.getLen(GameMenuItem.packData));
		// Two presses of RS go back to the bag, and two presses of OK equip the strengthened
		// spear.
		Play.key(Play.RS);
		Play.key(Play.RS);
		Play.key(Play.OK);
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_GOODS, 20);
	}

	@Test
	public void onStageOneTheBagRefusesMaterialsAndUnstrengthenedGearThenEquipsIt() throws Exception {
		Play.stage(0, 1);
		// A player who has never strengthened anything; the flag outlives a new game.
		MyGameCanvas.menuItem.is_qianghua = false;
		int attack = Play.role().attack;
		playMenu(2);
		// With is_qianghua false, the unstrengthened spear is refused and so is the material one
		// RIGHT further along; nothing is equipped and both stay in the bag.
		Play.key(Play.OK);
		Play.key(Play.OK);
		assertEquals("strengthen first", MyGameCanvas.ST_MENU_STR, MyGameCanvas.gameStatus);
		Play.until(MyGameCanvas.ST_MENU_GOODS, 20);
		Play.key(Play.RIGHT);
		Play.key(Play.OK);
		Play.key(Play.OK);
		assertEquals("a material is not used", MyGameCanvas.ST_MENU_STR, MyGameCanvas.gameStatus);
		Play.until(MyGameCanvas.ST_MENU_GOODS, 20);
		assertEquals(0, GameMenuItem.equipData[0][GameMenuItem.I_NUM]);
		assertEquals(2, GameMenuItem.getLen(GameMenuItem.packData));
		Play.key(Play.LEFT);
		Play.keys(Play.RS, 2);
		// With no gold, the strengthen step itself is refused and the gold stays at 0.
		GameMenuItem.roleMoney = 0;
		playMenu(2);
		toStrengthen();
		Play.key(Play.OK);
		assertEquals("not enough gold", MyGameCanvas.ST_MENU_STR, MyGameCanvas.gameStatus);
		assertEquals(0, GameMenuItem.roleMoney);
		Play.until(MyGameCanvas.ST_MENU_GOODS, 20);
		Play.keys(Play.RS, 2);
		// With 100 gold the strengthening costs 50, leaving 50, and the spear then equips.
		GameMenuItem.roleMoney = 100;
		strengthenAndEquipTheSpear();
		assertEquals(50, GameMenuItem.roleMoney);
		assertEquals(1, GameMenuItem.equipData[0][GameMenuItem.I_NUM]);
		assertTrue("the spear adds to the attack", Play.role().attack > attack);
	}

	@Test
	public void sellingPaysAThirdOfThePriceAndTheBagScrollsToItsEnd() throws Exception {
		Play.stage(0, 1);
		playMenu(2);
		// The second bag item is sold by OK, DOWN and OK; the gold goes from 100 to 200.
		Play.key(Play.RIGHT);
		Play.key(Play.OK);
		Play.key(Play.DOWN);
		Play.key(Play.OK);
		assertEquals(200, GameMenuItem.roleMoney);
		assertEquals(1, GameMenuItem.getLen(GameMenuItem.packData));
		Play.until(MyGameCanvas.ST_MENU_GOODS, 20);
		// Eight presses of DOWN in a one-item bag must keep menuIndex[3] inside packData and stay
		// on the bag page.
		Play.keys(Play.DOWN, 8);
		Play.frames(2);
		assertEquals(MyGameCanvas.ST_MENU_GOODS, MyGameCanvas.gameStatus);
		assertTrue(GameMenuItem.menuIndex[3] < GameMenuItem.packData.length);
	}

	@Test
	public void strengtheningLaterCanFailAndIsRefusedAtMaxLevelWithoutGoldOrStone() throws Exception {
		Play.stage(1, 9);
		// Buys the first shop item once, then DOWN eight times and two more purchases, which
		// brings the bag to three items.
		GameMenuItem.roleMoney = 10000;
		playMenu(3);
		Play.key(Play.OK);
		Play.key(Play.OK);
		Play.key(Play.RS);
		Play.keys(Play.DOWN, 8);
		for (int i = 0; i < 2; i++) {
			Play.key(Play.OK);
			Play.key(Play.OK);
			Play.key(Play.RS);
		}
		Play.key(Play.RS);
		Play.key(Play.RS);
		assertEquals(3, GameMenuItem.getLen(GameMenuItem.packData));
		playMenu(2);
		byte[] spear = GameMenuItem.packData[0];
		// Level 3 is refused as the top level; level 0 with no gold is refused as well.
		spear[GameMenuItem.I_LEVEL] = 3;
		toStrengthen();
		Play.key(Play.OK);
		assertEquals("already at the top level", MyGameCanvas.ST_MENU_STR, MyGameCanvas.gameStatus);
		Play.until(MyGameCanvas.ST_MENU_GOODS, 20);
		spear[GameMenuItem.I_LEVEL] = 0;
		GameMenuItem.roleMoney = 0;
		toStrengthen();
		Play.key(Play.OK);
		assertEquals("not enough gold", MyGameCanvas.ST_MENU_STR, MyGameCanvas.gameStatus);
		Play.until(MyGameCanvas.ST_MENU_GOODS, 20);
		GameMenuItem.roleMoney = 1000;
		toStrengthen();
		// A failed roll leaves the spear at level 0 yet takes 50 of the 1000 gold and one stone.
		nextRoll(false, 90);
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_FAILQIANG, 20);
		assertEquals(MyGameCanvas.ST_MENU_FAILQIANG, MyGameCanvas.gameStatus);
		assertEquals(0, spear[GameMenuItem.I_LEVEL]);
		assertEquals("a failure costs too", 950, GameMenuItem.roleMoney);
		assertEquals(2, GameMenuItem.getLen(GameMenuItem.packData));
		Play.key(Play.OK);
		// A passing roll raises the spear to level 1 and uses the last stone, so the next try is
		// refused.
		nextRoll(true, 90);
		Play.key(Play.OK);
		Play.until(MyGameCanvas.ST_MENU_FINISHQIANG, 20);
		assertEquals(1, spear[GameMenuItem.I_LEVEL]);
		assertEquals(1, GameMenuItem.getLen(GameMenuItem.packData));
		Play.key(Play.OK);
		Play.key(Play.OK);
		assertEquals("no stone left", MyGameCanvas.ST_MENU_STR, MyGameCanvas.gameStatus);
		assertEquals(1, spear[GameMenuItem.I_LEVEL]);
	}

	@Test
	public void theSmallMapDrawsOnEveryLaterStage() throws Exception {
		for (int rank = 1; rank < 6; rank++) {
			Play.stage(rank, 53);
			// Room 8 on stages 1 to 4 and room 6 on stage 5, each entered at (30, 250) before key
			// 0.
			Play.room(rank < 5 ? 8 : 6, 30, 250);
			Play.key('0');
			assertEquals(MyGameCanvas.ST_SMALLMAP, MyGameCanvas.gameStatus);
			Play.frames(3);
			Play.key(Play.RS);
			assertEquals(MyGameCanvas.ST_PLAY, MyGameCanvas.gameStatus);
		}
	}

	@Test
	public void aNewGameAfterPlayingStartsWithTheBaseStats() throws Exception {
		Play.stage(0, 1);
		int attack = Play.role().attack;
		strengthenAndEquipTheSpear();
		assertTrue(Play.role().attack > attack);
		// RS, UP, OK, three presses of DOWN and OK leave play through the menu, then LS returns to
		// the main menu, where OK starts a new game with the attack back at its earlier value.
		Play.key(Play.RS);
		Play.key(Play.UP);
		Play.key(Play.OK);
		Play.frames(1);
		Play.keys(Play.DOWN, 3);
		Play.key(Play.OK);
		Play.frames(1);
		Play.key(Play.LS);
		assertEquals(MyGameCanvas.ST_MENU, MyGameCanvas.gameStatus);
		Play.key(Play.OK);
		Play.frames(1);
		assertEquals(MyGameCanvas.ST_STORY_MAP, MyGameCanvas.gameStatus);
		assertEquals(attack, Play.role().attack);
	}
}
