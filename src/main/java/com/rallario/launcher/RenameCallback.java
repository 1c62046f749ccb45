/*
 * Dismiss callback for the rename dialog. For a DeskIconTitleItem it stores the dialog's input as
 * the title and marks that title as customised. It then puts the same text on the anchor view,
 * cast to TextView, whenever an anchor exists.
 */
package com.rallario.launcher;

import android.widget.TextView;

import com.zenvonia.dialog.DismissListener;
import com.rallario.launcher.custom.RenameDialog;
import com.rallario.launcher.db.model.DeskIconTitleItem;

final class RenameCallback implements DismissListener {
	final QuickActionHandler owner;
	final Object dragObj;
	final RenameDialog renameDialog;

	RenameCallback(QuickActionHandler owner, Object dragObj, RenameDialog renameDialog) {
		this.owner = owner;
		this.dragObj = dragObj;
		this.renameDialog = renameDialog;
	}
	
	@Override
	public final void onDismiss() {
        if (dragObj instanceof DeskIconTitleItem) {
            DeskIconTitleItem titleItem = (DeskIconTitleItem)dragObj;
            titleItem.setTitle(renameDialog.getInputText());
            titleItem.markTitleCustomed();
        }
        // The anchor view is cast to TextView, so a non-text anchor throws ClassCastException.
        if (owner.anchorView != null) {
            ((TextView)owner.anchorView).setText(renameDialog.getInputText());
        }
	}
}
