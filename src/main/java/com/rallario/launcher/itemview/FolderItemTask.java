package com.rallario.launcher.itemview;

import com.rallario.launcher.db.model.DeskFolderItem;

/**
 * Refreshes the pressed icon first, then dissolves the folder if the removal left one item or none.
 */
final class FolderItemTask implements Runnable {
    final FolderIcon folder;
    final DeskFolderItem item;

    FolderItemTask(FolderIcon folder, DeskFolderItem item) {
        this.folder = folder;
        this.item = item;
    }

    @Override
    public final void run() {
        this.folder.updatePressedIcon();
        this.folder.handleItemRemoved(this.item);
    }
}
