/*
 * Passes a rearranged desk screen item and its new position straight to the screen switcher's
 * moveScreen, with no logic of its own.
 */
package com.rallario.launcher.screen;

import com.rallario.launcher.db.model.DeskScreenItem;

final class ItemPositionListener implements RearrangeListener {

	final ScreenSwitcher controller;
    ItemPositionListener(ScreenSwitcher controller) {this.controller = controller; }
	@Override
	public final
	void onItemRearranged(DeskScreenItem screenItem, int pos) {
        controller.moveScreen(screenItem, pos);
	}
}
