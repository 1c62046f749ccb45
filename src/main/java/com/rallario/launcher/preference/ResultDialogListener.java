/*
 * Handles the ListDialog's result button. When the last (panel) item is selected and a result
 * listener is set, it reports the provider's values; the dialog closes in every case.
 */
package com.rallario.launcher.preference;

import android.content.DialogInterface;

import com.rallario.launcher.effect.DebugLog;

final class ResultDialogListener implements DialogInterface.OnClickListener {
	ResultDialogListener(ListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int index) {
		DebugLog.log("on click");
		if (dialog.selectedIndex == dialog.items.size() - 1) {
			if (dialog.resultListener != null) {
				dialog.resultListener.onValuesSelected(dialog.contentProvider.getValues());
			}
		}
		dialog.closeDialog();
	}

	final ListDialog dialog;
}
