/*
 * Reads UID data from the Iappay behind a PayInterface; construction throws ClassCastException if
 * the object is not an Iappay.
 */
package com.app.pay;

import com.app.pay.framework.PayInterface;

public class GlobalInfo {
    private final Iappay api;
	
	public GlobalInfo(PayInterface ccInc) {
		api = (Iappay)ccInc;
	}
    
	// "UID"
	public String getUID() {
		return api.getUid();
	}
	// "SDK签名"
	public String getSDKSig() {
		return "255";
	}
	// "UID生成时间"
	public String getUIDGenTime() {
		return api.getUidGenTime();
	}
}
