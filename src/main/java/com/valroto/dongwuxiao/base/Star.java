/*
 * A star particle that starts at a point, moves on each updata along a random angle, and reports
 * through isOut when it leaves the screen.
 */
package com.valroto.dongwuxiao.base;

import com.valroto.common.CTool;
import com.valroto.common.Config;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

class Star
{
	public static final float StarGravity = 2f;

	private float speed = 10;

	private float angle = 0;

	public Star(float pX, float pY)
	{

		cx = (int) pX;
		cy = (int) pY;

		angle = CTool.getRandomAbs(0, 359);
	}

	int cx = 0, cy = 0;

	public void updata()
	{
		// Speed starts at 10 and drops by StarGravity each step (10, 8, 6, 4, 2, 0, then
		// negative), so the star slows, stops and then flies back the other way.
		cx += Math.sin(angle) * speed;
		cy += Math.cos(angle) * speed;
		speed -= StarGravity;
	}

	public void draw(LGraphics g)
	{
		g.drawImage(CTool.getImage("xinxing.png"), cx - 13,
				cy - 13);
	}

	public boolean isOut()
	{
		return cx < 0 || cx > Config.LWIDTH || cy > Config.LHEIGHT || cy < 0;
	}
}
