/*
 * Passes the dialog's dismissal to Launcher.handleConfirmDismiss with the launcher of the task
 * that created this listener.
 */
package com.rallario.launcher;

import com.zenvonia.dialog.DismissListener;

final class  ConfirmDialogListener implements DismissListener{

	final ConfirmDialogTask parent;
	ConfirmDialogListener(ConfirmDialogTask parent) {
		this.parent = parent;
	}

	@Override
    public final void onDismiss() {
	    Launcher.handleConfirmDismiss(parent.launcher);
    }
	
}
