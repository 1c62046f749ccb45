/*
 * Dialog button handler that sets the yes/no preference to false, calls onValueChanged so the
 * change is acted on, then dismisses the dialog; the button index is ignored.
 */
package com.rallario.launcher.preference;

import android.content.DialogInterface;

final class DisableOptionListener implements DialogInterface.OnClickListener {
    final AppDrawerSettings settings;

    DisableOptionListener(AppDrawerSettings appDrawerSettings) {
        this.settings = appDrawerSettings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        settings.yesNoPreference.setValue(false);
        settings.yesNoPreference.onValueChanged();
        dialog.dismiss();
    }
}
