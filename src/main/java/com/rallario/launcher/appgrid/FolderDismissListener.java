/*
 * Dismiss handler for the folder-delete confirmation. When the checkbox dialog closes, it deletes
 * the folder at the stored grid position through AppDrawerAdapter.deleteFolder and logs an
 * analytics event.
 */
package com.rallario.launcher.appgrid;

import android.content.DialogInterface;

import com.rallario.launcher.custom.CheckboxDialog;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.ItemActor;
import com.flurry.android.FlurryAgent;

final class FolderDismissListener implements DialogInterface.OnDismissListener {
    final AppDrawerAdapter owner;
    final CheckboxDialog dialog;
    final int position;
    final ItemActor actor;

    FolderDismissListener(AppDrawerAdapter owner,
                          CheckboxDialog dialog, int position, ItemActor actor) {
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
        this.actor = actor;
    }

    @Override
    public void onDismiss(DialogInterface d2) {
        // The folder is deleted only when isCancelled() returns false, after OK. A true result
        // leaves the folder in place.
        if (this.dialog.isCancelled()) {
            return;
        }
        // The cast holds because AppDrawerAdapter creates this listener only for a touched item
        // whose isFolder() is true.
        this.owner.deleteFolder(position, (DrawerFolderItem) actor);
        FlurryAgent.logEvent("App_drawer_delete_folder");
    }
}
