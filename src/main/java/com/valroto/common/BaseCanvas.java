package com.valroto.common;

import com.valroto.dongwuxiao.Tag;
import com.valroto.dongwuxiao.screen.view.TouchObj;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;

/**
 * A screen with panels (TagID) and touch keys: a touch is handed to the event hooks as the id of the
 * first key whose rectangle holds the point.
 */
public abstract class BaseCanvas extends Screen {

	private Tag.TagID panelTag = Tag.TagID.NONEID;
	/** TouchObj keys, whose rectangles follow where they were last drawn, and fixed {x,y,w,h,id} keys. */
	private Vector<Object> keys = new Vector<Object>();

	public Tag.TagID getPanelTag() {
		return panelTag;
	}

	/** Releases the old panel while it is still the current one, then sets up the new one. */
	public void setPanelTag(Tag.TagID tag) {
		releaseTag(panelTag);
		panelTag = tag;
		initTag(tag);
	}

	public abstract void initTag(Tag.TagID tag);

	public abstract void releaseTag(Tag.TagID tag);

	public abstract void updateTouchKey();

	public abstract void systemShow();

	public abstract boolean eventDownPointKey(int key, int pointerId);

	public abstract boolean eventUpPointKey(int key, int pointerId);

	public boolean eventMovePointKey(int key, int pointerId) {
		return false;
	}

	public void addKey(TouchObj obj) {
		keys.addElement(obj);
	}

	public void addKey(int id, int x, int y, int w, int h) {
		keys.addElement(new int[] { x, y, w, h, id });
	}

	public void removeKeyAll() {
		keys.removeAllElements();
	}

	/** Key rectangles are never drawn: both screens turn them off. */
	public void setShowKeyRect(boolean showKeyRect) {
	}

	/** The id of the first key under the point, or Tag.BNull. */
	private int keyAt(int x, int y) {
		for (Object key : keys) {
			int[] r = key instanceof TouchObj ? ((TouchObj) key).colRect : (int[]) key;
			if (x >= r[0] && x < r[0] + r[2] && y >= r[1] && y < r[1] + r[3]) {
				return key instanceof TouchObj ? ((TouchObj) key).keyId : r[4];
			}
		}
		return Tag.BNull;
	}

	public void onTouchDown(LTouch e) {
		int key = keyAt(e.getX(), e.getY());
		if (key != Tag.BNull) {
			eventDownPointKey(key, 0);
		}
	}

	public void onTouchUp(LTouch e) {
		int key = keyAt(e.getX(), e.getY());
		if (key != Tag.BNull) {
			eventUpPointKey(key, 0);
		}
	}

	public void onTouchMove(LTouch e) {
		int key = keyAt(e.getX(), e.getY());
		if (key != Tag.BNull) {
			eventMovePointKey(key, 0);
		}
	}

	public int getHalfWidth() {
		return getWidth() / 2;
	}

	public LImage getImage(String path) {
		return CTool.getImage(path);
	}
}
