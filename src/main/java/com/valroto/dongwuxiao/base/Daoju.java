/*
 * A prop the player can buy and tap. Its type picks its icon, its help text and one of eight
 * prices in the static price table, and count holds how many the player owns, raised by buy and
 * lowered by use but never below zero.
 */
package com.valroto.dongwuxiao.base;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.dongwuxiao.screen.view.TouchObj;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Daoju extends TouchObj
{
	public static final int[] DaojuPrice =
	{ 300, 300, 300, 300, 300, 400, 450, 500 };
	private int count = 0;

	public Daoju(int type)
	{
		super(Config.getKeyId(), "block/good"+ type + ".png");

		setType(type);
	}

	private int type = 0;

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}
	public String[] DaojuInfo= {"\n海狮刷：选择刷新的目标，目标瞬间变为海狮",
		"\n绵羊刷：选择刷新的目标，目标瞬间变为绵羊",
		"\n奶牛刷：选择刷新的目标，目标瞬间变为奶牛",
		"\n小鸟刷：选择刷新的目标，目标瞬间变为小鸟",
		"\n大象刷：选择刷新的目标，目标瞬间变为大象",
		"\n刷新球：刷新重置当前页面上的动物排布" ,
		"\n炸弹：破坏力极大，可以摧毁你选择的目标",
		"\n魔法棒：使用魔法，赠送一些动物"};
	public String getInfoText()
	{
		return DaojuInfo[type];
	}

	private int frameindex=0;
	/**
	 * Draws the inherited image at cx, cy, then the background, then the icon offset by 15 pixels
	 * each way; focus only changes whether the icon is drawn on a given frame.
	 */
	public void draw(LGraphics g, int cx, int cy,boolean fouce)
	{
		colRect[2] = 80;
		colRect[3] = 80;
		super.draw(g, cx, cy);
		g.drawImage(CTool.getImage("/block/gooddi.png"), cx, cy);
		if (fouce) {
			// Blink the focused item by skipping one frame out of seven
			frameindex++;
			if(frameindex>6)
			{
				frameindex=0;
			}
			else
			{
				g.drawImage(getImage(), cx + 15, cy + 15);
			}
		} else {

			g.drawImage(getImage(), cx + 15, cy + 15);
		}
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void use()
	{
		// At zero this does nothing, so the count never goes negative.
		if (count > 0)
		{

			count--;
		}
	}
	public void buy()
	{
		count++;
	}

}
