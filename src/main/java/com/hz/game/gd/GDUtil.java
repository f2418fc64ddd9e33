/*
 * Bridges Java code and the native game library. Calls that change native game state are queued
 * onto the GL render thread, and purchase requests go to the activity on the UI thread. A rate
 * prompt is throttled by a timestamp kept in default preferences. init must run first, since most
 * methods read the stored activity or view. Purchase indices are positions in productIds, and
 * GameActivity maps finished purchases back to those positions.
 */
package com.hz.game.gd;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.zalsavo.gd.GameActivity;
import com.zalsavo.gd.R;
import com.wwcd.util.AndroidUtil;
import com.wwcd.util.DialogAction;
import com.wwcd.util.DialogHelper;
import com.wwcd.util.StringUtil;
import com.wwcd.util.preference.DefaultPreferenceUtil;

public class GDUtil {
    private static final String LAST_SHOW_RATEDLG_TIME_KEY = "lsrdtk";
    private static final String RATE_KEY = "rateKey123";
    /**
     * Eight hours in milliseconds, which is 28,800,000.
     */
    private static final long SHOW_RATEDLG_INTERVAL = 8 * 60 * 60 * 1000;

    private static final String packageName = "com.zalsavo.gd";
    /**
     * Device id chosen once in init and readable by any caller after that.
     */
    public static String did;

    private static GLSurfaceView _glsview;
    private static GameActivity _gameActivity;

    private static native int nGetLevel();

    private static native void nAddCoins(int v);

    private static native void nAddCoinsCrystals(int v);

    private static native void nUnlockSupplies();

    private static native void nUnlockMissionMode();

    /**
     * Stores the activity and view used by the other methods. It then picks the device id from the
     * IMEI helper, falling back to the Android id helper when the first result is empty.
     */
    public static void init(GameActivity ctx, GLSurfaceView glsview) {
        _gameActivity = ctx;
        _glsview = glsview;

        did = AndroidUtil.getIMEI(ctx);
        if (StringUtil.isEmpty(did)) {
            did = AndroidUtil.getAndroidId(ctx);
        }
    }

    private static boolean isRated() {
        return DefaultPreferenceUtil.getBoolean(_gameActivity, RATE_KEY, false);
    }

    static void setRated() {
        DefaultPreferenceUtil.setBoolean(_gameActivity, RATE_KEY, true);
    }

    /**
     * Returns the stored time of the last prompt. When nothing is stored yet, it seeds a time so
     * the interval check in showRateDlg passes thirty minutes after first launch.
     */
    private static long getLastShowRateDlgTime() {
        long t = DefaultPreferenceUtil.getLong(_gameActivity,
                LAST_SHOW_RATEDLG_TIME_KEY, 0);
        if (t == 0) {
            // First run: let the dialog become due 30 minutes from now
            t = System.currentTimeMillis() - SHOW_RATEDLG_INTERVAL + 30 * 60
                    * 1000;
            // Saving the seeded value fixes the delay to the first call. Without it, each later
            // call would recompute a new start point and the prompt would keep sliding forward.
            DefaultPreferenceUtil.setLong(_gameActivity,
                    LAST_SHOW_RATEDLG_TIME_KEY, t);
        }

        return t;
    }

    private static void setLastShowRateDlgTime(long t) {
        DefaultPreferenceUtil.setLong(_gameActivity,
                LAST_SHOW_RATEDLG_TIME_KEY, t);
    }

    public static int getLevel() {
        return nGetLevel();
    }

    /**
     * GLSurfaceView.queueEvent runs the native call on the render thread. The passed view is used
     * only if init has not already set one. unlockSupplies, unlockMissionMode and paidOk follow
     * the same pattern.
     */
    public static void addCoins(final int value, GLSurfaceView glsview) {
        if (_glsview == null)
            _glsview = glsview;
        _glsview.queueEvent(new Runnable() {
            public void run() {
                nAddCoins(value);
            }
        });
    }

    public static void paidOk(final int index, GLSurfaceView glsview) {
        if (_glsview == null)
            _glsview = glsview;
        _glsview.queueEvent(new Runnable() {
            public void run() {
                nAddCoinsCrystals(index);
            }
        });
    }

    public static native String gfai();

    public static native String gai();

