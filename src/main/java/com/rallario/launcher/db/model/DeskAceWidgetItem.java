/*
 * Database row for a desktop widget drawn from a layout resource, storing its package name, config
 * class, widget id and preview bitmap. On load it adds itself to the widget list unless an equal
 * item is already there, and on update it removes itself from that list. Equality is by row id, so
 * the lists' contains and remove checks work on stored ids.
 */
package com.rallario.launcher.db.model;

import android.graphics.Bitmap;

import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;
import com.rallario.sqlite.annotation.TableInfo;

import java.util.List;

@TableInfo(name = "desk_ace_widgets")
public class DeskAceWidgetItem extends DeskItem {
	@ColumnInfo(name = "package_name", type = Type.TEXT)
	protected String packageName;
	
	public final String getPackageName() {
		return packageName;
	}

	@ColumnInfo(name = "layout_resource", type = Type.TEXT)
	protected String layoutResource;

	@ColumnInfo(name = "config_class", type = Type.TEXT)
	protected String configClass;

	@ColumnInfo(name = "ace_widget_id", type = Type.INTEGER)
	protected int aceWidgetId;

	@ColumnInfo(name = "preview", type = Type.BITMAP)
	protected Bitmap preview;

	public final void setAceWidgetId(int aceWidgetId) {
		this.aceWidgetId = aceWidgetId;
	}

	public final void setPreview(Bitmap preview) {
		this.preview = preview;
	}
	
	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public final void onItemsLoaded(List<DeskAppItem> appItems, List<DeskFolderItem> folderItems, List<DeskAceShortcutItem> shortcutItems,
			List<DeskAppWidgetItem> appWidgetItems, List<DeskAceWidgetItem> aceWidgetItems) {
		// A null list is ignored, and an item equal by id is not added a second time.
		if (aceWidgetItems == null || aceWidgetItems.contains(this)) {
			return;
		}
		aceWidgetItems.add(this);
	}

	public final String getLayoutResource() {
		return layoutResource;
	}

	public final void setLayoutResource(String layoutResource) {
		this.layoutResource = layoutResource;
	}

	@Override
	public final void onItemsUpdated(List<DeskAppItem> appItems, List<DeskFolderItem> folderItems, List<DeskAceShortcutItem> shortcutItems,
			List<DeskAppWidgetItem> appWidgetItems, List<DeskAceWidgetItem> aceWidgetItems) {
		// Nothing happens for a null list or an absent item; remove uses equals, so it drops the
		// first entry with the same id.
		if (aceWidgetItems == null || !aceWidgetItems.contains(this)) {
			return;
		}
		aceWidgetItems.remove(this);
	}

	public final String getConfigClass() {
		return configClass;
	}

	public final void setConfigClass(String configClass) {
		this.configClass = configClass;
	}

	public final Bitmap getPreview() {
		return preview;
	}

	public final int getAceWidgetId() {
		return aceWidgetId;
	}

	@Override
	public boolean equals(Object o) {
		// Matching row ids make two widget items equal; unlike the shortcut, no id value is
		// excluded from this check.
		if (o instanceof DeskAceWidgetItem && ((DeskAceWidgetItem) o).getId() == this.id) {
			return true;
		}
		return super.equals(o);
	}

}
