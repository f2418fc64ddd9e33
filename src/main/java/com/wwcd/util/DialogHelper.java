/*
 * Builds and shows a two-button alert dialog whose buttons run optional DialogAction callbacks.
 */
package com.wwcd.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogHelper {

	/**
	 * Each button runs its action, where it has one, then closes the dialog. An iconId of -1 shows
	 * no icon.
	 */
	public static void show2ButtonDialog(Activity ctx, String message, String title,
			String firstButton, String secondButton, DialogAction firstAction,
			DialogAction secondAction, int iconId) {
		// The first button takes the negative role and the second the positive one, so where each
		// appears on screen follows the platform's layout of those roles.
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton(firstButton, listenerOf(firstAction))
				.setPositiveButton(secondButton, listenerOf(secondAction));
		if (iconId != -1) {
			builder.setIcon(iconId);
		}
		builder.show();
	}

	private static DialogInterface.OnClickListener listenerOf(final DialogAction action) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (action != null) {
					action.doAction();
				}
				// An exception thrown by the action skips this dismiss.
				dialog.dismiss();
			}
		};
	}
}
