/*
 * Click handler that branches on the drawer's dock-visible setting. When it is off, the yes/no
 * preference is turned on and told of the change; when it is on, system-app display is toggled
 * instead.
 */
package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.AppComponents;

final class AppDrawerToggleListener implements View.OnClickListener {
    final AppDrawerSettings settings;

    AppDrawerToggleListener(AppDrawerSettings appDrawerSettings) {
        this.settings = appDrawerSettings;
    }

    @Override
    public void onClick(View v) {
        if (!AppComponents.getInstance().getSettings().getDrawerSettings().isDockVisible()) {
            // onValueChanged is called right after setValue so the new value is acted on, the same
            // pairing DisableOptionListener uses with false.
            settings.yesNoPreference.setValue(true);
            settings.yesNoPreference.onValueChanged();
        } else {
            AppDrawerSettings.toggleShowSystemApps(settings);
        }
    }
}
