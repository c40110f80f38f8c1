/*
 * Checks start-up: the loading panel counts up before the main menu appears with looping
 * background music, and the billing init result is shown as a toast.
 */
package com.valroto.dwyxxl.wq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.valroto.dongwuxiao.Tag;
import com.valroto.dongwuxiao.SoundsResources;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LaunchTest extends GameTestBase {

	/** Also the README's start: the main menu as the player sees it is saved to target/screens/menu.png. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void loadingCountsUpThenMainMenuWithLoopingMusic() throws Exception {
		// After 1000 ms loading is still running, partway between 10 and 100.
		run(1000);
		assertEquals(Tag.TagID.LOADING, guide().getPanelTag());
		int loaded = ReflectionHelpers.getField(guide(), "loadIndex");
		assertTrue("loading at " + loaded, loaded > 10 && loaded < 100);
		run(3000);
		assertEquals(Tag.TagID.MAINMENU, guide().getPanelTag());
		assertTrue(musicPlaying());
		android.media.MediaPlayer player = ReflectionHelpers.getField(SoundsResources.getMusic("gamebg.mp3"), "mediaPlayer");
		assertTrue(player.isLooping());
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/menu.png")) {
			((Bitmap) ReflectionHelpers.getField(activity, "frame")).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void billingInitResultIsShown() {
		// 100 ms let the main looper deliver the posted toast.
		run(100);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化结果："));
	}
}
