/*
 * Game screen driven by the panel tag: PLAYING, GAMERESULT and a ZAJINDAN reward stage with three
 * JiDan to pick from. Touch and key events, the per-tick alter, touch-key rebuilding and draw all
 * switch on the current tag. They delegate play to BlockManager, the HUD and item slots to
 * GameInfo, and pausing to PauseView. setWin moves to GAMERESULT and reports the outcome to
 * GameRms. Continuing after a win on gate 0 enters ZAJINDAN, any other win restarts through
 * startGame, and a loss returns to the main menu.
 */
package com.valroto.dongwuxiao.screen;

import android.content.Intent;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.common.SimpleSprite;
import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.Tag;
import com.valroto.dongwuxiao.base.BlockManager;
import com.valroto.dongwuxiao.screen.view.GameInfo;
import com.valroto.dongwuxiao.screen.view.PauseView;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public class GameScreen extends BaseCanvas implements Tag {
	private long stime;
	private int loadIndex = 0;
	private GameRms grms = GameRms.getInstance();
	private boolean isPause = false;
	public static final int M_Gate = 0;
	public static final int M_Wujing = 1;
	private int gameMode = M_Gate;// 普通关卡模式
	private int remainTime = 0;
	public static final int R_Pass = 0;
	public static final int R_Finsh = 1;
	public static final int R_Over = 2;
	public static final int R_Fail = 3;
	private int gResult = -1;
	private int gameGate = 0;
	private int tmpScore = 0;
	private int myScore = 0;
	private int jiangLifen = 0;
	private int shopshow = 0;
	private boolean help = false;
	public GameInfo gameInfo = null;
	public BlockManager blockManager = null;
	private PauseView pause = null;
	private SimpleSprite zuiZiSprite = null;
	private int zuiziguang = 0;
	private SimpleSprite zajindanGuang = null;
	private JiDan[] jidan = new JiDan[3];
	private boolean zaidanover = false;
	/**
	 * Shared purchase singleton; its paid flag decides whether play may continue at gate 2.
	 */
	public BBXCostDemo bCostDemo = BBXCostDemo.getIntence(); 
	long startTime = 0L;
	private int resultLevel = 0;
	/**
	 * Set once the purchase broadcast is sent so alter sends it only once; BBXCostDemo clears it
	 * on both success and failure.
	 */
	public boolean isSendSMS = false;
	public GuideScreen guide ;
	public GameScreen(GuideScreen gus,GameInfo info) {
		gameInfo = info;
		guide = gus;
		setShowKeyRect(false);
		pause = new PauseView();
		blockManager = new BlockManager(this);
		setPanelTag(Tag.TagID.PLAYING);
	}

	public void onLoad() {
	}

	/**
	 * Reloads block data from GameRms and resets gResult to -1 so setResult accepts the next
	 * result. It also hides the pause view and returns to PLAYING.
	 */
	public void startGame() {
		blockManager.init(grms.getBlockData());
		gResult = -1;
		pause.pause(false);
		pause.setVisible(false);
		gameInfo.init();
		guide.inGame = true;
		setPanelTag(Tag.TagID.PLAYING);
	}
	
	/**
	 * While the pause view is shown it takes every key. Otherwise the pause key and the eight item
	 * slots are handled, which relies on the slot key ids mydaoju[0] to mydaoju[7] being
	 * consecutive.
	 */
	public boolean eventDownPointKey(int key, int index) {
		if (getPanelTag() == Tag.TagID.PLAYING) {
			if (pause.isVisible()) {
				pause.eventTouch(key, this);
			} else {
				if (key == Config.commView.tPause.keyId) {
					pause.pause(true);
					grms.gamePause(this);
				}
				if (gameInfo.mydaoju[0].keyId <= key
						&& gameInfo.mydaoju[7].keyId >= key) {
					// The slot offset is key minus the first slot key. With stock above zero the
					// item is selected and used. Otherwise a purchase dialog opens for order
					// offset+3, which matches BBXCostDemo's mapping of orders 3 to 10 onto items 0
					// to 7; for example, slot 2 asks for order 5.
					if (GameRms.getInstance().getDaojucount()[key
							- gameInfo.mydaoju[0].keyId] > 0) {
						gameInfo.setSelectDaoju(key - gameInfo.mydaoju[0].keyId);
						blockManager.checkUseDaoju(gameInfo.getSelectDaoju());
					} else {
						//如果道具不够，需要知道到底是那个道具不够，介绍道具然后购买
						ShowPayInfo
								.getIntence()
								.showDialog(
										"               购买道具",
										ShowPayInfo
												.getIntence()
												.getMessage(key
														- gameInfo.mydaoju[0].keyId
														+ 3), key
														- gameInfo.mydaoju[0].keyId
														+ 3);
					}
				}
			}
		} else if (getPanelTag() == Tag.TagID.GAMERESULT) {
			if (Config.commView.tJixu.keyId == key) {
				if (isWin()) {
					// Only a win on gate 0 goes to the ZAJINDAN stage; later wins restart play
					// directly.
					if (gameInfo.getGate() == 0) {// 第一关之后才可以进入摇奖过程
						setPanelTag(Tag.TagID.ZAJINDAN);
					} else {
						startGame();
					}
				} else {
					guide.setPanelTag(Tag.TagID.MAINMENU);
					runIndexScreen(0);
				}
			}
		}
		return false;
	}

	/**
	 * Revive: records a win, sets the current score to getFuhuoScore and restarts the game.
	 */
	public void isFuhuo() {
		setWin(true);
		GameRms.getInstance().setCurrScore(getFuhuoScore());
		startGame();
		
	}

	public void backMainMenu() {
		guide.setPanelTag(Tag.TagID.MAINMENU);
		runPreviousScreen();
		guide.setPanelTag(Tag.TagID.MAINMENU);
	}
	/**
	 * The score is (1000 + 500*gate) * (gate+1); gate 2 gives 2000*3 = 6000.
	 */
	public int getFuhuoScore(){
		int num = 1000 + 500*gameInfo.getGate();
		return num*(gameInfo.getGate()+1);
	}
	public void isOver(){
		guide.setPanelTag(Tag.TagID.MAINMENU);
		runIndexScreen(0);
		guide.setPanelTag(Tag.TagID.MAINMENU);
	}

	private void keyOutPai(int keyId) {
	}

	public boolean eventMovePointKey(int key, int index) {
		if (!pause.isVisible()) {
			switch (getPanelTag()) {
			case PLAYING:
				break;
			default:
				break;
			}
		}
		return false;
	}

	public boolean eventUpPointKey(int key, int index) {
		switch (getPanelTag()) {
		case PLAYING:
			break;
		}
		return false;
	}

	private void keyShop(int keyId, int index) {
	}

	/**
	 * Keys are cleared and re-added on every tick from the current tag, so only the keys of the
	 * visible panel respond.
	 */
	public void updateTouchKey() {
		removeKeyAll();
		switch (getPanelTag()) {
		case LOADING:
			break;
		case MAINMENU:
			break;
		case PLAYING:
			if (pause.isVisible()) {
				pause.touchkey(this);
			} else {
				blockManager.addTouchKey();
				gameInfo.addTouchKey(this);
				addKey(Config.commView.tPause);
			}
			break;
		case GAMERESULT:
			addKey(Config.commView.tJixu);
			break;
		}
	}

	// 载入不同资源
	public void initTag(Tag.TagID playingState) {
		switch (playingState) {
		case MAINMENU:
			runIndexScreen(0);
			break;
		case LOADING:
			loadIndex = 0;
			break;
		case PLAYING:
			isPause = false;
			CTool.ClearAllImage();
			break;
		case ZAJINDAN:
			// JidanCount -1 means nothing is picked yet. ron marks the one JiDan whose index
			// equals the random value.
			JiDan.JidanCount = -1;
			zuiZiSprite = new SimpleSprite();
			zuiZiSprite.initSprite("zuizi.png");
			zizuix = 240;
			zizuiy = 700;
			int ron = LSystem.getRandom(0, 2);
			jidan = new JiDan[3];
			for (int i = 0; i < 3; i++) {
				jidan[i] = new JiDan(i, ron == i);
			}

			break;
		}
	}

	public void releaseTag(Tag.TagID playingState) {
		// Leaving ZAJINDAN drops its sprite and JiDan array.
		removeAll();
		switch (playingState) {
		case ZAJINDAN:
			zuiZiSprite = null;
			zajindanGuang = null;
			jidan = null;
			break;
		}
		System.gc();
	}

	public void alter(LTimerContext elapsedTime) {

		// Nothing advances while the game is globally paused or still loading, and that includes
		// the purchase check.
		if (Config.isPause() || !isOnLoadComplete()) {
			return;
		}
		// 不同状态逻辑
		switch (getPanelTag()) {
		case LOADING:
			break;
		case MAINMENU:
			break;
		case PLAYING:
			// On gate 2 without the paid flag, the game pauses and broadcasts the kaitong request.
			// isSendSMS blocks repeat broadcasts until a pay callback clears it.
			if (!isSendSMS && gameInfo.getGate()==2 && !bCostDemo.checkPay()){
				Config.setPause(true);
		    	Intent intent = new Intent(BBXCostDemo.DWAlertID).putExtra("pay", "kaitong");
		        LSystem.getActivity().sendBroadcast(intent);
				isSendSMS = true;
			}
			blockManager.updata(elapsedTime);
			break;
		case GAMERESULT:
			break;
		case ZAJINDAN:
			// Once a JiDan is picked, play restarts as soon as that JiDan reports isOver.
			if (JiDan.JidanCount != -1) {
				if (jidan == null) {
				} else {
					if (jidan[JiDan.JidanCount].isOver()) {
						startGame();
					}
				}
			}
			break;
		}
		updateTouchKey();
	}

	private void addRomFruit() {
		
	}
	
	public void setResult(int result) {
		// Only the first result after startGame is kept; later calls are ignored until gResult is
		// reset to -1.
		if (gResult == -1) {
			gResult = result;
			// The bonus is 5 points per unit of remaining time, so 12 remaining gives 60.
			jiangLifen = remainTime * 5;
			if (gResult != R_Fail) {
				// 游戏结束
				if (gResult == R_Pass) {
					if (gameGate == 11) {
						setResult(R_Finsh);
					}
				}
			}
			setPanelTag(Tag.TagID.GAMERESULT);
		}
	}

	private void drawOther(LGraphics g) {
	}

	private int getXiaoLie() {
		return gameGate * 2 + 3;
	}

	private void drawPause(LGraphics g) {
	}

	private void drawPauseItem(LGraphics g, int index, boolean foucs, int x,
			int y, int s) {
	}

	private void showLoad(LGraphics g) {
	}

	public int getGameMode() {
		return gameMode;
	}

	public void setGameMode(int gameMode) {
		this.gameMode = gameMode;
	}

	public void systemShow() {
	}

	public boolean addMyScore(int add) {
		myScore = myScore + add;
		// haDouble doubles only the next addition and then resets.
		if (haDouble) {
			myScore = myScore + add;
			haDouble = false;
		}
		return false;
	}
	
	private void addRemainTime(int time) {
		if (gameGate == 1) {
			remainTime = remainTime + time;
		}
	}

	public int getMyScore() {
		return myScore;
	}

	public boolean isShopshow() {
		return shopshow != 0;
	}

	public void addScore(int val) {
		myScore += val;
	}

	public boolean isHelp() {
		return help;
	}

	public void setHelp(boolean help) {
		this.help = help;
	}

	/**
	 * 绘制游戏画面
	 */
	public void draw(LGraphics g) {
		// Play is drawn in layers: backgrounds, HUD, items, blocks and the pause button, with the
		// pause view last so it overlays everything.
		switch (getPanelTag()) {
		case PLAYING:
			Config.commView.drawBommbg(g);
			gameInfo.drawInfo(g);
			Config.commView.drawBommbg1(g);
			gameInfo.drawDaoju(g);
			blockManager.draw(g);
			Config.commView.tPause.draw(g, 0, 720);
			pause.draw(g);
			break;
		case GAMERESULT:
			g.drawImage(CTool.getImage("gfx/cover.png"), 0, 0,0);
			gameInfo.drawInfo(g);
			Config.commView.drawBommbg1(g);
			showResult(g);
			break;
		case ZAJINDAN:
			drawZaiJinDan(g);
			break;
		}
	}
	private int zizuix = 0;
	private int zizuiy = 0;
	private void drawZaiJinDan(LGraphics g) {
		g.drawImage(CTool.getImage("gfx/cover.png"), 0, 0,0);
		Config.commView.drawBommbg1(g);
		CTool.draw(g, CTool.getImage("/zaijindan.png"), getHalfWidth(), 100, 3);//中心点
		
		if (jidan == null) {
		} else {
			for (int i = 0; i < jidan.length; i++) {
				jidan[i].draw(g);
			}
			if (zaidanover) {
				Config.commView.tJixu.draw(g, 160, 600);
			}else{
				// After a tap, zuiziguang counts down five frames with the sprite drawn at the tap
				// point; after that the sprite returns to its rest position at 380,700.
				if(zuiziguang > 0){
					zuiziguang--;
					zuiZiSprite.draw(g, zizuix, zizuiy, 3);
				}else{
					zuiZiSprite.draw(g, 380, 700, 3);
				}
				
			}
		}

	}

	// -------------------------------------------------------------------------
	public void onTouchDown(Screen.LTouch t) {
		super.onTouchDown(t);
		if (getPanelTag() == Tag.TagID.ZAJINDAN) {
			// Taps count only before a pick. The first JiDan hit grants two items of its type,
			// both to the HUD slot and through GameRms. Its index is stored in JidanCount, which
			// ends further picks.
			if (JiDan.JidanCount == -1) {
				zizuix = t.getX();
				zizuiy = t.getY();
				zuiziguang = 5;
				if (jidan == null) {
				} else {
					for (int i = 0; i < jidan.length; i++) {
						if (jidan[i].ckeckCol(zizuix,zizuiy)) {
							gameInfo.mydaoju[jidan[i].type].buy();
							gameInfo.mydaoju[jidan[i].type].buy();
							GameRms.getInstance().jiangliDaoju(jidan[i].type,2);
							JiDan.JidanCount = i;
							break;
						}
					}
				}
			}
		} else if (getPanelTag() == Tag.TagID.PLAYING && !pause.isVisible()) {
			blockManager.touchDown(t.getX(), t.getY());
		}
	}

	public void onTouchMove(Screen.LTouch e) {
		super.onTouchMove(e);
	}

	public void onTouchUp(Screen.LTouch e) {
	}

	private boolean haDouble = false;

	private   int biaoAnimiIndex = 0;

	/**
	 * Image paths are looked up under game/.
	 */
	public LImage getImage(String path)
	{
		return super.getImage("game/"+path);
	}
	private int pauseIndex = -1;
	boolean win = false;

	public boolean isWin() {
		return win;
	}

	/**
	 * Moves to GAMERESULT and reports the win or loss to GameRms; isFuhuo calls this before
	 * startGame returns play to PLAYING.
	 */
	public void setWin(boolean win) {
		this.win = win;
		setPanelTag(Tag.TagID.GAMERESULT);
		if(win){
			grms.gameWin(this);
		}else{
			grms.gameOver(this);
		}
	}
	public void showResult(LGraphics g) {
		Config.commView.drawHidebg(g);
		if (win) {
			CTool.draw(g, CTool.getImage("win.png"), 240, 300, 33);
		} else {
			CTool.draw(g, CTool.getImage("fail.png"), 240, 300, 33);
		}
		Config.commView.tJixu.draw(g, 160, 600);
	}
}
