/*
 * Database row for an application icon on the desktop, holding a launch intent, a component name
 * and an item type. Items are built from a drawer entry, copied from another desk app, or built
 * from package-manager activity info, and they parcel intent, component and type after the
 * parent's fields. Like the other desk items they join or leave the model's lists on load and
 * update, and they get or update a usage statistic matched on intent and component. Compared with
 * a drawer entry, equality checks intents first and then components.
 */
package com.rallario.launcher.db.model;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.model.IconCache;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;
import com.rallario.sqlite.annotation.TableInfo;

import java.util.List;

@TableInfo(name = "desk_apps")
public class DeskAppItem extends DeskIconTitleItem {

	protected StatisticItem statistic;

	public DeskAppItem() {}

	/**
	 * Copies launch data from a drawer entry; item type 0 is the same value the activity-info
	 * constructor sets.
	 */
	public DeskAppItem(DrawerAppItem item) {
		this.intent = item.getIntent();
		this.componentName = item.getComponentName();
		this.itemType = 0;
		this.icon = item.getDisplayIcon();
		this.title = item.getTitle();
	}
	
	/**
	 * The copy keeps the launch data and folder but resets the custom title flag and icon type, so
	 * it starts unchecked.
	 */
	public DeskAppItem(DeskAppItem item) {
		super(item);
		intent = item.intent;
		componentName = item.componentName;
		itemType = item.itemType;
		folderId = item.folderId;
		titleCustomed = false;
		iconCustomType = 0;
	}
	
	public DeskAppItem(PackageManager manager, ActivityInfo info) {
		// Builds the usual launcher intent for the activity: MAIN action, LAUNCHER category, an
		// explicit component, and the new-task and reset-task-if-needed flags.
		String packageName = info.applicationInfo.packageName;
		ComponentName componentName = new ComponentName(packageName, info.name);
		this.componentName = componentName;
		this.container = -1;

		ComponentName component = componentName;
		this.intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(component);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		this.itemType = 0;
		// The title is the activity's label resolved through the package manager.
		this.title = info.loadLabel(manager).toString();
	}

	@ColumnInfo(name = "component_name", type = Type.COMPONENT_NAME)
	protected ComponentName componentName;

	@ColumnInfo(name = "intent", type = Type.INTENT)
	protected Intent intent;

	@ColumnInfo(name = "item_type", type = Type.INTEGER)
	protected int itemType;

	public final int getItemType() {
		return itemType;
	}

	public final void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public final void setComponentName(ComponentName componentName) {
		this.componentName = componentName;
	}

	public final void setIntent(Intent intent) {
		this.intent = intent;
	}

	protected DeskAppItem(Parcel in) {
		super();
		readFromParcel(in, DeskAppItem.class.getClassLoader());
	}

	@Override
	protected final void readFromParcel(Parcel in, ClassLoader loader) {
		super.readFromParcel(in, loader);
		intent = (Intent) in.readValue(loader);
		componentName = (ComponentName) in.readValue(loader);
		// Unboxes an Integer, matching the boxed itemType that writeToParcel writes last.
		itemType = (Integer) in.readValue(loader);
	}

	public final static Parcelable.Creator<DeskAppItem> CREATOR = new DeskAppItemCreator();

	@Override
	public final void bind(LauncherModel model) {
		super.bind(model);
		if (this.statistic == null) {
			// First bind asks the model for the statistic matched by intent and component, with no
			// layout resource.
			this.statistic = model.getStatistic(statistic, intent, componentName, null, new DeskAppItemInsertListener(this, model));
		} else {
			// Later binds count as one more use, for example a count of 4 becomes 5, and the
			// result is synced back.
			this.statistic.setLastUsedTime(System.currentTimeMillis());
			this.statistic.setTotalUsedTimes(this.statistic.getTotalUsedTimes() + 1);
			model.syncStatistic(this.statistic, null);
		}
	}

	@Override
	public final void setListener(IconCache iconCache) {
		// The default icon comes from the icon cache, looked up by the launch intent.
		this.defaultIcon = iconCache.getIcon(intent);
	}

	@Override
	public final void onItemsLoaded(List<DeskAppItem> appItems, List<DeskFolderItem> folderItems, List<DeskAceShortcutItem> shortcutItems,
			List<DeskAppWidgetItem> appWidgetItems, List<DeskAceWidgetItem> aceWidgetItems) {
		if (appItems == null || appItems.contains(this)) {
			return;
		}
		appItems.add(this);
	}
	
	public final void setChecked(boolean checked) {
		// The checked state is kept in iconCustomType as 1 or 0.
		this.iconCustomType = checked ? 1 : 0;
	}

	@Override
	public final void onItemsUpdated(List<DeskAppItem> appItems, List<DeskFolderItem> folderItems, List<DeskAceShortcutItem> shortcutItems,
			List<DeskAppWidgetItem> appWidgetItems, List<DeskAceWidgetItem> aceWidgetItems) {
		// Unlike the shortcut, folder cleanup runs even when the item was not in the app list.
		if (appItems != null && appItems.contains(this)) {
			appItems.remove(this);
		}
		
		if (folderId > 0 && folderItems != null) {			
			for (int i = 0; i < folderItems.size(); i++) {
				DeskFolderItem folder = folderItems.get(i);
				if (folder.getFolderId() == folderId) {
					folder.removeChild(this);
				}
			}
		}
	}

	public final boolean isChecked() {
		return this.iconCustomType != 0;
	}

	public final boolean matchesComponent(ComponentName componentName) {
		try {
			// A null own component throws here, and the caught exception turns that into false.
			return this.componentName.equals(componentName);
		} catch (Exception e) {
		}
		return false;
	}

	public final boolean matchesIntent(Intent intent) {
		boolean result = false;
		try {
			// filterEquals compares action, data, type, component and categories but not extras; a
			// null own intent throws and leaves the result false.
			result = this.intent.filterEquals(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean equals(Object o) {
		// Objects that are not drawer entries use the parent's equality.
		if (o == null || !(o instanceof DrawerAppItem)) {
			return super.equals(o);
		}

		DrawerAppItem item = (DrawerAppItem) o;
		// Intents are compared when both are non-null; otherwise components are compared when both
		// of those are non-null, so a drawer entry with a null intent still matches by component.
		if (this.intent != null && item.getIntent() != null) {
			return this.matchesIntent(item.getIntent());
		} else if (this.componentName != null && item.getComponentName() != null) {
			return this.matchesComponent(item.getComponentName());
		} else {
			return super.equals(o);
		}
	}

	@Override
	public final Intent getIntent() {
		return intent;
	}

	@Override
	public final ComponentName getComponentName() {
		return componentName;
	}

	@Override
	public final boolean isFolder() {
		return false;
	}

	@Override
	public final StatisticItem getStatistic() {
		// Lazy lookup through the app-wide model when the item was never bound, using the update
		// listener instead of the insert listener.
		if (this.statistic == null) {
			AppComponents components = AppComponents.getInstance();
			LauncherModel model = components.getModel();
			this.statistic = model.getStatistic(statistic, intent, componentName, null, new DeskAppItemUpdateListener(this, model));
		}
		return this.statistic;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		// The order here must match readFromParcel: intent, component, then item type.
		out.writeValue(intent);
		out.writeValue(componentName);
		out.writeValue(itemType);
	}
}
