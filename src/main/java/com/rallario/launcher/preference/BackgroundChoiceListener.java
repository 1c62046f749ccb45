/*
 * Acts on the three-way dock background choice: 0 resets the stored dock background mode and
 * redraws, 1 opens theme selection, 2 starts cropping a custom image. Any other index is ignored.
 */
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
            // The dock mode is reset to 0 before the dock background is redrawn, replacing the 1
            // written when a theme is applied.
            AppComponents.getInstance().getSettings().setInt(fragment.getString(R.string.key_dock_background_mode), 0);
            fragment.updateDockBackground();
            break;
        case 1:
            // This only opens the theme chooser; the stored dock mode stays as it was until a
            // theme is actually applied there.
            BackgroundSettingsFragment.chooseThemeDockBackground(fragment);
            break;
        case 2:
            BackgroundSettingsFragment.cropCustomDockBackground(fragment);
            break;
        default:
            break;
        }
    }
}
