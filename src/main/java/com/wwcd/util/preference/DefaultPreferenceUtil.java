/*
 * Each call looks up the default preferences again from the context. Each setter writes a single
 * key and commits it before returning.
 */
package com.wwcd.util.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the application's default SharedPreferences.
 */
public class DefaultPreferenceUtil {

	private static SharedPreferences prefs(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static boolean getBoolean(Context ctx, String key, boolean defValue) {
		return prefs(ctx).getBoolean(key, defValue);
	}

	public static void setBoolean(Context ctx, String key, boolean value) {
		// commit writes synchronously, and its boolean result is discarded.
		prefs(ctx).edit().putBoolean(key, value).commit();
	}

	public static long getLong(Context ctx, String key, long defValue) {
		return prefs(ctx).getLong(key, defValue);
	}

	public static void setLong(Context ctx, String key, long value) {
		prefs(ctx).edit().putLong(key, value).commit();
	}
}
