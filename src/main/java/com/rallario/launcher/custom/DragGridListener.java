/*
 * Toggles the tapped cell's selection in AppDrawerDialog's adapter by index; taps that report a
 * null item are ignored.
 */
package com.rallario.launcher.custom;

import com.rallario.draggrid.OnItemClickListener;

final class DragGridListener implements OnItemClickListener {

	final AppDrawerDialog dialog;

	DragGridListener(AppDrawerDialog appDrawerDialog) {
		dialog = appDrawerDialog;
	}

	@Override
	public void onItemClick(Object appItem, int index) {
		if (appItem != null)
			dialog.adapter.toggleSelected(index);
	}
}
