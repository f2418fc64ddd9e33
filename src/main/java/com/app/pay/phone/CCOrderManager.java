/*
 * Creates and caches payment order ids through one shared manager. getOrderId reuses the oldest
 * queued order not marked discarded, and builds a new id from device identifiers and the clock
 * only when there is none. The static queue keeps at most five orders and evicts the oldest when
 * full. deprecateCCorder marks an order so later lookups skip it. A second, SMS-oriented id is
 * built from channel codes and needs init to have supplied the PayInterface first.
 */
package com.app.pay.phone;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.app.pay.ItemParser;
import com.app.pay.LogTag;
import com.app.pay.framework.PayInterface;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

public class CCOrderManager {
	
	private static CCOrderManager sInstance = new CCOrderManager();
	/**
	 * Capacity 5; iteration runs oldest to newest, and lookups by id are linear scans.
	 */
	private static Queue<CCOrder> sOrderQueue = new ArrayBlockingQueue<CCOrder>(5);
	private static final char[] digits64 = "0123456789abcdefghijklmnopqrstuvwxyz"
			.concat("ABCDEFGHIJKLMNOPQRSTUVWXYZ+/").toCharArray();
	private static final String PRE = "t";
	
	private static final int RADIX36 = 36;
	
	private PayInterface ccInc;
	
	private CCOrderManager() {
	}
	
	public static CCOrderManager getInstance() {
		if (sInstance == null) {
			throw new RuntimeException("Create CCOrderManager instance error.");
		}
		return sInstance;
	}
	
	public void init(PayInterface ccInc) {
		this.ccInc = ccInc;
	}
	
	/**
	 * convert decimal number to  64 base<br/>
	 * e.g.:<br/>
	 * convertDecimalToBase64(10000) ---> 2sg
	 */
	public String convertDecimalToBase64(long num) {
		// Each step takes the low 6 bits as one digit and shifts them off, filling buf from the
		// end so the most significant digit comes first; e.g. 100 gives 100&63=36 -> 'A', then 1
		// -> '1', result "1A". The do-while emits "0" for zero, and the unsigned shift ends a
		// negative input after 11 digits.
		final long mask = 63;
		long rest = num;
		int digits64Len = digits64.length; //64
		char[] buf = new char[digits64Len];
		int charPos = digits64Len;
		int shift = 6;
		
		do{
			buf[--charPos] = digits64[(int)(rest & mask)];
			rest >>>= shift;
		}while(rest != 0);
		
		String result = new String(buf, charPos, digits64Len - charPos);
		LogTag.debug("convertDecimalToBase64(%d): result=%s, len=%d", num, result, result.length());
		return result;
	}
	
	/**
	 * A number string that is not decimal makes BigInteger throw NumberFormatException.
	 */
	public String convertDecimalToBaseN(String number, int radix) throws Exception {
		BigInteger bi = new BigInteger(number, 10);
		String result = bi.toString(radix);
		LogTag.debug("convertDecimalToBaseN(%s,%d): result=%s, len=%d", number, radix, result, result.length());
		return result;
	}

