package com.valroto.dongwuxiao.screen;

import com.valroto.common.SimpleSprite;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/** A butterfly flapping its wings as it flies in waves over the menu, turning back at the edges. */
public class Hudie {

	private SimpleSprite sprite = new SimpleSprite();
	private float x = LSystem.getRandom(40, 440);
	private final int baseY = LSystem.getRandom(150, 550);
	private float dx = LSystem.getRandom(0, 1) == 0 ? -1.5f : 1.5f;
	private int time = LSystem.getRandom(0, 100);

	public Hudie() {
		sprite.initSprite("hudie.png", 2, 1, new int[] { 0, 1 }, 4);
	}

	public void draw(LGraphics g) {
		time++;
		x += dx;
		if (x < 20 || x > 460) {
			dx = -dx;
		}
		sprite.draw(g, (int) x, baseY + (int) (30 * Math.sin(time / 10.0)), 3);
	}
}
