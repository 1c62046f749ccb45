/*
 * Jumps from the drawer to a home-screen page picked from a list; only the click position is used
 * and the item is ignored.
 */
package com.rallario.launcher.allapps;

import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.workspace.Workspace;

final class PageSelectListener implements OnItemClickListener {
    final AllAppsHolder holder;

    PageSelectListener(AllAppsHolder allAppsHolder) {
        holder = allAppsHolder;
    }

    @Override
    public void onItemClick(Object item, int position) {
        Workspace ws = holder.launcher.getWorkspace();
        // Out-of-range positions, such as −1 or the page count itself, are ignored and the drawer
        // stays open.
        if (position >= 0 && position < ws.getPageCount()) {
            holder.launcher.returnToWorkspace();
            ws.setCurrPage(position);
        }
    }
}
