package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.R;

final class BackgroundClickListener implements View.OnClickListener {
    final BackgroundSettingsFragment fragment;

    BackgroundClickListener(BackgroundSettingsFragment backgroundSettingsFragment) {
        this.fragment = backgroundSettingsFragment;
    }

    /**
     * Dispatches by view id to the home, dock or app drawer chooser. Clicks from any other view
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_background) {
            fragment.displayBackgroundChoices();
        } else if (v.getId() == R.id.dock_background) {
            fragment.displayDockBackgroundChoices();
        } else if (v.getId() == R.id.app_background) {
            fragment.displayAppBackgroundChoices();
        }
    }
}
