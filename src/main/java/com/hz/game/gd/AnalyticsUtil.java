/*
 * Sends analytics events through MobclickAgent using the activity stored by init, which must run
 * before logging. Events can carry parameters packed as colon-separated key and value strings.
 */
package com.hz.game.gd;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AnalyticsUtil {

	private static Activity _ctx;

	public static void init(Activity ctx) {
		_ctx = ctx;
	}

	public static void logEvent(String eventId) {
		Log.e("cd", "eventId=" + eventId);
		MobclickAgent.onEvent(_ctx, eventId);
	}

	public static void logEventWithMap(String eventId, String keysStr,
			String valuesStr) {
		Log.e("cd", "eventId=" + eventId + " ,keys=" + keysStr + " ,values="
				+ valuesStr);
		// String.split drops trailing empty parts, so "a:b" with "1:" yields two keys and one
		// value, and the event is skipped.
		String[] keys = keysStr.split(":");
		String[] values = valuesStr.split(":");
		if (keys.length == values.length) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			for (int i = 0; i < keys.length; ++i) {
				hashMap.put(keys[i], values[i]);
			}
			logEvent(eventId, hashMap);
		} else {
			Log.e("cd", "logEventWithMap, length error");
		}
	}

	private static void logEvent(String eventId, HashMap<String, String> param) {
		MobclickAgent.onEvent(_ctx, eventId, param);
	}

}
