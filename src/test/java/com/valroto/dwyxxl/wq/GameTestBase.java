package com.valroto.dwyxxl.wq;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.common.Config;
import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.SoundsResources;
import com.valroto.dongwuxiao.screen.BBXCostDemo;
import com.valroto.dongwuxiao.screen.GameScreen;
import com.valroto.dongwuxiao.screen.GuideScreen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Launches the game as a player would and drives it by frames and taps in 480x800 coordinates. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<XiaoXiaoKanActivitydx> controller;
	protected XiaoXiaoKanActivitydx activity;

	@Before
	public void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The game keeps its state in singletons; each test starts as a new install.
		ReflectionHelpers.setStaticField(GameRms.class, "instance", null);
		ReflectionHelpers.setStaticField(BBXCostDemo.class, "bCostDemo", null);
		ReflectionHelpers.setStaticField(Purchase.class, "instance", null);
		SoundsResources.musicOpen = true;
		SoundsResources.soundOpen = true;
		controller = Robolectric.buildActivity(XiaoXiaoKanActivitydx.class).setup();
		activity = controller.get();
		Config.setPause(false);
	}

	protected void run(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected void toMenu() {
		run(4000);
	}

	protected GuideScreen guide() {
		return Config.gScreen;
	}

	protected GameScreen game() {
		return Config.gScreen.game;
	}

	protected Object currentScreen() {
		return ReflectionHelpers.getField(activity, "current");
	}

	protected void tap(int x, int y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		float vx = x * view.getWidth() / 480f + 0.5f, vy = y * view.getHeight() / 800f + 0.5f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, vx, vy, 0));
		run(100);
	}

	/** Taps the centre of the animal in row i, column j. */
	protected void tapCell(int i, int j) {
		tap(43 + j * 44, 222 + i * 44);
	}

	protected AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	protected String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	protected void press(int button) {
		dialog().getButton(button).performClick();
		run(100);
	}

	protected boolean musicPlaying() {
		Object music = SoundsResources.getMusic("gamebg.mp3");
		return ((android.media.MediaPlayer) ReflectionHelpers.getField(music, "mediaPlayer")).isPlaying();
	}

	/** The texts that one frame draws. */
	protected List<ShadowCanvas.TextHistoryEvent> drawnTexts() {
		ShadowLegacyCanvas canvas = Shadow.extract(ReflectionHelpers.getField(activity, "canvas"));
		canvas.resetCanvasHistory();
		run(34);
		List<ShadowCanvas.TextHistoryEvent> texts = new ArrayList<>();
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			texts.add(canvas.getDrawnTextEvent(i));
		}
		return texts;
	}

	/** A board with no two neighbours of a kind. */
	protected static int[][] noPairs(int kinds) {
		int[][] b = new int[10][10];
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				b[i][j] = (i + 2 * j) % kinds;
			}
		}
		return b;
	}

	/** A board whose only pair is in the bottom-left corner. */
	protected static int[][] lastPair() {
		int[][] b = noPairs(5);
		b[9][1] = b[9][0];
		return b;
	}

	/** Plays a saved gate to its end by clearing its last pair; the rest go one per 200 ms. */
	protected void endGate(int gate, int score) {
		toMenu();
		continueSaved(lastPair(), gate, score);
		tapCell(9, 0);
		tapCell(9, 0);
		run(4000);
	}

	protected int soundsPlayed() {
		SoundPool pool = ReflectionHelpers.getField(SoundsResources.getSound("gameover.mp3"), "pool");
		List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		return played.size();
	}

	/** Saves a game as the pause button would and continues it from the main menu. */
	protected void continueSaved(int[][] board, int gate, int score) {
		GameRms rms = GameRms.getInstance();
		rms.setBlock(board);
		rms.setGate(gate);
		rms.setCurrScore(score);
		rms.setHasSave(true);
		tap(170, 440);
		run(100);
	}
}
