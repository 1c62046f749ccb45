/*
 * OK handler for the effect dialog: it passes the dialog's current selected set to the listener,
 * if one was set, and then closes the dialog.
 */
package com.rallario.launcher.preference;

import android.content.DialogInterface;

final class EffectDialogOkListener implements DialogInterface.OnClickListener {
    final EffectMultiSelectDialog owner;

    EffectDialogOkListener(EffectMultiSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.selectionListener != null) {
            owner.selectionListener.onSelectionChanged(owner.selected);
        }
        owner.closeDialog();
    }
}
