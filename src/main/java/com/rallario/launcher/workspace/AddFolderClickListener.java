package com.rallario.launcher.workspace;

import android.view.View;
import android.view.ViewGroup;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.itemview.FolderIcon;

/**
 * Dock menu option: puts a new empty folder in the next free dock slot and stores it.
 */
final class AddFolderClickListener implements View.OnClickListener {
	final ShortcutMenuDialog dialog;

	AddFolderClickListener(ShortcutMenuDialog shortcutMenuDialog) {
		dialog = shortcutMenuDialog;
	}

	@Override
	public final void onClick(View view) {
		DockBar dock = dialog.dock;
		// A negative slot means the dock is full; reserveSlot has already told the user.
		int slot = dock.reserveSlot();
		if (slot >= 0) {
			DeskFolderItem item = new DeskFolderItem();
			item.setFolderId(System.nanoTime());
			item.setTitle(dialog.launcher.getText(R.string.folder_name).toString());
			item.setContainer(-1001);
			item.setScreen(Launcher.getModel().getDeskDockScreenItemByIndex(dock.getCurrPage()).getScreenId());
			item.setCellX(slot);
			item.setCellY(0);
			Launcher.getModel().syncWorkspaceItem(item, null);
			dock.addViewToCurrentPage(FolderIcon.create(dialog.launcher, (ViewGroup) dock.getCurrChild(), item), slot);
		}
		if (dialog.dialog != null) {
			dialog.dialog.dismiss();
		}
	}
}
