/*
 * Carries out the quick-action menu choice for a desktop item. The constructor keeps the Launcher
 * and the drag source, and takes anchorView from the source when it is a ViewDragShadow.
 * onItemClick switches on positions 1 to 6: replace the icon, rename, delete, add to a folder,
 * resize, or uninstall. The rename and folder dialogs get RenameCallback and FolderRenameCallback,
 * which read anchorView back through this object when the dialog closes.
 */
package com.rallario.launcher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rallario.launcher.appwidget.LauncherAppWidgetHost;
import com.rallario.launcher.custom.RenameDialog;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskAppWidgetItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskIconTitleItem;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.drag.DragSource;
import com.rallario.launcher.drag.ViewDragShadow;
import com.rallario.launcher.folder.FolderDialog;
import com.rallario.launcher.itemview.FolderIcon;
import com.rallario.launcher.popup.OnActionClickListener;
import com.rallario.launcher.workspace.ReplaceIconActivity;
import com.flurry.android.FlurryAgent;

final class QuickActionHandler implements OnActionClickListener {
	final Launcher launcher;
	DragSource dragItem;
	View anchorView;
	
	public QuickActionHandler(Launcher launcher, DragSource dragItem) {
		this.launcher = launcher;
		this.dragItem = dragItem;
		// For any other source, anchorView stays null, and the steps that touch on-screen views
		// are skipped.
		if (dragItem instanceof ViewDragShadow) {
			anchorView = ((ViewDragShadow) dragItem).getView();
		}
	}

	@Override
	public final void onItemClick(int actionPos) {
		Object dragObj = dragItem.getDragData();
		
		switch(actionPos){
		case 1:
			if (dragObj instanceof DeskIconTitleItem) {
				// replace
				launcher.pendingView = anchorView;
				launcher.pendingItem = (DeskIconTitleItem) dragObj;
				Intent ite = new Intent(launcher, ReplaceIconActivity.class);
				ite.putExtra("intent_extra_item_info", launcher.pendingItem);
				launcher.startActivityForResult(ite, 11);
			}
			FlurryAgent.logEvent("Desktop_quick_action_replace");
			break;
		
		case 2:
			DeskIconTitleItem titleItem = null;
			// 1 for a folder item and 0 otherwise; for an item without a title, text and titleItem
			// stay null too.
			int isFolderInfo = 0;
			String text = null;
			if (dragObj instanceof DeskIconTitleItem) {
				titleItem = (DeskIconTitleItem) dragObj;
				isFolderInfo = dragObj instanceof DeskFolderItem ? 1 : 0;
				text = titleItem.getTitle();
			}
            RenameDialog renameDialog = new RenameDialog(launcher, text, isFolderInfo, titleItem);
            renameDialog.setOnDismissListener(new RenameCallback(this, dragObj, renameDialog));
			// The created dialog is stored on the launcher, which keeps a reference while it is
			// showing.
			launcher.dialog = renameDialog.create();
			launcher.dialog.show();
			FlurryAgent.logEvent("Desktop_quick_action_rename");
			break;
		
		case 3:
			// delete
			DeskItem deskItem = (DeskItem) dragObj;
			// The item is removed from the model before its view leaves the screen.
			Launcher.model.deleteWorkspaceItem(deskItem, null);
			boolean isDock = false;
			if (deskItem instanceof DeskIconTitleItem) {
				// -1001 is the container of items on the dock
				isDock = ((DeskIconTitleItem) deskItem).getContainer() == -1001;
			} else if (deskItem instanceof DeskAppWidgetItem) {
				DeskAppWidgetItem appWidgetItem = (DeskAppWidgetItem) deskItem;
				// A widget item's id is released from the host only when the launcher has a host.
				LauncherAppWidgetHost mAppWidgetHost = launcher.getAppWidgetHost();
				if (mAppWidgetHost != null) {
					mAppWidgetHost.deleteAppWidgetId(appWidgetItem
							.getAppWidgetId());
				}
			}
			// remove from screen
			if (anchorView != null) {
				if (isDock) {
					launcher.getDockBar().removeChildFromPage(anchorView,
							Launcher.model.getDeskDockScreenItemById(deskItem.getScreen()).getScreenIndex());
				} else {
					launcher.getWorkspace().removeChildFromPage(anchorView,
							Launcher.model.getDeskScreenItemByScreenId(deskItem.getScreen()).getScreenIndex());
				}
			}
			FlurryAgent.logEvent("Desktop_quick_action_delete");
			break;
		
		case 4:
			// add to folder
			if (anchorView != null) {
				// Only a folder icon is handled; anything else leaves without logging.
				if (!(anchorView instanceof FolderIcon)) {
					break;
				}
				FolderDialog folderDialog = new FolderDialog(launcher,
						(FolderIcon) anchorView, false);
				folderDialog.setOnDismissListener(new FolderRenameCallback(this, folderDialog));
				folderDialog.create().show();
			}
			FlurryAgent.logEvent("Desktop_quick_action_add");
			break;
		
		case 5:
			// resize shortcut.
			if (anchorView != null) {
				// The workspace handles the resize for the anchored view; nothing happens when
				// there is no view.
				launcher.getWorkspace().startResize(anchorView);
			}
			FlurryAgent.logEvent("Desktop_quick_action_resize");
			break;
		
		case 6:
			// uninstall
			if (dragObj instanceof DeskAppItem) {
				DeskAppItem appInfo = (DeskAppItem) dragObj;
				if (appInfo != null) {
					// Needs an intent with a component: its package name forms the package: URI
					// that ACTION_DELETE opens as the uninstall request.
					if (appInfo.getIntent() != null
							&& appInfo.getIntent().getComponent() != null) {
						Uri packageURI = Uri.fromParts("package",
								appInfo.getIntent().getComponent()
										.getPackageName(), null);
						Intent uninstallIntent = new Intent(
								Intent.ACTION_DELETE, packageURI);
						launcher.startActivity(uninstallIntent);
					}
				}
			}
			FlurryAgent.logEvent("Desktop_quick_action_uninstall");
			break;

		// Positions outside 1 to 6 do nothing and log no event.
		default:
			break;
		}
	}

}
