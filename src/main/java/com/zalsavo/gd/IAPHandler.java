/*
 * Turns billing callbacks from IAPListener into game-side effects on the thread that owns this
 * Handler. After INIT_FINISH it dismisses the activity's progress dialog. After a BILL_FINISH
 * message whose arg1 is 1, it records the purchase and grants the reward selected by the
 * activity's _produceNum.
 */
package com.zalsavo.gd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hz.game.gd.GDUtil;

public class IAPHandler extends Handler {
	private GDUtil mGDUtil;
	private final String TAG = "IAPHandler";

	private GameActivity context=null;
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;
	public static final int UNSUB_FINISH = 10003;

	/**
	 * The cast throws ClassCastException unless the activity is a GameActivity.
	 */
	public IAPHandler(Activity context) {
		this.context = (GameActivity) context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// QUERY_FINISH and UNSUB_FINISH messages are accepted but do nothing.
		switch (msg.what) {
		case INIT_FINISH:
			initShow((String) msg.obj);
			context.dismissProgressDialog();
			break;
		case BILL_FINISH:
			// IAPListener sets arg1 to 1 only for its success statuses, and any other value skips
			// every grant.
			switch (msg.arg1) {
			case 1:
				GDUtil.setBuyInfo(GDUtil._glsview);
				Log.e(TAG, "支付成功");

				// These are separate ifs, but each one tests a different number, so at most one
				// runs. A number such as 7 matches none, and only setBuyInfo takes effect.
				if (context._produceNum == 0) {//Coins1
					Log.e(TAG, "buy 0");
					GDUtil.addCoins(1000, GDUtil._glsview);
				}

				if (context._produceNum == 1) {//Coins2
					Log.e(TAG, "buy 1");
					GDUtil.addCoins(4800, GDUtil._glsview);
				}

				if (context._produceNum == 2) {
					Log.e(TAG, "buy 2");
					GDUtil.addCoins(10000, GDUtil._glsview);
					
					//talent refresh
	        		GDUtil.talentSendRefreshMsg(GDUtil._glsview);
				}

				if (context._produceNum == 3 || context._produceNum == 4) {//Crystals
					Log.e(TAG, "buy Crystals");
					GDUtil.paidOk(context._produceNum, GDUtil._glsview);//这里需要传productnum;
				}
				
				if (context._produceNum == 5) {
					Log.e(TAG, "buy Crystals");
					GDUtil.paidOk(context._produceNum, GDUtil._glsview);//这里需要传productnum;
					
					//supplypack refresh
	        		GDUtil.supplyPackSendRefreshMsg(GDUtil._glsview);
				}
				
				if (context._produceNum == 18) {//RockiePack
					Log.e(TAG, "buy RockiePack");
					GDUtil.addCoins(1500, GDUtil._glsview);//1500
					GDUtil.addCoinsCrystalsByValue(15, GDUtil._glsview);//15
					
					//rockie pack refresh
					GDUtil.rockiePackSendRefreshMsg(GDUtil._glsview);
				}

				// Example: 19 grants 8888 coins, 88 through addCoinsCrystalsByValue and 2 through
				// addSuplies, then sends a refresh.
				if (context._produceNum == 19) {//SuperPack
					Log.e(TAG, "buy SuperPack");
					GDUtil.addCoins(8888, GDUtil._glsview);//8888
					GDUtil.addCoinsCrystalsByValue(88, GDUtil._glsview);//88
					
					GDUtil.addSuplies(2, GDUtil._glsview);//2
					
					//super pack refresh
					GDUtil.superPackSendRefreshMsg(GDUtil._glsview);
				}

				break;
			}
			break;
		case QUERY_FINISH:
			break;
		case UNSUB_FINISH:
			break;
		}
	}

	private void initShow(String msg) {

	}

	public void ShowDialog(String title, String msg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(title);
		dialog.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// A null message still shows a dialog, with the fallback text.
		dialog.setMessage(msg == null ? "Undefined error" : msg);
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}

}
