/*
 * Caches a list row's title text and radio button so ItemAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.rallario.launcher.preference;

import android.widget.RadioButton;
import android.widget.TextView;

final class ItemViewHolder {
	TextView titleText;
	RadioButton radioButton;
	final ItemAdapter adapter;

	private ItemViewHolder(ItemAdapter adapter) {
		this.adapter = adapter;
	}

	ItemViewHolder(ItemAdapter itemadapter, byte b) {
		this(itemadapter);
	}
}
