package com.valroto.common;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/** An image of cols x rows frames, played in the order of a frame sequence. */
public class SimpleSprite {

	private String path;
	private int cols = 1, rows = 1;
	private int[] sequence = { 0 };
	private int framesPerStep = 1;
	private int step = 0, count = 0;

	public void initSprite(String path) {
		initSprite(path, 1, 1, new int[] { 0 }, 1);
	}

	public void initSprite(String path, int cols, int rows, int[] sequence, int framesPerStep) {
		this.path = path;
		this.cols = cols;
		this.rows = rows;
		this.sequence = sequence;
		this.framesPerStep = framesPerStep;
		step = 0;
		count = 0;
	}

	/** Draws the current frame, and every framesPerStep draws moves on to the next one. */
	public void draw(LGraphics g, int x, int y, int anchor) {
		LImage img = CTool.getImage(path);
		int w = img.getWidth() / cols, h = img.getHeight() / rows;
		int frame = sequence[step];
		g.drawRegion(img, frame % cols * w, frame / cols * h, w, h, 0, x, y, anchor);
		if (++count >= framesPerStep) {
			count = 0;
			step = (step + 1) % sequence.length;
		}
	}
}
