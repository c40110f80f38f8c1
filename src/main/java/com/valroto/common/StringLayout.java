/*
 * Breaks text into lines and draws them. Text is split first at each \n, then wherever one more
 * character would make the line wider than the box. Lines are dropped from the end until they fit
 * the height. draw writes the lines from x, y, one line height apart. init must run before draw;
 * changePos and setFontColor only change where and how the kept lines are drawn.
 */
package com.valroto.common;

import java.util.ArrayList;
import java.util.List;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/** Text broken into lines at \n and at the box width; lines that would pass the box height are left out. */
public class StringLayout {

	private List<String> lines = new ArrayList<String>();
	private LFont font = LFont.getFont(20);
	private int x, y, lineGap;
	private int color = 0xffffff;

	public void init(String text, LFont font, int x, int y, int width, int height, int lineGap) {
		this.font = font;
		this.x = x;
		this.y = y;
		this.lineGap = lineGap;
		lines.clear();
		int lineHeight = font.getSize() + lineGap;
		// The -1 limit keeps trailing empty parts, so "a\n" gives two lines, the second one empty.
		for (String part : text.split("\n", -1)) {
			String line = "";
			for (int i = 0; i < part.length(); i++) {
				String longer = line + part.charAt(i);
				// The length check lets a single character wider than the box still start its own
				// line, instead of leaving an empty one behind.
				if (line.length() > 0 && font.stringWidth(longer) > width) {
					lines.add(line);
					longer = "" + part.charAt(i);
				}
				line = longer;
			}
			lines.add(line);
		}
		// With font size 20 and gap 4 each line takes 24, so a height of 100 keeps four lines (96)
		// and removes a fifth (120).
		while (lines.size() * lineHeight > height) {
			lines.remove(lines.size() - 1);
		}
	}

	public void setFontColor(int rgb) {
		color = rgb;
	}

	public void changePos(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void draw(LGraphics g) {
		g.setFont(font);
		g.setColor(color);
		int cy = y;
		for (String line : lines) {
			g.drawString(line, x, cy, 20);
			cy += font.getSize() + lineGap;
		}
	}
}
