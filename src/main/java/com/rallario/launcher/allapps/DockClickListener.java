/*
 * Routes taps on the drawer's dock buttons: home returns to the workspace, search starts a search
 * and menu positions the popup. Each logs its own analytics event, and views with any other id are
 * ignored.
 */
package com.rallario.launcher.allapps;

import android.view.View;

import com.rallario.launcher.R;
import com.flurry.android.FlurryAgent;

final class DockClickListener implements View.OnClickListener {
    final AllAppsHolder holder;

    DockClickListener(AllAppsHolder allAppsHolder) {
        this.holder = allAppsHolder;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home_dock) {
            AllAppsHolder.goToWorkspace(holder);

            FlurryAgent.logEvent("App_drawer_dock_home");
        } else if (v.getId() == R.id.search_dock) {
            AllAppsHolder.startSearch(holder);

            FlurryAgent.logEvent("App_drawer_dock_search");
        } else if (v.getId() == R.id.menu_dock) {
            holder.positionPopup();

            FlurryAgent.logEvent("App_drawer_dock_menu");
        }
    }
}
