/*
 * Key listener on the popup content. While the window is showing, back or menu hides the menu
 * through the controller and consumes the key; any other key passes through.
 */
package com.rallario.menu.core;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener implements View.OnKeyListener {
	final PopupMenuController menu;

	PopupKeyListener(PopupMenuController menu) {
		this.menu = menu;
	}

	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {
			if (menu.popupWindow.isShowing()) {
				menu.hide();
				return true;
			}
		}
		return false;
	}
}
