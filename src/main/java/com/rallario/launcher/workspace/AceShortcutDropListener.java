/*
 * Handles a tap in the shortcut list by ignoring the passed data and re-reading the entry at pos
 * from the controller's adapter. An Integer is a shortcut type added from layout and logged; a
 * ShortcutItem goes to onItemSelected with no view.
 */
package com.rallario.launcher.workspace;

import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.BitmapUtils;
import com.flurry.android.FlurryAgent;

import java.util.Arrays;

final class AceShortcutDropListener implements OnItemClickListener {

	AceShortcutDropListener(WorkspaceController owner1) {
		owner = owner1;
	}

	public final void onItemClick(Object data, int pos) {
		data = owner.appListAdapter.getItem(pos);
		if (data != null) {
			if (data instanceof Integer) {
				int shortcutType = ((Integer) data).intValue();
				// only shortcut types listed in the resource array are accepted
				int[] shortcutIdArray = BitmapUtils.getResourceIdArray(
						owner.resources, 0x7f0d001d);
				// binarySearch needs sorted input: {9,2,5} becomes {2,5,9}, so type 5 is found at
				// index 1 and added, while type 4 gives a negative result and does nothing.
				Arrays.sort(shortcutIdArray);
				if (Arrays.binarySearch(shortcutIdArray, shortcutType) < 0)
					;
				else {
					owner.addShortcutFromLayout(shortcutType);
					FlurryAgent.logEvent("Desktop_workspace_controller_add_ace_shortcut");
				}
			} else if (data instanceof ShortcutItem)
				owner.onItemSelected((ShortcutItem) data, null, false);
		}
	}

	final WorkspaceController owner;
}
