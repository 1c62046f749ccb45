/*
 * Tidies a drawer folder after its contents shrink. With one app left, the app takes the folder's
 * position and the folder is deleted; with none, the folder is deleted; in every case the grid is
 * relaid out.
 */
package com.rallario.launcher.allapps;

import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.folder.FolderController;

final class FolderCleanupTask implements Runnable {
    final AllAppsHolder holder;
    final DrawerFolderItem folderItem;

    FolderCleanupTask(AllAppsHolder allAppsHolder, DrawerFolderItem drawerfolderitem) {
        this.holder = allAppsHolder;
        this.folderItem = drawerfolderitem;
    }

    @Override
    public void run() {
        final int size = folderItem.getApps().size();
        // Only one app left: replace the folder with it
        if (size == 1 && folderItem.getFirstApp() != null) {
            ItemActor app = folderItem.getFirstApp();
            app.setPosition(folderItem.getPosition());
            // remove folder
            holder.launcher.getModel().deleteDrawerItem(folderItem, null);
            holder.appsWorkspace.getAdapter().insertItem(folderItem.getPosition(), app);
            FolderController.getInstance(holder.launcher).initAnimators();
        } else if(0 == size) {
            holder.launcher.getModel().deleteDrawerItem(folderItem, null);
            FolderController.getInstance(holder.launcher).initAnimators();
        }
        holder.appsWorkspace.requestLayout();
    }
}
