package com.rallario.menu.core;

import android.view.View;

/**
 * Interface that identifies a reader that can respond to menu events.
 */
public interface MenuClickListener {

	/**
	 * Called when a menu button is clicked.
	 * @param v View that was clicked.
	 */
	void onDoodleMenuClick(View v);
}
