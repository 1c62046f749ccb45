/*
 * Dialog button handler that confirms deleting a non-empty screen. It removes the grid child at
 * the index captured when the dialog was built, then dismisses the wrapped dialog, so it acts on
 * that index even if the grid has changed since.
 */
package com.rallario.launcher.screen;

import android.content.DialogInterface;

import com.rallario.launcher.custom.MessageDialog;

final class RemoveConfirmListener
 implements android.content.DialogInterface.OnClickListener {
	final DraggableGridView gridView;
	final int position;
	final MessageDialog dialog;

    RemoveConfirmListener(DraggableGridView gridview, int i, MessageDialog messagedialog) {
        gridView = gridview;
        position = i;
        dialog = messagedialog;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        gridView.removeScreen(position);
        dialog.dialog.dismiss();
    }
}
