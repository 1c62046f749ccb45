/*
 * Callback contract through which desk screen items are reported as selected, moved to a new
 * index, deleted, added or edited.
 */
package com.rallario.launcher.screen;

import com.rallario.launcher.db.model.DeskScreenItem;

public interface ScreenItemCallback {
    void onItemSelected(DeskScreenItem screen);

    void onItemMoved(DeskScreenItem screen, int newIndex);

    void onItemDeleted(DeskScreenItem screen);

    void onItemAdded(DeskScreenItem screen);

    void onItemEdited(DeskScreenItem screen);
}
