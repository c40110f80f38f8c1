package com.valroto.dongwuxiao.screen.view;

import com.valroto.common.CTool;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * A touch key with an image of cols x rows frames; colRect {x, y, w, h} is where it was last drawn.
 */
public class TouchObj {

	public int keyId;
	public boolean pressed = false;
	/** One frame's size. */
	protected int imgw, imgh;
	public int[] colRect = new int[4];
	private String path;

	public TouchObj(int keyId, String path) {
		this(keyId, path, 1, 1);
	}

	public TouchObj(int keyId, String path, int cols, int rows) {
		this.keyId = keyId;
		this.path = path;
		imgw = getImage().getWidth() / cols;
		imgh = getImage().getHeight() / rows;
		colRect[2] = imgw;
		colRect[3] = imgh;
	}

	public void rectXY(int x, int y) {
		colRect[0] = x;
		colRect[1] = y;
	}

	public LImage getImage() {
		return CTool.getImage(path);
	}

	/** Draws the first frame with its top-left corner at x, y. */
	public void draw(LGraphics g, int x, int y) {
		rectXY(x, y);
		g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, x, y, 0);
	}
}
