/*
 * Saves game progress in a private SharedPreferences file and keeps a copy in memory: the ranking,
 * item counts, current score, gate, a 10x10 board and a save flag. One shared instance reads every
 * key once. After that, each setter updates its field and commits at once. Game screens call it in
 * the order of play: gamePause stores a snapshot to resume from, gameWin moves to the next gate
 * with an empty board, and gameOver adds the score to the ranking and clears all progress.
 */
package com.valroto.dongwuxiao;

import android.content.SharedPreferences;

import com.valroto.dongwuxiao.base.Daoju;
import com.valroto.dongwuxiao.screen.GameScreen;

import org.loon.framework.android.game.core.LSystem;

public class GameRms {

	private static GameRms instance = null;
	// 储存
	private SharedPreferences sharedPreferences = null;
	
	SharedPreferences.Editor editor = null;
	// 方块数据
	private int[][] blockData = new int[10][10];

	// 排名数据
	private int[] rankData = new int[8];

	// 道具数据
	public int daojucount[] = new int[8];

	// 過關信息
	private int gate = 0;
	// 当前分数
	private int score = 0;

	// 是否保存游戏
	boolean hasSave = false;

	/**
	 * Opens the preferences in mode 0, keeps one editor for every later write, and then loads.
	 */
	public GameRms() {
		if (null == sharedPreferences) {
			sharedPreferences = LSystem.getActivity().getSharedPreferences("dongwuxiaoxiaokanbbx",0);
			editor = sharedPreferences.edit();
			initLoad();
		}
	}

	public static GameRms getInstance() {
		if (null == instance) {
			instance = new GameRms();
		}
		return instance;
	}

	/**
	 * Keys that are missing fall back to defaults: ranks 0, each item count 1, score and gate 0,
	 * and board cells -1, which is the same value setBlock(null) writes.
	 */
	private void initLoad() {
		int i;
		// **********************************************************
		// 初始化数据库
		// **********************************************************
		// 排名数据
		for (i = 0; i < rankData.length; i++) {
			rankData[i] = sharedPreferences.getInt("rank" + i, 0);
		}
		// 道具数据
		for (i = 0; i < daojucount.length; i++) {
			daojucount[i] = sharedPreferences.getInt("prop" + i, 1);
		}
		// 分数信息
		score = sharedPreferences.getInt("currscore", 0);
		// 過關信息
		gate = sharedPreferences.getInt("gate", 0);
		
		for (i = 0; i < blockData.length; i++) {
			for (int j = 0; j < blockData[i].length; j++) {
				// Each key joins two single digits, so row 1, column 2 becomes block12; keys stay
				// unique only while both sizes are 10 or less.
				blockData[i][j] = sharedPreferences.getInt("block" + i + j,-1);
			}
		}
	}

	public int getCurrScore() {
		return score;
	}

	public void setCurrScore(int score) {
		this.score = score;
		editor.putInt("currscore", score);
		editor.commit();
	}

	public int getGate() {
		return gate;
	}

	public void setGate(int gate) {
		this.gate = gate;
		editor.putInt("gate", gate);
		editor.commit();
	}

	/**
	 * Index 11 adds 2 to slot 6. Any other index adds 5 to its own slot, so it must lie within
	 * 0..7.
	 */
	public boolean buyDaoju(int index) {

		if (index == -1)
			return false;
		else {
			if(index==11){
				daojucount[6] += 2;
				editor.putInt("prop" + 6, daojucount[6]);
				editor.commit();
			}else{
				daojucount[index] += 5;
				editor.putInt("prop" + index, daojucount[index]);
				editor.commit();
			}
			
			return false;
		}
	}

	public boolean jiangliDaoju(int index, int count) {
		if (index == -1)
			return false;
		else {
			// The current score must be at least the item's price from Daoju. The score itself is
			// not changed here.
			if (getCurrScore() >= Daoju.DaojuPrice[index]) {
				daojucount[index] += count;
				editor.putInt("prop" + index, daojucount[index]);
				editor.commit();
				return true;
			} else {
				return false;
			}
			
		}
	}

