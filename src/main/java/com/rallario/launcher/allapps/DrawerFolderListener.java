/*
 * Observes drawer folder contents and, for each added or removed item, posts a task to the
 * holder's UI queue carrying that item as a DrawerFolderItem; content resets are ignored.
 */
package com.rallario.launcher.allapps;

import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.FolderContentObserver;
import com.rallario.launcher.db.model.IFolderActor;

final class DrawerFolderListener implements FolderContentObserver {
    final AllAppsHolder holder;

    DrawerFolderListener(AllAppsHolder allAppsHolder) {
        this.holder = allAppsHolder;
    }

    @Override
    public void onItemAdded(IFolderActor item) {
        // The cast requires every reported item to be a drawer folder; anything else throws
        // ClassCastException.
        DrawerFolderItem folder = (DrawerFolderItem) item;
        holder.post(new FolderOpenedTask(this, folder));
    }

    @Override
    public void onContentReset() {
    }

    @Override
    public void onItemRemoved(IFolderActor item) {
        DrawerFolderItem folder = (DrawerFolderItem) item;
        holder.post(new FolderClosedTask(this, folder));
    }
}
