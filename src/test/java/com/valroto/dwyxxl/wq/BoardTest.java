/*
 * Plays the board by taps from the main menu. It covers a new game with and without a save,
 * pausing and continuing, marking and clearing groups, emptied columns closing up, and a gate
 * ending won or lost. Most tests load a known board with continueSaved and then check the board
 * data, the score, the saved record and the panel.
 */
package com.valroto.dwyxxl.wq;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.Tag;
import com.valroto.dongwuxiao.base.Block;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 3, 4, 5 and 8: new game, continue, clearing, the end of a gate and the result screen. */
public class BoardTest extends GameTestBase {

	/**
	 * Kinds by row and column, with -1 for an empty cell.
	 */
	private int[][] board() {
		return game().blockManager.getBlockData();
	}

	private String tip() {
		// The tip stays empty until a group is marked.
		return ReflectionHelpers.getField(game().blockManager, "tipText");
	}

	@Test
	public void newGameWithoutSaveFillsTheBoard() {
		toMenu();
		// The tap at 170, 340 starts a new game.
		tap(170, 340);
		assertSame(game(), currentScreen());
		assertEquals(Tag.TagID.PLAYING, game().getPanelTag());
		for (int[] row : board()) {
			for (int kind : row) {
				assertTrue(kind >= 0 && kind <= 4);
			}
		}
		assertEquals(0, game().gameInfo.getGate());
		assertEquals(1000, game().gameInfo.getGoldScore());
		assertEquals(0, game().gameInfo.getScore());
	}

	@Test
	public void newGameOverASaveAsksFirst() {
		toMenu();
		GameRms.getInstance().setCurrScore(700);
		GameRms.getInstance().setHasSave(true);
		tap(170, 340);
		// Before erasing a save it asks first; the negative button keeps the save and stays on the
		// menu.
		assertEquals("确定删除原有存档吗？", message(dialog()));
		press(BUTTON_NEGATIVE);
		assertSame(guide(), currentScreen());
		assertEquals(Tag.TagID.MAINMENU, guide().getPanelTag());
		tap(170, 340);
		press(BUTTON_POSITIVE);
		assertSame(game(), currentScreen());
		assertEquals(0, game().gameInfo.getScore());
		assertFalse(GameRms.getInstance().isHasSave());
	}

	@Test
	public void pauseSavesAndContinueBringsTheGameBack() {
		toMenu();
		tap(170, 340);
		int[][] saved = board();
		// The pause key sits at 40, 755. The 1000 ms let the pause panel come up before its save
		// key is tapped and confirmed.
		tap(40, 755);
		run(1000);
		tap(127, 430);
		press(BUTTON_POSITIVE);
		assertSame(guide(), currentScreen());
		tap(170, 440);
		assertSame(game(), currentScreen());
		assertArrayEquals(saved, board());
	}

	@Test
	public void continueBringsBackTheGateAndScoreWithTheGatesTarget() {
		toMenu();
		continueSaved(noPairs(5), 1, 2500);
		assertArrayEquals(noPairs(5), board());
		assertEquals(1, game().gameInfo.getGate());
		assertEquals(2500, game().gameInfo.getScore());
		// Gate 1's target is 3000, against 1000 for gate 0.
		assertEquals(3000, game().gameInfo.getGoldScore());
	}

	@Test
	public void tapMarksAGroupAndTapAgainClearsIt() {
		toMenu();
		int[][] b = noPairs(5);
		// In noPairs(5) cell 9,4 is (9+8)%5 = 2, so setting these two cells to 2 makes a group of
		// three.
		b[9][5] = 2;
		b[8][4] = 2; // with b[9][4] == 2: three of a kind
		continueSaved(b, 0, 0);
		// A lone animal marks nothing: the tip stays empty and its state stays 0.
		tapCell(0, 0);
		assertEquals("", tip());
		Block[][] blocks = ReflectionHelpers.getField(game().blockManager, "blocks");
		assertEquals(0, blocks[0][0].getState());
		tapCell(9, 4);
		// The score is n*n*5, so 3 animals give 3*3*5 = 45.
		assertEquals("3个动物 = 45分", tip());
		tapCell(8, 4);
		assertEquals(45, game().gameInfo.getScore());
		int[][] after = board();
		// Column 4 loses two cells and its animals drop two rows, leaving rows 0 and 1 empty;
		// column 5 loses one.
		assertEquals(b[7][4], after[9][4]);
		assertEquals(b[0][4], after[2][4]);
		assertEquals(-1, after[1][4]);
		assertEquals(b[8][5], after[9][5]);
		assertEquals(-1, after[0][5]);
	}

