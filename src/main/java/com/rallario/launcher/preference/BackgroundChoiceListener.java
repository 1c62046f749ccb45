package com.rallario.launcher.preference;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.choice.ChoiceListener;

final class BackgroundChoiceListener implements ChoiceListener {
    final BackgroundSettingsFragment fragment;

    BackgroundChoiceListener(BackgroundSettingsFragment backgroundSettingsFragment) {
        this.fragment = backgroundSettingsFragment;
    }

    @Override
    public void onChoice(int choice) {
        switch (choice) {
        case 0:
            // Theme id is reset to 0 before the dock background is redrawn, replacing the 1
            // written when a theme is applied.
            AppComponents.getInstance().getSettings().putInt(fragment.getString(R.string.pref_theme_id), 0);
            fragment.updateDockBackground();
            break;
        case 1:
            fragment.changeDockWallpaper();
            break;
        case 2:
            fragment.changeDockWallpaperFromSdCard();
            break;
        default:
            break;
        }
    }
}
