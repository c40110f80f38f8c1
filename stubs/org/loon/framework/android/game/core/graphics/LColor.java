// Stand-in for the LGame engine (not its code): a colour as Android's ARGB int.
package org.loon.framework.android.game.core.graphics;

public class LColor {

	public static final LColor white = new LColor(0xffffffff);
	public static final LColor cyan = new LColor(0xff00ffff);

	final int argb;

	public LColor(int argb) {
		this.argb = argb;
	}

	public int getARGB() {
		return argb;
	}
}
