// Stand-in for the LGame engine (not its code): the time since the last frame, in ms.
package org.loon.framework.android.game.core.timer;

public class LTimerContext {

	public long timeSinceLastUpdate;
}
