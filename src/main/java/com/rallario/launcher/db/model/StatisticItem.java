package com.rallario.launcher.db.model;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.BaseColumns;

import com.rallario.sqlite.ID;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;
import com.rallario.sqlite.annotation.TableInfo;

/**
 * One row of statistic. The update paths shown set lastUsedTime from System.currentTimeMillis, in
 * milliseconds.
 */
@TableInfo(name = "statistic")
public class StatisticItem implements BaseColumns, ID {
	@ColumnInfo(name = "_id", type = Type.INTEGER, isPrimaryKey = true)
	protected int id;

	@ColumnInfo(name = "component_name", type = Type.COMPONENT_NAME)
	protected ComponentName componentName;

	@ColumnInfo(name = "intent", type = Type.INTENT)
	protected Intent intent;

	@ColumnInfo(name = "layout_resource_id", type = Type.TEXT)
	protected String layoutResourceId;

	@ColumnInfo(name = "install_time", type = Type.LONG)
	protected long installTime;

	@ColumnInfo(name = "last_used_time", type = Type.LONG)
	protected long lastUsedTime;

	/**
	 * DrawerAppItem.bind and StatisticUpdateListener.onInsertDone each add one per counted use.
	 */
	@ColumnInfo(name = "total_used_times", type = Type.INTEGER)
	protected int totalUsedTimes;

	/**
	 * Bit field; only bit 0 is read here, through isFlagSet.
	 */
	@ColumnInfo(name = "flags", type = Type.INTEGER)
	protected int flags = 0;

	/**
	 * @return the intent
	 */
	public final Intent getIntent() {
		return intent;
	}

	/**
	 * @param totalUsedTimes
	 *            the totalUsedTimes to set
	 */
	public final void setTotalUsedTimes(final int totalUsedTimes) {
		this.totalUsedTimes = totalUsedTimes;
	}

	/**
	 * @param installTime
	 *            the installTime to set
	 */
	public final void setInstallTime(final long installTime) {
		this.installTime = installTime;
	}

	/**
	 * @param componentName
	 *            the componentName to set
	 */
	public final void setComponentName(final ComponentName componentName) {
		this.componentName = componentName;
	}

	/**
	 * @param intent
	 *            the intent to set
	 */
	public final void setIntent(final Intent intent) {
		this.intent = intent;
	}

	/**
	 * @param layoutResourceId
	 *            the layoutResourceId to set
	 */
	public final void setLayoutResourceId(final String layoutResourceId) {
		this.layoutResourceId = layoutResourceId;
	}

	/**
	 * @return the componentName
	 */
	public final ComponentName getComponentName() {
		return componentName;
	}

	/**
	 * @param flags
	 *            the flags to set
	 */
	public final void setFlags(final int flags) {
		this.flags = flags;
	}

	/**
	 * @param lastUsedTime
	 *            the lastUsedTime to set
	 */
	public final void setLastUsedTime(final long lastUsedTime) {
		this.lastUsedTime = lastUsedTime;
	}

	/**
	 * @return the layoutResourceId
	 */
	public final String getLayoutResourceId() {
		return layoutResourceId;
	}

	/**
	 * @return the installTime
	 */
	public final long getInstallTime() {
		return installTime;
	}

	/**
	 * @return the lastUsedTime
	 */
	public final long getLastUsedTime() {
		return lastUsedTime;
	}

	/**
	 * @return the totalUsedTimes
	 */
	public final int getTotalUsedTimes() {
		return totalUsedTimes;
	}

	/**
	 * Tests bit 0: flags 3 gives true and flags 2 gives false.
	 */
	public final boolean isFlagSet() {
		return (flags & 1) > 0;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(final int id) {
		this.id = id;
	}
}
