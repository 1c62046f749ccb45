/*
 * Runnable that swaps the drawer grid's data: it hides the bottom bar, wraps the given items in a
 * new adapter stored on the holder, installs that adapter and forces a fresh layout and redraw.
 */
package com.rallario.launcher.allapps;

import android.view.View;

import com.rallario.launcher.appgrid.AppDrawerAdapter;

import java.util.ArrayList;

final class AdapterUpdateTask implements Runnable {
    final AllAppsHolder holder;
    final ArrayList     items;

    AdapterUpdateTask(AllAppsHolder holder, ArrayList arraylist) {
        this.holder = holder;
        this.items = arraylist;
    }

    @Override
    public void run() {
        holder.bottomBar.setVisibility(View.GONE);
        holder.helper = new AppDrawerAdapter(holder.launcher, items);
        holder.appsWorkspace.setAdapter(holder.helper);
        holder.appsWorkspace.requestLayout();
        holder.appsWorkspace.invalidate();
    }
}
