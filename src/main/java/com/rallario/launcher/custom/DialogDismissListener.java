/*
 * Only button of CloseDialog: it dismisses the dialog and does nothing if create() has not run
 * yet.
 */
package com.rallario.launcher.custom;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final CloseDialog dialog;

	DialogDismissListener(CloseDialog closeDialog) {
		dialog = closeDialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.dialog != null)
			dialog.dialog.dismiss();
	}
}
