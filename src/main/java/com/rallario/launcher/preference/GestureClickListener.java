/*
 * Handles a click on a gesture preference row. It records the clicked row and its key on
 * GestureSettings, then opens the action choice dialog titled with the row's primary text; the
 * view must be a CustomDialogPreference.
 */
package com.rallario.launcher.preference;

import android.view.View;

final class GestureClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        settings.appPreference = (CustomDialogPreference) view;
        String key = settings.appPreference.getKey();
        String title = settings.appPreference.getPrimaryText();
        settings.preferenceKey = key;
        GestureSettings.showChoiceDialog(settings, key, title);
    }

    final GestureSettings settings;
     GestureClickListener(GestureSettings settings) {
        this.settings = settings;
    }
}
