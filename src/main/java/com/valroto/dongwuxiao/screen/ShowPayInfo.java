/*
 * Shows purchase prompts for numbered items: getMessage supplies the offer text for an item
 * number, and showDialog presents it in a dialog whose buy button forwards the pay id to
 * BBXCostDemo.payBBX. Callers reach one shared instance through getIntence.
 */
package com.valroto.dongwuxiao.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valroto.dwyxxl.wq.XiaoXiaoKanActivitydx;

import org.loon.framework.android.game.core.LSystem;

public class ShowPayInfo {
	/**
	 * Single shared instance, created on the first getIntence call and reused afterwards.
	 */
	private static ShowPayInfo bCostDemo = null;
	private XiaoXiaoKanActivitydx context;

	public static ShowPayInfo getIntence() {
		if (bCostDemo == null) {
			bCostDemo = new ShowPayInfo();
		}
		return bCostDemo;
	}

	public ShowPayInfo() {
		context = context;
	}

	/**
	 * Builds the dialog on LSystem's current activity. payId reaches payBBX only when the buy
	 * button is tapped, and the back button just closes the dialog.
	 */
	public void showDialog(String title, String msg, final int payId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				LSystem.getActivity());
		// Non-cancelable, so the player has to choose one of the two buttons to close it.
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton("购买", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				BBXCostDemo.getIntence().payBBX(payId);
			}
		});
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Maps item numbers 1 to 11 to a two-line offer text with its price; any other number gives an
	 * empty string.
	 */
	public String getMessage(int index){
		 String msg="";
		 switch (index) {
			case 1:
				msg="              激活游戏，开启游戏所有剧情\n\n            仅需6元";
				break;
			case 2:
				msg="               立即复活，直接进入下一关\n\n             仅需4元";
				break;
			case 3:
				msg="            立即获得5个海狮刷\n\n                  仅需1元";
				break;
			case 4:
				msg="             立即获得5个绵羊刷\n\n                   仅需1元";
				break;
			case 5:
				msg="            立即获得5个奶牛刷\n\n                   仅需15元";
				break;
			case 6:
				msg="            立即获得5个小鸟刷\n\n                   仅需8元";
				break;
			case 7:
				msg="              立即获得5个大象刷\n\n                仅需10元";
				break;
			case 8:
				msg="              立即获得5个刷新球\n\n                仅需2元";
				break;
			case 9:
				msg="             立即获得5个炸弹\n\n                     仅需2元";
				break;
			case 10:
				msg="              立即获得5个魔法棒\n\n                 仅需2元";
				break;
			case 11:
				msg="               立即获得2个炸弹\n\n                     仅需0.1元";
				break;
			default:
				break;
			}
		 return msg;
	}
}
