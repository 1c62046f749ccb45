/*
 * Treats every change reported for a desk screen item as a removal and forwards it to the screen
 * switcher's removeScreen.
 */
package com.rallario.launcher.screen;

import com.rallario.launcher.db.model.DeskScreenItem;

final class ItemRemoveListener implements ItemChangedListener {

	final ScreenSwitcher controller;
    ItemRemoveListener(ScreenSwitcher controller) {this.controller = controller; }
	@Override
	public final
	void onItemChanged(DeskScreenItem screenItem) {
        controller.removeScreen(screenItem);
	}
}
