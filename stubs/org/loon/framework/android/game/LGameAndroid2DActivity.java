// Stand-in for the LGame engine (not its code): the host activity. It keeps the screens, runs a frame
// loop on the main looper at the set FPS (alter, then draw into a 480x800 frame shown stretched over
// its view), hands touches scaled to 480x800 to the current screen, and shows OK/cancel dialogs.
// No logo or FPS counter is drawn.
package org.loon.framework.android.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public abstract class LGameAndroid2DActivity extends Activity {

	private final List<Screen> screens = new ArrayList<Screen>();
	private Screen current;
	private int fps = 30;
	private Bitmap frame;
	private Canvas canvas;
	private View view;
	private long lastFrame;
	private boolean running = false;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LTimerContext timerContext = new LTimerContext();
	private final Runnable loop = new Runnable() {
		@Override
		public void run() {
			if (running) {
				frame();
				handler.postDelayed(this, 1000 / fps);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LSystem.setActivity(this);
		onMain();
	}

	public abstract void onMain();

	public void initialization(int width, int height, boolean landscape, LMode mode) {
		LSystem.MAX_SCREEN_WIDTH = width;
		LSystem.MAX_SCREEN_HEIGHT = height;
		setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);
		view = new GameView(this);
		setContentView(view);
	}

	public void setScreen(Screen screen) {
		current = screen;
		screen.load();
	}

	public void addScreen(Screen screen) {
		screens.add(screen);
	}

	public void runIndexScreen(int index) {
		setScreen(screens.get(index));
	}

	public void runPreviousScreen() {
		int index = screens.indexOf(current);
		if (index > 0) {
			runIndexScreen(index - 1);
		}
	}

	public void showScreen() {
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.post(loop);
	}

	public void setFPS(int fps) {
		this.fps = fps;
	}

	public void setShowFPS(boolean show) {
	}

	public void setShowLogo(boolean show) {
	}

	private void frame() {
		long now = SystemClock.uptimeMillis();
		timerContext.timeSinceLastUpdate = now - lastFrame;
		lastFrame = now;
		current.alter(timerContext);
		canvas.drawColor(current.getBackground() == null ? 0xff000000 : current.getBackground().getARGB());
		current.draw(new LGraphics(canvas));
		view.invalidate();
	}

	public void showAndroidConfim(final LInput.ClickListener listener, String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton("确定", (d, w) -> listener.clicked())
				.setNegativeButton("取消", (d, w) -> listener.cancled()).show();
	}

	public void onGamePaused() {
	}

	public void onGameResumed() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		onGamePaused();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onGameResumed();
	}

	@Override
	protected void onDestroy() {
		running = false;
		handler.removeCallbacks(loop);
		super.onDestroy();
	}

	private class GameView extends View {

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas c) {
			c.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			Screen.LTouch t = new Screen.LTouch((int) (e.getX() * frame.getWidth() / getWidth()),
					(int) (e.getY() * frame.getHeight() / getHeight()));
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				current.onTouchDown(t);
				break;
			case MotionEvent.ACTION_MOVE:
				current.onTouchMove(t);
				break;
			case MotionEvent.ACTION_UP:
				current.onTouchUp(t);
				break;
			}
			return true;
		}
	}
}
