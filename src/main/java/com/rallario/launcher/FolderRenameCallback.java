/*
 * Dismiss callback for the folder dialog that QuickActionHandler opens. When the dialog returns a
 * name, the name becomes the folder info's title (only for a FolderIcon anchor) and the anchor's
 * text, cast to TextView. The pressed icon is refreshed for a FolderIcon anchor either way.
 */
package com.rallario.launcher;

import android.widget.TextView;

import com.zenvonia.dialog.DismissListener;
import com.rallario.launcher.folder.FolderDialog;
import com.rallario.launcher.itemview.FolderIcon;

final class FolderRenameCallback implements DismissListener {
	final QuickActionHandler owner;
	final FolderDialog folderDialog;

	FolderRenameCallback(QuickActionHandler owner, FolderDialog folderDialog) {
		this.owner = owner;
		this.folderDialog = folderDialog;
	}
	
	@Override
	public final void onDismiss() {
		if (folderDialog.getFolderName() != null) {
			if (owner.anchorView instanceof FolderIcon) {
				((FolderIcon) owner.anchorView).getFolderInfo().setTitle(folderDialog.getFolderName());
			}
			((TextView) owner.anchorView).setText(folderDialog.getFolderName());
		}
		if (owner.anchorView instanceof FolderIcon) {
			((FolderIcon) owner.anchorView).updatePressedIcon();
		}
	}
}
