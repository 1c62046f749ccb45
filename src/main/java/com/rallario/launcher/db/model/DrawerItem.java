/*
 * Base for drawer entries, storing id, title, position and folder id as columns and carrying them,
 * plus an unstored icon, through a Parcel in a fixed order that subclasses extend after calling
 * super.
 */
package com.rallario.launcher.db.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.rallario.launcher.model.LauncherModel;
import com.rallario.sqlite.ID;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;

public abstract class DrawerItem implements Parcelable, BaseColumns, ItemActor,
		ID {
	@ColumnInfo(name = "_id", type = Type.INTEGER, isPrimaryKey = true)
	protected int id = -1;

	@ColumnInfo(name = "title", type = Type.TEXT)
	protected String title;

	@ColumnInfo(name = "position", type = Type.INTEGER)
	protected int position = -1;

	@ColumnInfo(name = "folder_id", type = Type.LONG)
	protected long folderId;

	/**
	 * Not annotated, so kept only in memory and parcels; Bitmap is Parcelable, so writeValue takes
	 * it directly.
	 */
	protected Bitmap icon;

	public DrawerItem() {
		super();
	}

	public DrawerItem(final DrawerItem source) {
		id = source.id;
		title = source.title;
		position = source.position;
		folderId = source.folderId;
		icon = source.icon;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(title);
		dest.writeValue(position);
		dest.writeValue(folderId);
		dest.writeValue(icon);
	}

	/**
	 * Must read in writeToParcel's order: id, title, position, folderId, icon.
	 */
	protected void readFromParcel(final Parcel source, final ClassLoader classLoader) {
		id = (Integer) source.readValue(classLoader);
		title = (String) source.readValue(classLoader);
		position = (Integer) source.readValue(classLoader);
		folderId = (Long) source.readValue(classLoader);
		icon = (Bitmap) source.readValue(classLoader);
	}

	/**
	 * Returns false when the item has no statistic; otherwise bit 0 of the statistic's flags
	 * decides, so flags 3 gives true and 2 gives false.
	 */
	public static boolean isStatisticFlagged(final ItemActor item) {
		final StatisticItem statistic = item.getStatistic();
		return statistic == null ? false : statistic.isFlagSet();
	}

	@Override
	public void bind(final LauncherModel model) {
		// none
	}

	@Override
	public final void setIcon(final Bitmap icon) {
		this.icon = icon;
	}

	@Override
	public final void setTitle(final String title) {
		this.title = title;
	}

	@Override
	public final void setPosition(final int position) {
		this.position = position;
	}

	public final void setFolderId(final long folderId) {
		this.folderId = folderId;
	}

	@Override
	public StatisticItem getStatistic() {
		return null;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(final int id) {
		this.id = id;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final Bitmap getDisplayIcon() {
		return icon;
	}

	@Override
	public final int getPosition() {
		return position;
	}

	@Override
	public final long getFolderId() {
		return folderId;
	}
}
