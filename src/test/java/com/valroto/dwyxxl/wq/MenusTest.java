/*
 * Drives the game through taps on the main menu and the pause panel, then checks the results: the
 * sound and music flags and playback, pixels of the drawn frame, the saved game, which panel or
 * screen is showing, dialog texts, the drawn rank texts and the wrapped about text. Each test
 * begins at toMenu. Taps use the 480x800 frame coordinates that the host activity scales touches
 * into. Private fields such as frame, pause, tipText, lines and visible are read or replaced
 * through ReflectionHelpers.
 */
package com.valroto.dwyxxl.wq;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.valroto.common.CTool;
import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.SoundsResources;
import com.valroto.dongwuxiao.Tag;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 2, 7, 11, 12, 13 and 14: the switches, the pause panel and the menu panels. */
public class MenusTest extends GameTestBase {

	/**
	 * Reads one pixel of the host activity's private frame bitmap, which each frame is drawn into.
	 * Comparing two reads shows a change without knowing any colour.
	 */
	private int pixel(int x, int y) {
		return ((Bitmap) ReflectionHelpers.getField(activity, "frame")).getPixel(x, y);
	}

	/**
	 * Robolectric's NATIVE graphics mode really rasterises drawing, so getPixel returns drawn
	 * colours.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void menuSwitchesTurnSoundAndMusicOffAndOn() {
		toMenu();
		// The pixel is taken with sound on. Turning sound off must change it, and turning sound
		// back on must give the same value again.
		int on = pixel(50, 15);
		tap(50, 40);
		assertFalse(SoundsResources.soundOpen);
		assertNotEquals(on, pixel(50, 15));
		// The music switch is tapped twice, and both the flag and real playback are checked after
		// each tap.
		tap(50, 100);
		assertFalse(SoundsResources.musicOpen);
		assertFalse(musicPlaying());
		tap(50, 100);
		assertTrue(SoundsResources.musicOpen);
		assertTrue(musicPlaying());
		tap(50, 40);
		assertEquals(on, pixel(50, 15));
	}

	private void openPause() {
		toMenu();
		// Starts a saved game on an all-zero 10x10 board with zero for both other arguments, then
		// taps the pause button and lets 1000 ms pass before the panel is used.
		continueSaved(new int[10][10], 0, 0);
		tap(40, 755);
		run(1000);
	}

	@Test
	public void pausePanelSwitchesMusic() {
		openPause();
		tap(125, 125);
		assertFalse(musicPlaying());
		tap(55, 125);
		assertFalse(SoundsResources.soundOpen);
		tap(125, 125);
		assertTrue(musicPlaying());
	}

	/**
	 * Opening the pause panel must already have stored a save, and the panel's cx field reads 0
	 * once it is open.
	 */
	@Test
	public void pausePanelSavesAndLeadsToHelpShopAndTheMenu() {
		openPause();
		Object panel = ReflectionHelpers.getField(game(), "pause");
		assertTrue(GameRms.getInstance().isHasSave());
		assertEquals(0, (int) ReflectionHelpers.getField(panel, "cx"));
		tap(127, 230);
		assertEquals(Tag.TagID.HELP, guide().getPanelTag());
		tap(443, 762);
		assertSame(game(), currentScreen());
		// The tap that closes Help lands where the board lies, so an empty tipText shows the board
		// ignored it.
		assertEquals("the board behind the panel takes no tap", "", ReflectionHelpers.getField(game().blockManager, "tipText"));
		tap(127, 330);
		assertEquals(Tag.TagID.SHOP, guide().getPanelTag());
		tap(443, 762);
		assertSame(game(), currentScreen());
		tap(127, 430);
		assertEquals("返回主菜单？", message(dialog()));
		press(BUTTON_POSITIVE);
		assertSame(guide(), currentScreen());
		assertEquals(Tag.TagID.MAINMENU, guide().getPanelTag());
		tap(170, 440);
		tap(40, 755);
		run(1000);
		// A panel image whose width is a multiple of the 15 px step hides too once closed.
		ReflectionHelpers.setField(CTool.getImage("pausebg.png"), "bitmap", Bitmap.createBitmap(405, 500, Bitmap.Config.ARGB_8888));
		tap(360, 45);
		run(1000);
		assertFalse((boolean) ReflectionHelpers.getField(panel, "visible"));
	}

	@Test
	public void rankShowsTheSevenBestScores() {
		GameRms rms = GameRms.getInstance();
		for (int score : new int[] { 300, 1500, 900 }) {
			rms.setCurrScore(score);
			rms.gameOver(null);
		}
		toMenu();
		tap(85, 750);
		List<String> texts = drawnTexts().stream().map(t -> t.text).collect(Collectors.toList());
		// Each difference is 1 when a score is drawn right after its place label, so the sum is 1
		// + 1 = 2.
		assertEquals(2, texts.indexOf("1500分") - texts.indexOf("第 1 名") + texts.indexOf("900分") - texts.indexOf("第 2 名"));
		// Seven places are drawn although only three scores were saved.
		assertTrue(texts.contains("第 7 名") && !texts.contains("第 8 名"));
		tap(443, 762);
		assertEquals(Tag.TagID.MAINMENU, guide().getPanelTag());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void helpAndAboutPanels() {
		toMenu();
		tap(200, 750);
		assertEquals(Tag.TagID.HELP, guide().getPanelTag());
		tap(443, 762);
		tap(315, 750);
		assertEquals(Tag.TagID.ABOUT, guide().getPanelTag());
		List<String> lines = ReflectionHelpers.getField(guide().aboutLayout, "lines");
		Paint paint = new Paint();
		paint.setTextSize(27);
		// A line height of 28 fits at most 14 lines in 400 px, and each line at size 27 must fit
		// in 420 px.
		assertTrue(lines.size() > 5 && lines.size() * 28 <= 400);
		for (String line : lines) {
			assertTrue(line, paint.measureText(line) <= 420);
		}
		// The sentence must read unbroken once the lines are joined, so the wrapping loses no
		// characters.
		assertTrue(String.join("", lines).contains("软件著作权人。示例游戏工作室在中国大陆"));
		tap(443, 762);
		assertEquals(Tag.TagID.MAINMENU, guide().getPanelTag());
	}

	@Test
	public void exitAsksAndOkEndsTheProgram() {
		toMenu();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定退出游戏?", message(dialog()));
		press(BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		tap(430, 750);
		SecurityManager before = System.getSecurityManager();
		// Allowing every permission lets the manager be installed and the test keep running.
		// checkExit turns System.exit into an exception that carries the status instead of ending
		// the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			press(BUTTON_POSITIVE);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restores the previous manager, so later tests can exit or install their own.
			System.setSecurityManager(before);
		}
		assertTrue(activity.isFinishing());
	}
}
