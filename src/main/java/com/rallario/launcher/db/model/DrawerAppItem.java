/*
 * Represents one launchable activity in the app drawer, stored in drawer_apps with its launch
 * intent, component and hidden flag. It can be built from a package manager lookup, copied, or
 * read from a Parcel through CREATOR. Usage statistics are fetched lazily from the LauncherModel
 * held by AppComponents, and bind either fetches them or records one more use. Equality compares
 * launch targets, which governs how folders find and remove apps in their lists.
 */
package com.rallario.launcher.db.model;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.model.IconCache;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;
import com.rallario.sqlite.annotation.TableInfo;

@TableInfo(name = "drawer_apps")
public class DrawerAppItem extends DrawerItem implements ItemActor {
	public static final Parcelable.Creator<DrawerAppItem> CREATOR = new DrawerAppItemCreator();

	@ColumnInfo(name = "intent", type = Type.INTENT)
	protected Intent intent;

	@ColumnInfo(name = "component_name", type = Type.COMPONENT_NAME)
	protected ComponentName componentName;

	@ColumnInfo(name = "is_hide", type = Type.BOOLEAN)
	protected boolean hidden;

	/**
	 * Has no column annotation and is neither copied nor parceled; bind or getStatistic fills it.
	 */
	protected StatisticItem statistic;

	public DrawerAppItem() {
		super();
	}

	public DrawerAppItem(final DrawerAppItem source) {
		super(source);
		intent = source.intent;
		componentName = source.componentName;
		hidden = source.hidden;
	}

	public DrawerAppItem(final PackageManager packageManager, final ResolveInfo info) {
		this(packageManager, info.activityInfo);
	}

	/**
	 * Builds the component from the activity's package and class name, wraps it in a MAIN/LAUNCHER
	 * intent that starts in a new task, and takes the title from the activity's label; id stays
	 * -1.
	 */
	private DrawerAppItem(final PackageManager packageManager, final ActivityInfo info) {
		final String packageName = info.applicationInfo.packageName;

		componentName = new ComponentName(packageName, info.name);

		intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(componentName);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		title = info.loadLabel(packageManager).toString();
	}

	protected DrawerAppItem(final Parcel in) {
		readFromParcel(in, DrawerAppItem.class.getClassLoader());
	}

	@Override
	protected final void readFromParcel(final Parcel source, final ClassLoader classLoader) {
		super.readFromParcel(source, classLoader);
		intent = (Intent) source.readValue(classLoader);
		componentName = (ComponentName) source.readValue(classLoader);
		hidden = (Boolean) source.readValue(classLoader);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(intent);
		dest.writeValue(componentName);
		dest.writeValue(hidden);
	}

	@Override
	public final void bind(final LauncherModel model) {
		super.bind(model);

		if (statistic == null) {
			statistic = model.getStatistic(statistic, intent, componentName, null, new DrawerAppItemInsertListener(this, model));
		} else {
			statistic.setLastUsedTime(System.currentTimeMillis());
			statistic.setTotalUsedTimes(statistic.getTotalUsedTimes() + 1);
			model.syncStatistic(statistic, null);
		}
	}

	@Override
	public final void setListener(IconCache listener) {
		// none
	}

	public final void setHidden(final boolean hidden) {
		this.hidden = hidden;
	}

	public final boolean isHidden() {
		return hidden;
	}

	@Override
	public final boolean isFolder() {
		return false;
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
	public boolean equals(final Object other) {
		if (other != null && other instanceof ItemActor) {
			final ItemActor o = (ItemActor) other;

			if (intent != null && o.getIntent() != null) {
				return matchesIntent(o.getIntent());
			} else if (componentName != null && o.getComponentName() != null) {
				return matchesComponent(o.getComponentName());
			}
		}

		return super.equals(other);
	}

	private boolean matchesIntent(final Intent intent) {
		try {
			return this.intent.filterEquals(intent);
		} catch (final Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private boolean matchesComponent(final ComponentName componentName) {
		try {
			return this.componentName.equals(componentName);
		} catch (final Exception e) {
			return false;
		}
	}

	@Override
	public final StatisticItem getStatistic() {
		if (statistic == null) {
			final LauncherModel model = AppComponents.getInstance().getModel();
			statistic = model.getStatistic(statistic, intent, componentName, null, new DrawerAppItemUpdateListener(this, model));
		}

		return statistic;
	}
}
