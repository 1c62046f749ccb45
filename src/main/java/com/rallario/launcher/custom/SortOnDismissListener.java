/*
 * When the sort dialog closes with both an item list and a chosen key, sorts the list in place by
 * that key. It then numbers the items from 0 upward as their positions and saves drawer and desk
 * app items through the model.
 */
package com.rallario.launcher.custom;

import android.content.DialogInterface;

import com.rallario.inject.AnnotatedFieldInjector;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.model.ItemSorter;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.launcher.stats.Placeholder;

import java.util.Collections;
import java.util.Comparator;

final class SortOnDismissListener implements
		DialogInterface.OnDismissListener {

	final SortOrderDialog dialog;
	
	SortOnDismissListener(SortOrderDialog sortOrderDialog) {
		dialog = sortOrderDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog2) {
		// Closing without a choice leaves sortKey null, so nothing is reordered.
		if (dialog.items != null && dialog.sortKey != null) {

			Comparator<ItemActor> comparator = ItemSorter.getComparatorFor(
					dialog.sortKey, dialog.context4);
			Collections.sort(dialog.items, comparator);

			if (dialog.workspace != null)
				dialog.workspace.invalidate();

			for (int i = 0; i < dialog.items.size(); i++) {
				ItemActor item = dialog.items.get(i);

				if (item != null) {
					item.setPosition(i);
					LauncherModel model = AppComponents.getInstance()
							.getModel();
					if (item instanceof DrawerAppItem) {
						model.syncDrawerItem((DrawerAppItem) item, null);
					} else if (item instanceof DeskAppItem) {
						model.syncWorkspaceItem((DeskItem) item, null);
					}
				}
			}

			// Runs only after a sort, and passes the chosen key under the Desktop_folder_sort
			// name.
			AnnotatedFieldInjector.inject(Placeholder.class,
					"Desktop_folder_sort", dialog.sortKey);
		}
	}

}
