// Stand-in for the LGame engine (not its code): a text size for LGraphics.
package org.loon.framework.android.game.core.graphics;

import android.graphics.Paint;

public class LFont {

	private final int size;

	private LFont(int size) {
		this.size = size;
	}

	public static LFont getFont(int size) {
		return new LFont(size);
	}

	public int getSize() {
		return size;
	}

	public int stringWidth(String s) {
		Paint p = new Paint();
		p.setTextSize(size);
		return (int) Math.ceil(p.measureText(s));
	}
}
