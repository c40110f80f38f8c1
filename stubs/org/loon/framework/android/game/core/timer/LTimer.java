// Stand-in for the LGame engine (not its code): fires once each time its delay has passed in frame time.
package org.loon.framework.android.game.core.timer;

public class LTimer {

	private final long delay;
	private long passed = 0;

	public LTimer(long delay) {
		this.delay = delay;
	}

	public boolean action(LTimerContext context) {
		passed += context.timeSinceLastUpdate;
		if (passed >= delay) {
			passed = 0;
			return true;
		}
		return false;
	}
}
