/*
 * OK button action for FolderDialog: it turns the grid selection into folder contents, then
 * dismisses and notifies the dismiss listener. In drawer mode it creates or edits a drawer folder
 * and moves apps between that folder and the drawer grid. In workspace mode it only edits an
 * existing desktop folder. Apps from getUnselectedItems are taken out of the folder, and apps from
 * getOtherItems are put in.
 */
package com.rallario.launcher.folder;

import android.view.View;

import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.appgrid.AppDrawerAdapter;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.DrawerItem;
import com.rallario.launcher.db.model.IFolderActor;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.model.LauncherModel;

import java.util.List;

final class FolderSaveListener implements View.OnClickListener {

	private final FolderDialog dialog;
	private final LauncherModel model;

    FolderSaveListener(FolderDialog dialog, LauncherModel model) {
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Empties the previous list before the field is pointed at the adapter's current
        // selection.
        dialog.items.clear();
        dialog.items = dialog.adapter.getSelectedItems();

        if (dialog.drawerMode) {
        	IFolderActor folder = null;
            if (dialog.folderSource == null) {
                // A new drawer folder is made only if at least one app is selected. Otherwise
                // nothing is saved, but the dialog still closes.
                if (dialog.items.size() > 0) {
                    folder = new DrawerFolderItem();
                    folder.setTitle(dialog.nameView.getText().toString());
                    // The folder id, a timestamp, is set only when the folder is created, not when it
                    // is edited.
                    folder.setFolderId(System.currentTimeMillis());
                }
            } else { // edit a drawer application folder
                folder = dialog.folderSource.getFolderInfo();
                folder.setTitle(dialog.nameView.getText().toString());
            }

            if (folder != null) {
                model.syncDrawerItem((DrawerItem) folder, null);
                AllAppsWorkspace workspace = dialog.launcher.getAllAppsHolder().getAllAppsWorkspace();
                AppDrawerAdapter adapter = (AppDrawerAdapter) workspace.getAdapter();

                List<ItemActor> unselectedApps = dialog.adapter.getUnselectedItems();
                // The folder goes at the front of the drawer grid (the model appended it to the
                // same list when it was saved).
                adapter.removeItem(folder);
                adapter.insertItem(0, folder);
                // Only drawer app items move. Deselected apps leave the folder and go back into
                // the drawer grid.
                for (ItemActor ia : unselectedApps) {
                    if (ia instanceof DrawerAppItem) {
                        folder.removeApp((DrawerAppItem) ia);
                        adapter.addItem(ia);
                    }
                }

                List<ItemActor> otherItems = dialog.adapter.getOtherItems();
                // Each drawer app among the other items joins the folder and leaves the drawer
                // grid, so it is shown in one place only.
                for (ItemActor ia : otherItems) {
                    if (ia instanceof DrawerAppItem) {
                    	folder.addApp((DrawerAppItem) ia, false);
                    	adapter.removeItem(ia);
                    }
                }

                // Re-measures and redraws the drawer grid after its items changed.
                workspace.requestLayout();
                workspace.invalidate();
            }
        }  else {
        	// workspace mode
            if (dialog.folderSource != null && dialog.items != null) {
                // No folder is created here for a new desktop folder. Only an existing folder is
                // retitled and synced.
                IFolderActor folder = dialog.folderSource.getFolderInfo();
                folder.setTitle(dialog.nameView.getText().toString());
                model.syncWorkspaceItem((DeskItem) folder, null);

                // update the folder structure (with apps)
                List<ItemActor> unselectedApps = dialog.adapter.getUnselectedItems();
                for (ItemActor ia : unselectedApps) {
                    // Drawer items are wrapped as desk items before deletion, the same type that
                    // addApp stores below.
                    ia = ia instanceof DrawerAppItem ? new DeskAppItem((DrawerAppItem) ia) : ia;
                    folder.deleteApp(ia);
                }

                List<ItemActor> otherItems = dialog.adapter.getOtherItems();
                for (ItemActor ia : otherItems) {
                	// Only drawer apps are added, each wrapped as a new desk item.
                	if (ia instanceof DrawerAppItem) {
                		DeskAppItem ai = new DeskAppItem(((DrawerAppItem) ia));
                        folder.addApp(ai, true);
                    }
                }
            }
        }

        dialog.dialog.dismiss();

        // Unlike Cancel, saving notifies the dismiss listener, after the dialog is dismissed.
        if (dialog.dismissListener != null) {
        	dialog.dismissListener.onDismiss();
        }
    }
}
