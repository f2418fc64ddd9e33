/*
 * Stand-in for the Tapjoy offer-wall SDK (an outside service): the answer to a point balance request.
 */
package com.tapjoy;

public interface TapjoyNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
