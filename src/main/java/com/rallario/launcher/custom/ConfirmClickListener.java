/*
 * Dismisses the owning TextDialog's dialog on click, then calls its dismissListener's onDismiss if
 * one is set.
 */
package com.rallario.launcher.custom;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final TextDialog owner;

	ConfirmClickListener(TextDialog textDialog) {
		this.owner = textDialog;
	}

	public final void onClick(View v) {
		owner.dialog.dismiss();
		if (owner.dismissListener != null) {
			owner.dismissListener.onDismiss();
		}
	}
}
