/*
 * Runnable posted when an item leaves a drawer folder; on the UI thread it starts the holder's
 * close-folder animation for that folder.
 */
package com.rallario.launcher.allapps;

import com.rallario.launcher.db.model.DrawerFolderItem;

class FolderClosedTask implements Runnable {

    final DrawerFolderItem folderItem;
    final DrawerFolderListener owner;

    FolderClosedTask(DrawerFolderListener drawerFolderListener, DrawerFolderItem folder) {
        owner = drawerFolderListener;
        folderItem = folder;
    }

    public void run() {
        owner.holder.startCloseFolderAnim(folderItem);
    }
}
