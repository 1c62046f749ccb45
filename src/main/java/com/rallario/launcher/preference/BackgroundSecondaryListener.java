package com.rallario.launcher.preference;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.choice.ChoiceListener;

final class BackgroundSecondaryListener implements ChoiceListener {
    final BackgroundSettingsFragment fragment;

    BackgroundSecondaryListener(BackgroundSettingsFragment backgroundSettingsFragment) {
        this.fragment = backgroundSettingsFragment;
    }

    @Override
    public void onChoice(int choice) {
        switch (choice) {
        case 0:
            // The app drawer background mode is reset to 0 before the background is redrawn.
            // Choices other than 0 and 1 do nothing.
            AppComponents.getInstance().getSettings().setInt(fragment.getString(R.string.prefs_app_drawer_bg_key), 0);
            fragment.updateAppDrawerBackground();
            break;
        case 1:
            BackgroundSettingsFragment.cropCustomAppDrawerBackground(fragment);
            break;
        default:
            break;
        }
    }
}
