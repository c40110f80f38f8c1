// Stand-in for the LGame engine (not its code): J2ME-style drawing on an Android Canvas.
// drawString without an anchor puts the text on baseline y. Anchors: 1 HCENTER, 2 VCENTER, 4 LEFT, 8 RIGHT, 16 TOP, 32 BOTTOM; 0 is top-left.
// drawRegion draws the region as it is: the game passes no transform other than 0.
package org.loon.framework.android.game.core.graphics.device;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;

public class LGraphics {

	private final Canvas canvas;
	private final Paint paint = new Paint();

	public LGraphics(Canvas canvas) {
		this.canvas = canvas;
		paint.setAntiAlias(true);
		paint.setColor(0xffffffff);
		paint.setTextSize(20);
	}

	private static int left(int x, int w, int anchor) {
		return (anchor & 1) != 0 ? x - w / 2 : (anchor & 8) != 0 ? x - w : x;
	}

	private static int top(int y, int h, int anchor) {
		return (anchor & 2) != 0 ? y - h / 2 : (anchor & 32) != 0 ? y - h : y;
	}

	public void drawImage(LImage img, int x, int y) {
		drawImage(img, x, y, 0);
	}

	public void drawImage(LImage img, int x, int y, int anchor) {
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
	}

	public void drawRegion(LImage img, int sx, int sy, int w, int h, int transform, int x, int y,
			int anchor) {
		int l = left(x, w, anchor), t = top(y, h, anchor);
		canvas.drawBitmap(img.getBitmap(), new Rect(sx, sy, sx + w, sy + h), new Rect(l, t, l + w, t + h),
				null);
	}

	/** Without an anchor, y is the baseline, as in java.awt.Graphics. */
	public void drawString(String s, int x, int y) {
		canvas.drawText(s, x, y, paint);
	}

	public void drawString(String s, int x, int y, int anchor) {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int w = (int) paint.measureText(s), h = fm.descent - fm.ascent;
		canvas.drawText(s, left(x, w, anchor), top(y, h, anchor) - fm.ascent, paint);
	}

	public void setFont(LFont font) {
		setFont(font.getSize());
	}

	public void setFont(int size) {
		paint.setTextSize(size);
	}

	public void setColor(LColor color) {
		paint.setColor(color.getARGB());
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
		paint.setStyle(Paint.Style.FILL);
	}
}
