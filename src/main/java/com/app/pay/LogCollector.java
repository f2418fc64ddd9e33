/*
 * Assembles the JSON report the SDK uploads: getBody combines four objects (global, app, device,
 * sim) built from info helpers, and getUpLoadInfo adds a "log" array holding one pay record. The
 * five helpers are created once from the same PayInterface, but every getter is called again each
 * time a body is built. Each value passes through getSafedValue, so null becomes an empty string,
 * and is stored under a numeric string key through Config.putJsonDataSafed.
 */
package com.app.pay;

import android.text.TextUtils;

import com.app.pay.framework.PayInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LogCollector {
    /**
     * The helpers share the PayInterface: AppInfo, GlobalInfo and PayInfo take it directly, while
     * DeviceInfo and SimInfo receive only its activity.
     */
    private final GlobalInfo globalInfo;
    private final AppInfo appInfo;
    private final DeviceInfo deviceInfo;
    private final SimInfo simInfo;
    private final PayInfo payInfo;
    
    LogCollector(PayInterface ccInc) {
    	globalInfo = new GlobalInfo(ccInc);
    	appInfo = new AppInfo(ccInc);
    	deviceInfo = new DeviceInfo(ccInc.getActivity());
    	simInfo = new SimInfo(ccInc.getActivity());
    	payInfo = new PayInfo(ccInc);
    }
    
	/**
	 * Maps both null and "" to "", so no value is null; any non-empty string, including "0" or
	 * "false", passes through unchanged.
	 */
	private String getSafedValue(String s) {
		return TextUtils.isEmpty(s) ? "" : s;
	}
    
    private JSONObject getGlobalInfo() throws JSONException {
    	JSONObject global = new JSONObject();
    	Config.putJsonDataSafed(global, "2", 	getSafedValue(globalInfo.getUID()));
    	Config.putJsonDataSafed(global, "3", 	getSafedValue(globalInfo.getSDKSig()));
    	Config.putJsonDataSafed(global, "4", 	getSafedValue(globalInfo.getUIDGenTime()));
    	
    	return global;
    }
    
    private JSONObject getDeviceInfo() throws JSONException {
    	JSONObject device = new JSONObject();
    	Config.putJsonDataSafed(device, "40", 	getSafedValue(deviceInfo.getAndroidID()));
    	Config.putJsonDataSafed(device, "41", 	getSafedValue(deviceInfo.getOSVer()));
    	Config.putJsonDataSafed(device, "42", 	getSafedValue(deviceInfo.getDeviceName()));
    	Config.putJsonDataSafed(device, "43", 	getSafedValue(deviceInfo.getImei()));
    	// getMac can yield "0" when Wi-Fi info is unavailable, or null, which getSafedValue turns
    	// into "".
    	Config.putJsonDataSafed(device, "44", 	getSafedValue(deviceInfo.getMac()));
    	// getRootStatus always yields "true" or "false", so this field is never empty.
    	Config.putJsonDataSafed(device, "45", 	getSafedValue(deviceInfo.getRootStatus()));
    	Config.putJsonDataSafed(device, "46", 	getSafedValue(deviceInfo.getManufacturer()));
    	Config.putJsonDataSafed(device, "47", 	getSafedValue(deviceInfo.getModel()));
    	
    	return device;
    }
    
    private JSONObject getAppInfo() throws JSONException {
    	JSONObject app = new JSONObject();
    	Config.putJsonDataSafed(app, "20", 	getSafedValue(appInfo.getAppID()));
    	// The SDK version is a constant in AppInfo, so this field is the same in every report.
    	Config.putJsonDataSafed(app, "21", 	getSafedValue(appInfo.getSDKVer()));
    	Config.putJsonDataSafed(app, "22", 	getSafedValue(appInfo.getAppName()));
    	Config.putJsonDataSafed(app, "23", 	getSafedValue(appInfo.getAppVer()));
    	Config.putJsonDataSafed(app, "24", 	getSafedValue(appInfo.getPackgeName()));
    	Config.putJsonDataSafed(app, "25", 	getSafedValue(appInfo.getAppChannel()));
    	
    	return app;
    }
    
    private JSONObject getSIMInfo() throws JSONException {
    	JSONObject sim = new JSONObject();
    	Config.putJsonDataSafed(sim, "60", 	getSafedValue(simInfo.getSimType()));
    	Config.putJsonDataSafed(sim, "61", 	getSafedValue(simInfo.getNetType()));
    	Config.putJsonDataSafed(sim, "62", 	getSafedValue(simInfo.getIccId()));
    	Config.putJsonDataSafed(sim, "63", 	getSafedValue(simInfo.getImsi()));
    	Config.putJsonDataSafed(sim, "64", 	getSafedValue(simInfo.getRoam()));
    	Config.putJsonDataSafed(sim, "65", 	getSafedValue(simInfo.getCountryCode()));
    	Config.putJsonDataSafed(sim, "66", 	getSafedValue(simInfo.getProvinceCode()));
    	Config.putJsonDataSafed(sim, "67", 	getSafedValue(simInfo.getCid()));
    	Config.putJsonDataSafed(sim, "68", 	getSafedValue(simInfo.getLac()));
    	Config.putJsonDataSafed(sim, "69", 	getSafedValue(simInfo.getMcc()));
    	Config.putJsonDataSafed(sim, "70", 	getSafedValue(simInfo.getMnc()));
    	Config.putJsonDataSafed(sim, "71", 	getSafedValue(simInfo.getLat()));
    	Config.putJsonDataSafed(sim, "72", 	getSafedValue(simInfo.getLon()));
    	
    	return sim;
    }
    
    private JSONArray getPayInfo() throws JSONException {
    	// The pay section is an array but always holds exactly one object built from the current
    	// PayInfo values.
    	JSONArray ja = new JSONArray();
    	JSONObject pay = new JSONObject();
    	Config.putJsonDataSafed(pay, "80", 	getSafedValue(payInfo.getRecordTime()));
    	Config.putJsonDataSafed(pay, "81", 	getSafedValue(payInfo.getRecordNetStatus()));
    	Config.putJsonDataSafed(pay, "82", 	getSafedValue(payInfo.getPayTime()));
    	Config.putJsonDataSafed(pay, "83", 	getSafedValue(payInfo.getOrderId()));
    	Config.putJsonDataSafed(pay, "84", 	getSafedValue(payInfo.getItemCode()));
    	Config.putJsonDataSafed(pay, "86", 	getSafedValue(payInfo.getPayResult()));
    	Config.putJsonDataSafed(pay, "87", 	getSafedValue(payInfo.getPayResultParam()));
    	Config.putJsonDataSafed(pay, "88", 	getSafedValue(payInfo.getPayResultTime()));
    	Config.putJsonDataSafed(pay, "90", 	getSafedValue(payInfo.getMonthly()));
    	Config.putJsonDataSafed(pay, "91", 	getSafedValue(payInfo.getPayType()));
    	Config.putJsonDataSafed(pay, "92", 	getSafedValue(payInfo.getChannel()));
    	Config.putJsonDataSafed(pay, "93", 	getSafedValue(payInfo.getPayChannel()));
    	Config.putJsonDataSafed(pay, "94",	getSafedValue(payInfo.getPayOkButtonStatus()));
    	Config.putJsonDataSafed(pay, "95", 	getSafedValue(payInfo.getPayCancelButtonStatus()));
    	Config.putJsonDataSafed(pay, "96", 	getSafedValue(payInfo.getCustomThemeVersion()));
    	Config.putJsonDataSafed(pay, "97", 	getSafedValue(payInfo.getCustomOrderId()));
    	ja.put(pay);
    	
    	return ja;
    }
    
    JSONObject getUpLoadInfo() throws JSONException {
    	JSONObject jo = getBody();
		// Adds "log" next to the four sections from getBody, so upload reports carry five
		// top-level keys while getBody alone carries four.
		jo.putOpt("log", getPayInfo());
		
		return jo;
    }
    
    JSONObject getBody() throws JSONException {
    	JSONObject jo = new JSONObject();

		// putOpt ignores a null value, but each builder returns a new object, so all four keys are
		// always set; a JSONException from a builder reaches the caller.
		jo.putOpt("global", getGlobalInfo());
		jo.putOpt("app", 	getAppInfo());
		jo.putOpt("device", getDeviceInfo());
		jo.putOpt("sim", 	getSIMInfo());
		
		return jo;
    }
}
