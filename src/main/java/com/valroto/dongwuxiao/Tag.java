/*
 * Shared id constants: an enum of screen states and two sets of byte codes, T for screens or
 * states and B for buttons.
 */
package com.valroto.dongwuxiao;

public interface Tag {

	/**
	 * Declaration order sets the ordinals, from NONEID at 0 up to ZAJINDAN at 12.
	 */
	public static enum TagID {
		NONEID,SELEVTSOUND,SHOWLOGO, MAINMENU, LOADING, PLAYING,GAMERESULT,HELP,ABOUT,SELECTLEVEL,SHOP,RANK,ZAJINDAN

	}

	/**
	 * T codes run from 0 to 12 in steps of one, with TInitGame set apart at 50.
	 */
	public final static byte TSelectSound = 0;

	public final static byte Togo = 1;

	public final static byte TCover = 2;

	public final static byte TFlash = 3;

	public final static byte TMaimenu = 4;

	public final static byte THelp = 5;

	public final static byte TAbout = 6;

	public final static byte TOption = 7;

	public final static byte TLoading = 8;

	public final static byte TPlaying = 9;

	public final static byte TRanking = 10;

	public final static byte TSelectGate = 11;

	public final static byte TGameResult = 12;

	public final static byte TInitGame = 50;

	public final static byte BMenu = 0;

	public final static byte BBack = 1;

	public final static byte BOk = 2;

	public final static byte BExit = 3;

	public final static byte BHelp = 3;

	public final static byte BContinue = 5;

	public final static byte BSkill = 4;

	public final static byte BYes = 6;

	public final static byte BNo = 7;

	public final static byte BGiveup = 9;

	public final static byte BDelete = 8;

	/**
	 * -1 marks no button.
	 */
	public final static byte BNull = -1;
}
