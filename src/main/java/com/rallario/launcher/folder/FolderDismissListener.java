/*
 * Cancel button action for FolderDialog: it only dismisses the dialog, so the folder and its apps
 * are left as they were.
 */
package com.rallario.launcher.folder;

import android.view.View;

final class FolderDismissListener implements View.OnClickListener {

	private final FolderDialog dialog;

    FolderDismissListener(FolderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.dialog.dismiss();
        if (dialog.dismissListener != null) {
            // cancelling does not notify the dismiss listener
        }
    }

}
