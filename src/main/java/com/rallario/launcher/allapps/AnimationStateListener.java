/*
 * Tracks the holder's animating flag and, once the animation ends, re-enables taps and long
 * presses on the apps workspace before starting the asynchronous app load.
 */
package com.rallario.launcher.allapps;

import android.view.animation.Animation;

final class AnimationStateListener implements Animation.AnimationListener {
    final AllAppsHolder holder;

    AnimationStateListener(AllAppsHolder allAppsHolder) {
        holder = allAppsHolder;
    }

    public void onAnimationStart(Animation animation) {
        holder.animating = true;
    }

    public void onAnimationEnd(Animation animation) {
        holder.animating = false;
        holder.appsWorkspace.setClickable(true);
        holder.appsWorkspace.setAllowLongClick(true);
        // The load is triggered only once this animation has finished and interaction is back on.
        holder.loadAppsAsync();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
