/*
 * When the rename dialog is dismissed, copies its input into the folder's title view and passes it
 * to the folder's operation listener, if one is set.
 */
package com.rallario.launcher.folder;

import com.zenvonia.dialog.DismissListener;
import com.rallario.launcher.custom.RenameDialog;

final class FolderRenameDialogListener implements DismissListener {
	final RenameDialog nameProvider_;
	final Folder folder_;

    FolderRenameDialogListener(Folder folder, RenameDialog dialog) {    
    	folder_ = folder;
    	nameProvider_ = dialog;
    }
    
    @Override
    public final void onDismiss() {
        String title = nameProvider_.getInputText();
        folder_.titleView.setText(title);

        if (folder_.operationListener != null) {
        	folder_.operationListener.onRename(title);
        }
    }
}