	/**
	 * The low half of the UUID packs the IMEI, IMSI and SIM serial hashes; the high half mixes the
	 * Android ID hash with System.nanoTime(), so repeated calls can give different values.
	 */
	private String getUniqueUID(Context context) throws Exception {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		String iccId = tm.getSimSerialNumber();
		String imsi = tm.getSubscriberId();
		String androidId = null;
		// SDK version is parsed from the string field to support very old platforms
		if (Integer.parseInt(Build.VERSION.SDK) < 3) {
			androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
		} else {
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		// Null or empty identifiers become "" so the hashCode calls below never see null.
		imei = TextUtils.isEmpty(imei) ? "" : imei;
		imsi = TextUtils.isEmpty(imsi) ? "" : imsi;
		iccId = TextUtils.isEmpty(iccId) ? "" : iccId;
		androidId = TextUtils.isEmpty(androidId) ? "" : androidId;
		return new UUID((androidId.hashCode() << 16) | System.nanoTime(), 
						((long) imei.hashCode() << 32) | ((long) imsi.hashCode() << 16) | iccId.hashCode()).toString();
	}
	
	/**
	 * CCOrder does not override equals, so contains only skips the very same object; when offer
	 * fails because five are held, the oldest is polled to make room.
	 */
	private void addCCOrderQueue(CCOrder e) {
		if (sOrderQueue != null) {
			//Skip if already queued
			if (!sOrderQueue.contains(e)) {
				if (!sOrderQueue.offer(e)) { //full, discard head element.
					sOrderQueue.poll();
					sOrderQueue.offer(e);  //add to tail
				}
			}
		}
		LogTag.debug("addCCOrderQueue(): " + sOrderQueue);
	}
	
	/**
	 * Marks the first order with e's id as discarded; it stays queued until evicted, and an
	 * unknown id changes nothing.
	 */
	public void deprecateCCorder(CCOrder e) {
		//Iterate util encountered the element
		Iterator<CCOrder> iterator = sOrderQueue.iterator();
		while (iterator.hasNext()) {
			CCOrder o = iterator.next();
			if (o.getOrderId().equals(e.getOrderId())) {
				o.setDiscard();
				break;
			}
		}
	}
	
	public CCOrder getCCOrder(String orderId) {
		CCOrder result = null;
		Iterator<CCOrder> iterator = sOrderQueue.iterator();
		while (iterator.hasNext()) {
			CCOrder o = iterator.next();
			if (o.getOrderId().equals(orderId)) {
				result = o;
				break;
			}
		}
		return result;
	}
	
	private CCOrder getAvailableCCOrder() {
		CCOrder result = null;
		//Iterate util encountered the element
		Iterator<CCOrder> iterator = sOrderQueue.iterator();
		while (iterator.hasNext()) {
			CCOrder o = iterator.next();
			if (!o.isDiscard()) {
				result = o;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Repeated calls return the same id until it is deprecated or evicted. Returns null if
	 * generation throws, since the exception is only logged.
	 */
	public String getOrderId(Context context) {
		String orderId = null;
		
		//get order from order queue
		CCOrder availableOrder = getAvailableCCOrder();
		if (availableOrder != null) {
			orderId = availableOrder.getOrderId();
		} else {
			try {
				//generate order again.
				orderId = generateOrderId(context);
				CCOrder order = new CCOrder(orderId);
				addCCOrderQueue(order);
			} catch (Exception e) {
				LogTag.verbose("generate order id error: " + e);
			}
		}
		return orderId;
	}
	
	/**
	 * Builds an order id: prefix t followed by the 64-base encoded device UUID
	 * and timestamp, formatted to 16 characters.
	 */
	private String generateOrderId(Context context) throws Exception {
		final String uuid = getUniqueUID(context);
		LogTag.debug("uuid: " + uuid);
		String uuidstr = uuid.replaceAll("-", "").replaceAll("ffff", ""); // UUID String, remove '-' and 'ffff'
		// longValue keeps only the low 64 bits of the hex value before Math.abs, so the device
		// part encodes to at most 11 digits.
		BigInteger bi = new BigInteger(uuidstr, 16);
		long bigNum = Math.abs(bi.longValue());
		String transParam = new StringBuilder(convertDecimalToBase64(bigNum)).append(convertDecimalToBase64(System.nanoTime() / 1000)).toString();
		// Truncation keeps the front, so the device digits survive and only low time digits are
		// lost; with the t prefix the id has 17 characters.
		transParam = formatTransParam(transParam, 16);
		StringBuilder hex = new StringBuilder(PRE).append(transParam);
		return hex.toString();
	}
	
	/**
	 * Generating order code for weak connection(SMS) channel.<p/>
	 * @param payCode
	 * @return order code or null (if app channel or pay channel is empty)
	 * @throws Exception
	 */
	public String generateWeakConnectionOrderId(String payCode) throws Exception {
		String s = null;
		// ccInc is read here, so calling this before init throws NullPointerException.
		final String ckChannel = ccInc.getAppInfo().getAppChannel();
		if (!TextUtils.isEmpty(ckChannel)) {
			String payChannel = ItemParser.getPaySDKChannel(payCode, ccInc.getPaymentSdkType());
			if (!TextUtils.isEmpty(payChannel)) {
				// Channels with non-digit characters make BigInteger throw; e.g. digits 123 render
				// in base 36 as 3f, giving c3f.
				String bigNum = new StringBuilder(ckChannel).append(payChannel).append(System.currentTimeMillis() / 1000).toString();
				BigInteger bi = new BigInteger(bigNum, 10);
				s = "c" + bi.toString(RADIX36);
			}
		}
		return s;
	}
	
	
	private String formatTransParam(String s, int maxLen) {
		String out  =s;
		// Both swaps keep the length, so len taken from s still matches out.
		out = out.replaceAll("/", "m").replaceAll("[+]", "p"); // special processing, for getting RFC 1738 compliant result
		
		int len = s.length();
		// A 14-character input gains two leading zeros.
		if(len < maxLen) {
			for(int i=0; i < maxLen-len; i++) 
				out = "0" + out;
		} else {
			out = out.substring(0, maxLen); // truncate to maxLen chars
		}
		LogTag.debug("formatTransParam(%s): %s", s, out);
		return out;
	}
}
