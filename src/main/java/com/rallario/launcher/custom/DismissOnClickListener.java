/*
 * Closes an AppsGridDialog when clicked, and ignores the click if that dialog has not been created
 * yet.
 */
package com.rallario.launcher.custom;

import android.view.View;

final class DismissOnClickListener implements View.OnClickListener {

	final AppsGridDialog dialog;
	
	DismissOnClickListener(AppsGridDialog gridDialog) {
		dialog = gridDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.dialog != null) {
			dialog.dialog.dismiss();
		}
	}
}
