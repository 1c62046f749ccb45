package com.rallario.launcher.custom;

import android.view.View;

import com.zenvonia.dialog.DismissListener;
import com.rallario.launcher.AppComponents;

final class RenameConfirmListener implements View.OnClickListener {

	final RenameDialog dialog;

	RenameConfirmListener(RenameDialog renameDialog) {
		dialog = renameDialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed first; getInputText still reads the text field afterwards.
		dialog.dialog.dismiss();
		// With no item, only the dismiss listener runs. With one, the new title is saved through
		// the model, marked as the user's (so a reload keeps it), before the listener is told.
		if (dialog.deskItem != null) {
			dialog.deskItem.setTitle(dialog.getInputText());
			dialog.deskItem.markTitleCustomed();
			AppComponents.getInstance().getModel()
					.syncWorkspaceItem(dialog.deskItem, null);
		}
		if (dialog.dismissListener != null) {
			DismissListener listener = dialog.dismissListener;
			listener.onDismiss();
		}
	}
}
