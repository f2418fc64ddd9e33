/*
 * Callback contract reporting only whether an action succeeded or failed.
 */
package com.app.pay.framework;

public interface PayActionListener {
	void onActionSuccess();
	void onActionFail();
}
