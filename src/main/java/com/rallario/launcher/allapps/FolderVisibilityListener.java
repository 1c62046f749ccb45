/*
 * Hides the drawer while a folder animation plays and shows it again when the animation completes.
 * It then restores the launcher state saved in tempState and resets tempState to NONE.
 */
package com.rallario.launcher.allapps;

import android.view.View;

import com.rallario.launcher.LauncherState;
import com.rallario.launcher.folder.FolderClickCallback;

final class FolderVisibilityListener implements FolderClickCallback {
    final AllAppsHolder holder;

    FolderVisibilityListener(AllAppsHolder allAppsHolder) {
        this.holder = allAppsHolder;
    }

    @Override
    public void onStart() {
        holder.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        holder.setVisibility(View.VISIBLE);

        holder.appsWorkspace.requestLayout();
        holder.launcher.state = holder.tempState;
        holder.tempState = LauncherState.NONE;
    }
}
