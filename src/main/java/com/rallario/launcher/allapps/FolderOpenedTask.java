/*
 * Runnable posted by DrawerFolderListener when an item is added to a drawer folder; when run, it
 * passes that folder to the holder's startCloseFolderAnim.
 */
package com.rallario.launcher.allapps;

import com.rallario.launcher.db.model.DrawerFolderItem;

class FolderOpenedTask implements Runnable {
    final DrawerFolderItem folderItem;
    final DrawerFolderListener owner;

    FolderOpenedTask(DrawerFolderListener drawerFolderListener, DrawerFolderItem drawerfolderitem) {
        owner = drawerFolderListener;
        folderItem = drawerfolderitem;
    }

    public void run() {
        owner.holder.startCloseFolderAnim(folderItem);
    }
}
