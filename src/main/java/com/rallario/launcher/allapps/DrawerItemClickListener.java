/*
 * Handles taps on drawer grid items: apps launch unless the grid is in edit mode, folders open in
 * any mode, and the tapped item is then bound to the launcher model.
 */
package com.rallario.launcher.allapps;

import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.ItemActor;

final class DrawerItemClickListener implements OnItemClickListener {
    final AllAppsHolder holder;

    DrawerItemClickListener(AllAppsHolder allAppsHolder) {
        this.holder = allAppsHolder;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // instanceof is already false for null, so null and non-actor items are both ignored.
        if (item != null && item instanceof ItemActor) {
            ItemActor actor = (ItemActor) item;

            if (!actor.isFolder()) {
                if (!holder.appsWorkspace.isEditing()) {
                    // app item, just launch the app
                    holder.launcher.launchActor(actor);
                }
            } else {
                // drawer folder click event handler: expand it
                AllAppsHolder.postOpenFolder(holder, (DrawerFolderItem) actor);
            }
            // Runs for folders and apps alike, including apps tapped during editing that were not
            // launched.
            actor.bind(Launcher.getModel());
        }
    }
}
