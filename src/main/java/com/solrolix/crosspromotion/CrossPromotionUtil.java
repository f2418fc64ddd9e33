package com.solrolix.crosspromotion;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Keeps the activity and the feature layout that promotions are shown in; this version shows
 * none.
 */
public class CrossPromotionUtil {

	private static Activity _activity;
	private static FrameLayout _featureLayout;

	/**
	 * Static fields keep the last activity and layout referenced until init is called again.
	 */
	public static void init(Activity activity, FrameLayout featureLayout) {
		_activity = activity;
		_featureLayout = featureLayout;
	}
}
