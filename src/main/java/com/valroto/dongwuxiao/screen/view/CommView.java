/*
 * Builds and draws the shared menu chrome: a cloud backdrop, a title sprite sheet and a set of
 * touch buttons, each given its key id from Config.getKeyId. draw composes a panel screen in a
 * fixed order: cover and clouds, then a title strip picked by tag, then the common background with
 * its bottom grass strip, then the back button. Toggle buttons pick their frame from the
 * SoundsResources flags. Press buttons show their second frame for one draw after being pressed.
 */
package com.valroto.dongwuxiao.screen.view;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.dongwuxiao.SoundsResources;
import com.valroto.dongwuxiao.Tag;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class CommView {

	private LImage imgTitle = null;
	private int imgTitleW = 0;
	private int imgTitleH = 0;

	public TouchObj tSound = null;
	public TouchObj tMusic = null;
	public TouchObj tStart = null;
	public TouchObj tJixu = null;
	public TouchObj tShop = null;
	public TouchObj tMore = null;
	public TouchObj tAbout = null;
	public TouchObj tHelp = null;
	public TouchObj tRank = null;
	public TouchObj tExit = null;
	public TouchObj tBuy = null;
	public TouchObj tLibao = null;
	public TouchObj tBack = null;
	public TouchObj tPause = null;
	public TouchObj tClose = null;

	private LImage hideImage = null;

	public CommView() {
		// clouds is declared at the bottom of the class, but its initializer runs before this
		// constructor body, so the array already exists here.
		for (int i = 0; i < clouds.length; i++) {
			clouds[i] = new Cloud(i);
		}
		
		hideImage = CTool.getImage("hidebg.png");

		imgTitle = CTool.getImage("title.png");
		imgTitleW = imgTitle.getWidth();
		// title.png stacks four title strips vertically, so each strip is a quarter of the image
		// height.
		imgTitleH = imgTitle.getHeight() / 4;

		tSound = new TouchObj(getKeyId(), "pause_sound.png", 2, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.rectXY(cx, cy);
				// The left frame is shown while sound is on, and the frame at x offset imgw while
				// it is off. tMusic below does the same with musicOpen.
				if (SoundsResources.soundOpen) {
					g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx,
							cy, 0);
				} else {
					g.drawRegion(getImage(), imgw, 0, imgw, imgh,
							0, cx, cy, 0);
				}
			}
		};

		tMusic = new TouchObj(getKeyId(), "pause_music.png", 2, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.rectXY(cx, cy);
				if (SoundsResources.musicOpen) {
					g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx,
							cy, 0);
				} else {
					g.drawRegion(getImage(), imgw, 0, imgw, imgh,
							0, cx, cy, 0);
				}
			}
		};

		tAbout = new TouchObj(getKeyId(), "btnabout.png", 1, 1);
		tHelp = new TouchObj(getKeyId(), "btnhelp.png", 1, 1);
		tRank = new TouchObj(getKeyId(), "btnrank.png", 1, 1);
		tExit = new TouchObj(getKeyId(), "btnexit.png", 1, 1);
		tBack = new TouchObj(getKeyId(), "btnback.png", 1, 1);
		tPause = new TouchObj(getKeyId(), "btnpause.png", 1, 1);
		tClose = new TouchObj(getKeyId(), "btnclose.png", 1, 1);

		tStart = new TouchObj(getKeyId(), "bstart.png", 2, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.rectXY(cx, cy);
				// pressed is cleared as soon as it is drawn, so the pressed frame appears for a
				// single draw per press. tShop, tJixu and tMore repeat this logic.
				if (pressed) {
					pressed = false;
					g.drawRegion(getImage(), imgw, 0, imgw, imgh,
							0, cx, cy, 0);
				} else {
					g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx,
							cy, 0);
				}
			}
		};
		tShop = new TouchObj(getKeyId(), "bshop.png", 2, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.rectXY(cx, cy);
				if (pressed) {
					pressed = false;
					g.drawRegion(getImage(), imgw, 0, imgw, imgh,
							0, cx, cy, 0);
				} else {
					g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx,
							cy, 0);
				}
			}
		};

		tJixu = new TouchObj(getKeyId(), "bjixu.png", 2, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.rectXY(cx, cy);
				if (pressed) {
					pressed = false;
					g.drawRegion(getImage(), imgw, 0, imgw, imgh,
							0, cx, cy, 0);
				} else {
					g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx,
							cy, 0);
				}
			}
		};
		tMore = new TouchObj(getKeyId(), "bmore.png", 2, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.rectXY(cx, cy);
				if (pressed) {
					pressed = false;
					g.drawRegion(getImage(), imgw, 0, imgw, imgh,
							0, cx, cy, 0);
				} else {
					g.drawRegion(getImage(), 0, 0, imgw, imgh, 0, cx,
							cy, 0);
				}
			}
		};

		tBuy = new TouchObj(getKeyId(), "btnbuy.png", 1, 1);
		tLibao = new TouchObj(getKeyId(), "play1.png", 1, 1);
	}

	private int getKeyId() {
		return Config.getKeyId();
	}

	public void draw(LGraphics g, Tag.TagID tag) {
		drawBommbg(g);
		// Title row by tag: SHOP 0, HELP 1, ABOUT 2, RANK 3; other tags draw no title.
		switch (tag) {
		case HELP:
			drawTitle(g, 1);
			break;
		case ABOUT:
			drawTitle(g, 2);
			break;
		case SHOP:
			drawTitle(g, 0);
			break;
		case RANK:
			drawTitle(g, 3);
			break;
		default:
			break;
		}
		drawBommbg1(g);
		tBack.draw(g, 408, 732);
	}

	public void drawBommbg(LGraphics g) {
		g.drawImage(CTool.getImage("gfx/cover.png"), 0, 0, 0);
		for (int i = 0; i < clouds.length; i++) {
			clouds[i].draw(g);
		}
	}

	public void drawBommbg1(LGraphics g) {
		g.drawImage(CTool.getImage("commbg.png"), 0, 0, 0);
		// Aligns the grass image to the screen bottom: y is Config.LHEIGHT minus the image height.
		g.drawImage(CTool.getImage("commbgcao.png"), 0, Config.LHEIGHT
				- CTool.getImage("commbgcao.png").getHeight(), 0);
	}

	private void drawTitle(LGraphics g, int index) {
		g.drawImage(CTool.getImage("/titlebg.png"), 50,20);
		// Copies one strip from the sheet; for index 2 the source y is 2 * imgTitleH.
		g.drawRegion(imgTitle, 0, imgTitleH * index, imgTitleW, imgTitleH, 0,
				65, 25, 20);
	}
	
	public void drawHidebg(LGraphics g){
		g.drawImage(hideImage, 0, 0);
	}

	private Cloud[] clouds = new Cloud[3];
}
