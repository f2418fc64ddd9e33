/*
 * Stand-in for the Tapjoy offer-wall SDK (an outside service that can't be reached here). It keeps
 * the point balance locally and answers at once. The balance starts at 0, as no offer is completed
 * here; only awardTapPoints, a test's own call, adds to it.
 */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect {

	private static final String TAG = "TapjoyConnect";
	private static final String CURRENCY_NAME = "points";

	private static TapjoyConnect instance;

	private int balance = 0;

	/** How many times the offer wall was opened. */
	public int offersShown = 0;

	private TapjoyConnect() {
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		Log.i(TAG, "connected, appId=" + appId);
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY_NAME, balance);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > balance) {
			notifier.getSpendPointsResponseFailed("Balance too low: " + balance + " < " + amount);
			return;
		}
		balance -= amount;
		notifier.getSpendPointsResponse(CURRENCY_NAME, balance);
	}

	public void awardTapPoints(int amount) {
		balance += amount;
	}

	public void showOffers() {
		Log.i(TAG, "offer wall opened");
		offersShown++;
	}
}
