/*
 * Apply button handler for the app drawer theme gallery: it writes theme id 1 and the selected
 * entry's package name to settings, then finishes the activity.
 */
package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;

import java.util.HashMap;

final class ThemeAppDrawerApplyListener implements View.OnClickListener {
    final ThemeAppDrawerBackground activity;

    ThemeAppDrawerApplyListener(ThemeAppDrawerBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs a selection. With none, the position is -1 and nothing is applied.
        int selected = activity.gallery.getSelectedItemPosition();
        if (selected < 0) {
            return;
        }
        AppComponents.getInstance().getSettings().setInt(activity.getString(R.string.pref_theme_id), 1);
        AppComponents.getInstance().getSettings().setString(activity.getString(R.string.pref_package_name_id),
                (String) ((HashMap) activity.items.get(selected)).get("KEY_PACKAGE"));
        activity.finish();
    }
}
