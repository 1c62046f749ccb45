/*
 * Reapplies the drawer grid settings to the holder's workspace when run. It reads the configured
 * rows and columns, then chooses automatic sizing, the small size from resources, or the stored
 * size. It sets the row height and column width from the icon renderer's spacing, then requests a
 * new layout and a redraw.
 */
package com.rallario.launcher.allapps;

import com.rallario.launcher.R;

final class AllAppsRefreshTask implements Runnable {

        final AllAppsHolder holder;
        AllAppsRefreshTask(AllAppsHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void run() {
            int rows = holder.prefsManager.getSettings().getDrawerSettings().getPageRows();
            int columns = holder.prefsManager.getSettings().getDrawerSettings().getPageColumns();
            // -1: automatic size, -3: the small size from the resources
            if (rows == -1 && columns == -1) {
                holder.appsWorkspace.setAutoSize(true);
            } else if (rows == -3 && columns == -3) {
                int smallRows = holder.getContext().getResources().getInteger(R.integer.AP_drawerRowsSmall);
                int smallColumns = holder.getContext().getResources().getInteger(R.integer.AP_drawerColumnsSmall);
                holder.appsWorkspace.setGridSize(smallColumns, smallRows);
            } else {
                holder.appsWorkspace.setGridSize(columns, rows);
            }

            holder.appsWorkspace.
                setRowHeight(AppIconRenderer.getSpacingRight());
            holder.appsWorkspace.
                setColumnWidth(AppIconRenderer.getSpacingLeft());

            // The layout request lets the new grid size and spacing take effect, and invalidate
            // redraws the grid with them.
            holder.appsWorkspace.requestLayout();
            holder.appsWorkspace.invalidate();
        }
    }
