/*
 * Starts the game on the LGame 2D activity. It sizes the screen, opens GuideScreen, starts looping
 * background music and sets up the MM purchase SDK through static BBXCostDemo fields. systemPause
 * follows a pause across lifecycle callbacks: -1 idle, 1 paused, 2 while a resume dialog holds the
 * game.
 */
package com.valroto.dwyxxl.wq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valroto.common.Config;
import com.valroto.dongwuxiao.SoundsResources;
import com.valroto.dongwuxiao.screen.BBXCostDemo;
import com.valroto.dongwuxiao.screen.GuideScreen;
import com.valroto.dongwuxiao.screen.IAPHandler;
import com.valroto.dongwuxiao.screen.IAPListener;

import mm.purchasesdk.Purchase;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.LMode;
import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;

public class XiaoXiaoKanActivitydx extends LGameAndroid2DActivity {
	private final static String APPID = "YOUR_MM_APP_ID"; 	

	private final static String APPKEY = "YOUR_MM_APP_KEY";
	private int systemPause =-1;
	/**
	 * 程序入口
	 */
	@Override
	public void onMain() {

		// 创建屏幕画面(大小跟随手机分辨率自动缩放)
		 initialization(Config.LWIDTH, Config.LHEIGHT, false,
				 LMode.Fill);

		// 设置游戏屏幕
		setScreen(Config.gScreen = new GuideScreen());
		this.setShowLogo(false);
		setShowFPS(false);
		this.setFPS(30);
		this.showScreen();
		// 加载资源(提前加载好所有声音资源)
		new SoundsResources().loadResources(LSystem.getActivity());
		SoundsResources.playMusic("gamebg.mp3", true);
		//// 去掉Debug显示
		setShowFPS(false);
		// 初始化MM计费SDK
		initMM();
	}

	/************初始化计费********************/
	private void initMM()
	{
		// The purchase instance and listener are stored in static BBXCostDemo fields. setAppInfo
		// runs before init, and each call catches its own exception, so a failing setAppInfo still
		// lets init run.
		IAPHandler iapHandler = new IAPHandler(this);
        BBXCostDemo.mListener = new IAPListener(this, iapHandler);
        BBXCostDemo.purchase = Purchase.getInstance();
        try {
        	BBXCostDemo.purchase.setAppInfo(APPID, APPKEY,2);
        } catch (Exception e1) {
                e1.printStackTrace();
        }
        //必须初始化，不然无法支付
        try {
                BBXCostDemo.purchase.init(this, BBXCostDemo.mListener);
        } catch (Exception e) {
                e.printStackTrace();
        }
	}

	@Override
	public void onGamePaused()
	{
		// The music is paused in every state except 0. The musicOpen and null checks skip the
		// pause when music is off or getMusic finds no track.
		if(systemPause!=0)
		{
			if(SoundsResources.musicOpen&&SoundsResources.getMusic("gamebg.mp3")!=null)
			{
				SoundsResources.getMusic("gamebg.mp3").pause();
			}
		}
		// Only the idle state becomes 1, so a pause while the dialog is open leaves the state at
		// 2.
		if(systemPause==-1)
		{
			systemPause=1;
		}
	}
	@Override
	public void onGameResumed()
	{
		// A recorded pause becomes 2 and the game stays frozen by Config.setPause(true) until the
		// dialog's button is pressed.
		if(systemPause==1)
		{
			systemPause=2;
			Config.setPause(true);
			showSystemPauseDialog("");
		}
		// Unless the dialog is open (state 2 until its button is pressed), a resume ends at -1, so
		// the next pause is tracked afresh.
		if(systemPause!=2)
		{
			systemPause=-1;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens a confirm dialog: confirming ends LGame and then the process, and cancelling
		// does nothing.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
					showAndroidConfim(
									new LInput.ClickListener() {
										@Override
										public void clicked() {
										
												LSystem.exit();
												System.exit(0);
										}

										@Override
										public void cancled() {
								
										}

							},"温馨提示","确定退出游戏?");
					
				
				break;		
		}
		//避免game系统直接退出，自己调用,防止报错
		return false;	
	}
	void showSystemPauseDialog(String pMessage)
	{
		
	        // The dialog cannot be cancelled, so its button is the only way out. The button
	        // restarts the music if it is on, unfreezes the game and sets the state back to -1.
	        AlertDialog.Builder builder = new AlertDialog.Builder(LSystem.getActivity());  
		   builder.setMessage("点击确定继续游戏")  
		          .setTitle("提示")  
		          .setCancelable(false)
		          .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		              @Override
		              public void onClick(DialogInterface pDialog, int pId) {  
		                if(SoundsResources.musicOpen&&SoundsResources.getMusic("gamebg.mp3")!=null)
		    			{
		                	SoundsResources.playMusic("gamebg.mp3", true);
		    			}
		                Config.setPause(false);
		                systemPause=-1;
		              }  
		          });  
		          
		   AlertDialog alert =  builder.create();  
		   alert.show();

	        
	}
	// 设置系统暂停状态
	public void setSystemPause(int p)
	{
		// Sets the state directly. A value of 0 skips the music pause in onGamePaused. On the next
		// resume, 1 becomes 2, 2 stays 2 and any other value becomes -1.
		systemPause=p;
	}
}
