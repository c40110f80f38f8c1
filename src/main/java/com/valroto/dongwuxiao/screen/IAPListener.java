/*
 * Receives callbacks from the purchase SDK (mm.purchasesdk) and turns them into log text and
 * game-side actions. Initialisation results are posted to the IAPHandler as message 10000,
 * carrying the reason text. Billing results decide whether the order currently held by BBXCostDemo
 * is marked paid or failed. Query and unsubscribe results are only logged, and the download and
 * apply hooks do nothing.
 */
package com.valroto.dongwuxiao.screen;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.valroto.dwyxxl.wq.XiaoXiaoKanActivitydx;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {  
    
    private final String TAG = "IAPListener";  
    private XiaoXiaoKanActivitydx context;  
    private IAPHandler iapHandler;  
      
  
    public IAPListener(Context context, IAPHandler iapHandler) {  
        // The cast throws ClassCastException unless the context is that activity.
        this.context = (XiaoXiaoKanActivitydx) context;  
        this.iapHandler = iapHandler;  
    }  
    @Override  
    public void onAfterApply() {  
    }  
    @Override  
    public void onAfterDownload() {  
    }  
    @Override  
    public void onBeforeApply() {  
    }  
    @Override  
    public void onBeforeDownload() {  
    }  
  
    @Override  
    public void onInitFinish(int code) {  
        Log.d(TAG, "Init finish, status code = " + code);  
        String result = "初始化结果：" + Purchase.getReason(code);  
        // The message carries the readable result in obj, and sendToTarget delivers it to
        // iapHandler.
        Message msg = iapHandler.obtainMessage(10000);  
        msg.obj = result;  
        msg.sendToTarget();  
    }  
  
    /**  
     * 订购结果，订购成功、失败等 全部通过下面Map返回 
     */  
    @Override  
    public void onBillingFinish(int code, HashMap arg1) {  
        Log.d(TAG, "billing finish, status code = " + code);  
        String result = "订购结果：订购成功";  
         iapHandler.obtainMessage(10001);  
         // The pending order id is read before branching, so whichever outcome follows reports on
         // that same order.
         int orderId=BBXCostDemo.getIntence().getOrderId();
        // Codes 102, 104 and 1001 count as success; any other code is a failure described by
        // Purchase.getReason.
        if (code == 102 || code == 104   
                || code == 1001) {  
              
            // Each detail is appended only when present and not blank. For example, an OrderId of
            // "A1" adds ",OrderID ： A1" to the text.
            if (arg1 != null) {  
                String leftDay = (String) arg1.get("LeftDay");  
                if (leftDay != null && leftDay.trim().length() != 0) {  
                    result += ",剩余时间 ： " + leftDay;  
                }  
                String orderId2 = (String) arg1.get("OrderId");  
                if (orderId2 != null && orderId2.trim().length() != 0) {  
                    result += ",OrderID ： " + orderId2;  
                }  
                String payCode = (String) arg1.get("Paycode");  
                if (payCode != null && payCode.trim().length() != 0) {  
                    result += ",Paycode:" + payCode;  
                }  
                String tradeID = (String) arg1.get("TradeID");  
                if (tradeID != null && tradeID.trim().length() != 0) {  
                    result += ",tradeID:" + tradeID;  
                }  
              
                String orderType = (String) arg1.get("OrderType");  
                if (orderType != null && orderType.trim().length() != 0) {  
                    result += ",ORDERTYPE:" + orderType;  
                }  
            }
          // Success is reported even when the detail map is null.
          BBXCostDemo.getIntence().paySuccess(orderId);
        } else {  
            result = "订购结果：" + Purchase.getReason(code);  
            BBXCostDemo.getIntence().payFail(orderId);
        }  
        System.out.println(result); 
    }  
  
    /**  
     * 查询结果，通过返回的Map通知 
     */  
    @Override  
    public void onQueryFinish(int code, HashMap arg1) {  
        Log.d(TAG, "license finish, status code = " + code);  
         iapHandler.obtainMessage(10002);  
        String result = "查询成功,该商品已购买";  
        // Only code 101 means the item is owned, and the map is read only on that branch.
        if (code != 101) {  
            result = "查询结果：" + Purchase.getReason(code);  
        } else {  
            String leftDay = (String) arg1.get("LeftDay");  
            if (leftDay != null && leftDay.trim().length() != 0) {  
                result += ",剩余时间 ： " + leftDay;  
            }  
              
               String orderId2 = (String) arg1.get("OrderId");  
                   if (orderId2 != null && orderId2.trim().length() != 0) {  
                        result += ",OrderID ： " + orderId2;  
                    }  
                   String payCode = (String) arg1.get("Paycode");  
                    if (payCode != null && payCode.trim().length() != 0) {  
                        result += ",Paycode:" + payCode;  
                    } 
              
               
        }  
        System.out.println(result); 
        
    }  
  
    /**  
     * 退订结果 
     */  
    @Override  
    public void onUnsubscribeFinish(int code) {  
    	 // Unsubscribe results are printed and change no game state.
    	 String result = "退订结果：" + Purchase.getReason(code); 
    	 System.out.println(result); 
    	  
    }  
  
}
