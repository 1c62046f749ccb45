/*
 * Deferred move for the drawer grid: when executed, it cancels the folder timer, clears the folder
 * ring and animates the item at the drag index (sourcePage) to the hovered index (targetPage),
 * passing an AppGridAnimationListener for the animation's events.
 */
package com.rallario.launcher.allapps;

import com.rallario.launcher.workspace.ActionCallback;

/**
 * Callback that moves the dragged item to the hovered position.
 */
public final class AllAppsDropCallback implements ActionCallback {
    final AllAppsWorkspace workspace;
    int targetPage;
    int sourcePage;

    public AllAppsDropCallback(AllAppsWorkspace allAppsWorkspace,
            int position, int workspaceDragIndex) {
        this.workspace = allAppsWorkspace;
        this.targetPage = position;
        this.sourcePage = workspaceDragIndex;

    }

    @Override
    public final void execute() {
        workspace.folderTimer.cancel();
        workspace.clearFolderRing();
        workspace.animateMove(sourcePage, targetPage,
                new AppGridAnimationListener(this));

    }
}
