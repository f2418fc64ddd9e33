/*
 * Collects device attributes as strings for reporting: build constants, an Android ID, the IMEI
 * from a TelephonyInfo built once per instance, the Wi-Fi MAC and a root check, plus static
 * helpers for screen size in pixels.
 */
package com.app.pay;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.File;

public class DeviceInfo {
    private final Context mContext;
    private final TelephonyInfo mTelephonyInfo;
    
    public DeviceInfo(Context context) {
    	mContext = context;
    	mTelephonyInfo = new TelephonyInfo(context);
    }
    
	// "设备ID"
	public String getAndroidID() {
		// A new AndroidID helper is built on every call, so nothing is cached between reads.
		return (new AndroidID(mContext)).getAndroidID();
	}
	// "操作系统版本"
	public String getOSVer() {
		return android.os.Build.VERSION.RELEASE;
	}
	// "设备名称"
	public String getDeviceName() {
		return android.os.Build.DEVICE;
	}
	// "IMEI"
	public String getImei() {
		return mTelephonyInfo.getImei();
	}
	public String getMac() {
		// "0" is returned when the Wi-Fi service or its connection info is unavailable or any
		// exception occurs; a null from getMacAddress is returned as is.
		String mac = "0";
		
		try {
			WifiManager wifiMng = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
			if (null != wifiMng) {
				WifiInfo wifiInfo = wifiMng.getConnectionInfo();
				if (null != wifiInfo) {
					mac = wifiInfo.getMacAddress();
				}
			}
		}
		catch (Exception e) {
		}
		
		return mac;
	}
	// "是否Root"
	public String getRootStatus() {
		// Counts the device as rooted if an su binary exists at either of two system paths; errors
		// are logged and leave the result false, returned as "true" or "false".
		boolean isroot = false;
		try {
			if ((new File("/system/bin/su")).exists() || (new File("/system/xbin/su")).exists()) {
				isroot = true;
			}
		}
		catch (Exception e) {
			LogTag.verbose("getRootStatus error: " + e);
		}
		
		return String.valueOf(isroot);
	}
	// "ROM制造商"
	public String getManufacturer() {
		return android.os.Build.MANUFACTURER;
	}
	// "设备型号"
	public String getModel() {
		return android.os.Build.MODEL;
	}
	
    /**
     * 获取手机的屏幕宽度
     * @param activity
     * @return
     */
    public static int getScreenW(Activity activity) {
    	// The value comes from the resources' metrics, in pixels, for the current orientation.
    	return activity.getResources().getDisplayMetrics().widthPixels;
    }
    
    /**
     * 获取手机的屏幕高度
     * @param activity
     * @return
     */
    public static int getScreenH(Activity activity) {
    	return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