    /**
     * index must be a valid position in productIds. The billing call is posted to the UI thread
     * with an empty payload.
     */
    public static void purchase(final int index) {
        Log.e("gd", "index=" + index + ", pid=" + productIds[index]);
        _gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                _gameActivity.buyItemInMainThread(productIds[index], "");
            }
        });
    }

    public static void unlockSupplies(GLSurfaceView glsview) {
        if (_glsview == null)
            _glsview = glsview;
        _glsview.queueEvent(new Runnable() {
            public void run() {
                nUnlockSupplies();
            }
        });
    }
    
    public static void unlockMissionMode(GLSurfaceView glsview) {
        if (_glsview == null)
            _glsview = glsview;
        _glsview.queueEvent(new Runnable() {
            public void run() {
                nUnlockMissionMode();
            }
        });
    }
    
    public static int isNetworkEnabled() {
        return AndroidUtil.checkNetworkEnable(_gameActivity);
    }

    public static void prompt(int isAdfree) {
        return;
    }

    public static void onMore(int isAdfree) {
        return;
    }

    public static void setIntervalMode(int mode) {
        return;
    }
    
    public static void openOfferWall() {    
        TapjoyConnect.getTapjoyConnectInstance().showOffers();
    }

    /**
     * Array positions are the purchase indices. GameActivity treats index 10 as unlocking supplies
     * and index 17 as unlocking mission mode. Every other index adds coins or crystals through
     * paidOk.
     */
    public static String[] productIds = new String[] { "com.zalsavo.gd.paid0",// 2.99$
            "com.zalsavo.gd.paid1",// 4.99$
            "com.zalsavo.gd.paid2",// 9.99$
            "com.zalsavo.gd.paid3",// 2.99$
            "com.zalsavo.gd.paid4",// 4.99$
            "com.zalsavo.gd.paid5",// 9.99$
            "com.zalsavo.gd.paid6",// 4.99$
            "com.zalsavo.gd.paid7",// 9.99$
            "com.zalsavo.gd.paid8",// 4.99$
            "com.zalsavo.gd.paid9",// 9.99$
            "com.zalsavo.gd.paid.unlockprops",// 0.99$
            "com.zalsavo.gd.paid10",// 2.99$
            "com.zalsavo.gd.paid11",// 4.99$
            "com.zalsavo.gd.paid12",// 9.99$
            "com.zalsavo.gd.paid13",// 2.99$
            "com.zalsavo.gd.paid14",// 4.99$
            "com.zalsavo.gd.paid15",// 9.99$
            "com.zalsavo.gd.paid.unlockmission", // 1.99$
    };
    
    /**
     * Returns 1 when a prompt was scheduled and 0 when it was skipped. It skips once the app is
     * marked rated, or when fewer than eight hours have passed since the last prompt. For example,
     * on first launch the seeded time makes the gap 7.5 hours, so it returns 0.
     */
    public static int showRateDlg(final Activity ctx) {
        if (isRated()) {
            return 0;
        }
        long t = System.currentTimeMillis();
        if (t - getLastShowRateDlgTime() < SHOW_RATEDLG_INTERVAL) {
            return 0;
        }
        
        // The time is recorded before the dialog shows, so choosing "not now" still waits a full
        // interval before the next prompt.
        setLastShowRateDlgTime(t);
        ctx.runOnUiThread(new Runnable() {
            public void run() {
                DialogHelper.show2ButtonDialog(ctx,
                        ctx.getString(R.string.rate_msg), ctx.getString(R.string.app_name),
                        ctx.getString(R.string.rate_not_now), 
                        ctx.getString(R.string.rate), null, new DialogAction() {

                            @Override
                            public void doAction() {
                                // Only the rate button marks the app as rated, which stops all
                                // future prompts.
                                GDUtil.setRated();
                                AndroidUtil.downloadAppFromMarket(ctx, packageName);
                            }

                        }, -1);
            }
        });
        
        return 1;
    }

    /**
     * Marks the app as rated and opens the store page with no throttling check, unlike
     * showRateDlg.
     */
    public static void rate(final Activity ctx) {
        ctx.runOnUiThread(new Runnable() {
            public void run() {
                GDUtil.setRated();
                AndroidUtil.downloadAppFromMarket(ctx, packageName);
            }
        });
        return;
    }
}
