/*
 * Gathers report values about the current payment and the device as strings. Each value is read on
 * demand from the PayInterface's PaymentManager, its network timestamp, the system
 * ConnectivityManager or ItemParser. Most getters wrap their lookup in a try and return null when
 * any step throws, such as when no payment result exists yet. Result, reason and end-time values
 * stay null until paymentManager.isPayDone() is true, and boolean states are reported as "1" or
 * "0".
 */
package com.app.pay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.pay.framework.PayInterface;
import com.app.pay.payment.PaymentManager;
import com.app.pay.payment.PaymentResult;

/**
 * charging public info class
 * 
 */
public class PayInfo {
    private final ConnectivityManager mConnectMgr;
    private final Context mContext;
    private final PayInterface ccInc;
    private final PaymentManager paymentManager;

    /**
     * constructor
     * 
     * @param ccInc
     *            payment interface
     */
    public PayInfo(PayInterface ccInc) {
        this.ccInc = ccInc;
        this.mContext = ccInc.getActivity();

        // The context and PaymentManager are fetched once here into final fields, so a later
        // change of activity or manager on ccInc is not seen.
        mConnectMgr = (ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        paymentManager = ccInc.getPaymentManager();

    }

    /**
     * check is network ok
     * 
     * @return true - ok,false - error
     */
    private boolean isNetworkConnected() {
        // Only an active mobile or Wi-Fi network counts; any other type, no active network, or an
        // exception gives false.
        try{
	        NetworkInfo info = mConnectMgr.getActiveNetworkInfo();
	        if (info != null) {
	            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
	                return true;
	            }
	            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
	                return true;
	            }
	        }}catch(Exception e){
	        	
	        }
        return false;
    }
    
    public String getRecordTime() {
    	long time = ccInc.getNetworkTS();
        return String.valueOf(time);
    }
    
    public String getRecordNetStatus() {
    	return isNetworkConnected() ? String.valueOf(1) : String.valueOf(0);
    }
    
    public String getPayTime() {
    	long time = paymentManager.getBeginPaymentTime();
        return String.valueOf(time);
    }
    
    public String getOrderId() {
    	String s = null;
    	try {
    		PaymentResult result = paymentManager.getPayResult();
    		s =result.getItemCode();
    	} catch(Exception e) {
    	}
    	return s;
    }
    
    public String getItemCode() {
    	String s = null;
    	try {
    		PaymentResult result = paymentManager.getPayResult();
    		s =result.getItemCode();
    	} catch(Exception e) {
    	}
    	return s;
    }
    
    /**
     * Returns the numeric result code as text only after the payment is done; before that, or if
     * the result is missing, it returns null.
     */
    public String getPayResult() {
    	String s = null;
    	try {
    		PaymentResult result = paymentManager.getPayResult();
    		if(paymentManager.isPayDone()){
        		int feeResult = result.getPayResult();
                s = String.valueOf(feeResult);
        	}
    	} catch(Exception e) {
    	}
    	return s;
    }
    
    public String getPayResultParam() {
    	String s = null;
    	try {
    		PaymentResult result = paymentManager.getPayResult();
    		if (paymentManager.isPayDone()){
        		s = result.getReason();
            }
    	} catch(Exception e) {
    	}
    	return s;
    }
    
    public String getPayResultTime() {
    	String s = null;
    	// Null until the payment is done, then the end time as decimal text.
    	if(!paymentManager.isPayDone()){
    		s =  null;
    	} else {
    		long time = paymentManager.getEndPaymentTime();
    		s = String.valueOf(time);
    	}
        return s;
    }
    
    public String getMonthly() {
    	String s = null;
    	try {
    		PaymentResult result = paymentManager.getPayResult();
    		// A missing result throws on getMonthly and gives null rather than the text "null".
    		s = String.valueOf(result.getMonthly());
    	} catch (Exception e){
    	}
        return s;
    }
    
    public String getPayType() {
    	String s = null;
    	try {
    		PaymentResult result = paymentManager.getPayResult();
    		s = String.valueOf(result.getSdkType());
    	} catch (Exception e){
    	}
        return s;
    }
    
    public String getChannel() {
        return ItemParser.getChannelID();
    }
    
    public String getPayChannel() {
        String s = null;
        try{
	        PaymentResult result = paymentManager.getPayResult();
	        
	        // Looks up the payment channel by both the item code and the SDK type of the current
	        // result.
	        s = ItemParser.getPaySDKChannel(result.getItemCode(), result.getSdkType());
        } catch (Exception e) {
        }
        
        return s;
    }
    
    public String getPayOkButtonStatus(){
    	// Gives 1 when the custom OK button was pressed and 0 otherwise; the cancel getter below
    	// follows the same rule.
    	return String.valueOf(paymentManager.getCustomButtonOkPressed() ? 1 : 0);
    }
    
    public String getPayCancelButtonStatus(){
    	return String.valueOf(paymentManager.getCustomButtonCancelPressed() ? 1 : 0);
    }
    
    public String getCustomThemeVersion(){
    	return paymentManager.getThemeVersion();
    }
    
    public String getCustomOrderId(){
    	return paymentManager.getCustomOrderId();
    }
}
