/*
 * Gathers application identity strings for reporting: most come from static ItemParser lookups,
 * the package name from the activity taken from the PayInterface at construction, and the SDK
 * version is a fixed string.
 */
package com.app.pay;

import android.content.Context;

import com.app.pay.framework.PayInterface;

public class AppInfo {
    private final Context mContext;
	
	public AppInfo(PayInterface ccInc) {
		mContext = ccInc.getActivity();
	}
    
	// "应用ID"
	public String getAppID() {
		return ItemParser.getAppID();
	}
	// "SDK版本"
	public String getSDKVer() {
		return "1.0.1";
	}
	// "应用名称"
	public String getAppName() {
		return ItemParser.getAppName();
	}
	// "应用版本"
	public String getAppVer() {
		return ItemParser.getAppVersion();
	}
	// "包名"
	public String getPackgeName() {
		return mContext.getPackageName();
	}
	// "渠道ID"
	public String getAppChannel() {
		return ItemParser.getChannelID();
	}
}
