/*
 * Runs when the folder edit dialog is dismissed. It first asks the folder manager to start the
 * close animation. Then, if the dialog returned a name, it stores it as the folder title and shows
 * it in the title view, and also on the icon label when the holder is a FolderIcon.
 */
package com.rallario.launcher.folder;

import com.zenvonia.dialog.DismissListener;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.itemview.FolderIcon;

import java.util.List;

final class FolderTitleConfirmListener implements DismissListener {
	final FolderDialog editor;
	final Folder folder;
	
    FolderTitleConfirmListener(Folder owner, FolderDialog dialog) {
    	editor = dialog;
    	folder = owner;
    }
    
    @Override
    public final void onDismiss() {
        folder.launcher.getFolderManager().initAnimators();
        
        if (editor.getFolderName() != null) {
            folder.folderHolder.getFolderInfo().setTitle(editor.getFolderName());
            folder.titleView.setText(folder.folderHolder.getFolderInfo().getTitle());
            if (folder.folderHolder instanceof FolderIcon) {
                // update the text on the folder icon
                ((FolderIcon) folder.folderHolder).setText(folder.folderHolder.getFolderInfo().getTitle());
            }
        }
        
        List<ItemActor> items = editor.items;
        if (folder.operationListener != null) {
        	OnFolderRenameListener l = folder.operationListener;
        }
    }    
}
