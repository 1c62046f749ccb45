/*
 * Handles a pick in the app grid opened from the dock menu. A non-null item is taken as a drawer
 * app, wrapped in a new desk item and added to the dock.
 */
package com.rallario.launcher.workspace;

import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DrawerAppItem;

final class AddAppCallback implements OnItemClickListener {
	 final AddAppClickListener parent;

	AddAppCallback(AddAppClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public final void onItemClick(Object item, int position) {
		if (item == null)
			return;
		parent.dialog.launcher.addAppToDock(new DeskAppItem((DrawerAppItem)item));
		return;
	}
}
