/*
 * Callback for the wallpaper source choice: index 0 leads to the built-in wallpaper picker and 1
 * to the system wallpaper picker, both through static fragment methods; other indices are ignored.
 */
package com.rallario.launcher.preference;

import com.rallario.launcher.choice.ChoiceCallback;

final class BackgroundOptionListener implements ChoiceCallback {
    final BackgroundSettingsFragment fragment;

    BackgroundOptionListener(BackgroundSettingsFragment backgroundSettingsFragment) {
        this.fragment = backgroundSettingsFragment;
    }

    @Override
    public void onChoice(int choice) {
        switch (choice) {
        case 0:
            BackgroundSettingsFragment.chooseBuiltInWallpaper(fragment);
            break;

        case 1:
            BackgroundSettingsFragment.chooseSystemWallpaper(fragment);
            break;
        default:
            break;
        }
    }
}
