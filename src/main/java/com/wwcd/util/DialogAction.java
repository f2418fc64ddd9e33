package com.wwcd.util;

/**
 * What a dialog button does when pressed.
 */
public interface DialogAction {
	/**
	 * Runs on the main thread, before the dialog is dismissed.
	 */
	void doAction();
}
