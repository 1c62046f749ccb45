/*
 * Forwards a preview's button click to the screen switcher, which makes the clicked desk screen
 * item the default screen.
 */
package com.rallario.launcher.screen;

import com.rallario.launcher.db.model.DeskScreenItem;

final class ItemDropListener implements PreviewActionListener {

	final ScreenSwitcher controller;
    ItemDropListener(ScreenSwitcher controller) {this.controller = controller; }
	@Override
	public final
	void onButtonClicked(DeskScreenItem item) {
        controller.setDefaultScreen(item);
	}
}
