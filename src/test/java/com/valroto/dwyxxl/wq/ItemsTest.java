/*
 * Uses the eight items on the play panel and in the shop. In a new install each count starts at 1,
 * and an item is used by tapping its slot, then a cell for those that aim. At zero a slot opens a
 * buy dialog, and the purchase succeeds only after answerPaidForTest(true).
 */
package com.valroto.dwyxxl.wq;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.Tag;

import java.util.Arrays;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 6 and 10: using items on the board, their counts, and buying them in game and in the shop. */
public class ItemsTest extends GameTestBase {

	private void tapItem(int item) {
		// There are two rows of four slots; item 5 sits at 160 + 85, 690 + 80.
		tap(160 + item % 4 * 85, 690 + item / 4 * 80);
	}

	private int count(int item) {
		return GameRms.getInstance().getDaojucount()[item];
	}

	private int[][] board() {
		return game().blockManager.getBlockData();
	}

	/**
	 * Sorting all kinds lets two boards compare as the same animals in any places.
	 */
	private static int[] kinds(int[][] board) {
		return Arrays.stream(board).flatMapToInt(Arrays::stream).sorted().toArray();
	}

	@Test
	public void refreshBallShufflesTheSameAnimals() {
		toMenu();
		continueSaved(noPairs(5), 0, 0);
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 1, 1, 1 }, GameRms.getInstance().getDaojucount());
		tapItem(5);
		assertArrayEquals(kinds(noPairs(5)), kinds(board()));
		assertEquals(0, count(5));
		assertEquals(0, game().gameInfo.mydaoju[5].getCount());
	}

	@Test
	public void wandFillsEmptyCellsFromTheBottomUp() {
		toMenu();
		int[][] b = noPairs(5);
		for (int j = 0; j < 10; j++) {
			// Rows 0 to 2 and cell 3,0 are emptied. The wand then fills the lowest eleven, which
			// are cell 3,0 and all of row 2, and leaves rows 0 and 1 empty.
			b[0][j] = b[1][j] = b[2][j] = -1;
		}
		b[3][0] = -1;
		continueSaved(b, 0, 0);
		tapItem(7);
		int[][] after = board();
		for (int j = 0; j < 10; j++) {
			assertEquals(-1, after[0][j]);
			assertEquals(-1, after[1][j]);
			assertTrue(after[2][j] >= 0 && after[3][j] >= 0);
		}
		assertEquals(0, count(7));
	}

	@Test
	public void brushTurnsTheTappedAnimalIntoItsKind() {
		toMenu();
		continueSaved(noPairs(5), 0, 0);
		tapItem(2);
		tapCell(0, 0);
		// Cell 0,0 held kind 0 and becomes the brush's kind 2. reflashBlock is set for the star
		// effect, and the selection returns to -1.
		assertEquals(2, board()[0][0]);
		assertNotNull(ReflectionHelpers.getField(game().blockManager, "reflashBlock"));
		assertEquals(0, count(2));
		assertEquals(-1, game().gameInfo.getSelectDaoju());
	}

	@Test
	public void bombRemovesTheAnimalAndTheBoardClosesUp() {
		toMenu();
		continueSaved(noPairs(5), 0, 0);
		tapItem(6);
		tapCell(9, 0);
		assertNotNull(ReflectionHelpers.getField(game().blockManager, "bombBlock"));
		// bombBlock stays set until the effect ends within 500 ms; then column 0 drops by one row.
		run(500);
		assertNull(ReflectionHelpers.getField(game().blockManager, "bombBlock"));
		assertEquals(noPairs(5)[8][0], board()[9][0]);
		assertEquals(-1, board()[0][0]);
		assertEquals(0, count(6));
	}

	@Test
	public void anEmptyItemOpensItsBuyDialog() {
		toMenu();
		continueSaved(noPairs(5), 0, 0);
		tapItem(5);
		// Once the count is 0, the second tap opens the buy dialog instead of selecting the item.
		tapItem(5);
		assertEquals(-1, game().gameInfo.getSelectDaoju());
		assertTrue(message(dialog()).contains("立即获得5个刷新球"));
		press(BUTTON_POSITIVE);
		// Without a paid answer the count stays 0; a paid one adds 5.
		assertEquals(0, count(5));
		Purchase.getInstance().answerPaidForTest(true);
		tapItem(5);
		press(BUTTON_POSITIVE);
		assertEquals(5, count(5));
	}

	@Test
	public void shopSelectsAnItemAndBuysIt() {
		toMenu();
		tap(330, 640);
		assertEquals(Tag.TagID.SHOP, guide().getPanelTag());
		// The buy key at 60, 760 does nothing while no item is selected.
		tap(60, 760);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tap(390, 240);
		assertEquals(3, guide().gameInfo.getSelectDaoju());
		assertEquals("当前数量：1", guide().gameInfo.getDaojuInfo());
		Purchase.getInstance().answerPaidForTest(true);
		tap(60, 760);
		assertTrue(message(dialog()).contains("立即获得5个小鸟刷"));
		press(BUTTON_POSITIVE);
		// The 1 the item started with plus the 5 bought makes 6.
		assertEquals(6, count(3));
		tap(443, 762);
		assertEquals(Tag.TagID.MAINMENU, guide().getPanelTag());
	}
}
