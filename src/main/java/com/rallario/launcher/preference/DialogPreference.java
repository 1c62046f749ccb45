package com.rallario.launcher.preference;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Row that opens a dialog to change its value; the dialog shown is kept so it can be closed once
 * the selection is stored.
 */
public class DialogPreference extends DoubleLinePreference {
	protected Dialog preferenceDialog;

	public DialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Subclasses store the selection first; the dialog is then closed. */
	protected void persistSelection() {
		dismissDialog();
	}

	protected final void dismissDialog() {
		if (preferenceDialog != null) {
			preferenceDialog.dismiss();
		}
	}
}
