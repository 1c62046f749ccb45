/*
 * Caches one AppListAdapter row's icon and label views; the row keeps it as its tag for reuse.
 */
package com.rallario.launcher.appgrid;

import android.widget.TextView;

import com.rallario.launcher.custom.IconView;

final class ViewHolder {
    final AppListAdapter owner;
    IconView icon;
    TextView label;
    ViewHolder(AppListAdapter owner) {
        this.owner = owner;
    }
}
