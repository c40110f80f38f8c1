package com.valroto.dongwuxiao.screen.view;

import com.valroto.common.CTool;
import com.valroto.common.Config;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/** A cloud drifting right across the sky; each index has its own height and speed. */
public class Cloud {

	private float x;
	private final int y;
	private final float speed;

	public Cloud(int index) {
		x = index * 170;
		y = 20 + index * 60;
		speed = 0.5f + index * 0.3f;
	}

	public void draw(LGraphics g) {
		LImage img = CTool.getImage("cloud.png");
		g.drawImage(img, (int) x, y);
		x += speed;
		if (x > Config.LWIDTH) {
			x = -img.getWidth();
		}
	}
}
