/*
 * Keeps the holder's animating flag in step with an animation, set on start and cleared on end,
 * and redraws the apps workspace at both ends, relaying it out at the end.
 */
package com.rallario.launcher.allapps;

import android.view.animation.Animation;

final class AnimationInvalidateListener implements Animation.AnimationListener {
    final AllAppsHolder holder;

    AnimationInvalidateListener(AllAppsHolder allAppsHolder) {
        this.holder = allAppsHolder;
    }

    public void onAnimationStart(Animation animation) {
        holder.animating = true;
        // At start the workspace may not have been created yet, so it is redrawn only if present.
        if (holder.appsWorkspace != null) {
            holder.appsWorkspace.invalidate();
        }
    }

    public void onAnimationEnd(Animation animation) {
        holder.animating = false;
        holder.appsWorkspace.requestLayout();
        holder.appsWorkspace.invalidate();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
