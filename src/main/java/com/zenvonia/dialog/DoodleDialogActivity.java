/*
 * Keeps a list of dialogs registered by DoodleDialog and dismisses them all on a configuration
 * change and on destroy.
 */
package com.zenvonia.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DoodleDialogActivity extends FragmentActivity {
	private List<Dialog> dialogs;

	/**
	 * Release all activity-managed dialogs
	 */
	protected final void dismissAllDialogs() {
		Dialog dialog;
		// Each pass removes at least the entry at index 0, whether or not dismiss already
		// unregistered it, so the loop ends even for hidden or null entries.
		while (dialogs.size() > 0) {
			dialog = dialogs.get(0);
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialogs.remove(dialog);
		}
	}

	public final void addDialog(Dialog dialog) {
		dialogs.add(dialog);
	}

	public final void removeDialog(Dialog dialog) {
		dialogs.remove(dialog);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		dismissAllDialogs();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list exists only from this point on, so addDialog before onCreate would throw.
		dialogs = new ArrayList<Dialog>();
	}

	@Override
	protected void onDestroy() {
		dismissAllDialogs();
		super.onDestroy();
	}
}
