package com.rallario.launcher.allapps;

import com.rallario.launcher.db.model.DrawerFolderItem;

/**
 * Posted by a tap on a drawer folder, so the folder opens after the touch has been handled, from
 * the cell that holds it.
 */
final class OpenFolderTask implements Runnable {
    final AllAppsHolder holder;
    final DrawerFolderItem item;

    OpenFolderTask(AllAppsHolder holder, DrawerFolderItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        AllAppsHolder.openFolder(holder, item, holder.appsWorkspace.getAdapter().getItems().indexOf(item));
    }
}
