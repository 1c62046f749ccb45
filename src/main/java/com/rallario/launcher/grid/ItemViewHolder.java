/*
 * Caches a grid cell's container, divider, icon and label so getView finds them once per inflated
 * cell. It also keeps a reference to the adapter that created it.
 */
package com.rallario.launcher.grid;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemViewHolder {
    // The container is kept to show the press state
    LinearLayout container;
    ImageView divider;
    ImageView icon;
    TextView label;
    final GridAdapter adapter;

    private ItemViewHolder(GridAdapter adapter) {
    	this.adapter = adapter;
    }

    ItemViewHolder(GridAdapter adapter, byte b) {
        this(adapter);
    }
}
