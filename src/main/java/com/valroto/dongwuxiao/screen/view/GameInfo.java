/*
 * Holds and draws the in-level HUD state: the zero-based gate, the score and eight Daoju items.
 * init reloads items, score and gate from GameRms. eventTouch turns a touch key into an item
 * selection, update blinks that selection, and addScore reports the moment the gate's target score
 * is reached. initMyDaoju must fill the item array before eventTouch or any draw method reads its
 * elements.
 */
package com.valroto.dongwuxiao.screen.view;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.base.Daoju;
import com.valroto.dongwuxiao.screen.GameScreen;
import com.valroto.dongwuxiao.screen.GuideScreen;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 游戏游戏信息[关卡/分数/道具]
 */
public class GameInfo {

	GameScreen scene = null;

	GuideScreen gScreen = null;

	/**
	 * 我的道具
	 **/
	public Daoju[] mydaoju = new Daoju[8];

	/** 当前关卡 **/
	private int gate = 0;
	/** 分数 **/
	private int score = 0;
	/** 选中道具的闪烁切换状态 **/
	private int daojuScale = 0;
	/** 当前选择的道具索引号 **/
	private int selectDaoju = -1;

	float currSeconds = 0;

	int dcx = 115;
	int dcy = 640;

	public GameInfo(GuideScreen gScreen) {
		this.gScreen = gScreen;
	}

	/**
	 * Target score for the current gate, (gate*500+1000)*(gate+1): gate 0 gives 1000, gate 1 gives
	 * 3000, gate 2 gives 6000.
	 */
	public int getGoldScore() {
		return (gate * 500 + 1000) * (gate + 1);
	}

	public int getGate() {
		return gate;
	}

	public void setGate(int gate) {
		this.gate = gate;
	}

	public void initMyDaoju() {
		setSelectDaoju(-1);
		if (mydaoju == null) {
			mydaoju = new Daoju[8];
		}
		int[] data = GameRms.getInstance().getDaojucount();
		for (int i = 0; i < mydaoju.length; i++) {
			mydaoju[i] = new Daoju(i);
			mydaoju[i].setCount(data[i]);
		}
	}

	public boolean eventTouch(int key) {
		boolean result = false;
		// Assumes the eight items hold consecutive ascending key ids, so key minus the first id is
		// the item index. Keys outside that range leave the selection unchanged and return false.
		if (mydaoju[0].keyId <= key && mydaoju[7].keyId >= key) {
			setSelectDaoju(key - mydaoju[0].keyId);
			result = true;
		}
		return result;
	}

	public void update(float seconds) {
		if (currSeconds > 0) {
			currSeconds -= seconds;
		}
		// While an item is selected, daojuScale flips every 0.2 seconds: currSeconds counts down
		// by the frame time and is reset once it reaches zero.
		if (selectDaoju != -1 && currSeconds <= 0) {
			currSeconds = 0.2f;
			if (daojuScale == 0) {
				daojuScale = 1;
			} else {
				daojuScale = 0;
			}
		}
	}

	/**
	 * 获取当前分数
	 * 
	 * @return
	 */
	public int getScore() {
		return score;
	}

	/**
	 * 增加分数
	 * 
	 * @param score
	 * @return
	 */
	public boolean addScore(int score) {
		boolean result = true;
		boolean pass = false;
		// Returns true only on the call that lifts the score from below the target to at or above
		// it. At gate 0, 900 plus 150 gives 1050 and returns true; any later add returns false.
		if (this.score >= getGoldScore()) {
			pass = true;
		}
		this.score += score;
		setScore(this.score);
		if (pass || (this.score < getGoldScore())) {
			result = false;
		}
		return result;
	}

	/**
	 * 设置当前分数
	 * 
	 * @param score
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * 获取当前选择的道具
	 * 
	 * @return
	 */
	public int getSelectDaoju() {
		return selectDaoju;
	}

	/**
	 * 设置当前道具
	 * 
	 * @param selectDaoju
	 */
	public void setSelectDaoju(int selectDaoju) {
		if (selectDaoju == -1) {
			this.selectDaoju = -1;
		} else {
			this.selectDaoju = selectDaoju;
		}
	}

	public void init() {
		initMyDaoju();
		// 当前选择道具
		selectDaoju = -1;
		// 当前成绩
		setScore(GameRms.getInstance().getCurrScore());
		// 当前关卡数
		setGate(GameRms.getInstance().getGate());
	}

	/**
	 * 绘制信息
	 * 
	 * @param g
	 */
	public void drawInfo(LGraphics g) {
		int cx = 30;
		int cy = 20;
		g.drawImage(CTool.getImage("/titlebg.png"), cx, cy);
		cx += 15;
		cy += 25;
		//当前关卡
		g.drawImage(CTool.getImage("/gaten.png"), cx, cy);
		LImage image=CTool.getImage("/gatenum.png");
		// gate is zero-based, so gate 0 is shown as 1.
		CTool.DrawNum(g,image, false, gate + 1, 95, cy, 17);
		
		cy=35;
		cx=240;
		g.drawImage(CTool.getImage("/scorebg.png"),cx,cy);
		cy+=13;
		g.drawImage(CTool.getImage("/scorezi.png"),264,cy);
		// cx becomes 325 here and stays there, so the target (y 48) and the current score (y 78)
		// share one column.
		CTool.DrawNum(g, CTool.getImage("/gatenum.png"), false, getGoldScore(), cx+=85, cy, 20);
		
		CTool.DrawNum(g, CTool.getImage("/gatenum.png"), false,
				getScore(), cx, 78, 20);
	}

	public void drawInfoShop(LGraphics g) {
		int cy=15;
		int cx=240;
		g.drawImage(CTool.getImage("/scorebg.png"),cx,cy);
		CTool.DrawNum(g, CTool.getImage("/gatenum.png"), false,
				getScore(), 270, 45, 20);
	}

	/**
	 * 绘制道具区域
	 * 
	 * @param g
	 */
	public void drawDaoju(LGraphics g) {
		dcx = 120;
		dcy = 650;
		for (int i = 0; i < mydaoju.length; i++) {
			mydaoju[i].draw(g, dcx, dcy, selectDaoju == i);
			g.setFont(Config.Font20);
			g.drawString("" + GameRms.getInstance().getDaojucount()[i],
					dcx + 50, dcy + 35);
			// Four items per row: x runs 120, 205, 290, 375, then drops back by 255 to 120 and
			// moves down 80 for the second row.
			if (i == 3) {
				dcx -= 255;
				dcy += 80;
			} else {
				dcx += 85;
			}
		}
	}

	public void addTouchKey(BaseCanvas screen) {
		for (int i = 0; i < mydaoju.length; i++) {
			screen.addKey(mydaoju[i]);
		}
	}

	/**
	 * 绘制道具区域
	 * 
	 * @param g
	 */
	public void drawDaojuShop(LGraphics g) {
		dcx = 50;
		dcy = 200;
		for (int i = 0; i < mydaoju.length; i++) {
			mydaoju[i].draw(g, dcx, dcy,
					selectDaoju == i);
			if (i == 3) {
				dcx -= 300;
				dcy += 120;
			} else {
				dcx += 100;
			}
		}
	}

	public String getCurrDaojuInfo() {
		return getSelectDaoju() != -1 ? mydaoju[getSelectDaoju()].getInfoText()
				: "";
	}

	public String getDaojuInfo() {
		// Needs a selected item; with no selection the index is -1, outside the array.
		return "当前数量：" + GameRms.getInstance().daojucount[getSelectDaoju()];
	}

}
