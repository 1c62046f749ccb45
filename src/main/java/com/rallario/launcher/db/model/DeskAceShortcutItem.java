/*
 * Database row for a desktop shortcut identified by a layout resource string instead of an intent
 * or component, both of which it reports as null. It parcels that string after the parent's
 * fields, adds itself to the model's shortcut list on load, and on update leaves that list and any
 * folder holding it. Its usage statistic is fetched lazily from the app-wide model, keyed only on
 * the layout resource. Binding either obtains that statistic or counts one more use and syncs it
 * back.
 */
package com.rallario.launcher.db.model;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.model.IconCache;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;
import com.rallario.sqlite.annotation.TableInfo;

import java.util.List;

@TableInfo(name = "desk_ace_shortcuts")
public class DeskAceShortcutItem extends DeskIconTitleItem {
	
	protected StatisticItem statistic;
	
	@ColumnInfo(name = "layout_resource", type = Type.TEXT)
	protected String layoutResource;
	
	public final String getLayoutResource() {
		return layoutResource;
	}

	public DeskAceShortcutItem() {
	}

	protected DeskAceShortcutItem(Parcel in) {
		super();
		readFromParcel(in, DeskAceShortcutItem.class.getClassLoader());
	}

	@Override
	protected final void readFromParcel(Parcel in, ClassLoader loader) {
		super.readFromParcel(in, loader);
		// Must stay after the parent's read, because writeToParcel writes the layout string last.
		layoutResource = (String)in.readValue(loader);
	}

	public final static Parcelable.Creator<DeskAceShortcutItem> CREATOR = new DeskAceShortcutItemCreator();

	@Override
	public final void bind(LauncherModel model) {
		super.bind(model);
		if (this.statistic == null) {
			// First bind asks the model for the statistic matched only by layout resource, with
			// intent and component passed as null.
			this.statistic = model.getStatistic(statistic, null, null, this.layoutResource, new StatisticUpdateListener(this, model));
		} else {
			// Later binds count as one more use: stamp the time, add one to the count, then sync,
			// so a count of 4 becomes 5.
			this.statistic.setLastUsedTime(System.currentTimeMillis());
			this.statistic.setTotalUsedTimes(this.statistic.getTotalUsedTimes() + 1);
			model.syncStatistic(this.statistic, null);
		}
	}

	@Override
	public final void setListener(IconCache iconCache) {
		
	}

	/**
	 * A new shortcut has no stored row and no cell yet; it goes to the desktop in a single cell.
	 */
	public final void initDefaults() {
		this.id = -1;
		this.container = -1000;
		this.cellX = -1;
		this.cellY = -1;
		this.spanX = 1;
		this.spanY = 1;
	}

	public final void setLayoutResource(String layoutResource) {
		this.layoutResource = layoutResource;
	}

	@Override
	public final void onItemsLoaded(List<DeskAppItem> appItems, List<DeskFolderItem> folderItems, List<DeskAceShortcutItem> shortcutItems,
			List<DeskAppWidgetItem> appWidgetItems, List<DeskAceWidgetItem> aceWidgetItems) {
		// A null list is ignored; contains goes through equals, so a shortcut with the same stored
		// id is not added twice.
		if (shortcutItems == null || shortcutItems.contains(this)) {
			return;
		}
		shortcutItems.add(this);
	}
	
	public final boolean isSameLayout(Object model) {
		if (model instanceof DeskAceShortcutItem) {
			DeskAceShortcutItem item = (DeskAceShortcutItem)model;
			// A null or empty layout never matches, so two shortcuts without a layout are never
			// taken as the same.
			if (this.layoutResource != null && !"".equals(this.layoutResource) && this.layoutResource.equals(item.layoutResource)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public final void onItemsUpdated(List<DeskAppItem> appItems, List<DeskFolderItem> folderItems, List<DeskAceShortcutItem> shortcutItems,
			List<DeskAppWidgetItem> appWidgetItems, List<DeskAceWidgetItem> aceWidgetItems) {
		// Only a shortcut already in the list is processed; after leaving the list it is also
		// dropped from its folder.
		if (shortcutItems == null || !shortcutItems.contains(this)) {
			return;
		}
		shortcutItems.remove(this);
		
		// Only a positive folder id is looked up; each folder with that id removes the matching
		// child, which also deletes the child's stored row.
		if (folderId > 0 && folderItems != null) {
			for (int i = 0; i < folderItems.size(); i++) {
				DeskFolderItem folder = folderItems.get(i);
				if (folder.getFolderId() == folderId) {
					folder.removeChild(this);
				}
			}
		}
	}

	@Override
	public final Intent getIntent() {
		return null;
	}

	@Override
	public final ComponentName getComponentName() {
		return null;
	}

	@Override
	public final boolean isFolder() {
		return false;
	}

	@Override
	public final StatisticItem getStatistic() {
		// Lazy lookup through the app-wide model when the item was never bound, with a different
		// listener from the one bind uses.
		if (this.statistic == null) {
			AppComponents components = AppComponents.getInstance();
			LauncherModel model = components.getModel();
			this.statistic = model.getStatistic(statistic, null, null, this.layoutResource, new AceShortcutStatisticListener(this, model));
		}
		return this.statistic;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeValue(layoutResource);
	}

	public final boolean isChecked() {
		// Any non-zero icon custom type reads as checked; clearChecked resets it to 0.
		return this.iconCustomType != 0;
	}

	public final void clearChecked() {
		this.iconCustomType = 0;
	}

	@Override
	public boolean equals(Object o) {
		// Two shortcuts whose ids are both other than -1, the id initDefaults sets, are equal
		// exactly when the ids match; any other case uses the parent's equality.
		if (o != null && (o instanceof DeskAceShortcutItem) && this.getId() != -1 && ((DeskItem) o).getId() != -1) {
			return this.getId() == ((DeskItem) o).getId();
		}
		return super.equals(o);
	}					
}
