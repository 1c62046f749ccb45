/*
 * Callback that, when executed, makes its SnapEdge snap to a page.
 */
package com.rallario.launcher.allapps;

import com.rallario.launcher.workspace.ActionCallback;

final class SnapEdgeListener implements ActionCallback {
    final SnapEdge edge;

    SnapEdgeListener(SnapEdge snapEdge) {
        this.edge = snapEdge;
    }

    @Override
    public void execute() {
        edge.snapPage();
    }
}
