/*
 * Starts the store's purchase screen with an item id and payload. When the result comes back under
 * the same request code, it checks the returned purchase JSON against its base64 signature, using
 * the RSA public key given at construction. Only a purchase that verifies and parses is passed to
 * buyItemFinished and then to logPurchaseToGA, both left to the subclass. onCreate creates
 * _featureLayout, so it must run before that field is used.
 */
package com.solrolix.pay.util;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * Sells items through the store's purchase screen. Only a purchase whose signature verifies with
 * the store's public key is handed to buyItemFinished.
 */
public abstract class PurchaseOfflineActivity extends Cocos2dxActivity {

	private static final String TAG = "PurchaseOfflineActivity";

	private static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	private static final String STORE_PACKAGE = "com.android.vending";
	/**
	 * The first two keys go out with the request; the last two are read back from the result.
	 */
	public static final String EXTRA_ITEM_ID = "ITEM_ID";
	public static final String EXTRA_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
	public static final String RESPONSE_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_SIGNATURE = "INAPP_DATA_SIGNATURE";

	private final String _base64PublicKey;
	/**
	 * Any result under a different request code is ignored by onActivityResult.
	 */
	private final int _requestCode;

	/** Lies over the GL view. */
	protected FrameLayout _featureLayout;

	public PurchaseOfflineActivity(String base64PublicKey, int requestCode) {
		_base64PublicKey = base64PublicKey;
		_requestCode = requestCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_featureLayout = new FrameLayout(this);
		// addContentView keeps the GL frame the superclass already set and stacks this full-size
		// layout on top of it, as the second child of the content view.
		addContentView(_featureLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void buyItemInMainThread(String itemId, String developerPayload) {
		Intent intent = new Intent(ACTION_PURCHASE);
		intent.setPackage(STORE_PACKAGE);
		intent.putExtra(EXTRA_ITEM_ID, itemId);
		intent.putExtra(EXTRA_DEVELOPER_PAYLOAD, developerPayload);
		startActivityForResult(intent, _requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != _requestCode) {
			return;
		}
		// A cancel, an error or a missing data intent ends here with only a warning, so nothing is
		// granted.
		if (resultCode != RESULT_OK || data == null) {
			Log.w(TAG, "purchase not made, resultCode=" + resultCode);
			return;
		}
		String purchaseData = data.getStringExtra(RESPONSE_PURCHASE_DATA);
		String signature = data.getStringExtra(RESPONSE_SIGNATURE);
		JSONObject purchase;
		// A failed check and any exception from base64 decoding, key creation or JSON parsing all
		// drop the purchase in the same way.
		try {
			if (!verify(purchaseData, signature)) {
				Log.w(TAG, "purchase signature does not verify: " + purchaseData);
				return;
			}
			purchase = new JSONObject(purchaseData);
		} catch (Exception e) {
			Log.w(TAG, "purchase dropped: " + e);
			return;
		}
		// optString gives "" for a missing field, so a verified purchase that lacks productId
		// still reaches buyItemFinished with an empty id.
		String itemId = purchase.optString("productId");
		String orderId = purchase.optString("orderId");
		buyItemFinished(itemId, orderId, purchase.optString("developerPayload"));
		// This runs only after buyItemFinished returns; an exception thrown there skips it.
		logPurchaseToGA(itemId, orderId);
	}

	/**
	 * Returns false when either string is null, while bad base64 or bad key material throws and is
	 * caught by the caller.
	 */
	private boolean verify(String purchaseData, String signature) throws Exception {
		if (purchaseData == null || signature == null) {
			return false;
		}
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
				new X509EncodedKeySpec(Base64.decode(_base64PublicKey, Base64.DEFAULT)));
		Signature sig = Signature.getInstance("SHA1withRSA");
		sig.initVerify(key);
		// The signature covers the UTF-8 bytes of the raw JSON text exactly as received, so that
		// text must not be reparsed or reformatted before this step.
		sig.update(purchaseData.getBytes("UTF-8"));
		return sig.verify(Base64.decode(signature, Base64.DEFAULT));
	}

	protected abstract void buyItemFinished(String itemId, String orderId, String developerPayload);

	protected abstract void logPurchaseToGA(String itemId, String orderId);

	protected abstract void queryInventoryStarted();

	protected abstract void queryInventoryFinished(boolean existAdFree);

	protected abstract void setSkuPrice(String itemId, String price);

	protected abstract ArrayList<String> getSkuListForPrice();
}
