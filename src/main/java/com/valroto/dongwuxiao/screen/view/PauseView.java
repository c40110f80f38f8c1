/*
 * Slides a pause panel in from the left and back out. pause(true) starts it one panel width
 * off-screen, and each draw moves it 15 pixels until it rests at x 0. pause(false) moves it left
 * until it is fully hidden, then hides the view. touchkey registers the close, sound and music
 * buttons shared through Config.commView plus this view's help, shop and exit buttons, and
 * eventTouch acts on their key ids.
 */
package com.valroto.dongwuxiao.screen.view;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.dongwuxiao.SoundsResources;
import com.valroto.dongwuxiao.Tag;
import com.valroto.dongwuxiao.screen.GameScreen;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class PauseView {

	public TouchObj tHelp = null;
	public TouchObj tExit = null;
	public TouchObj tShop = null;

	private int cx = 0;
	private int cy = 0;
	private boolean pause = false;
	private float speed = 0;
	private boolean visible = false;// 是否显示
	private int jianh = 0;

	@SuppressWarnings("static-access")
	public PauseView() {
		setVisible(false);

		tShop = new TouchObj(getKeyIdIndex(), "pshop.png", 2, 1);
		tHelp = new TouchObj(getKeyIdIndex(), "phelp.png", 2, 1);
		tExit = new TouchObj(getKeyIdIndex(), "pexit.png", 2, 1);

	}

	public LImage getImgPausebg() {
		return CTool.getImage("pausebg.png");
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getKeyIdIndex() {
		return Config.getKeyId();
	}

	/**
	 * 暂停/游戏
	 * 
	 * @param b
	 */
	public void pause(boolean b) {
		pause = b;
		speed = 15;
		cy = 10;
		setVisible(true);
		if (pause) {
			// With a 300-pixel-wide image, cx starts at -300 and reaches 0 after 20 draws.
			cx = -getImgPausebg().getWidth();
		} else {
			cx = 0;
		}
	}

	public void draw(LGraphics g) {
		if (isVisible()) {
			jianh = 0;
			Config.commView.drawHidebg(g);
			g.drawImage(getImgPausebg(), cx, cy);
			// Offsets below the panel top: close at 5, sound and music at 85, then help, shop and
			// exit at 185, 285 and 385.
			Config.commView.tClose.draw(g, cx + getImgPausebg().getWidth()-70,
					cy + 5);
			jianh = 85;
			Config.commView.tSound.draw(g, cx + 25, cy + jianh);
			Config.commView.tMusic.draw(g, cx + 95, cy + jianh);
			// 帮助
			jianh += 100;
			tHelp.draw(g, cx + 27, cy + jianh);
			jianh += 100;
			tShop.draw(g, cx + 27, cy + jianh);
			jianh += 100;
			tExit.draw(g, cx + 27, cy + jianh);
			// 面板滑入/滑出
			if (pause) {
				if (cx != 0) {
					cx += speed;
					// Clamps when the width is not a multiple of the step and cx overshoots 0.
					if (cx > 0) {
						cx = 0;
					}
				}
			} else {
				if (cx > -getImgPausebg().getWidth()) {
					cx -= speed;
					if (cx <= -getImgPausebg().getWidth()) {
						cx = -getImgPausebg().getWidth();
						// Visibility is dropped only once the panel is fully off-screen, so the
						// slide-out finishes before drawing stops.
						setVisible(false);
					}
				}
			}

		}
	}

	public void touchkey(GameScreen game) {
		game.addKey(Config.commView.tClose);
		game.addKey(Config.commView.tSound);
		game.addKey(Config.commView.tMusic);
		game.addKey(tExit);
		game.addKey(tHelp);
		game.addKey(tShop);
	}

	public void eventTouch(int key, final GameScreen screen) {
		if (key == Config.commView.tSound.keyId) {
			SoundsResources.soundOpen = !SoundsResources.soundOpen;
		}
		if (key == Config.commView.tMusic.keyId) {
			// Flips musicOpen; background music then loops or is paused to match.
			SoundsResources.musicOpen = !SoundsResources.musicOpen;
			if (SoundsResources.musicOpen) {
				SoundsResources
						.playMusic("gamebg.mp3", true);
			} else {
				SoundsResources.getMusic("gamebg.mp3")
						.pause();
			}
		} else if (key == Config.commView.tClose.keyId) {
			pause(false);
		} else if (key == tExit.keyId) {
			// Asks for confirmation first; only the confirm callback leaves the level for the main
			// menu, and cancelling does nothing.
			screen.showAndroidConfim(new LInput.ClickListener() {
				@Override
				public void clicked() {
					screen.guide.inGame=false;
					screen.runIndexScreen(0);
					screen.guide.setPanelTag(Tag.TagID.MAINMENU);
				}
				@Override
				public void cancled() {
					
				}
				
			}, "", "返回主菜单？");
		}else if(key==tShop.keyId){
			// Shop and help set inGame true before switching to screen 0, whereas the exit path
			// sets it false.
			screen.guide.inGame=true;
			screen.guide.setPanelTag(Tag.TagID.SHOP);
			screen.runIndexScreen(0);
		}else if(key==tHelp.keyId){
			screen.guide.inGame=true;
			screen.guide.setPanelTag(Tag.TagID.HELP);
			screen.runIndexScreen(0);
		}
	}

}
