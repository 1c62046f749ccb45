/*
 * Turns a pick from the shortcut grid into a dock shortcut. The item is a layout resource id and
 * is accepted only if it appears in the all_shortcut_refs array. It is then inflated, and if the
 * root is a DoodleShortcut, that shortcut's item info is added to the dock.
 */
package com.rallario.launcher.workspace;

import android.view.LayoutInflater;
import android.view.View;

import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

import java.util.Arrays;

final class AddShortcutCallback implements OnItemClickListener
{
    final AddShortcutClickListener parent;

    AddShortcutCallback(AddShortcutClickListener parentClickListener)
    {
        parent = parentClickListener;
    }
    
	@Override
	public final void onItemClick(Object item,	int position) {
		int i;
		int shortcutLayoutIds[];
		int j;

		if (item == null
				|| !(item instanceof Integer))
			return;
		i = ((Integer) item).intValue();
		shortcutLayoutIds = BitmapUtils.getResourceIdArray(parent.dialog.resources,
						R.array.all_shortcut_refs);
		// binarySearch needs a sorted array. A negative result means the id is not among the known
		// shortcut layouts, and the pick is ignored.
		Arrays.sort(shortcutLayoutIds);
		j = Arrays.binarySearch(shortcutLayoutIds, i);
		if (j < 0)
			return;

		LayoutInflater inflater = (parent.dialog.launcher).getLayoutInflater();
		View layout = inflater.inflate(i, null);
		// A layout whose root is not a DoodleShortcut adds nothing.
		if (layout instanceof DoodleShortcut) {
			DeskAceShortcutItem info = ((DoodleShortcut) layout).getItemInfo();
			parent.dialog.launcher.addShortcutToDock(info);
		}
		return;
	}
}
