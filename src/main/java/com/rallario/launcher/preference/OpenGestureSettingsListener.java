/*
 * Opens the gesture settings screen as a new activity, started from the home screen settings
 * activity, whenever the bound view is clicked.
 */
package com.rallario.launcher.preference;

import android.content.Intent;
import android.view.View;

final class OpenGestureSettingsListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(settings, GestureSettings.class);
        settings.startActivity(intent);
    }

    final HomeScreenSettings settings;
    OpenGestureSettingsListener(HomeScreenSettings settings) {
        this.settings = settings;
    }
}