	@Test
	public void emptiedColumnsCloseTowardTheMiddle() {
		toMenu();
		// noPairs(4) holds kinds 0 to 3, so the columns of kind 4 join nothing else.
		int[][] b = noPairs(4);
		for (int i = 0; i < 10; i++) {
			b[i][2] = 4;
			b[i][7] = 4;
		}
		continueSaved(b, 0, 0);
		tapCell(5, 2);
		// 10*10*5 = 500.
		assertEquals("10个动物 = 500分", tip());
		tapCell(5, 2);
		tapCell(5, 7);
		tapCell(5, 7);
		// Column 2 is closed by columns 0 and 1 moving right; column 7 is closed by columns 8 and
		// 9 moving left. Only the edge columns end up empty.
		int[][] after = board();
		for (int i = 0; i < 10; i++) {
			assertEquals(-1, after[i][0]);
			assertEquals(b[i][0], after[i][1]);
			assertEquals(b[i][1], after[i][2]);
			assertEquals(b[i][8], after[i][7]);
			assertEquals(b[i][9], after[i][8]);
			assertEquals(-1, after[i][9]);
		}
	}

	@Test
	public void clearingTheLastPairEndsTheGateOneAnimalAtATime() {
		toMenu();
		continueSaved(lastPair(), 0, 0);
		// The first tap marks the only pair and the second clears it, leaving no pair, so the gate
		// ends.
		tapCell(9, 0);
		tapCell(9, 0);
		assertTrue(game().blockManager.isGameOver());
		run(1000);
		int left = 0;
		for (int[] row : board()) {
			for (int kind : row) {
				left += kind == -1 ? 0 : 1;
			}
		}
		// 98 animals remain after the pair; at one per 200 ms about five go in 1000 ms, so the
		// check allows 92 to 95.
		assertTrue("one per 200 ms: " + left, left >= 92 && left <= 95);
	}

	@Test
	public void noPairLeftEndsTheGateWonAndContinueLeadsOn() {
		// 990 plus the pair's 2*2*5 = 20 makes 1010, which reaches gate 0's target of 1000.
		endGate(0, 990);
		assertEquals(Tag.TagID.GAMERESULT, game().getPanelTag());
		assertTrue(game().isWin());
		assertEquals(1, GameRms.getInstance().getGate());
		assertEquals(1010, GameRms.getInstance().getCurrScore());
		assertTrue(GameRms.getInstance().isHasSave());
		// After gate 0, the key at 260, 640 leads to the egg bonus.
		tap(260, 640);
		assertEquals(Tag.TagID.ZAJINDAN, game().getPanelTag());
	}

	@Test
	public void laterGatesContinueStraightToTheNextGate() {
		endGate(1, 2990);
		assertTrue(game().isWin());
		tap(260, 640);
		assertEquals(Tag.TagID.PLAYING, game().getPanelTag());
		assertEquals(2, game().gameInfo.getGate());
		// 2990 + 20 = 3010 reaches gate 1's target of 3000.
		assertEquals(3010, game().gameInfo.getScore());
	}

	@Test
	public void aLostGateOffersReviveThenRanksTheScore() {
		// 300 + 20 = 320 falls short of 1000, so the gate is lost and the revive dialog opens.
		endGate(0, 300);
		assertEquals("               购买复活", org.robolectric.Shadows.shadowOf(dialog()).getTitle().toString());
		int sounds = soundsPlayed();
		press(BUTTON_POSITIVE);
		assertEquals("the game-over sound", sounds + 1, soundsPlayed());
		assertEquals(Tag.TagID.GAMERESULT, game().getPanelTag());
		assertFalse(game().isWin());
		// The losing score heads the ranking and the saved board is cleared.
		assertEquals(320, GameRms.getInstance().getRankData()[0]);
		assertNull(GameRms.getInstance().getBlockData());
		tap(260, 640);
		assertSame(guide(), currentScreen());
		assertEquals(Tag.TagID.MAINMENU, guide().getPanelTag());
	}
}
