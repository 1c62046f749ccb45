/*
 * Caches a menu cell's icon and title views so recycled cells skip findViewById.
 */
package com.rallario.menu.core;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView icon;
	TextView title;

	final MenuAdapter adapter;

	ViewHolder(MenuAdapter adapter) {
		this.adapter = adapter;
	}
}
