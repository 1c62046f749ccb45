/*
 * Cached row views for SortOrderAdapter, kept as the row's tag so that recycled rows skip
 * findViewById.
 */
package com.rallario.launcher.custom;

import android.widget.RadioButton;
import android.widget.TextView;

final class SortOptionViewHolder {
	
	SortOptionViewHolder(SortOrderAdapter sortOrderAdapter) {
		adapter = sortOrderAdapter;
	}

	TextView label;
	RadioButton radioButton;
	int position;
	
	final SortOrderAdapter adapter;
	
}
