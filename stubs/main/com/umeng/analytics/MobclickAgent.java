/*
 * Stand-in for Umeng's analytics SDK (an outside service that can't be reached here): it logs each
 * call and keeps what it received, in order, where a test can read it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static final List<Context> resumed = new ArrayList<Context>();
	public static final List<Context> paused = new ArrayList<Context>();
	public static final List<String> eventIds = new ArrayList<String>();
	/** Beside eventIds: each event's map, or null for an event sent without one. */
	public static final List<Map<String, String>> eventMaps = new ArrayList<Map<String, String>>();

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "updateOnlineConfig");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context);
		resumed.add(context);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context);
		paused.add(context);
	}

	public static void onEvent(Context context, String eventId) {
		onEvent(context, eventId, null);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		Log.i(TAG, "onEvent " + eventId + " " + map);
		eventIds.add(eventId);
		eventMaps.add(map);
	}
}
