/*
 * Runnable that first refreshes the folder's pressed icon and then binds the held item to it
 * through FolderIcon.bindFolderItem.
 */
package com.rallario.launcher.itemview;

import com.rallario.launcher.db.model.DeskFolderItem;

final class FolderItemRetryTask implements Runnable {
    final FolderIcon folder;
    final DeskFolderItem item;

    FolderItemRetryTask(FolderIcon folder, DeskFolderItem item) {
        this.folder = folder;
        this.item = item;
    }

    @Override
    public final void run() {
        this.folder.updatePressedIcon();
        FolderIcon.bindFolderItem(this.folder, this.item);
    }
}