	public int[] getProps() {
		return daojucount;
	}
	
	/**
	 * Unlike getProps, this rereads every count from preferences first, which drops in-memory
	 * changes that were never stored.
	 */
	public int[] getDaojucount() {
		for (int i = 0; i < daojucount.length; i++) {
			daojucount[i] = sharedPreferences.getInt("prop" + i, 1);
		}
		return daojucount;
	}
	
	public void useDaoju(int index) {
		
		daojucount[index] = daojucount[index] - 1;
		editor.putInt("prop" + index, daojucount[index]);
		editor.commit();
	}

	public void gamePause(GameScreen game) {
		setCurrScore(game.gameInfo.getScore());
		setGate(game.gameInfo.getGate());
		setBlock(game.blockManager.getBlockData());
		setHasSave(true);
	}

	/**
	 * When the screen is null, the stored score is ranked instead.
	 */
	public void gameOver(GameScreen game) {
		if (null != game) {
			saveScore(game.gameInfo.getScore());
		} else {
			saveScore(getCurrScore());
		}
		setCurrScore(0);
		setGate(0);
		setBlock(null);
		setHasSave(false);
	}

	private void setDaoju(int[] data) {
		if (null == data) {
			for (int i = 0; i < daojucount.length; i++) {
				daojucount[i] = 1;
				editor.putInt("prop" + i, daojucount[i]);
			}
		} else {
			for (int i = 0; i < daojucount.length; i++) {
				daojucount[i] = data[i];
				editor.putInt("prop" + i, daojucount[i]);
			}
		}
		editor.commit();
	}

	public void setBlock(int block[][]) {
		if (null == block) {
			for (int i = 0; i < blockData.length; i++) {
				for (int j = 0; j < blockData[i].length; j++) {
					blockData[i][j] = -1;
				}
			}
		} else {
			// Copies the board cell by cell, so later changes to the caller's board do not alter
			// the saved one. The source board must be at least 10x10.
			for (int i = 0; i < blockData.length; i++) {
				for (int j = 0; j < blockData[i].length; j++) {
					blockData[i][j] = block[i][j];
				}
			}
		}
		
		for (int i = 0; i < blockData.length; i++) {
			for (int j = 0; j < blockData[i].length; j++) {
				editor.putInt("block" + i + j, blockData[i][j]);
			}
		}
		editor.commit();
	}

	public void gameWin(GameScreen game) {
		setCurrScore(game.gameInfo.getScore());
		setGate(game.gameInfo.getGate() + 1);
		setBlock(null);
		setHasSave(true);
	}

	/**
	 * Inserts the score into a descending table in which 0 means empty, dropping the last entry.
	 * Example: with 500, 300 and zeros, a score of 400 moves up past the zeros, pushes 300 down,
	 * stops at 500, and leaves 500, 400, 300.
	 */
	private void saveScore(int score) {
		rankData[rankData.length - 1] = 0;
		for (int i = rankData.length - 1; i >= 0; i--) {
			if (rankData[i] == 0 || rankData[i] < score) {
				if (i < rankData.length - 1) {
					rankData[i + 1] = rankData[i];
				}
				rankData[i] = score;
			} else {
				break;
			}
		}
		saveRank();
	}

	private void saveRank() {

		for (int i = 0; i < rankData.length; i++) {
			editor.putInt("rank" + i, rankData[i]);
		}
		editor.commit();
	}

	/**
	 * Reads the flag back from preferences on each call rather than trusting the field.
	 */
	public boolean isHasSave() {
		hasSave = sharedPreferences.getBoolean("save", false);
		return hasSave;
	}

	public void setHasSave(boolean hasSave) {
		this.hasSave = hasSave;
		editor.putBoolean("save", hasSave);
		editor.commit();
	}

	public int[][] getBlockData() {
		if (isHasSave()) {
			return blockData;
		} else {
			return null;
		}
	}

	public int[] getRankData() {
		return rankData;
	}

}
