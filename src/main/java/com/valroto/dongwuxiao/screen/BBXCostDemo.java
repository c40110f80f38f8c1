/*
 * Lazily created singleton that starts in-app purchases and applies their outcome to game state.
 * payBBX records the order index, maps it to a pay code and calls purchase.order, so the static
 * purchase and mListener must be set before it runs. paySuccess or payFail then receives an order
 * id, unpauses the game, clears the send flags and branches on that id. Counters and flags persist
 * in SharedPreferences opened in the constructor.
 */
package com.valroto.dongwuxiao.screen;

import android.content.SharedPreferences;

import com.valroto.common.Config;
import com.valroto.dongwuxiao.GameRms;
import com.valroto.dongwuxiao.Tag;

import mm.purchasesdk.Purchase;

import org.loon.framework.android.game.core.LSystem;

public class BBXCostDemo {
	
	public static  Purchase purchase;
	public static  IAPListener mListener;
	private static BBXCostDemo bCostDemo = null;
	public static final String DWAlertID = "com.valroto.dongwuxiaokanbbx";
	SharedPreferences.Editor editor = null;
	private SharedPreferences sharedPreferences = null;
	 private String TAG = "DONGWUXIAOXIAOKANNNNBBX";
	 public BBXCostDemo(){
		 
		 if(sharedPreferences==null){
			 sharedPreferences = LSystem.getActivity().getSharedPreferences(TAG,
				      0);
			 editor = sharedPreferences.edit();
			
			
		 }
		 
	 }
	 private int orderId = 0;
	 private boolean isFuhuo = false;
	 public static BBXCostDemo getIntence(){
		 if(bCostDemo==null) bCostDemo = new BBXCostDemo();
		 return bCostDemo;
	 }
	public int readCount(String code) {
		// Keys are prefixed with TAG so each code gets its own counter; a code never saved reads
		// as 0.
		return sharedPreferences.getInt((TAG + code), 0);
	}

	public void saveCount(String code) {
		int count = readCount(code);
		count++;
		// Read, increment, write: a stored 2 becomes 3. commit writes before returning.
		editor.putInt(TAG + code,count);
		editor.commit();
		  
	}

	public boolean checkPay() {
		return sharedPreferences.getBoolean("isPay", false);
	}

	public void savePay(boolean pay) {
		editor.putBoolean("isPay",pay);
		  editor.commit();
	}
	
	//只能购买一次
	public boolean checkBuyOnce() {
		return sharedPreferences.getBoolean("ganenlibao", false);
	}

	public void saveBuyLibao() {
		editor.putBoolean("ganenlibao",true);
		  editor.commit();
	}
	
	public void payBBX(int index){
		 // Cleared on every new order so that a later successful revive can be applied once again.
		 isFuhuo = false;
		 setOrderId(index);
	String payCode = "";
	switch (index) {
	case 1:
		//开通服务
		payCode = "30000892597401";
		break;
	case 2:
		//复活
		payCode = "30000892597409";
		break;
	case 3:
		payCode = "30000892597402";
		break;
	case 4:
		payCode = "30000892597403";
		break;
	case 5:
		payCode = "30000892597404";
		break;
	case 6:
		payCode = "30000892597406";
		break;
	case 7:
		payCode = "30000892597405";
		break;
	case 8:
		payCode = "30000892597408";
		break;
	case 9:
		payCode = "30000892597410";
		break;
	case 10:
		payCode = "30000892597407";
		break;
	case 11:
		//至尊能力礼包
		payCode = "30000892597411";
		break;
	// An unmatched index leaves payCode unchanged, and it is still passed to order.
	default:
		break;
	}
	purchase.order(LSystem.getActivity(), payCode, mListener);
	}
	
	
	public void paySuccess(int orderId){
		Config.setPause(false);
		Config.gScreen.game.blockManager.isSendOK = false;
		Config.gScreen.game.isSendSMS = false;
		if(orderId == 1){
			savePay(true);
		
		}else if(orderId==2){//复活点
			// isFuhuo lets a revive success act only once per order, even if the callback repeats.
			if(!isFuhuo){
				isFuhuo = true;
				Config.gScreen.game.blockManager.isSMSOK();
			}
		}else if(orderId==11){//能力包
			saveBuyLibao();
			GameRms.getInstance().buyDaoju(11);
		}
		else{
			// The remaining ids are shifted down by 3, so order 3 grants item 0 and order 10
			// grants item 7.
			GameRms.getInstance().buyDaoju(orderId-3);
		}
	}
	
	public void payFail(int orderId){
		Config.setPause(false);
		Config.gScreen.game.blockManager.isSendOK = false;
		Config.gScreen.game.isSendSMS = false;
		// A failed service purchase sends the player to the main menu and a failed revive cancels
		// it; any other failure only unpauses.
		if(orderId == 1){
			Config.gScreen.runIndexScreen(0);
			Config.gScreen.setPanelTag(Tag.TagID.MAINMENU);
		
		}else if(orderId==2){//复活点
			Config.gScreen.game.blockManager.isSMSChancel();
		}
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	
}
