/*
 * Main game activity. It loads the native library, wires the analytics and game helpers to itself,
 * and builds the GL view. It also turns offer-wall points into in-game coins and routes finished
 * purchases to native unlocks or currency grants.
 */
package com.zalsavo.gd;

import android.os.Bundle;
import android.util.Log;

import com.solrolix.crosspromotion.CrossPromotionUtil;
import com.solrolix.pay.util.PurchaseOfflineActivity;
import com.hz.game.gd.AnalyticsUtil;
import com.hz.game.gd.GDUtil;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.umeng.analytics.MobclickAgent;
import com.wwcd.util.ToastUtil;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GameActivity extends PurchaseOfflineActivity implements
		TapjoyNotifier, TapjoySpendPointsNotifier {

	private static final String KEY = "YOUR_BILLING_PUBLIC_KEY";
	
	private int _spendTapPoint = 0;

	/**
	 * Amounts in cents, in the same order as productIds, matching the prices noted there.
	 */
	int[] paidMoneys = {299,499,999, 299,499,999, 499,999, 499,999, 99, 299,499,999, 299,499,999, 199, };

	public GameActivity() {
		super(KEY, 330);
	}

	static {
		// Loaded in the static initializer so the native methods in GDUtil are bound before any
		// call to them.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AnalyticsUtil.init(this);
		GDUtil.init(this, mGLSurfaceView);

		MobclickAgent.updateOnlineConfig(this);

		TapjoyConnect.requestTapjoyConnect(getApplicationContext(),
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY");

		CrossPromotionUtil.init(this, _featureLayout);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB 565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	protected void onResume() {
		// Requests the current point balance. The answer arrives in getUpdatePoints.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void getSpendPointsResponse(String currencyName, int pointTotal) {
		Log.e("gd", "getSpendPointsResponse, pointTotal: " + pointTotal);
		
		// The stored amount from getUpdatePoints is credited only after the spend succeeds. For
		// example, a balance of 50 becomes 50 coins here, and the counter then resets to 0.
		if (_spendTapPoint > 0) {
			ToastUtil.alertShort(this, "Got " + _spendTapPoint + " coins!");
			GDUtil.addCoins(_spendTapPoint, mGLSurfaceView);
			Log.e("gd", "getSpendPointsResponse bbb");
		}
		
		_spendTapPoint = 0;
	}

	@Override
	public void getSpendPointsResponseFailed(String error) {
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		Log.e("gd", "getUpdatePoints, pointTotal: " + pointTotal);
		
		// The whole balance is spent at once and remembered until the spend response arrives.
		if (pointTotal > 0) {
			_spendTapPoint = pointTotal;
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, this);
		}
	}

	@Override
	public void getUpdatePointsFailed(String error) {
	}

	@Override
	protected void buyItemFinished(String itemId, String orderId, String developerPayload) {
		Log.e("gd", "itemId=" + itemId + ",orderId=" + orderId + ",developerPayload=" + developerPayload);
		int purchaseIndex = -1;
		// Finds the purchase index by linear search. Unknown item ids leave the index at -1 and
		// are ignored.
		for (int i = 0; i < GDUtil.productIds.length; ++i) {
			if (GDUtil.productIds[i].equals(itemId)) {
				purchaseIndex = i;
				break;
			}
		}
		if (purchaseIndex != -1) {
			Log.e("gd", "purchaseIndex=" + purchaseIndex);
			if (purchaseIndex == 10) {
				GDUtil.unlockSupplies(mGLSurfaceView);
			} else if (purchaseIndex == 17) {
				GDUtil.unlockMissionMode(mGLSurfaceView);
			} else {
				GDUtil.paidOk(purchaseIndex, mGLSurfaceView);
			}
		}
	}

	@Override
	protected void queryInventoryStarted() {}

	@Override
	protected void queryInventoryFinished(boolean existAdFree) {}

	@Override
	protected void logPurchaseToGA(String itemId, String orderId) {}

	@Override
	protected void setSkuPrice(String itemId, String price) {}

	@Override
	protected ArrayList<String> getSkuListForPrice() {
		return null;
	}

}
