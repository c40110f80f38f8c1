/*
 * Reacts to a broadcast whose "pay" extra picks a ShowPayInfo dialog: "kaitong" shows message 1 as
 * kind 1, "fuhuo" shows message 2 as kind 2, and any other value shows nothing.
 */
package com.valroto.dwyxxl.wq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valroto.dongwuxiao.screen.ShowPayInfo;

/**
 * 支付信息广播，显示激活游戏或购买复活的对话框
 */
public class DongWuBroadAlert extends BroadcastReceiver{
	 @Override
	 public void onReceive(Context context, Intent intent) {
         String p = intent.getExtras().getString("pay");
         if(p.equals("kaitong")){
        	 ShowPayInfo.getIntence().showDialog("               \u6fc0\u6d3b\u6e38\u620f", ShowPayInfo.getIntence().getMessage(1),1);
         }else if(p.equals("fuhuo"))
         {
        	 ShowPayInfo.getIntence().showDialog("               \u8d2d\u4e70\u590d\u6d3b", ShowPayInfo.getIntence().getMessage(2),2);
         }
     }
}
