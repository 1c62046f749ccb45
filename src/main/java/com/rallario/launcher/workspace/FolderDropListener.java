/*
 * Toggles an app's membership in the open folder when it is tapped in the all-apps grid, then
 * refreshes the folder's pressed icon.
 */
package com.rallario.launcher.workspace;

import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskIconTitleItem;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.IFolderActor;

final class FolderDropListener implements OnItemClickListener {

	FolderDropListener(WorkspaceController owner1) {
		owner = owner1;
	}

	public final void onItemClick(Object data, int pos) {
		if (data != null) {
			// The item comes from the adapter at pos; data is only checked for null.
			DrawerAppItem item = (DrawerAppItem) owner.allAppsAdapter
					.getItem(pos);
			IFolderActor<DeskIconTitleItem> folderInfo = owner.openFolder
					.getFolderInfo();
			// toggleSelected returns the new state: true adds a new DeskAppItem to the folder,
			// false removes the matching one.
			if (owner.allAppsAdapter.toggleSelected(pos))
				folderInfo.addApp(new DeskAppItem(item), true);
			else
				folderInfo.removeApp(new DeskAppItem(item));
			owner.openFolder.updatePressedIcon();

		}
	}

	final WorkspaceController owner;
}
