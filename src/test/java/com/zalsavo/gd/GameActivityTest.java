/*
 * Robolectric tests that start GameActivity and check its screen layout, the device id and
 * services it sets up on start, and the conversion of offer-wall points into coins on resume. They
 * also check how purchases go out to the store and come back to the game. ShadowGDUtil records
 * what GDUtil's native methods receive, so each test reads the game's state from its static
 * fields.
 */
package com.zalsavo.gd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.hz.game.gd.GDUtil;
import com.solrolix.crosspromotion.CrossPromotionUtil;
import com.solrolix.pay.util.PurchaseOfflineActivity;
import com.tapjoy.TapjoyConnect;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.Collections;

import libgame.ShadowGDUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	@Before
	public void startGame() {
		// Static state left by earlier tests is cleared first, so a test sees only what this
		// launch sets up.
		ShadowGDUtil.reset();
		MobclickAgent.resumed.clear();
		MobclickAgent.paused.clear();
		ReflectionHelpers.setStaticField(TapjoyConnect.class, "instance", null);
		// A known android id makes the device id checkable when the phone gives no IMEI.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "android-id-1");
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void startShowsTheGameAndConnectsItsServices() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content view holds two children: the GL frame from the superclass, then the feature
		// layout added over it, which is the same layout handed to CrossPromotionUtil.
		assertEquals(2, content.getChildCount());
		ViewGroup glFrame = (ViewGroup) content.getChildAt(0);
		assertSame(ReflectionHelpers.getField(activity, "mGLSurfaceView"), glFrame.getChildAt(0));
		Object featureLayout = ReflectionHelpers.getField(activity, "_featureLayout");
		assertSame(featureLayout, content.getChildAt(1));
		assertSame(featureLayout, ReflectionHelpers.getStaticField(CrossPromotionUtil.class, "_featureLayout"));

		// With no IMEI set, the device id falls back to the android id.
		assertEquals("android-id-1", GDUtil.did);
		assertNotNull(TapjoyConnect.getTapjoyConnectInstance());
		assertEquals(Arrays.asList(activity), MobclickAgent.resumed);
		assertTrue(MobclickAgent.paused.isEmpty());
		controller.pause();
		assertEquals(Arrays.asList(activity), MobclickAgent.paused);

		// getLevel returns what the native level call gives, read here from ShadowGDUtil.level.
		ShadowGDUtil.level = 7;
		assertEquals(7, GDUtil.getLevel());
	}

	@Test
	public void deviceIdIsTheImeiWhereThePhoneGivesOne() {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("imei-1");
		// A second launch after the IMEI is set shows that the IMEI takes precedence over the
		// android id.
		Robolectric.setupActivity(GameActivity.class);
		assertEquals("imei-1", GDUtil.did);
	}

	@Test
	public void resumeTurnsTheWholePointBalanceIntoCoinsOnce() {
		assertEquals(0, ShadowGDUtil.coins);
		assertNull(ShadowToast.getTextOfLatestToast());

		// The 250 awarded points become 250 coins on the next resume, with one toast; a second
		// resume adds nothing and shows no further toast.
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(250);
		controller.pause().resume();
		assertEquals("Got 250 coins!", ShadowToast.getTextOfLatestToast());
		assertEquals(250, ShadowGDUtil.coins);

		controller.pause().resume();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(250, ShadowGDUtil.coins);
	}

	@Test
	public void openOfferWallOpensIt() {
		GDUtil.openOfferWall();
		assertEquals(1, TapjoyConnect.getTapjoyConnectInstance().offersShown);
	}

	@Test
	public void purchaseStartsTheStorePurchaseScreen() {
		GDUtil.purchase(3);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The request code and the item id built from index 3 must match what onActivityResult
		// later checks; the payload goes out empty.
		assertEquals(330, started.requestCode);
		assertEquals("com.zalsavo.gd.paid3", started.intent.getStringExtra(PurchaseOfflineActivity.EXTRA_ITEM_ID));
		assertEquals("", started.intent.getStringExtra(PurchaseOfflineActivity.EXTRA_DEVELOPER_PAYLOAD));
	}

	@Test
	public void answerThatDoesNotVerifyGrantsNothing() {
		GDUtil.purchase(3);
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		Intent answer = new Intent()
				.putExtra(PurchaseOfflineActivity.RESPONSE_PURCHASE_DATA,
						"{\"productId\":\"com.zalsavo.gd.paid3\",\"orderId\":\"1\",\"developerPayload\":\"\"}")
				.putExtra(PurchaseOfflineActivity.RESPONSE_SIGNATURE, "c2lnbmF0dXJl");
		// Well-formed JSON returned with RESULT_OK, but with a signature that does not verify
		// against the app's key, must not reach the game.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, answer);
		assertTrue(ShadowGDUtil.paidIndexes.isEmpty());
	}

	@Test
	public void finishedPurchaseReachesTheGameByItemId() {
		// buyItemFinished is called directly, bypassing verification, so only the mapping from
		// item ids to game calls is tested: each unlock id sets its own flag, a paid id passes its
		// index, and an unknown id does nothing.
		activity.buyItemFinished("com.zalsavo.gd.paid.unlockprops", "o1", "");
		assertTrue(ShadowGDUtil.suppliesUnlocked);
		assertFalse(ShadowGDUtil.missionModeUnlocked);

		activity.buyItemFinished("com.zalsavo.gd.paid.unlockmission", "o2", "");
		assertTrue(ShadowGDUtil.missionModeUnlocked);

		activity.buyItemFinished("com.zalsavo.gd.paid3", "o3", "");
		activity.buyItemFinished("com.zalsavo.gd.unknown", "o4", "");
		assertEquals(Collections.singletonList(3), ShadowGDUtil.paidIndexes);
	}
}
