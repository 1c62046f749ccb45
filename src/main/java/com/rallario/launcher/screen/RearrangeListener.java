/*
 * Callback told which slot a dragged screen item is dropped into, before the grid reorders its
 * views.
 */
package com.rallario.launcher.screen;

import com.rallario.launcher.db.model.DeskScreenItem;

public interface RearrangeListener {
	public void onItemRearranged(DeskScreenItem screenItem, int newPostion);
}
