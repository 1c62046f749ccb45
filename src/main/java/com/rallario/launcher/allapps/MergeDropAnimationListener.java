/*
 * When the drop animation ends, merges the dragged item into the drawer folder it was dropped on.
 * An app is added to the folder and removed from the grid, while a dropped folder's apps all move
 * into the target and the emptied folder is deleted. Any other pairing changes nothing, but the
 * model and grid are still refreshed and relaid out.
 */
package com.rallario.launcher.allapps;

import android.view.animation.Animation;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.drag.DragObject;

import java.util.List;

final class MergeDropAnimationListener implements Animation.AnimationListener {
    final AllAppsWorkspace workspace;
    final ItemActor  dropped;
    final DragObject dragInfo;

    MergeDropAnimationListener(AllAppsWorkspace allAppsWorkspace, ItemActor item, DragObject info) {
        workspace = allAppsWorkspace;
        dropped = item;
        dragInfo = info;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // app item has been dropped onto a folder
        if (dropped instanceof DrawerFolderItem && dragInfo.dragInfo instanceof DrawerAppItem) {
            DrawerFolderItem folderItem = (DrawerFolderItem) dropped;
            DrawerAppItem appItem = (DrawerAppItem) dragInfo.dragInfo;
            folderItem.addApp(appItem, false);

            workspace.getAdapter().removeItem((DrawerAppItem) dragInfo.dragInfo);
        } else if (dropped instanceof DrawerFolderItem && dragInfo.dragInfo instanceof DrawerFolderItem) {
            // a folder has been dropped onto a folder: move its apps over and delete it
            DrawerFolderItem target = (DrawerFolderItem) dropped;
            DrawerFolderItem source = (DrawerFolderItem) dragInfo.dragInfo;
            List<DrawerAppItem> replacements = source.getApps();
            // The loop ends because it removes from the same list it tests; a source with three
            // apps adds them to the target in their original order.
            while (replacements != null && replacements.size() > 0) {
                target.addApp(replacements.remove(0), true);
            }
            AppComponents.getInstance().getModel().deleteDrawerItem(source, null);
        }

        workspace.launcher.getModel().updateAllApps();
        workspace.refreshItems();
        workspace.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
