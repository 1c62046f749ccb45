/*
 * When the drawer dialog is shown, redraws its grid and shows the usage hint once. The
 * available_app_list setting defaults to true and is set to false on every show, so later shows
 * skip the toast.
 */
package com.rallario.launcher.custom;

import android.content.DialogInterface;
import android.widget.Toast;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;

final class OnShowAppDrawerListener implements DialogInterface.OnShowListener {
	final AppDrawerDialog dialog;

	OnShowAppDrawerListener(AppDrawerDialog appDrawerDialog) {
		dialog = appDrawerDialog;
	}

	@Override
	public void onShow(DialogInterface dialog2) {
		dialog.workspace.invalidate();

		if (AppComponents.getInstance().getSettings()
				.getBooleanRes(R.string.available_app_list, true)) {
			Toast.makeText(dialog.context, R.string.explain_how_to_use_apps,
					Toast.LENGTH_LONG).show();
		}
		AppComponents.getInstance().getSettings()
				.setBooleanRes(R.string.available_app_list, false);
	}
}
