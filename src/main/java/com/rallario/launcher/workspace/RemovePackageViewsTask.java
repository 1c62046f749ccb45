/*
 * Removes from one cell layout the child views whose item belongs to a package in the given set.
 * It first scans every child and collects matches: app items by their component package, app
 * widgets by their provider's package, and other widget items by their stored package name. It
 * then removes the collected views and requests a single relayout. Removing only after the scan
 * keeps the child indices stable while the loop runs.
 */
package com.rallario.launcher.workspace;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.rallario.launcher.db.model.DeskAceWidgetItem;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskAppWidgetItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskIconTitleItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

final class RemovePackageViewsTask implements Runnable {
	final DesktopHelper helper;
	 final CellLayout layout;
	final HashSet packageSet;

	RemovePackageViewsTask(DesktopHelper desktopHelper, CellLayout cellLayout,
			HashSet hashset) {
		helper = desktopHelper;
		layout = cellLayout;
		packageSet = hashset;
	}

	@Override
	public final void run() {
		ArrayList arraylist = new ArrayList();
		arraylist.clear();
		int childCount = layout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = layout.getChildAt(i);
			Object obj = view.getTag();
			// An exception while inspecting one child skips only that child; the scan goes on with
			// the next one.
			try {
				if (obj instanceof DeskAppItem) {
					ComponentName componentname = ((DeskAppItem) obj).getComponentName();
					if (componentname != null
							&& packageSet.contains(componentname
									.getPackageName()))
						arraylist.add(view);
				} else if (obj instanceof DeskFolderItem) {
					// A folder view is kept even when every one of its entries matches the set.
					List<DeskIconTitleItem> list = ((DeskFolderItem) obj).getApps();
					int size = list.size();
					// matching folder entries are collected but not removed
					List matches = new ArrayList();
					for (int l = 0; l < size; l++) {
						DeskIconTitleItem shortcutinfo = list.get(l);
						Intent intent = shortcutinfo.getIntent();
						if (intent != null) {
							ComponentName componentname1 = intent.getComponent();
							if (componentname1 != null
									&& packageSet.contains(componentname1
											.getPackageName()))
								matches.add(shortcutinfo);
						}
					}
				} else if (obj instanceof DeskAppWidgetItem) {
					int j = ((DeskAppWidgetItem) obj).getAppWidgetId();
					AppWidgetProviderInfo appwidgetproviderinfo = AppWidgetManager
							.getInstance(helper.launcher).getAppWidgetInfo(j);
					if (appwidgetproviderinfo != null) {
						ComponentName componentname3 = appwidgetproviderinfo.provider;
						if (componentname3 != null
								&& packageSet.contains(componentname3
										.getPackageName()))
							arraylist.add(view);
					} else {
						// When the manager has no provider info for the id, the widget view is
						// removed regardless of the package set.
						arraylist.add(view);
					}
				} else if (obj instanceof DeskAceWidgetItem) {
					DeskAceWidgetItem item = (DeskAceWidgetItem) obj;
					if (packageSet.contains(item.getPackageName()))
						arraylist.add(view);
				}
			} catch (Exception e) {
			}
		}
		int l1 = arraylist.size();
		for (int j1 = 0; j1 < l1; j1++) {
			View view1 = (View) arraylist.get(j1);
			layout.removeViewInLayout(view1);
		}
		// removeViewInLayout does not request a layout itself, so requestLayout and invalidate run
		// once, and only when something was removed.
		if (l1 > 0) {
			layout.requestLayout();
			layout.invalidate();
		}
	}

}
