/*
 * Runs the paid flows against the billing stub, which answers UNPAID unless
 * answerPaidForTest(true) was called before the order. The flows are the gift pack, the activation
 * asked for on a saved game at gate 2, the paid revive and the dialog after a system pause.
 * title() reads the showing dialog's title through Robolectric's shadow.
 */
package com.valroto.dwyxxl.wq;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.valroto.common.Config;
import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.Tag;
import com.valroto.dongwuxiao.screen.BBXCostDemo;

import mm.purchasesdk.Purchase;

import org.junit.Test;

/** Jobs 15 to 18: gift pack, trial activation, revive and the system pause. */
public class PayTest extends GameTestBase {

	private String title() {
		return shadowOf(dialog()).getTitle().toString().trim();
	}

	@Test
	public void giftPackAddsTwoBombsOnceWhenPaid() {
		toMenu();
		tap(80, 630);
		assertEquals("感恩回馈礼包", title());
		press(BUTTON_POSITIVE);
		// An unpaid order leaves the count at 1, and a paid one brings it to 3 = 1 + 2.
		assertEquals(1, GameRms.getInstance().getDaojucount()[6]);
		Purchase.getInstance().answerPaidForTest(true);
		tap(80, 630);
		press(BUTTON_POSITIVE);
		assertEquals(3, GameRms.getInstance().getDaojucount()[6]);
		AlertDialog last = dialog();
		tap(80, 630);
		// After the pack is bought, a further tap shows no new dialog.
		assertSame(last, dialog());
	}

	@Test
	public void unpaidTrialOnGateThreeGoesBackToTheMenuAndAsksAgain() {
		toMenu();
		continueSaved(noPairs(5), 2, 6000);
		assertEquals("激活游戏", title());
		// The game stays paused while the activation dialog is open.
		assertTrue(Config.isPause());
		press(BUTTON_POSITIVE);
		assertSame(guide(), currentScreen());
		assertEquals(Tag.TagID.MAINMENU, guide().getPanelTag());
		AlertDialog first = dialog();
		tap(170, 440);
		// Starting again from the menu asks again with a fresh dialog.
		assertFalse(first == dialog());
		assertEquals("激活游戏", title());
		press(BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void paidTrialPlaysOnAndNeverAsksAgain() {
		toMenu();
		continueSaved(noPairs(5), 2, 6000);
		// The flag must be set before OK, because order reads it when it is called.
		Purchase.getInstance().answerPaidForTest(true);
		press(BUTTON_POSITIVE);
		assertFalse(Config.isPause());
		assertTrue(BBXCostDemo.getIntence().checkPay());
		tap(40, 755);
		run(1000);
		tap(127, 430);
		press(BUTTON_POSITIVE);
		// After leaving to the menu and starting again, the game screen shows straight away, and
		// the last dialog is still the return-to-menu one, so activation is not asked again.
		tap(170, 440);
		run(500);
		assertSame(game(), currentScreen());
		assertEquals("返回主菜单？", message(dialog()));
		assertFalse(Config.isPause());
	}

	@Test
	public void paidReviveStartsTheNextGate() {
		endGate(0, 300);
		assertEquals("购买复活", title());
		Purchase.getInstance().answerPaidForTest(true);
		press(BUTTON_POSITIVE);
		assertEquals(Tag.TagID.PLAYING, game().getPanelTag());
		// A paid revive moves to gate 1 with score 1000, on a board whose kinds are all 0 or more.
		assertEquals(1, game().gameInfo.getGate());
		assertEquals(1000, game().gameInfo.getScore());
		for (int[] row : game().blockManager.getBlockData()) {
			for (int kind : row) {
				assertTrue(kind >= 0);
			}
		}
	}

	@Test
	public void systemPauseHoldsTheGameUntilOk() {
		toMenu();
		controller.pause();
		assertFalse(musicPlaying());
		controller.resume();
		// After resume, 100 ms must pass before the continue dialog shows, and the game stays
		// paused until OK.
		run(100);
		assertEquals("点击确定继续游戏", message(dialog()));
		assertTrue(Config.isPause());
		press(BUTTON_POSITIVE);
		assertFalse(Config.isPause());
		assertTrue(musicPlaying());
	}
}
