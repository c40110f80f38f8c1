// Stand-in for the LGame engine (not its code): the running activity, screen size, random numbers and exit.
package org.loon.framework.android.game.core;

import android.app.Activity;

import java.util.Random;

public class LSystem {

	public static int MAX_SCREEN_WIDTH = 480;
	public static int MAX_SCREEN_HEIGHT = 800;

	private static Activity activity;
	private static final Random random = new Random();

	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(Activity a) {
		activity = a;
	}

	/** A random number from min to max, both ends included. */
	public static int getRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static void exit() {
		if (activity != null) {
			activity.finish();
		}
	}
}
