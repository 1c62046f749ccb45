/*
 * Handles the theme-change-completed broadcast that the detail activity registers. If the
 * apply-progress dialog is showing, it closes the dialog, toasts success, sets result code 3,
 * hides the remove button and sets mThemeChanged so that the activity's delayed fallback does
 * nothing.
 */
package com.rallario.acetheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rallario.acetheme.utils.Toaster;

/**
 * Receive the message when theme changed.
 * 
 */
class ThemeChangedReceiver extends BroadcastReceiver {

	final ThemeDetailActivity activity;

	ThemeChangedReceiver(ThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.mProgressDialog != null && activity.mProgressDialog.isShowing()) {
			activity.mProgressDialog.dismiss();
			Toaster.s(activity, R.string.acetheme_toast_theme_applied);
			activity.setResult(3);
			activity.mThemeChanged = true;
			activity.findViewById(R.id.theme_detail_remove).setVisibility(View.GONE);
		}
	}
}
