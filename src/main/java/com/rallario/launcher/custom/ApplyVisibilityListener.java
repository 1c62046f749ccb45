/*
 * Applies the drawer dialog's selection when OK is pressed. Items from the dialog adapter's
 * getOtherItems are marked hidden, saved through the model and removed from the main drawer
 * adapter. Items from getUnselectedItems are marked visible, saved and added back. The main drawer
 * workspace is then laid out and redrawn, and the dialog is closed.
 */
package com.rallario.launcher.custom;

import android.view.View;

import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.appgrid.AppDrawerAdapter;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.model.LauncherModel;

import java.util.Iterator;
import java.util.List;

final class ApplyVisibilityListener implements View.OnClickListener {

	final AppDrawerDialog dialog;
	final LauncherModel model;

	ApplyVisibilityListener(AppDrawerDialog appDrawerDialog,
			LauncherModel launcherModel) {
		dialog = appDrawerDialog;
		model = launcherModel;
	}

	@Override
	public void onClick(View v) {

		// This is the launcher's own drawer grid taken from the holder, not the dialog's grid; its
		// adapter must be an AppDrawerAdapter or the cast fails.
		AllAppsWorkspace workspace = dialog.holder.getAllAppsWorkspace();
		AppDrawerAdapter adapter2 = (AppDrawerAdapter) workspace.getAdapter();

		List<ItemActor> otherItems = dialog.adapter.getOtherItems();
		for (Iterator<ItemActor> iterator = otherItems.iterator(); iterator
				.hasNext();) {
			ItemActor item = iterator.next();
			if (item instanceof DrawerAppItem) {
				DrawerAppItem appItem = (DrawerAppItem) item;
				appItem.setHidden(true);
				model.syncDrawerItem(appItem, null);
				adapter2.removeItem(appItem);
			}

		}

		List<ItemActor> unselectedItems = dialog.adapter.getUnselectedItems();
		for (Iterator<ItemActor> iterator = unselectedItems.iterator(); iterator
				.hasNext();) {
			ItemActor item = iterator.next();

			if (item instanceof DrawerAppItem) {
				DrawerAppItem appItem = (DrawerAppItem) item;
				appItem.setHidden(false);
				model.syncDrawerItem(appItem, null);
				adapter2.addItem(appItem);
			}

		}
		workspace.requestLayout();
		workspace.invalidate();

		dialog.dialog.dismiss();
	}
}
