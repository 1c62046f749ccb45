/*
 * Builds the shortcut picker from three parallel resource arrays of labels, icons and layout ids,
 * where index i of each array describes one shortcut. It shows them in a grid dialog whose picks
 * go to AddShortcutCallback.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.R;
import com.rallario.launcher.custom.AppsGridDialog;

import java.util.ArrayList;
import java.util.List;

final class AddShortcutClickListener implements View.OnClickListener {
	final ShortcutMenuDialog dialog;

	AddShortcutClickListener(ShortcutMenuDialog shortcutdialog) {
		dialog = shortcutdialog;
	}

	@Override
	public final void onClick(View view) {
		int labelIds[] = BitmapUtils.getResourceIdArray(dialog.resources,
				R.array.all_shortcut_labels);
		int iconIds[] = BitmapUtils.getResourceIdArray(dialog.resources,
				R.array.all_shortcut_icons);
		int layoutIds[] = BitmapUtils.getResourceIdArray(dialog.resources,
				R.array.all_shortcut_refs);
		// If any array fails to load, or the lengths differ, the entries cannot be paired by
		// index, so no dialog is shown.
		if (labelIds == null || iconIds == null || layoutIds == null
				|| labelIds.length != iconIds.length
				|| labelIds.length != layoutIds.length)
			return;
		List names = new ArrayList();
		List icons = new ArrayList();
		List items = new ArrayList();
		for (int i = 0; i < labelIds.length; i++) {
			names.add(dialog.launcher.getString(labelIds[i]));
			icons.add(dialog.resources.getDrawable(iconIds[i]));
			// The layout id is the item handed back on a pick; AddShortcutCallback checks it
			// against the same array and inflates it.
			items.add(Integer.valueOf(layoutIds[i]));
		}

		new AppsGridDialog(
				dialog.launcher,
				new ShortcutItemAdapter<>(dialog.launcher, names,
						icons, items, true),
				dialog.launcher.getString(R.string.dock_menu_add_shortcut),
				new AddShortcutCallback(this)).create().show();
	}
}
