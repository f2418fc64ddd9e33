/*
 * Receives a payment's outcome (success, failure or cancel) with its item code.
 */
package com.app.pay;

public interface MonthCallback {
	void paySuccess(String itemCode);
	void payFail(String itemCode);
	void payCancel(String itemCode);
}
