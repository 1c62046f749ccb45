/*
 * Base for desk items: a primary key plus a screen and a cell rectangle on it, each an annotated
 * column, with Parcel write and read of those six values that subclasses extend by calling super
 * first and appending their own.
 */
package com.rallario.launcher.db.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.rallario.sqlite.ID;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;

public abstract class DeskItem implements Parcelable, BaseColumns, DesktopItemsCallback, ID {
	@ColumnInfo(name = "_id", type = Type.INTEGER, isPrimaryKey = true)
	protected int id = -1;

	@ColumnInfo(name = "screen", type = Type.LONG)
	protected long screen;

	/**
	 * Cells start at -1 and spans at 1, so a new item covers one cell and has no cell chosen yet.
	 */
	@ColumnInfo(name = "cell_x", type = Type.INTEGER)
	protected int cellX = -1;

	@ColumnInfo(name = "cell_y", type = Type.INTEGER)
	protected int cellY = -1;

	@ColumnInfo(name = "span_x", type = Type.INTEGER)
	protected int spanX = 1;

	@ColumnInfo(name = "span_y", type = Type.INTEGER)
	protected int spanY = 1;

	public DeskItem() {
	}

	public DeskItem(DeskItem source) {
		this.id = source.id;
		this.screen = source.screen;
		this.cellX = source.cellX;
		this.cellY = source.cellY;
		this.spanX = source.spanX;
		this.spanY = source.spanY;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes boxed values in the fixed order id, screen, cellX, cellY, spanX, spanY;
	 * readFromParcel reads them back in that order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(screen);
		dest.writeValue(cellX);
		dest.writeValue(cellY);
		dest.writeValue(spanX);
		dest.writeValue(spanY);
	}

	@Override
	public boolean equals(Object object) {
		return super.equals(object);
	}

	/**
	 * Casts assume the boxed types written above: screen comes back as Long, the rest as Integer.
	 */
	protected void readFromParcel(Parcel source, ClassLoader classLoader) {
		id = (Integer) source.readValue(classLoader);
		screen = (Long) source.readValue(classLoader);
		cellX = (Integer) source.readValue(classLoader);
		cellY = (Integer) source.readValue(classLoader);
		spanX = (Integer) source.readValue(classLoader);
		spanY = (Integer) source.readValue(classLoader);
	}

	public final void setScreen(long screen) {
		this.screen = screen;
	}

	public final void setCellX(final int cellX) {
		this.cellX = cellX;
	}

	public final void setCellY(final int cellY) {
		this.cellY = cellY;
	}

	public final void setSpanX(final int spanX) {
		this.spanX = spanX;
	}

	public final void setSpanY(final int spanY) {
		this.spanY = spanY;
	}

	public final long getScreen() {
		return screen;
	}

	public final int getCellX() {
		return cellX;
	}

	public final int getCellY() {
		return cellY;
	}

	public final int getSpanX() {
		return spanX;
	}

	public final int getSpanY() {
		return spanY;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}
}
