package com.valroto.dongwuxiao.screen;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * One of the three eggs of the bonus, holding an item. Once struck it breaks with sparkles, then shows
 * its item; after that it is over.
 */
public class JiDan {

	/** The struck egg, or -1 while none is. */
	public static int JidanCount = -1;
	private static final int SPARKLE_FRAMES = 10;
	private static final int OVER_FRAMES = 30;

	/** The item it holds, 0 to 7. */
	public int type;
	private final int index;
	private final boolean golden;
	private final int cx, cy = 420;
	private int breakFrame = 0;

	public JiDan(int index, boolean flag) {
		this.index = index;
		golden = flag;
		cx = 80 + index * 160;
		type = LSystem.getRandom(0, 7);
	}

	public boolean ckeckCol(int x, int y) {
		LImage egg = CTool.getImage("dan1.png");
		return Math.abs(x - cx) <= egg.getWidth() / 2 && Math.abs(y - cy) <= egg.getHeight() / 2;
	}

	public void draw(LGraphics g) {
		if (golden) {
			CTool.draw(g, CTool.getImage("jindaibg.png"), cx, cy, 3);
		}
		if (JidanCount != index) {
			CTool.draw(g, CTool.getImage("dan1.png"), cx, cy, 3);
			return;
		}
		CTool.draw(g, CTool.getImage("dan2.png"), cx, cy, 3);
		if (breakFrame < SPARKLE_FRAMES) {
			CTool.draw(g, CTool.getImage(breakFrame % 2 == 0 ? "s1.png" : "s2.png"), cx, cy - 70, 3);
		} else {
			CTool.draw(g, CTool.getImage("block/good" + type + ".png"), cx, cy - 100, 3);
		}
		breakFrame++;
	}

	public boolean isOver() {
		return breakFrame >= OVER_FRAMES;
	}
}
