/*
 * Feed entry model meant to be stored as a database row and passed through a Parcel; the id field
 * maps to the _ID primary key column.
 */
package com.rallario.launcher.facebook;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.rallario.sqlite.ID;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;

public class GraphFeedItem implements Parcelable, BaseColumns, ID {
	public static final int NO_ID = -1;
	/**
	 * Annotated as the INTEGER primary key stored under BaseColumns._ID; starts at NO_ID.
	 */
	@ColumnInfo(name = BaseColumns._ID, type = Type.INTEGER, isPrimaryKey = true)
	protected int id = NO_ID;

	protected String createTime;

	protected String type;

	protected String message;

	protected String picUri;

	protected String feedId;

	protected String comments;
	protected int likesCount;

	protected Bitmap picBitmap;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	/**
	 * Delegates to fromParcel with this class's loader, so a subclass that overrides fromParcel
	 * takes over the read.
	 */
	protected GraphFeedItem(Parcel in) {
		fromParcel(in, GraphFeedItem.class.getClassLoader());
	}

	protected void fromParcel(Parcel in, ClassLoader loader) {

	}

	@Override
	public int getId() {
		return 0;
	}

	@Override
	public void setId(int id) {

	}

	static class GraphFeedFromItem {

	}
}
