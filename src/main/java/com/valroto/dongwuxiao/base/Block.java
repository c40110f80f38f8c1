package com.valroto.dongwuxiao.base;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.dongwuxiao.screen.view.TouchObj;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

/**
 * One animal on the board: its kind (0 to 4), its cell (row ci, column cj) and its state (0 still, 1 in
 * the marked group, 3 the tapped one). It is drawn centred on cx, cy, which slide to its cell.
 */
public class Block extends TouchObj {

	/** How fast the drawn centre slides to the cell, in px per ms. */
	private static final float SPEED = 0.6f;
	private static final int REFLASH_FRAMES = 10;

	private int ci, cj;
	private int type;
	private byte state = 0;
	private float cx, cy;
	private int reflash = 0;

	public Block(int ci, int cj, BlockManager manager, int type) {
		super(Config.getKeyId(), "block/animal" + type + ".png", 2, 1);
		this.ci = ci;
		this.cj = cj;
		this.type = type;
		cx = BlockManager.getX(cj);
		cy = BlockManager.getY(ci);
	}

	/** A two-frame sheet: the animal still, and marked. */
	@Override
	public LImage getImage() {
		return CTool.getImage("block/animal" + type + ".png");
	}

	public int getType() {
		return type;
	}

	public void changeCType(int type) {
		this.type = type;
	}

	public byte getState() {
		return state;
	}

	public void setState(byte state) {
		this.state = state;
	}

	/** 1 while this block is of the given kind and not yet taken into the group, else -1. */
	public int compareClear(int type) {
		return this.type == type && state != 1 ? 1 : -1;
	}

	public int getCi() {
		return ci;
	}

	public void setCi(int ci) {
		this.ci = ci;
	}

	public int getCj() {
		return cj;
	}

	public void setCj(int cj) {
		this.cj = cj;
	}

	public int getCx() {
		return (int) cx;
	}

	public int getCy() {
		return (int) cy;
	}

	private static float approach(float from, float to, float step) {
		return from < to ? Math.min(from + step, to) : Math.max(from - step, to);
	}

	public void updata(LTimerContext context) {
		float step = SPEED * context.timeSinceLastUpdate;
		cx = approach(cx, BlockManager.getX(cj), step);
		cy = approach(cy, BlockManager.getY(ci), step);
	}

	public void draw(LGraphics g, int x, int y) {
		rectXY(getCx() + x - imgw / 2, getCy() + y - imgh / 2);
		g.drawRegion(getImage(), state == 0 ? 0 : imgw, 0, imgw, imgh, 0, getCx() + x, getCy() + y, 3);
	}

	public void setReFlash() {
		reflash = REFLASH_FRAMES;
	}

	/** Draws one frame of the change effect, stars flying out; false once it is over. */
	public boolean drawReflash(LGraphics g) {
		if (reflash <= 0) {
			return false;
		}
		int d = (REFLASH_FRAMES - reflash) * 3;
		LImage star = CTool.getImage("xinxing.png");
		g.drawImage(star, getCx() - d, getCy() - d, 3);
		g.drawImage(star, getCx() + d, getCy() - d, 3);
		g.drawImage(star, getCx() - d, getCy() + d, 3);
		g.drawImage(star, getCx() + d, getCy() + d, 3);
		reflash--;
		return true;
	}
}
