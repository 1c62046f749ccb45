/*
 * Handles the drawer popup menu: sort, new folder and hide each open a dialog, settings opens the
 * settings screen, and each logs an analytics event before the popup is dismissed. The three
 * dialog actions need the full app list, so while apps are still loading they show a short toast
 * instead.
 */
package com.rallario.launcher.allapps;

import android.view.View;
import android.widget.Toast;

import com.rallario.launcher.R;
import com.flurry.android.FlurryAgent;

final class MenuClickListener implements View.OnClickListener {
    final AllAppsHolder holder;

     MenuClickListener(AllAppsHolder allAppsHolder) {
        this.holder = allAppsHolder;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.appdrawer_menu_reorder) {
            // Returning early skips the dismiss at the end, so the popup stays open behind the
            // toast.
            if (!holder.launcher.getModel().isAllAppsLoaded()) {
                Toast.makeText(holder.launcher, R.string.app_still_loading, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            AllAppsHolder.showItemListDialog(holder);

            FlurryAgent.logEvent("App_drawer_menu_sort");
        } else if (view.getId() == R.id.appdrawer_menu_new_folder) {
            if (!holder.launcher.getModel().isAllAppsLoaded()) {
                Toast.makeText(holder.launcher, R.string.app_still_loading, Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            AllAppsHolder.showFolderDialog(holder);
            FlurryAgent.logEvent("App_drawer_menu_new_folder");
        } else if (view.getId() == R.id.appdrawer_menu_hide) {
            if (!holder.launcher.getModel().isAllAppsLoaded()) {
                Toast.makeText(holder.launcher, R.string.app_still_loading, Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            AllAppsHolder.showOptionsDialog(holder);
            FlurryAgent.logEvent("App_drawer_menu_hide");
        } else if (view.getId() == R.id.appdrawer_menu_setting) {
            // Settings opens even while apps are still loading.
            AllAppsHolder.openSettings(holder);

            FlurryAgent.logEvent("App_drawer_menu_setting");
        }

        // Reached for every id that did not return early, including ids that match no menu entry.
        holder.popupDialog.dismiss();
    }
}
