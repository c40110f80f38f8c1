// Stand-in for the MM billing SDK (not its code). No payment is made: init answers INIT_OK and
// every order answers UNPAID, unless a test's own call to answerPaidForTest makes it answer PAID.
// Answers come on the main looper, as a billing service's would come later.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int PAID = 102;
	public static final int UNPAID = 401;

	private static Purchase instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean answerPaid = false;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: makes later orders answer PAID (or UNPAID again). */
	public void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		handler.post(() -> listener.onInitFinish(INIT_OK));
	}

	public void order(Context context, final String payCode, final OnPurchaseListener listener) {
		final boolean paid = answerPaid;
		handler.post(() -> {
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("Paycode", payCode);
			listener.onBillingFinish(paid ? PAID : UNPAID, result);
		});
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化完成（计费替身，不收费）";
		case PAID:
			return "订购成功";
		case UNPAID:
			return "未付费（计费替身不收费）";
		default:
			return "未知结果 " + code;
		}
	}
}
