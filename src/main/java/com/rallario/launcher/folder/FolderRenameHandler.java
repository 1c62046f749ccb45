/*
 * Rename listener that FolderController installs on each folder it opens. It stores the new title
 * in the anchor's folder data, updates the anchor's label and hands the item to the model's
 * updateItem.
 */
package com.rallario.launcher.folder;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.db.model.IFolderActor;

final class FolderRenameHandler implements OnFolderRenameListener {
	final FolderController controller;
	
	FolderRenameHandler(FolderController owner) {
		controller = owner;
	}
	
    @SuppressWarnings("unchecked")
    @Override
    public final void onRename(String newName) {
        if (controller.anchor != null && controller.anchor instanceof FolderCallbacks) {
            IFolderActor actor = ((FolderCallbacks) controller.anchor).getFolderHolder().getFolderInfo();
            actor.setTitle(newName);
            ((FolderCallbacks) controller.anchor).onNameChanged(newName);
            Launcher launcher = controller.launcher2;
            
            Launcher.getModel().updateItem(actor, null);
        }
        return;
    }
}
