/*
 * Adds a title, icons, folder, container and position to the cell-grid desk item, stores each as
 * an annotated column, and carries them across a Parcel after the base fields. getDisplayIcon
 * prefers the custom icon and falls back to the default one. Reading from a Parcel must consume
 * values in exactly the order writeToParcel produced them, the base class's six first.
 */
package com.rallario.launcher.db.model;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;

public abstract class DeskIconTitleItem extends DeskItem implements IDeskItemActor {
	@ColumnInfo(name = "title", type = Type.TEXT)
	protected String title;

	@ColumnInfo(name = "title_customed", type = Type.BOOLEAN)
	protected boolean titleCustomed;

	@ColumnInfo(name = "default_icon", type = Type.BITMAP)
	protected Bitmap defaultIcon;

	@ColumnInfo(name = "icon", type = Type.BITMAP)
	protected Bitmap icon;

	@ColumnInfo(name = "icon_custom_type", type = Type.INTEGER)
	protected int iconCustomType;

	@ColumnInfo(name = "folder_id", type = Type.LONG)
	protected long folderId;
	
	/**
	 * container starts at -1 both in memory and, through the column's DEFAULT -1 condition, in
	 * rows that omit it.
	 */
	@ColumnInfo(name = "container", type = Type.INTEGER, condition = "DEFAULT -1")
	protected int container = -1;

	@ColumnInfo(name = "position", type = Type.INTEGER)
	protected int position = -1;

	public DeskIconTitleItem() {
		super();
	}

	/**
	 * Copies every field by assignment, so both items share the same Bitmap objects.
	 */
	public DeskIconTitleItem(final DeskIconTitleItem source) {
		super(source);

		title = source.title;
		titleCustomed = source.titleCustomed;
		defaultIcon = source.defaultIcon;
		icon = source.icon;
		iconCustomType = source.iconCustomType;
		folderId = source.folderId;
		container = source.container;
		position = source.position;
	}

	@Override
	public final void setTitle(final String title) {
		this.title = title;
	}

	public final void setDefaultIcon(final Bitmap defaultIcon) {
		this.defaultIcon = defaultIcon;
	}

	@Override
	public final void setIcon(final Bitmap icon) {
		this.icon = icon;
	}

	public final void setIconCustomType(final int iconCustomType) {
		this.iconCustomType = iconCustomType;
	}

	public final void setFolderId(final long folderId) {
		this.folderId = folderId;
	}

	public final void setContainer(final int container) {
		this.container = container;
	}

	@Override
	public final void setPosition(final int position) {
		this.position = position;
	}

	@Override
	public StatisticItem getStatistic() {
		return null;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	public final boolean isTitleCustomed() {
		return titleCustomed;
	}

	/**
	 * Only ever sets the flag to true; the copy constructor and readFromParcel are the other
	 * places it changes.
	 */
	public final void markTitleCustomed() {
		this.titleCustomed = true;
	}

	public final Bitmap getDefaultIcon() {
		return defaultIcon;
	}

	@Override
	public final Bitmap getDisplayIcon() {
		// Example: with icon null and defaultIcon set, the default is shown; once setIcon supplies
		// a bitmap, that one wins.
		return icon != null ? icon : defaultIcon;
	}

	@Override
	public final int getIconCustomType() {
		return iconCustomType;
	}

	public final int getContainer() {
		return container;
	}

	@Override
	public final int getPosition() {
		return position;
	}

	@Override
	public final long getFolderId() {
		return folderId;
	}

	/**
	 * Bitmaps go through BitmapUtils.compressToPng, and readFromParcel casts those values back to
	 * byte arrays and decodes them. Order: base fields, title, flag, default icon, icon, custom
	 * type, container, position, folderId.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(title);
		dest.writeValue(titleCustomed);
		dest.writeValue(BitmapUtils.compressToPng(defaultIcon));
		dest.writeValue(BitmapUtils.compressToPng(icon));
		dest.writeValue(iconCustomType);
		dest.writeValue(container);
		dest.writeValue(position);
		dest.writeValue(folderId);
	}

	@Override
	protected void readFromParcel(Parcel source, ClassLoader classLoader) {
		super.readFromParcel(source, classLoader);
		title = (String) source.readValue(classLoader);
		titleCustomed = (Boolean) source.readValue(classLoader);
		defaultIcon = BitmapUtils.decodeByteArray((byte[]) source.readValue(classLoader));
		icon = BitmapUtils.decodeByteArray((byte[]) source.readValue(classLoader));
		iconCustomType = (Integer) source.readValue(classLoader);
		container = (Integer) source.readValue(classLoader);
		position = (Integer) source.readValue(classLoader);
		folderId = (Long) source.readValue(classLoader);
	}

	@Override
	public void bind(LauncherModel model) {
		// none
	}
}
