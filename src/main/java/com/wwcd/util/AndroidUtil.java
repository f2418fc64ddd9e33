/*
 * Static helpers over Android system services: device ids, whether the active network is
 * connected, and opening an app's page in the store.
 */
package com.wwcd.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

public class AndroidUtil {

	/**
	 * The phone's device id, or null where the phone has none or refuses it.
	 */
	public static String getIMEI(Context ctx) {
		try {
			// Only SecurityException is caught; the refusal is logged and turned into null.
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (SecurityException e) {
			Log.w("AndroidUtil", "device id refused: " + e.getMessage());
			return null;
		}
	}

	public static String getAndroidId(Context ctx) {
		return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 1 when the active network is connected, else 0.
	 */
	public static int checkNetworkEnable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null info means there is no active network, which counts as 0, the same as a network
		// that is present but not connected.
		return info != null && info.isConnected() ? 1 : 0;
	}

	public static void downloadAppFromMarket(Context ctx, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		// Starting an activity from a context that is not an Activity, such as the application
		// context, requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
}
