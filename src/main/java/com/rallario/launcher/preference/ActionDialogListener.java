/*
 * Dialog button handler that tells the wrapped option dialog to reset its setting, then dismisses
 * the dialog that was clicked.
 */
package com.rallario.launcher.preference;

import android.content.DialogInterface;

import com.rallario.launcher.choice.CheckBoxOptionDialog;

final class ActionDialogListener implements DialogInterface.OnClickListener {
    final AppDrawerSettings settings;
    final CheckBoxOptionDialog action;

    ActionDialogListener(AppDrawerSettings appDrawerSettings, CheckBoxOptionDialog optionDialog) {
        this.settings = appDrawerSettings;
        this.action = optionDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reset runs before dismiss, so the setting changes while the dialog is still open; the
        // button index is ignored.
        action.resetSetting();
        dialog.dismiss();
    }
}
