/*
 * Database row for a hosted app widget, holding its widget id and, at runtime, its host view. It
 * adds itself to the widget list on load unless an equal item is there, and removes itself on
 * update. Equality is by row id, and the string form is the widget id.
 */
package com.rallario.launcher.db.model;

import android.appwidget.AppWidgetHostView;

import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;
import com.rallario.sqlite.annotation.TableInfo;

import java.util.List;

@TableInfo(name = "desk_app_widgets")
public class DeskAppWidgetItem extends DeskItem {

	@ColumnInfo(name = "app_widget_id", type = Type.INTEGER)
	protected int appWidgetId;

	public DeskAppWidgetItem() {
	}

	public DeskAppWidgetItem(int appWidgetId) {
		this.appWidgetId = appWidgetId;
	}

	public final int getAppWidgetId() {
		return appWidgetId;
	}

	/**
	 * Not a stored column, so it starts as null and is only set at runtime.
	 */
	public AppWidgetHostView hostView = null;

	@Override
	public final void onItemsLoaded(List<DeskAppItem> appItems, List<DeskFolderItem> folderItems, List<DeskAceShortcutItem> shortcutItems,
			List<DeskAppWidgetItem> appWidgetItems, List<DeskAceWidgetItem> aceWidgetItems) {
		// A null list is ignored, and an item with the same row id is not added twice.
		if (appWidgetItems == null || appWidgetItems.contains(this)) {
			return;
		}
		appWidgetItems.add(this);
	}

	@Override
	public final void onItemsUpdated(List<DeskAppItem> appItems, List<DeskFolderItem> folderItems, List<DeskAceShortcutItem> shortcutItems,
			List<DeskAppWidgetItem> appWidgetItems, List<DeskAceWidgetItem> aceWidgetItems) {
		if (appWidgetItems == null || !appWidgetItems.contains(this)) {
			return;
		}
		appWidgetItems.remove(this);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof DeskAppWidgetItem && ((DeskAppWidgetItem) o).getId() == this.id) {
			return true;
		}
		return super.equals(o);
	}

	@Override
	public String toString() {
		// For example, widget id 42 gives the string "42".
		return Integer.toString(appWidgetId);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
