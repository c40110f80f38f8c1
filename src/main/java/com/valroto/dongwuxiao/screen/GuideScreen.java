/*
 * Runs the game's front-end screen. It shows a timed loading phase, then a main menu with help,
 * about, rank, shop and level-select panels, all chosen by one panel tag. Each frame, alter
 * advances loading while the tag is LOADING or NONEID and rebuilds the touch keys for the current
 * panel. draw dispatches on the same tag, so what is drawn and what can be touched always match.
 * eventDownPointKey routes touches by tag and switches panels with setPanelTag, and initTag
 * prepares the about text, shop items and menu flag for a tag. Starting or continuing a game
 * prepares the GameScreen built in the constructor and then calls runIndexScreen(1).
 */
package com.valroto.dongwuxiao.screen;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.common.SimpleSprite;
import com.valroto.common.StringLayout;
import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.SoundsResources;
import com.valroto.dongwuxiao.Tag;
import com.valroto.dongwuxiao.screen.view.CommView;
import com.valroto.dongwuxiao.screen.view.GameInfo;

import org.loon.framework.android.game.action.sprite.effect.FadeEffect;
import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.component.LPaper;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public class GuideScreen extends BaseCanvas implements Tag{
	/**
	 * Prefix that getImage adds to a name; calls made straight to CTool.getImage without it look
	 * the name up unprefixed.
	 */
	private static String IMAGEBASEPATH="gfx/";
	
	FadeEffect fade;
	public GameScreen game=null;
	boolean init = false;
	int moveSpeed=20;
	
	private GameRms grms=GameRms.getInstance();
	
	
	private LPaper startButton = null;
	private LPaper shopButton = null;
	CommView commView=Config.commView;
	
	private SimpleSprite hudieSprite=null;
	Hudie hudie0=new Hudie();
	Hudie hudie1=new Hudie();

	public GuideScreen() {
		setShowKeyRect(false);
		
		// gameInfo is a field initialiser, so it is already built when the constructor body passes
		// it to the game screen.
		game = new GameScreen(this,gameInfo);
			
		// Registration order is this screen first, then game.
		addScreen(this);
		addScreen(game);

		hudieSprite=new SimpleSprite();
		hudieSprite.initSprite("hudie.png", 2, 1, new int[]{0,1},10);
		CTool.getImage(IMAGEBASEPATH+"cover.png");
		// Starting in LOADING makes the first alter frames run initLoad.
		setPanelTag(TagID.LOADING);
	}

	public void onLoad() {
		setBackground(LColor.white);
	}

	public void alter(LTimerContext timer) {
		// Nothing advances while paused or before the load reported by isOnLoadComplete has
		// finished.
		if(Config.isPause()==false){
			if(isOnLoadComplete()){	
				switch (getPanelTag()) {
				case LOADING:
				case NONEID:
					// The pre-increment makes the first frame use step 1. Only steps 30, 50 and
					// 100 do work, so loading takes 100 frames. Once step 100 switches to
					// MAINMENU, this case no longer matches and loadIndex stays at 100.
					initLoad(++loadIndex);
					break;
				}
				// Keys are rebuilt every frame, so a panel change takes effect on the next frame's
				// touch handling.
				updateTouchKey();
			}
		}

	}
	private int loadIndex=0;
	private void initLoad(int i){
		switch (i) {
		
		// The images are fetched ahead of use, and the returned objects are not kept here.
		case 30:
			CTool.getImage("helpw.png");
			CTool.getImage("commbg.png");
			CTool.getImage("pausebg.png");
			CTool.getImage("commbgcao.png");
			CTool.getImage(IMAGEBASEPATH+"cover.png");
			CTool.getImage(IMAGEBASEPATH+"logo0.png");
			
			CTool.getImage(IMAGEBASEPATH+"logobg.png");
			CTool.getImage("fail.png");
			CTool.getImage("infobg.png");
			break;
		case 50:
			CTool.getImage("s1.png");
			CTool.getImage("s2.png");
			CTool.getImage("zuizi.png");
			break;
		case 100:
			// Looping background music starts before the menu appears, and loading ends here.
			SoundsResources.playMusic("gamebg.mp3", true);
			setPanelTag(TagID.MAINMENU);
			break;
		}
	}
	
	public void drawBommbg(LGraphics g) {
		g.drawImage(CTool.getImage("cover.png"),getHalfWidth(), 0,17);
		g.drawImage(CTool.getImage("commbg.png"), getHalfWidth(), 0,
				17);
	}
	
	/** The loading panel: the cover and the progress of the 100 loading frames. */
	private void drawLoad(LGraphics g) {
		g.drawImage(getImage("cover.png"), 0, 0);
		g.setFont(Config.Font30);
		// loadIndex doubles as the percentage; at step 50 this reads "50%".
		g.drawString("加载中 " + loadIndex + "%", getHalfWidth(), 360, 17);
		g.drawRect(90, 420, 300, 20);
		// The filled bar is 3 px per step, so at step 100 it reaches 300 px and matches the
		// outline drawn just above.
		g.drawRect(90, 420, loadIndex * 3, 20);
	}

	private void showAbout(LGraphics g){
		commView.draw(g, getPanelTag());
		aboutLayout.draw(g);
	}
	
	private void showHelp(LGraphics g) {
		commView.draw(g, getPanelTag());
		g.drawImage(CTool.getImage("helpw.png"),50,220);
	}

	private void showMainmenu(LGraphics g) {
		g.drawImage(getImage("cover.png"), 0, 0);
		// Subtracting the image's own height pins the button strip to the bottom edge of
		// Config.LHEIGHT.
		g.drawImage(getImage("buttonbg.png"), 0,
				Config.LHEIGHT-getImage("buttonbg.png").getHeight());
		int cx=getHalfWidth();
		int cy=40;
		
		CTool.draw(g, getImage("logobg.png"),cx, cy, 17);
		CTool.draw(g, getImage("logo0.png"),cx, cy, 17);
		cx=20;cy=10;
		
		commView.tSound.draw(g,cx,cy);
		cy=70;commView.tMusic.draw(g,cx,cy);
		cx=70;
		// Start sits at y 300, continue at 400, and shop at x 230, y 600 after the extra 200.
		cy=300;commView.tStart.draw(g,cx,cy);
		cy+=100;commView.tJixu.draw(g,cx,cy);
		cx=230;
		cy+=100+100;commView.tShop.draw(g,cx,cy);
		
		// The bottom row starts at x 35 and steps 115 px, placing rank, help, about and exit at x
		// 35, 150, 265 and 380, all at y 720.
		cx=35;cy=720;
		commView.tRank.draw(g,cx,cy);
		cx+=115;
		commView.tHelp.draw(g,cx,cy);
		cx+=115;
		commView.tAbout.draw(g,cx,cy);
		cx+=115;
		commView.tExit.draw(g,cx,cy);
		cx+=120;
		hudieSprite.draw(g,100,50,0);
		hudie1.draw(g);
		hudie0.draw(g);
		// 礼包只在尚未购买时显示
		if(!BBXCostDemo.getIntence().checkBuyOnce()){
			commView.tLibao.draw(g, 20,590);
		}
	}
	
	
	
	public void onTouchDown(Screen.LTouch e) {
		super.onTouchDown(e);
	}
	
	public void onTouchMove(Screen.LTouch e) {
	}
	
	public void onTouchUp(Screen.LTouch e) {
		super.onTouchUp(e);
		int x=e.getX(),y=e.getY();
		switch (getPanelTag()) {
		}
	}
	
	public boolean eventDownPointKey(int key, int pointId) {
		switch (getPanelTag()) {
		// Each button is compared with its keyId in turn. Sound, music and about carry on to the
		// later checks, while the other matches break out at once.
		case MAINMENU:			
			if(key==commView.tSound.keyId){
				SoundsResources.soundOpen=!SoundsResources.soundOpen;
			}
			if(key==commView.tMusic.keyId){
				SoundsResources.musicOpen=!SoundsResources.musicOpen;
				// Turning music on restarts the looping track, and turning it off only pauses the
				// current one.
				if(SoundsResources.musicOpen){
					SoundsResources.playMusic("gamebg.mp3", true);
				}else{
					SoundsResources.getMusic("gamebg.mp3").pause();
				}
			}
			if(key==commView.tAbout.keyId){
				setPanelTag(TagID.ABOUT);
			}
			if(key==commView.tHelp.keyId){
				setPanelTag(TagID.HELP);
				break;
			}
			if(key==commView.tShop.keyId){
				commView.tShop.pressed=true;
				setPanelTag(TagID.SHOP);
				break;
			}
			if(key == commView.tStart.keyId){
				commView.tStart.pressed = true;
				// With an existing save, the game starts only after the player confirms deleting
				// it, and cancelling does nothing. Without a save it starts at once.
				if(GameRms.getInstance().isHasSave()){
					showAndroidConfim(new LInput.ClickListener() {
						
						@Override
						public void clicked() {
							inGame(true);
						}
						
						@Override
						public void cancled() {							
						}
					}, "提示", "确定删除原有存档吗？");
				}else{
					inGame(true);
				}
				break;
			}
			if(key==commView.tJixu.keyId){
				commView.tJixu.pressed=true;
				// Continue passes false, so the existing save is kept.
				inGame(false);
				break;
			}
			if(key==commView.tMore.keyId){
				break;
			}
			if(key==commView.tRank.keyId){
				setPanelTag(TagID.RANK);
				break;
			}
			if(key==commView.tLibao.keyId){
				// The gift dialog uses entry 11 for both its message and its purchase id, and only
				// opens while the one-time purchase check is false.
				if(!BBXCostDemo.getIntence().checkBuyOnce()){
					ShowPayInfo.getIntence()
							.showDialog("               感恩回馈礼包",ShowPayInfo
									.getIntence().getMessage(11), 11);
				}
				break;
			}
			if(key==commView.tExit.keyId){
				showAndroidConfim(new LInput.ClickListener() {
					
					@Override
					public void clicked() {
						// The framework is shut down first, and then the process is ended.
						LSystem.exit();
						System.exit(0);			
					}
					
					@Override
					public void cancled() {
												
					}
				}, "温馨提示", "确定退出游戏?");
			}
			break;
		case HELP:
		case ABOUT:
		case RANK:
			if(key==commView.tBack.keyId){
				// inGame is cleared whenever initTag handles MAINMENU. It decides whether Back
				// returns to the game screen or to the menu.
				if(inGame){
					runIndexScreen(1);
				}else{
					setPanelTag(TagID.MAINMENU);
				}
				
			}
			break;
		case SELECTLEVEL:
			// Back is checked first, so the back key never reaches keyLevel.
			if(key==commView.tBack.keyId){
				setPanelTag(TagID.MAINMENU);
				if(inGame){
					runIndexScreen(1);
				}else{
					setPanelTag(TagID.MAINMENU);
				}
				break;
			}
			// Every other key here is a level key from touchKeylevel.
			return keyLevel(key, pointId);
		case SHOP:
			if(key == commView.tBack.keyId){
				if(inGame){
					runIndexScreen(1);
				}else{
					setPanelTag(TagID.MAINMENU);
				}
			}else if(key == commView.tBuy.keyId){
				System.out.println("dd===="+gameInfo.getSelectDaoju());
				// -1 means no item is selected. Item indexes are offset by 3 for the message and
				// purchase id, so item 0 uses entry 3.
				if(gameInfo.getSelectDaoju() != -1){					
					ShowPayInfo.getIntence().showDialog("               购买道具",ShowPayInfo
							.getIntence().getMessage(gameInfo.getSelectDaoju()+3), gameInfo.getSelectDaoju()+3);	
				}
			}
			// When gameInfo accepts the touch, the description layout is rebuilt from the current
			// item in a 316 by 150 area.
			if(gameInfo.eventTouch(key)){
				shopinfo.init(gameInfo.getCurrDaojuInfo(), Config.Font30, 0, 0,316, 150, 5);
				shopinfo.setFontColor(0x00ffffff);
			}
			break;
		default:
			break;
		}
		return false;
	}

	public boolean eventUpPointKey(int key, int pointId) {
		return false;
	}

	public void updateTouchKey() {
		// Clearing every key first drops the previous panel's buttons. LOADING adds none, so
		// touches are ignored while loading.
		removeKeyAll();
		switch (getPanelTag()) {
		case MAINMENU:
			addKey(commView.tSound);
			addKey(commView.tMusic);
			addKey(commView.tHelp);
			addKey(commView.tAbout);
			addKey(commView.tLibao);
			addKey(commView.tStart);
			addKey(commView.tJixu);
			addKey(commView.tShop);
			addKey(commView.tExit);
			addKey(commView.tRank);
			break;
		case HELP:
		case ABOUT:
		case RANK:
			addKey(commView.tBack);
			break;
		case SELECTLEVEL:
			addKey(commView.tBack);
			touchKeylevel();
			break;
		case SHOP:
			gameInfo.addTouchKey(this);
			addKey(commView.tBack);
			addKey(commView.tBuy);
			break;
		}

	}

	public void systemShow() {
			
	}

	public StringLayout aboutLayout;
	private String getAboutInfo(){
		return
				"游戏名称：动物园消消乐2\n"
				+"示例游戏工作室为《动物园消消乐2》游戏的软件著作权人。"
				+"示例游戏工作室在中国大陆从事本游戏的商业运营。"
				+"示例游戏工作室同时负责处理本游戏运营的相关客户服务及技术支持。\n"
				+"客服电话：000-00000000\n"
				+"客服信箱：service@mail.example";
	}
	
	public void initTag(TagID tag){
		switch (tag) {
		case ABOUT:
			// The about layout is created once and reinitialised each time, inset 30 px at the
			// sides, 200 px from the top, and 400 px shorter than the screen.
			if(aboutLayout==null){
				aboutLayout=new StringLayout();

			}
			aboutLayout.setFontColor(0xffffff);
			aboutLayout.init(getAboutInfo(), Config.Font27, 30, 200, getWidth()-60,getHeight()-400, 1);
			break;
		case MAINMENU:
			initButton();
			inGame=false;
			break;
		case SHOP:
			// The shop's item list is reset each time this tag is handled.
			gameInfo.initMyDaoju();
			break;
		}
		
	}

	public void releaseTag(TagID tag) {
		// All content is removed, and the ZAJINDAN images are disposed only when the current panel
		// is ZAJINDAN.
		removeAll();		
		if (getPanelTag()==TagID.ZAJINDAN) {
			CTool.getImage("s1.png").dispose();
			CTool.getImage("s2.png").dispose();
			CTool.getImage("zuizi.png").dispose();
			CTool.getImage("dan1.png").dispose();
			CTool.getImage("dan2.png").dispose();
			CTool.getImage("jindaibg.png").dispose();
		}
	}	
	
	public void draw(LGraphics g) {
		// Tags without a case here, such as NONEID, draw nothing.
		switch (getPanelTag()) {
		case MAINMENU:
			showMainmenu(g);
			break;
		case LOADING:
			drawLoad(g);
			break;
		case HELP:
			showHelp(g);
			break;
		case ABOUT:
			showAbout(g);
			break;
		case SELECTLEVEL:
			showLevel(g);
			break;
		case SHOP:
			showShop(g);
			break;
		case RANK:
			showRank(g);
			break;
		}

	}

	
	StringLayout shopinfo=new StringLayout();
	private void showShop(LGraphics g){
		commView.draw(g, getPanelTag());
		gameInfo.drawDaojuShop(g);
		gameInfo.drawInfoShop(g);
		
		int cy = 450;
		// Subtracting half the image width centres the info box horizontally, and its text starts
		// 40 px inside it.
		int cx = getHalfWidth()-CTool.getImage("infobg.png").getWidth()/2;
		CTool.draw(g,CTool.getImage("infobg.png"), cx, cy,0);
		
		if(gameInfo.getSelectDaoju()!=-1){			
			g.setFont(30);
			g.drawString(gameInfo.getDaojuInfo(),cx+40,495);
		}
		shopinfo.changePos(cx+40,480);
		shopinfo.draw(g);
		commView.tBuy.draw(g,0,730);
	}
	
	private void showRank(LGraphics g){
		commView.draw(g, getPanelTag());
		int[] rankData=grms.getRankData();
		g.setFont(Config.Font30);
		int cy=250;
		// Exactly seven rows are read, so rankData needs at least seven entries. Rows sit 50 px
		// apart from y 250 to 550.
		for (int i = 0; i < 7; i++) {
			g.drawString("第 "+(i+1)+" 名", getHalfWidth()-150,cy);
			g.drawString(rankData[i]+"分", getHalfWidth()+90,cy);
			cy+=50;
		}
	}
	
	private int selectlevelIndex=0;
	private void showLevel(LGraphics g){
		
		commView.draw(g, getPanelTag());
		LImage img=CTool.getImage("level/lopen0.png");
		int icw=img.getWidth();
		int ich=img.getHeight();
		// The width is split into three equal columns with icons centred in them; for a width of
		// 480 the centres are 80, 240 and 400.
		int cw=LSystem.MAX_SCREEN_WIDTH/3;
		int cx=cw/2;
		int cy=LSystem.MAX_SCREEN_HEIGHT/2+5;
		
		for (int i = 0; i < 3; i++) {
			CTool.draw(g, CTool.getImage("level/lopen"+i+".png"), cx, cy,3);
			if(selectlevelIndex==i){
				g.setColor(LColor.cyan);
				// The outline is drawn from the centre minus half the size, matching the area that
				// touchKeylevel registers.
				g.drawRect(cx-icw/2, cy-ich/2, icw, ich);
			}
			cx+=cw;
		}
	}
	
	public LImage getImage(String name) {
		return CTool.getImage(IMAGEBASEPATH+name);
	}
	
	private void initButton() {

	}
	
	
	/**
	 * Repeats showLevel's geometry converted to top-left corners, so the touch areas line up with
	 * the drawn icons.
	 */
	private void touchKeylevel(){
		
		LImage img=CTool.getImage("level/lopen0.png");
		int icw=img.getWidth();
		int ich=img.getHeight();
		int cw=LSystem.MAX_SCREEN_WIDTH/3;
		int cx=cw/2;
		int cy=LSystem.MAX_SCREEN_HEIGHT/2+5;
		cx-=icw/2;
		cy-=ich/2;
		for (int i = 0; i < 3; i++) {
			
			// Key ids 100 to 102 stand for levels 0 to 2, and keyLevel subtracts 100 to recover
			// the index.
			addKey(i+100,cx,cy,icw,ich);
			cx+=cw;
		}
	
	}
	
	public boolean keyLevel(int key,int pointId) {
		
		// The chosen index is stored before leaving, and any level key goes to the game screen.
		selectlevelIndex=key-100;
		
		switch (key) {
		default:
			runIndexScreen(1);
			break;
		}
		return false;
	}

	public boolean inGame=false;
	public GameInfo gameInfo=new GameInfo(this);
	public void inGame(boolean dell) {
		// True is passed only on the new-game path, whose confirmation asks about deleting the
		// save. gameOver(null) runs before startGame.
		if(dell){
    		GameRms.getInstance().gameOver(null);
    	}
		game.startGame();  
		runIndexScreen(1);
	}
	
}
