/*
 * Runs when the rename dialog closes. It takes the dialog's input as the new folder name and shows
 * it in the title view.
 */
package com.rallario.launcher.folder;

import com.zenvonia.dialog.DismissListener;
import com.rallario.launcher.custom.RenameDialog;
import com.flurry.android.FlurryAgent;

final class FolderRenameCallback implements DismissListener {

	private final FolderRenameListener renameListener;
	private final RenameDialog renameDialog;

	FolderRenameCallback(FolderRenameListener renameListener,
			RenameDialog renameDialog) {
		this.renameListener = renameListener;
		this.renameDialog = renameDialog;
	}

	@Override
    public void onDismiss() {
        renameListener.dialog.folderName = renameDialog.getInputText();
        // This check runs before setText, so nameView still holds the old name. Renaming Games to
        // Games logs nothing; renaming Games to Play logs the event.
        if (!renameListener.dialog.nameView.getText().toString().equals(renameListener.dialog.folderName.toString())) {
            FlurryAgent.logEvent("KEY_Desktop_folder_rename_in_add");
        }
        renameListener.dialog.nameView.setText(renameListener.dialog.folderName);
    }

}
