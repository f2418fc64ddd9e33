/*
 * Receives purchase SDK callbacks and forwards the init and billing results to IAPHandler as
 * Messages, so the handler acts on them on its own looper. The query, unsubscribe, download and
 * apply callbacks do nothing.
 */
package com.zalsavo.gd;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
    private GameActivity context = null;
    private IAPHandler iapHandler = null;
    private final String TAG = "IAPListener";
    
    public IAPListener(Context context,IAPHandler iapHandler){
        this.context = (GameActivity) context;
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
	public void onBillingFinish(int status, HashMap paycode) {
		Log.d(TAG, "billing finish, status code = " + status);
		String billmsg = "";
		// obtainMessage makes the handler the target, so sendToTarget below queues the message on
		// it.
		Message msg = iapHandler.obtainMessage(IAPHandler.BILL_FINISH);
		switch (status) {
		// status codes treated as a completed purchase
		case 102:
		case 104:
		case 1001:
			billmsg = "示例分享，更多免费游戏\n 请访问 games.example ";
			msg.arg1 = 1;
			break;
		// Any other status gives arg1 0, so IAPHandler grants nothing. The text carries the SDK's
		// reason for that status.
		default:
			//其他情况
			billmsg = "订购结果：" + Purchase.getReason(status);
			msg.arg1 = 0;
		}
		msg.obj = billmsg;
		msg.sendToTarget();
	}

	@Override
	public void onInitFinish(int status) {
		Log.d(TAG, "Init finish, status code = " + status);
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String initmsg = "初始化结果：" + Purchase.getReason(status);
		// IAPHandler passes this text to initShow and then dismisses the progress dialog.
		msg.obj = initmsg;
		msg.sendToTarget();
	}
	@Override
	public void onQueryFinish(int status, HashMap paycode) {
		
	}
	@Override
	public void onUnsubscribeFinish(int status) {
		
	}
	
}
