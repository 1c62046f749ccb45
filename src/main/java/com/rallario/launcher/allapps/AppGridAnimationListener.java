/*
 * At the end of a drop animation, moves the adapter entry from the callback's source index to its
 * target index and relays the workspace.
 */
package com.rallario.launcher.allapps;

import android.view.animation.Animation;

final class AppGridAnimationListener implements Animation.AnimationListener {
    final AllAppsDropCallback           grid;

    AppGridAnimationListener(AllAppsDropCallback allAppsDropCallback) {
        this.grid = allAppsDropCallback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        grid.workspace.getAdapter().moveItem(grid.sourcePage, grid.targetPage);
        // When the workspace has not handled the drop itself, the drag index follows the moved
        // item: source 2 and target 5 leave dragIndex at 5.
        if (!grid.workspace.dropHandled) {
            grid.workspace.dragIndex = grid.targetPage;
        }
        grid.workspace.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation){}

    @Override
    public void onAnimationStart(Animation animation){}
}
