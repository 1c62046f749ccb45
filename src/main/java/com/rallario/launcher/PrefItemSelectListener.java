/*
 * When a choice is made, loads the launcher package at the chosen index of the activity's
 * launcherPackages list through its recorder.
 */
package com.rallario.launcher;

import com.rallario.launcher.choice.ChoiceCallback;

final class PrefItemSelectListener implements ChoiceCallback {
    final PrefActivity activity;

    PrefItemSelectListener(PrefActivity a) {
        activity = a;
    }

    @Override
    public final void onChoice(int which) {
        activity.recorder.loadLauncher(activity.launcherPackages.get(which));
    }
}
