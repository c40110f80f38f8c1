/*
 * Handles messages on the main looper, so a result posted from any thread can still show a toast;
 * messages other than INIT_FINISH are ignored.
 */
package com.valroto.dongwuxiao.screen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/** Shows the billing SDK's init result (message 10000) to the player. */
public class IAPHandler extends Handler {

	public static final int INIT_FINISH = 10000;
	private final Activity context;

	public IAPHandler(Activity context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			// msg.obj is cast to String, so it must hold one.
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
