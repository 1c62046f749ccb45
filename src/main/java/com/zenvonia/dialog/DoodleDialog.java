/*
 * Dialog that registers itself with its owning DoodleDialogActivity when shown and unregisters
 * when dismissed, so that activity can dismiss whatever is still open.
 */
package com.zenvonia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class DoodleDialog extends Dialog {
	public DoodleDialog(Context context, int theme) {
		super(context, theme);
		// The owner is set only for activity contexts; for any other context, show and dismiss
		// skip the registry.
		if (context instanceof android.app.Activity) {
			setOwnerActivity((android.app.Activity) context);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		Activity activity = getOwnerActivity();
		if (activity instanceof DoodleDialogActivity) {
			((DoodleDialogActivity) activity).removeDialog(this);
		}
	}

	@Override
	public void show() {
		super.show();
		Activity activity = getOwnerActivity();
		if (activity instanceof DoodleDialogActivity) {
			((DoodleDialogActivity) activity).addDialog(this);
		}
	}
}
