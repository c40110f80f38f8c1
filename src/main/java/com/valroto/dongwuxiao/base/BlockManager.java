/*
 * Runs the 10 by 10 board of the tile-matching game. init builds the board from random types or
 * from saved data. touchDown maps a tap to a cell and hands it to eventBomb, which either applies
 * the selected prop or highlights the tapped group; a second tap on a highlighted group queues its
 * removal. Each frame, updata removes the queued blocks, lets columns fall and slide toward the
 * centre, and checks whether any adjacent match remains; when none does, it empties the board
 * block by block and decides the result against the gold score. draw paints the tip text, blocks,
 * bomb and change animations, and star particles.
 */
package com.valroto.dongwuxiao.base;

import android.content.Intent;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.SoundsResources;
import com.valroto.dongwuxiao.screen.GameScreen;

import java.util.Enumeration;
import java.util.Vector;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimer;
import org.loon.framework.android.game.core.timer.LTimerContext;

public class BlockManager {
	GameScreen scene;
	/**
	 * Indexed [row][column]: the row feeds getY and the column feeds getX, and a null cell is
	 * empty.
	 */
	Block[][] blocks = null;
	public final static int B_HROW = 10;
	public final static int B_VROW = 10;
	public final static int B_WIDTH = 44;
	public final static int B_HEIGHT = 44;
	public final static int StartX = 43;
	public final static int StartY = 222;
	/**
	 * Once this is true, updata returns at once, so the board stops changing.
	 */
	private boolean gameResult = false;
	/**
	 * Set when no match remains; updata then spends its frames emptying the board instead of
	 * running normal play.
	 */
	private boolean gameOver = false;
	/**
	 * Blocks still on the board when play ended, counted by checkClearPoint and shown by
	 * setRemainBlock.
	 */
	private int remainBlock = 0;
	/**
	 * Blocks removed in the current emptying pass, capped at 15.
	 */
	private int remainBlockClearCount = 0;
	GameRms gRms = GameRms.getInstance();

	public BlockManager(GameScreen sc) {
		scene = sc;
		blocks = new Block[B_HROW][B_VROW];

		starManager = new StarManager();
	}

	StarManager starManager = null;
	/**
	 * Once set, the revive broadcast in updata is not sent again.
	 */
	public boolean isSendOK = false;

	/**
	 * iBlockData uses the layout getBlockData produces: one type per cell, with -1 for an empty
	 * cell.
	 */
	public void init(int[][] iBlockData) {
		starManager.init();
		gameOver = false;
		gameResult = false;
		vTmpClear.clear();
		reflashBlock = null;
		bombBlock = null;
		eventxiao = false;
		setTipTextStr(0);
		// With no data, every cell gets a fresh block whose type comes from LSystem.getRandom(0,
		// 4).
		if (iBlockData == null) {
			for (int i = 0; i < blocks.length; i++) {
				for (int j = 0; j < blocks[i].length; j++) {
					blocks[i][j] = new Block(i, j, this, LSystem.getRandom(0, 4));
				}
			}
		} else {
			boolean isNew = true;
			for (int i = 0; i < iBlockData.length; i++) {
				for (int j = 0; j < iBlockData[i].length; j++) {
					if (iBlockData[i][j] != -1) {
						// Any stored block means the saved board is used
						isNew = false;
						break;
					}
				}
			}
			// An array holding only -1 falls back to a random board through a recursive call,
			// which repeats the resets above.
			if (isNew) {
				init(null);
			} else {
				for (int i = 0; i < blocks.length; i++) {
					for (int j = 0; j < blocks[i].length; j++) {
						if (iBlockData[i][j] != -1)
							blocks[i][j] = new Block(i, j, this,
									iBlockData[i][j]);
					}
				}
			}
		}
	}

	/**
	 * Converts a row to a y coordinate: row 0 gives 222, and row 3 gives 3 * 44 + 222 = 354.
	 */
	public static int getY(int i) {
		return i * B_HEIGHT + StartY;
	}

	/**
	 * Converts a column to an x coordinate: column 2 gives 2 * 44 + 43 = 131.
	 */
	public static int getX(int j) {
		return j * B_WIDTH + StartX;
	}

