/*
 * Click handler that dismisses the owning TextDialog's dialog; that dialog field must already be
 * built when the click arrives.
 */
package com.rallario.launcher.custom;

import android.view.View;

import com.zenvonia.dialog.DismissListener;

final class DismissClickListener implements View.OnClickListener {
	final TextDialog owner;

	DismissClickListener(TextDialog textDialog) {
		this.owner = textDialog;
	}

	public final void onClick(View v) {
		owner.dialog.dismiss();
		if (owner.dismissListener != null) {
			DismissListener listener = owner.dismissListener;
		}
	}
}
