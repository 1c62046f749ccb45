/*
 * Opens a rename dialog prefilled with the folder title currently shown. The callback registered
 * before show() copies the result back into FolderDialog.
 */
package com.rallario.launcher.folder;

import android.view.View;

import com.rallario.launcher.custom.RenameDialog;

final class FolderRenameListener implements View.OnClickListener {

	final FolderDialog dialog;

	FolderRenameListener(FolderDialog dialog) {
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        // launch input dialog
        RenameDialog d = new RenameDialog(dialog.context, dialog.nameView.getText().toString(),
                1,
                null);
        // retrieve folder name and update view
        d.setOnDismissListener(new FolderRenameCallback(this, d));
        d.create().show();
    }
}
