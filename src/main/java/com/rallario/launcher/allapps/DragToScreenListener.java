/*
 * Callback run when an app dragged from the drawer is to land on a home screen: it converts the
 * drag payload into a desk item, leaves the drawer for the workspace, switches to the target page
 * and logs an analytics event.
 */
package com.rallario.launcher.allapps;

import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.workspace.ActionCallback;
import com.rallario.launcher.workspace.Workspace;
import com.flurry.android.FlurryAgent;

final class DragToScreenListener implements ActionCallback {
    private DragObject         dragInfo;
    private int                targetPage;
    final ScreenWorkspace workspace;

    public DragToScreenListener(ScreenWorkspace app, int page, DragObject info) {
        this.workspace = app;
        this.targetPage = -1;
        this.targetPage = page;
        this.dragInfo = info;
    }

    @Override
    public void execute() {
        // The payload is replaced in place, so whatever completes the drop sees the desk item
        // instead of the drawer item.
        dragInfo.dragInfo = ScreenWorkspace.toDeskItem(dragInfo);

        Workspace ws = workspace.launcher.getWorkspace();

        workspace.launcher.returnToWorkspace();
        // The page is set only after returning to the workspace.
        ws.setCurrPage(targetPage);

        FlurryAgent.logEvent("App_drawer_drag_to_screen");
    }
}
