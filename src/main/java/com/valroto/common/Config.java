/*
 * Holds app-wide settings: fixed screen and tile sizes, fonts, price and layout tables, and shared
 * objects (the storage singleton, a guide screen slot and a common view). Static fields are built
 * when the class first loads. RMS calls GameRms.getInstance(), which reads preferences through
 * LSystem.getActivity(), so nothing may touch this class before the activity exists. The about and
 * help texts, the default font and the storage name live on one lazily built instance returned by
 * getConfig().
 */
package com.valroto.common;

import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.screen.GuideScreen;
import com.valroto.dongwuxiao.screen.view.CommView;

import org.loon.framework.android.game.core.graphics.LFont;

public class Config {
	public static final GameRms RMS = GameRms.getInstance();

	public static final String[] AJiaoShengFile = { "jiao0.ogg","jiao1.wav", "jiao2.wav", "jiao3.wav", "jiao4.ogg" };
	/**游戏屏幕*/
	public static final int LWIDTH = 480;
    /**游戏屏幕*/
	public static final int LHEIGHT = 800;
	
	public static GuideScreen gScreen=null;
	
	public static final int PAI_WIDTH_XIAO = 28;
	public static final int PAI_HEIGHT_XIAO = 28;
	
	public static final int PAI_WIDTH_DA = 48;
	public static final int PAI_HEIGHT_DA = 48;
	

	private static Config config;
	private String aboutInfo=null;
	private String helpInfo=null;
	
	public static final LFont Font27 = LFont.getFont(27);
	public static final LFont Font20 = LFont.getFont(20);
	public static final LFont Font30 = LFont.getFont(30);
	
    /**通用界面*/
	public static CommView commView = new CommView();
	
	private LFont defaultFont = Font27;
	private static boolean pause = false;
	
	private String rmsName = "abcd0123456";
	private static int TOUCHKEYID=300;
	
	private Config() {
	}

	/**
	 * Builds the instance on the first call and returns that same instance on every later call.
	 */
	public static Config getConfig() {
		if (config == null)
			config = new Config();
		return config;
	}
	
	public static void setPause(boolean pause) {
		Config.pause = pause;
	}
	
	public static boolean isPause() {
		return pause;
	}

	/**
	 * Returns the built-in text while no text has been set; setting null brings the built-in text
	 * back.
	 */
	public String getAboutInfo() {
		if (aboutInfo == null) {
			return new String("客服邮箱：\nsupport@studio.example\n版本：V1.0\n开发商：示例游戏工作室");
		}
		return aboutInfo;
	}

	public void setAboutInfo(String aboutInfo) {
		this.aboutInfo = aboutInfo;
	}

	public String getHelpInfo() {
		if (helpInfo == null) {
			return new String("示例游戏工作室");
		}
		return helpInfo;
	}

	public void setHelpInfo(String helpInfo) {
		this.helpInfo = helpInfo;
	}
	
	public LFont getDefaultFont() {
		return defaultFont;
	}

	public void setDefaultFont(LFont defaultFont) {
		this.defaultFont = defaultFont;
	}

	public String getRmsName() {
		return rmsName;
	}
	
	public void setRmsName(String rmsName) {
		this.rmsName = rmsName;
	}
	
	public static final int[] DaojuPrice = { 300, 400, 500,600,700 };
	public static final int[] PaiXingPrice = { 300, 400, 500,600,700 };
	
	/**
	 * Hands out increasing ids starting at 300. The post-increment returns the old value, so the
	 * first call gives 300 and the next gives 301.
	 */
	public static int getKeyId(){
		return TOUCHKEYID++;
	}
	
	public static final int[][] GateValue = { 
		{1,0,13,19,5,
		0,16,21,9}, 
		{14,2,0,4,12, 
		6,10,8,0},
		{0,15,3,20,17,
		11,7,0,18} };
	
	/**
	 * Holds 21 x,y pairs in three groups of seven: two columns at x 40 and 125, two columns at x
	 * 600 and 685, and a row at y 400 whose x steps by 80.
	 */
	public static final int[][] MAKEUPGOODPOS = {
			   {40,  85},
			   {125,  85},
		 	   {40, 170},
			   {125,170},
			   {40, 255},
			   {125,255},
			   {40, 330},
		 
			   {600,  85},
			   {685,  85},
			   {600, 170},
			   {685,170},
			   {600, 255},
			   {685,255},
			   {600,330},
	 	 
			   { 120, 400},
			   { 200, 400},
			   { 280, 400},
			   { 360, 400},
			   { 440, 400},
			   { 520, 400},
			   { 600, 400}
			   };
	
}
