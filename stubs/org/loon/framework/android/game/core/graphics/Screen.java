// Stand-in for the LGame engine (not its code): a game screen that the host activity's frame loop
// drives with alter and draw, and hands touches in 480x800 coordinates.
package org.loon.framework.android.game.core.graphics;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public abstract class Screen {

	public static class LTouch {
		private final int x, y;

		public LTouch(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}
	}

	private LColor background = null;
	private boolean loadComplete = false;

	public void onLoad() {
	}

	/** Called by the host each time this screen becomes the current one. */
	public void load() {
		onLoad();
		loadComplete = true;
	}

	public abstract void alter(LTimerContext timer);

	public abstract void draw(LGraphics g);

	public abstract void onTouchDown(LTouch e);

	public abstract void onTouchUp(LTouch e);

	public abstract void onTouchMove(LTouch e);

	public int getWidth() {
		return LSystem.MAX_SCREEN_WIDTH;
	}

	public int getHeight() {
		return LSystem.MAX_SCREEN_HEIGHT;
	}

	public void setBackground(LColor color) {
		background = color;
	}

	public LColor getBackground() {
		return background;
	}

	public boolean isOnLoadComplete() {
		return loadComplete;
	}

	private static LGameAndroid2DActivity host() {
		return (LGameAndroid2DActivity) LSystem.getActivity();
	}

	public void addScreen(Screen screen) {
		host().addScreen(screen);
	}

	public void runIndexScreen(int index) {
		host().runIndexScreen(index);
	}

	public void runPreviousScreen() {
		host().runPreviousScreen();
	}

	/** This stand-in has no sprites or components on a screen: nothing to remove. */
	public void removeAll() {
	}

	public void showAndroidConfim(LInput.ClickListener listener, String title, String message) {
		host().showAndroidConfim(listener, title, message);
	}
}
