/*
 * Callback the grid uses to report a screen item it has removed.
 */
package com.rallario.launcher.screen;

import com.rallario.launcher.db.model.DeskScreenItem;

public interface ItemChangedListener {
    public void onItemChanged(DeskScreenItem screenItem);
}
