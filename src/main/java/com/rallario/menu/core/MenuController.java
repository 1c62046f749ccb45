package com.rallario.menu.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

/**
 * Abstract class that should provide the common functionality of a menu.
 */
public abstract class MenuController implements View.OnClickListener {

	/**
	 * Current visibility state of this menu.
	 */
	protected Visibility visibility;

	/**
	 * Current listener of this menu.
	 */
	protected MenuClickListener listener;
	
	protected Context context;

	public MenuController(Context context) {
		this.context = context;
	}

	/**
	 * Called when we start showing the menu.
	 */
	protected abstract void onShow();

	/**
	 * Subscribes a reader to respond to menu specific events.
	 * 
	 * @param listener
	 *            Reader used to respond to menu events.
	 */
	public void setListener(MenuClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Check for the specified menu specific key.
	 * 
	 * @param keyCode
	 *            Key event code that we wish to check for.
	 * @return True if we can handle the specified key, false otherwise.
	 */
	public final boolean handleKey(int keyCode) {
		// BACK is consumed only while the menu shows; MENU is always consumed and toggles.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (isShowing()) {
					hide();
					return true;
				}
				break;
				
			case KeyEvent.KEYCODE_MENU:
				toggle();
				return true;
		}
		return false;
	}

	/**
	 * Called when we wish to hide this menu.
	 */
	protected abstract void onHide();

	/**
	 * Hides the current menu.
	 */
	public final void hide() {
		// The state is set before onHide, so subclasses already see HIDE.
		this.visibility = Visibility.HIDE;
		onHide();
	}

	/**
	 * @return True if the menu is currently showing.
	 */
	public boolean isShowing() {
		// visibility stays null until the first toggle or hide, so this starts out false.
		return visibility == Visibility.SHOW;
	}

	/**
	 * Toggles between showing and hiding the menu.
	 */
	public final void toggle() {
		if (isShowing()) {
			hide();
		} else {
			// The state is set before onShow, so subclasses already see SHOW.
			visibility = Visibility.SHOW;
			onShow();
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks before setListener are ignored.
		if (listener != null) {
			listener.onDoodleMenuClick(v);
		}
	}
}
