/*
 * Robolectric tests for GDUtil's rating prompt and network check, run against a started
 * GameActivity. The prompt's timing is driven by idling the main looper for set durations, which
 * advances Robolectric's system clock. This lets a test step past the half-hour first delay and
 * the eight-hour interval without waiting. showRateDlg returns 1 when it shows the dialog and 0
 * when it does not.
 */
package com.hz.game.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zalsavo.gd.GameActivity;
import com.zalsavo.gd.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GDUtilTest {

	/**
	 * The store page that both the rate button and GDUtil.rate are expected to open for this app's
	 * package.
	 */
	private static final String MARKET_PAGE = "market://details?id=com.zalsavo.gd";

	private GameActivity activity;

	@Before
	public void startGame() {
		activity = Robolectric.setupActivity(GameActivity.class);
	}

	private void advanceClock(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/**
	 * Shared first step: no dialog appears at first use or 29 minutes later, then one appears at
	 * exactly 30 minutes; it returns the dialog that was shown.
	 */
	private AlertDialog showDueRateDialog() {
		assertEquals(0, GDUtil.showRateDlg(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		advanceClock(Duration.ofMinutes(29));
		assertEquals(0, GDUtil.showRateDlg(activity));
		advanceClock(Duration.ofMinutes(1));
		assertEquals(1, GDUtil.showRateDlg(activity));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void rateDialogIsDueHalfAnHourAfterFirstUseAndRateOpensTheMarket() {
		AlertDialog dialog = showDueRateDialog();
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.rate_msg), shadowOf(dialog).getMessage());
		assertEquals(activity.getString(R.string.rate_not_now),
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals(activity.getString(R.string.rate),
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the posted click handling run before the dialog state and the started
		// activity are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(MARKET_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

		// After rating, even 9 hours later, which is past the 8-hour interval, no further prompt
		// appears.
		advanceClock(Duration.ofHours(9));
		assertEquals(0, GDUtil.showRateDlg(activity));
	}

	@Test
	public void notNowWaitsAFullIntervalBeforeAskingAgain() {
		AlertDialog dialog = showDueRateDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// "Not now" restarts the wait from the click: 7h59m later still gives 0, and one more
		// minute gives 1.
		advanceClock(Duration.ofHours(8).minusMinutes(1));
		assertEquals(0, GDUtil.showRateDlg(activity));
		advanceClock(Duration.ofMinutes(1));
		assertEquals(1, GDUtil.showRateDlg(activity));
	}

	@Test
	public void rateMarksRatedAndOpensTheMarket() {
		GDUtil.rate(activity);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(MARKET_PAGE, market.getDataString());

		// Rating without going through the dialog also stops future prompts.
		advanceClock(Duration.ofHours(9));
		assertEquals(0, GDUtil.showRateDlg(activity));
	}

	@Test
	public void networkIsEnabledOnlyWhenTheActiveNetworkIsConnected() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Three cases: connected gives 1, present but disconnected gives 0, and no active network
		// at all gives 0.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(1, GDUtil.isNetworkEnabled());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals(0, GDUtil.isNetworkEnabled());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, GDUtil.isNetworkEnabled());
	}
}