	public void updata(LTimerContext tContext) {
		if (gameResult)
			return;

		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null)
					blocks[i][j].updata(tContext);
			}
		}

		// Board-emptying phase: each time the 200 timer fires, the first remaining block in row
		// order is removed with a star and a click, and the method returns, so one block goes per
		// tick until 15 have gone in this pass.
		if (gameOver) {
			if (timer.action(tContext)) {
				// Remove the remaining blocks one per tick
				for (int i = 0; remainBlockClearCount < 15
						&& remainBlock >= 0 && i < blocks.length; i++) {
					for (int j = 0; j < blocks[i].length; j++) {
						if (blocks[i][j] != null) {

							starManager.addStar(blocks[i][j]);
							SoundsResources.playSound("click.mp3", 0);
							blocks[i][j] = null;
							remainBlockClearCount++;
							remainBlock--;
							setRemainBlock();
							return;
						}
					}
				}

				// Reached when the pass hits 15 removals or finds no block. The result is decided
				// here, then any blocks still left are removed at once without being counted.
				remainBlockClearCount = 0;
				setRemainBlock();
				// The player wins when the score reaches the gold score; otherwise the revive
				// offer is broadcast, guarded by isSendOK.
				if (scene.gameInfo.getScore() >= scene.gameInfo.getGoldScore()) {
					SoundsResources.playSound("win.mp3", 0);
					setGameResult(true);
				} else {
					// 跳出复活提示
					if (isSendOK == false) {

						isSendOK = true;

						Intent fuhuo = new Intent(
								"com.valroto.dongwuxiaokanbbx").putExtra(
								"pay", "fuhuo");
						LSystem.getActivity().sendBroadcast(fuhuo);
					}
				}
				for (int i = 0; remainBlockClearCount < 15
						&& remainBlock >= 0 && i < blocks.length; i++) {
					for (int j = 0; j < blocks[i].length; j++) {
						if (blocks[i][j] != null) {

							starManager.addStar(blocks[i][j]);
							SoundsResources.playSound("click.mp3", 0);
							blocks[i][j] = null;
						}
					}
				}

			}
			return;
		}

		// eventXiao sets destroyState, and it drops by each frame's elapsed time. When it runs
		// out, any leftover state 1 blocks are dropped and compaction is requested through
		// trimState.
		if (destroyState > 0) {
			destroyState -= tContext.timeSinceLastUpdate;
			if (destroyState <= 0) {
				for (int i = 0; i < blocks.length; i++) {
					for (int j = 0; j < blocks[i].length; j++) {
						if (blocks[i][j] != null
								&& blocks[i][j].getState() == 1) {
							blocks[i][j] = null;
						}
					}
				}
				trimState = 0.1f;
			}
		}

		// trimDown and trimMiddle each move blocks only one step per call, so each repeats until
		// nothing moves. Only then is the board checked for a possible match, and finding none
		// ends play.
		if (trimState > 0) {
			trimState = 0;
			if (trimState <= 0) {
				while (trimDown())
					;
				while (trimMiddle())
					;
				boolean isCanClear = checkClearPoint();
				if (!isCanClear) {
					setGameOver(true);
				}
			}
		}

		// 消的效果
		if (eventxiao) {
			// The removal queued by a second tap in eventBomb runs here, after the frame's other
			// steps.
			eventXiao();
		}

	}

	public void isSMSChancel() {

		SoundsResources.playSound("gameover.mp3", 0);
		setGameResult(false);
	}

	/**
	 * Stores the score from getFuhuoScore as the current score, advances the stored gate by one,
	 * clears the stored board and marks a save as present, then restarts through the scene.
	 */
	public void isSMSOK() {

		GameRms.getInstance().setCurrScore(getFuhuoScore());
		GameRms.getInstance().setGate(scene.gameInfo.getGate() + 1);
		GameRms.getInstance().setBlock(null);
		GameRms.getInstance().setHasSave(true);

		scene.startGame();
	}

	/**
	 * Grows with the gate: gate 2 gives (1000 + 2 * 500) * 3 = 6000.
	 */
	public int getFuhuoScore() {
		return (1000 + scene.gameInfo.getGate() * 500)
				* (scene.gameInfo.getGate() + 1);
	}

	/**
	 * Flood-fills from each block in state 3, which eventBomb sets on the tapped block, gathering
	 * matching neighbours through searchSame. A group of two or more is copied into vTmpClear and
	 * its members stay in state 1; a group of one is set back to state 0. Returns the number of
	 * positions gathered, which eventBomb keeps as currCount.
	 */
	public int checkClear() {
		vTmpClear.removeAllElements();
		Vector<Object> v = new Vector<Object>();
		Vector<Object> tmpc = new Vector<Object>();
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null
						&& blocks[i][j].getState() == 3) {
					v.removeAllElements();
					tmpc.removeAllElements();
					v.addElement(new int[] { i, j });
					tmtype = blocks[i][j].getType();
					// searchSame handles one layer of the queue per call, so this loop runs until
					// no positions are left to search.
					while (v.size() != 0) {
						searchSame(v, tmpc, tmtype);
					}
					if (tmpc.size() >= 2) {
						Enumeration<Object> e = tmpc.elements();

						while (e.hasMoreElements()) {
							vTmpClear.addElement(e.nextElement());
						}
					} else {
						Enumeration<Object> e = tmpc.elements();
						while (e.hasMoreElements()) {
							int[] p = (int[]) e.nextElement();
							blocks[p[0]][p[1]].setState((byte) 0);
						}
						tmpc.removeAllElements();
					}
				}
			}
		}
		return vTmpClear.size();
	}

	/**
	 * Positions, as {row, column}, of the group found by the last checkClear.
	 */
	private Vector<Object> vTmpClear = new Vector<Object>();
	/**
	 * Type of the group being searched; searchSame replaces it with the first matched block's type
	 * when it is above 9.
	 */
	private int tmtype = 0;

	/**
	 * Takes only the positions that were queued when the call began. Each one whose compareClear
	 * result is 1 or 0 is set to state 1 and added to tmp, and only a result of 1 queues its four
	 * neighbours that are inside the grid and not empty. A position whose cell is empty, or that
	 * gives any other result, is dropped.
	 */
	private void searchSame(Vector<Object> v, Vector<Object> tmp, int type) {
		int size = v.size();

		while (size > 0) {
			--size;
			int[] tpos = (int[]) v.elementAt(0);
			v.removeElementAt(0);
			if (blocks[tpos[0]][tpos[1]] == null) {
				continue;
			}
			int result = blocks[tpos[0]][tpos[1]].compareClear(type);

			if (result == 1 || result == 0) {
				// Only later calls see the replaced type, because this call keeps comparing
				// against the type it was given.
				if (tmtype > 9) {
					tmtype = blocks[tpos[0]][tpos[1]].getType();
				}

				blocks[tpos[0]][tpos[1]].setState((byte) 1);
				tmp.addElement(tpos);
				if (result == 1) {
					if (checkPos(tpos[0] - 1, tpos[1])) {
						v.addElement(new int[] { tpos[0] - 1, tpos[1] });
					}
					if (checkPos(tpos[0] + 1, tpos[1])) {
						v.addElement(new int[] { tpos[0] + 1, tpos[1] });
					}
					if (checkPos(tpos[0], tpos[1] - 1)) {
						v.addElement(new int[] { tpos[0], tpos[1] - 1 });
					}
					if (checkPos(tpos[0], tpos[1] + 1)) {
						v.addElement(new int[] { tpos[0], tpos[1] + 1 });
					}

				}
			} else {
				continue;
			}
		}
	}

	/**
	 * True when the cell lies inside the grid and holds a block.
	 */
	private boolean checkPos(int ci, int cj) {
		return ci >= 0 && ci < B_VROW && cj >= 0 && cj < B_HROW
				&& blocks[ci][cj] != null;
	}

	/**
	 * Scans each column from the bottom; after the first empty cell, every block above it moves
	 * down one row and its state is reset to 0. For a column whose rows 7, 8 and 9 hold A, empty
	 * and B, A moves to row 8 and the call returns true; the next call finds no gap and returns
	 * false.
	 */
	public boolean trimDown() {
		boolean isMove = false;
		for (int j = 0; j < B_HROW; j++) {
			boolean getNull = false;
			for (int i = blocks.length - 1; i >= 0; i--) {
				if (!getNull) {
					if (blocks[i][j] == null)
						getNull = true;
				} else {
					if (blocks[i][j] != null) {
						isMove = true;
						blocks[i + 1][j] = blocks[i][j];
						blocks[i + 1][j].setState((byte) 0);
						blocks[i + 1][j].setCi(i + 1);
						blocks[i][j] = null;
					}
				}
			}
		}
		return isMove;
	}

	/**
	 * Closes empty columns toward the centre. An empty column among 0 to 4 shifts every column to
	 * its left one step right and clears column 0; an empty column among 5 to 9 shifts every
	 * column to its right one step left and clears column 9. With column 3 empty, columns 0, 1 and
	 * 2 become 1, 2 and 3. Returns true only if a block actually moved.
	 */
	public boolean trimMiddle() {
		boolean isMove = false;
		int middleV = 5;
		for (int j = 0; j < middleV; j++) {
			boolean isNull = true;
			for (int i = blocks.length - 1; i >= 0 && isNull; i--) {
				if (checkPos(i, j))
					isNull = false;
			}
			if (isNull) {
				for (int k = j; k >= 0; k--) {
					for (int i = blocks.length - 1; i >= 0; i--) {
						if (k > 0) {
							if (blocks[i][k - 1] != null)
								isMove = true;
							blocks[i][k] = blocks[i][k - 1];
							if (blocks[i][k] != null)
								blocks[i][k].setCj(k);
						} else {
							blocks[i][k] = null;
						}
					}
				}
			}
		}

		for (int j = middleV; j < B_HROW; j++) {
			boolean isNull = true;
			for (int i = blocks.length - 1; i >= 0 && isNull; i--) {
				if (checkPos(i, j))
					isNull = false;
			}
			if (isNull) {
				for (int k = j; k < B_HROW; k++) {
					for (int i = blocks.length - 1; i >= 0; i--) {
						if (k + 1 < B_HROW) {
							if (blocks[i][k + 1] != null)
								isMove = true;
							blocks[i][k] = blocks[i][k + 1];
							if (blocks[i][k] != null)
								blocks[i][k].setCj(k);
						} else {
							blocks[i][k] = null;
						}
					}
				}
			}
		}

		return isMove;
	}

	/**
	 * Handles a tap on a block. With a prop selected, only a block in state 0 or 1 is affected,
	 * and highlights are cleared first. Prop 6 removes the block into the bomb animation, and a
	 * prop below 5 turns the block into that type with the change animation; each of these uses up
	 * one prop. The selection is cleared in every case. Without a prop, a block that is not
	 * highlighted becomes the new selection and its group size goes to the tip text, while a tap
	 * on a highlighted block queues removal for the next updata.
	 */
	public void eventBomb(Block block) {
		if (scene.gameInfo.getSelectDaoju() != -1) {
			if (block.getState() == 1
					|| block.getState() == 0) {
				for (int i = 0; i < blocks.length; i++) {
					for (int j = 0; j < blocks[i].length; j++) {
						if (blocks[i][j] != null)
							blocks[i][j].setState((byte) 0);
					}
				}
				setTipTextStr(0);
				currCount = -1;
				if (scene.gameInfo.getSelectDaoju() == 6) {
					addBomb(block.getCi(), block.getCj());
					gRms.useDaoju(scene.gameInfo.getSelectDaoju());
					scene.gameInfo.mydaoju[scene.gameInfo.getSelectDaoju()]
							.use();
				} else if (scene.gameInfo.getSelectDaoju() < 5) {
					reflashBlock = blocks[block.getCi()][block.getCj()];
					blocks[block.getCi()][block.getCj()].setReFlash();
					blocks[block.getCi()][block.getCj()].changeCType(scene.gameInfo.getSelectDaoju());

					scene.gameInfo.mydaoju[scene.gameInfo.getSelectDaoju()]
							.use();
					gRms.useDaoju(scene.gameInfo.getSelectDaoju());
				}
			}
			scene.gameInfo.setSelectDaoju(-1);
		} else {
			if (block.getState() != 1) {
				SoundsResources.playSound("select.mp3", 0);
				for (int i = 0; i < blocks.length; i++) {
					for (int j = 0; j < blocks[i].length; j++) {
						if (blocks[i][j] != null)
							blocks[i][j].setState((byte) 0);
					}
				}
				block.setState((byte) 3);
				currCount = checkClear();
				setTipTextStr(currCount);
			} else {
				eventxiao = true;
				currClearType = block.getType();
			}
		}
	}

	private float gameFrameTime = 0;

	LTimer timer = new LTimer(200);

	private boolean eventxiao = false;

	/**
	 * Removes every state 1 block with a star, starts destroyState, and adds
	 * getJiangliScore(currCount) to the score. When addScore returns true, a passed message is
	 * shown. Otherwise a message is picked by group size, for sizes above 5 up to above 8, and a
	 * sound indexed by the cleared type plays for groups above 2; currCount is reset only in this
	 * second branch.
	 */
	private void eventXiao() {
		if (eventxiao == true) {
			eventxiao = false;
			destroyState = 0.3f;

			for (int i = 0; i < blocks.length; i++) {
				for (int j = 0; j < blocks[i].length; j++) {
					if (blocks[i][j] != null
							&& blocks[i][j].getState() == 1) {

						starManager.addStar(blocks[i][j]);
						blocks[i][j] = null;
					}
				}
			}
			setTipTextStr(0);
			if (scene.gameInfo.addScore(getJiangliScore(currCount))) {
				SoundsResources.playSound("eatdia.ogg", 0);
				System.out.println("");
				setGoodText("过关了！");
			} else {
				// 显示不同的语录

				if (currCount > 8) {
					setGoodText("前无古人啊！");
				} else if (currCount > 7) {
					setGoodText("我的神啊！");
				} else if (currCount > 6) {
					setGoodText("太牛X啊！");
				} else if (currCount > 5) {
					setGoodText("哟！不错哦！");
				}

				if (currCount > 2)
					SoundsResources.playSound(
							Config.AJiaoShengFile[currClearType], 0);
				else
					SoundsResources.playSound("click.mp3", 0);
				currCount = 0;
			}

		}
	}

	private void addClear(Block block) {

	}

	private float trimState = 0;
	private float destroyState = 0;
	private Block reflashBlock = null;

	/**
	 * Puts new random blocks into empty cells, scanning rows from the bottom and each row from
	 * left to right. The count is checked only before each row, so the row where the eighth block
	 * lands is still filled to its end.
	 */
	private void useMofaDaoju() {
		int count = 8;

		for (int i = blocks.length - 1; count > 0 && i >= 0; i--) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] == null) {
					blocks[i][j] = new Block(i, j, this, LSystem.getRandom(0, 4));
					count--;
				}
			}
		}
	}

	private int currClearType = 0, currCount = 0;
	String tipText = null;

	/**
	 * A count of 0 or 1 clears the tip; a count of 4 shows 4 together with getJiangliScore(4) =
	 * 80.
	 */
	private void setTipTextStr(int count) {
		if (count <= 1) {
			tipText = "";
		} else {

			tipText = count + "个动物 = " + getJiangliScore(count) + "分";
		}
	}

	/**
	 * Group size squared, times 5: 3 blocks score 45 and 6 blocks score 180.
	 */
	public int getJiangliScore(int count) {
		return count * count * 5;
	}

	/**
	 * Shuffles the blocks among the occupied cells. Each occupied cell, in row order, takes a
	 * random block from a pool of all current blocks, and that block then leaves the pool, so
	 * empty cells stay empty and every block is placed exactly once.
	 */
	private void replacement() {
		final Vector<Block> vpos = new Vector<Block>();
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null) {
					vpos.add(blocks[i][j]);
				}
			}
		}
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null) {
					Block tmp = vpos.elementAt(LSystem.getRandom(0,
							vpos.size() - 1));
					blocks[i][j] = tmp;
					blocks[i][j].setCi(i);
					blocks[i][j].setCj(j);
					vpos.remove(tmp);
				}
			}
		}

	}

	Block bombBlock = null;
	private int bombIndex = 0;

	/**
	 * Takes the block off the board at once and keeps it only for the explosion that draw shows.
	 */
	private void addBomb(int i, int j) {
		bombBlock = blocks[i][j];
		blocks[i][j] = null;
		bombIndex = 0;
	}

	/**
	 * Props 5 and 7 act at once: each uses up one of the selected prop, records the use and clears
	 * the selection, then 5 shuffles the board and 7 adds blocks, and both return -1. Any other
	 * index is returned unchanged.
	 */
	public int checkUseDaoju(int index) {
		System.out.println("index=" + index);

		switch (index) {
		case 5:// 重置
			scene.gameInfo.mydaoju[scene.gameInfo.getSelectDaoju()].use();
			gRms.useDaoju(index);
			replacement();
			index = -1;
			scene.gameInfo.setSelectDaoju(-1);
			break;
		case 7:// 魔法
			scene.gameInfo.mydaoju[scene.gameInfo.getSelectDaoju()].use();
			gRms.useDaoju(index);
			index = -1;
			scene.gameInfo.setSelectDaoju(-1);
			useMofaDaoju();
			break;
		}
		return index;

	}

	/**
	 * Inverse of init's saved-board path: -1 for an empty cell, otherwise the block's type.
	 */
	public int[][] getBlockData() {
		int[][] data = new int[B_HROW][B_VROW];
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] == null) {
					data[i][j] = -1;
				} else {
					data[i][j] = blocks[i][j].getType();
				}

			}
		}
		return data;

	}

	// 判断是否有可以消掉的点，同时统计剩余的动物数量。
	public boolean checkClearPoint() {
		// Only state 0 blocks are checked, and the method returns at the first one with a match
		// below it or to its right. Checking those two directions is enough, since every adjacent
		// pair is seen from its upper or its left member. remainBlock holds the full count only
		// when the method returns false.
		remainBlockClearCount = 0;
		remainBlock = 0;
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {

				if (blocks[i][j] != null
						&& blocks[i][j].getState() == 0) {
					if (!canClearBlock(i, j)) {
						remainBlock++;
					} else {
						return true;
					}

				}
			}
		}
		return false;
	}

	/**
	 * True when the block gives a compareClear result of 1 against the block below it or the block
	 * to its right.
	 */
	private boolean canClearBlock(int i, int j) {
		return (blocks[i][j] != null && ((checkPos(i + 1, j) && blocks[i][j]
				.compareClear(blocks[i + 1][j].getType()) == 1) || (checkPos(i,
				j + 1) && blocks[i][j].compareClear(blocks[i][j + 1].getType()) == 1)));
	}

	public boolean isGameResult() {
		return gameResult;
	}

	/**
	 * Also passes the result to the scene as its win state.
	 */
	public void setGameResult(boolean gameResult) {
		this.gameResult = gameResult;
		scene.setWin(gameResult);
	}

	public boolean isGameOver() {
		return gameOver;
	}

	public void setGameOver(boolean gameOver) {

		this.gameOver = gameOver;
		// Replaces the tip with the remaining-block count.
		setRemainBlock();
	}

	public void setRemainBlock() {
		this.tipText = "剩余" + remainBlock + "个动物";
	}

	String goodText = null;

	public void setGoodText(String goodText) {

		this.goodText = goodText;

		goodScale = 0.5f;
		goodScaleIndex = 30;

	}

	private int goodScaleIndex = 0;

	private float goodScale = 1f;

	/**
	 * Drawing order matters: the tip text and blocks come first, then the bomb and change
	 * animations on top, and the stars last, over everything else.
	 */
	public void draw(LGraphics g) {

		g.setFont(Config.Font30);
		g.drawString(tipText, Config.LWIDTH / 2, 120, 17);

		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null)
					blocks[i][j].draw(g, 0, 0);
			}
		}

		if (bombBlock != null) {
			LImage img = CTool.getImage("block/bomb.png");

			// The bomb image is a strip of five frames, and each frame is shown for two draw
			// calls. After ten calls, bombIndex / 2 exceeds 4, the animation ends and trimState
			// asks updata to compact the board.
			int cw = img.getWidth() / 5;
			int ch = img.getHeight();

			g.drawRegion(img, cw * (bombIndex / 2), 0, cw, ch,
					0, getX(bombBlock.getCj()),
					getY(bombBlock.getCi()), 3);
			bombIndex++;
			if (bombIndex / 2 > 4) {
				bombBlock = null;
				trimState = 1;
			}
		}

		// The change animation is drawn until drawReflash reports false.
		if (reflashBlock != null) {
			if (reflashBlock.drawReflash(g) == false) {
				reflashBlock = null;
			}
		}

		starManager.draw(g);

	}

	/**
	 * Registers each block on the board with the scene's touch keys.
	 */
	public void addTouchKey() {
		for (int i = 0; i < blocks.length; i++) {
			for (int j = 0; j < blocks[i].length; j++) {
				if (blocks[i][j] != null) {
					scene.addKey(blocks[i][j]);

				}
			}
		}
	}

	/**
	 * Maps a tap to a cell, treating getX and getY as cell centres with half a cell on each side.
	 * cj = floor((x - 22) / 44), so x from 22 to 65 is column 0 and x = 66 starts column 1. Only a
	 * cell that holds a block is passed to eventBomb, and only then is the result true.
	 */
	public boolean touchDown(int x, int y) {
		boolean result = false;

		int cj = (int) Math.floor((x - (getX(0) - B_WIDTH / 2) - 1) / (float) B_WIDTH);
		int ci = (int) Math.floor((y - (getY(0) - B_HEIGHT / 2) - 1) / (float) B_HEIGHT);

		if (ci >= 0 && cj >= 0 && ci < blocks.length
				&& cj < blocks[0].length) {
			if (blocks[ci][cj] != null) {
				eventBomb(blocks[ci][cj]);
				result = true;
			}
		}

		return result;
	}
}
