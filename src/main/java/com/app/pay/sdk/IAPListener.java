/*
 * Receives purchase SDK callbacks and passes their outcome to the MmSdk plugin it wraps. Init and
 * billing results change the plugin's state, while query and unsubscribe results are only logged.
 * Passing any other PayPlugin type makes the constructor's cast throw ClassCastException.
 */
package com.app.pay.sdk;

import com.app.pay.LogTag;
import com.app.pay.framework.PayPlugin;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	
	private MmSdk sdk;
	
	public IAPListener(PayPlugin sdk) {
		super();
		this.sdk = (MmSdk) sdk;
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
	public void onInitFinish(String code) {
		LogTag.debug("[IAP] Init finish, status code = " + code);
		// Only 1010000 marks the SDK initialised; null or other codes clear the flag, and a
		// non-numeric code makes parseInt throw.
		if (null != code && Integer.parseInt(code) == 1010000) {
			sdk.setInited(true);
		} else {
			sdk.setInited(false);
		}
	}

	@Override
	public void onBillingFinish(String code, HashMap info) {
		LogTag.debug("billing finish, status code = " + code);
		String result = null;
		String tradeID = null;
		boolean suc = false;
		
		// 以下场景代表支付是成功的
		if ("1030000".equalsIgnoreCase(code) || "1020000".equalsIgnoreCase(code) || "1090003".equalsIgnoreCase(code)) {
			suc = true;
		} else {
			if ("1030008".equalsIgnoreCase(code)) {
				sdk.setPayCancel();
				return;
			} else {
				result = Purchase.getReason(code);
				sdk.setPayFail(code + ":" + result);
				return;
			}
		}
		
		// 若购买成功, 获取TradeID
		if (suc && info != null) {
			tradeID = (String) info.get("TradeID");
			if (null != tradeID && 0 != tradeID.trim().length()) {
				result = "tradeID:" + tradeID;
			}
		}
		sdk.setPaySuccess(result);
		if (sdk.inReporting()) {
			sdk.sendFakeRequest(tradeID);
		}
	
	}

	@Override
	public void onQueryFinish(String code, HashMap info) {
		LogTag.debug("license finish, status code = " + code);
		String result = "查询成功,该商品已购买";
		// 以下返回都为订购的状态，查询成功
		if (!"1050000".equals(code)) {
			result = "查询结果：" + Purchase.getReason(code);
		} else if (info != null) {
			// 获取订单剩余天数
			String leftday = (String) info.get("LeftDay");
			if (null != leftday && 0 != leftday.trim().length()) {
				result += ",LeftDay:" + leftday;
			}
			// 获取订单ID
			String orderID = (String) info.get("OrderId");
			if (null != orderID && 0 != orderID.trim().length()) {
				result += ",OrderID:" + orderID;
			}
			// 获取商品计费代码
			String paycode = (String) info.get("Paycode");
			if (null != paycode && 0 != paycode.trim().length()) {
				result += ",Paycode:" + paycode;
			}
		}
		LogTag.debug("onQueryFinish: " + result);
	}

	@Override
	public void onUnsubscribeFinish(String code) {
		String result = "退订结果：" + Purchase.getReason(code);
		LogTag.debug("onUnsubscribeFinish: " + result);
	}
}
