/*
 * After the drop animation, turns two apps into a new drawer folder: it saves a folder at the drop
 * position, adds the dragged app and the app under it to that folder, puts the folder in the
 * adapter in their place and removes both apps. The model and grid are then refreshed and the
 * create-folder hint preference is set to true. Both the dragged payload and the adapter item at
 * the drop position must be DrawerAppItems, or the casts throw.
 */
package com.rallario.launcher.allapps;

import android.view.animation.Animation;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.appgrid.AppDrawerAdapter;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.drag.DragObject;

final class CreateFolderAnimationListener implements Animation.AnimationListener {
    final AllAppsWorkspace workspace;
    final DragObject dragInfo;
    private final int position;
    private final boolean removeLayout;

    CreateFolderAnimationListener(AllAppsWorkspace workspace2, boolean removeLayout, int pos, DragObject info) {
        workspace = workspace2;
        this.removeLayout = removeLayout;
        this.position = pos;
        dragInfo = info;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // With removeLayout set the folder goes one slot earlier: a drop at position 5 places it
        // at 4.
        int tmpPos = removeLayout ? position - 1 : position;

        // the reorder is completed, now add a folder item at target pos.
        String title = workspace.getContext().getResources()
                .getString(R.string.apps_folder_default_name);
        DrawerFolderItem folder = new DrawerFolderItem();

        folder.setTitle(title);
        folder.setPosition(tmpPos);
        // The current time in milliseconds serves as the folder id.
        folder.setFolderId(System.currentTimeMillis());

        // save the folder in db
        workspace.launcher.getModel().syncDrawerItem(folder, null);

        // now the folder has been saved, create folder and add the two apps
        DrawerAppItem droppedApp = (DrawerAppItem) dragInfo.dragInfo;
        // Read at the original position, before any of the adapter changes below.
        DrawerAppItem affectedApp = (DrawerAppItem) workspace.getAdapter()
                .getItem(position);

        folder.addApp(droppedApp, false);
        folder.addApp(affectedApp, false);

        // refresh the data display
        AppDrawerAdapter helper = (AppDrawerAdapter) workspace.getAdapter();

        // Removing first keeps the folder from appearing twice if the adapter already holds it.
        helper.removeItem(folder);
        // re add the folder to the adapter
        helper.insertItem(tmpPos, folder);
        // The apps leave the grid only after they have been added to the folder.
        workspace.getAdapter().removeItem(droppedApp);
        workspace.getAdapter().removeItem(affectedApp);

        workspace.launcher.getModel().updateAllApps();
        workspace.refreshItems();
        workspace.requestLayout();

        AppComponents.getInstance().getSettings().setBooleanRes(
                R.string.pref_hint_app_drawer_create_folder, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
