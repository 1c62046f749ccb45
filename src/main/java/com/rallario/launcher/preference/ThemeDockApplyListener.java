package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.effect.DebugLog;

import java.util.HashMap;

final class ThemeDockApplyListener implements View.OnClickListener {
    final ThemeDockBackground activity;

    ThemeDockApplyListener(ThemeDockBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs a selection. With none, the position is -1 and nothing is applied.
        int selected = activity.gallery.getSelectedItemPosition();
        if (selected < 0) {
            return;
        }
        String packageName = (String) ((HashMap) activity.themeList.get(selected)).get("KEY_PACKAGE");
        DebugLog.log("selected: " + selected + ", package: " + packageName);
        AppComponents.getInstance().getSettings().setString(activity.getString(R.string.key_theme_pkg),
                packageName);
        // Package and theme name come from the same selected map, so they stay paired. Dock mode 1
        // (theme) is written last.
        AppComponents.getInstance().getSettings().setStringRes(R.string.key_theme_name,
                (String) ((HashMap) activity.themeList.get(selected)).get("KEY_THEME_NAME"));
        AppComponents.getInstance().getSettings().setInt(activity.getString(R.string.key_dock_background_mode), 1);
        activity.finish();
    }
}
