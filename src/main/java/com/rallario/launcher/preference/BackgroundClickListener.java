/*
 * One click handler shared by three preview views, routing by view id to the wallpaper, dock
 * background or app drawer background dialog through static fragment methods. A view with any
 * other id does nothing.
 */
package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.R;

final class BackgroundClickListener implements View.OnClickListener {
    final BackgroundSettingsFragment fragment;

    BackgroundClickListener(BackgroundSettingsFragment backgroundSettingsFragment) {
        this.fragment = backgroundSettingsFragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wallpaper_preview) {
            BackgroundSettingsFragment.showWallpaperSourceDialog(fragment);
        } else if (v.getId() == R.id.dock_background_preview) {
            BackgroundSettingsFragment.showDockBackgroundDialog(fragment);
        } else if (v.getId() == R.id.app_drawer_background_preview) {
            BackgroundSettingsFragment.showAppDrawerBackgroundDialog(fragment);
        }
    }
}
