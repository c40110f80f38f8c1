package com.valroto.common;

import java.util.HashMap;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class CTool {

	private static HashMap<String, LImage> images = new HashMap<String, LImage>();

	/** An image from assets/, loaded once; "/x.png" and "x.png" are the same image. */
	public static LImage getImage(String path) {
		String name = path.startsWith("/") ? path.substring(1) : path;
		LImage img = images.get(name);
		if (img == null) {
			img = new LImage(name);
			images.put(name, img);
		}
		return img;
	}

	/** Empties the cache; the images stay usable for those that still hold them. */
	public static void ClearAllImage() {
		images.clear();
	}

	public static void draw(LGraphics g, LImage img, int x, int y, int anchor) {
		g.drawImage(img, x, y, anchor);
	}

	/**
	 * Draws number with the digits of strip, which holds 0 to 9 side by side, the whole number placed by
	 * anchor. Every caller passes false for the flag, which changes nothing here.
	 */
	public static void DrawNum(LGraphics g, LImage strip, boolean flag, int number, int x, int y,
			int anchor) {
		String digits = String.valueOf(number);
		int w = strip.getWidth() / 10, h = strip.getHeight();
		int left = (anchor & 1) != 0 ? x - digits.length() * w / 2
				: (anchor & 8) != 0 ? x - digits.length() * w : x;
		int top = (anchor & 2) != 0 ? y - h / 2 : (anchor & 32) != 0 ? y - h : y;
		for (int i = 0; i < digits.length(); i++) {
			int d = digits.charAt(i) - '0';
			g.drawRegion(strip, d * w, 0, w, h, 0, left + i * w, top, 0);
		}
	}

	public static int getRandomAbs(int min, int max) {
		return LSystem.getRandom(min, max);
	}
}
