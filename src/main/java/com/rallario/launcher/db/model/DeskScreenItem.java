/*
 * Maps one row of desk_screens, pairing a screen id with its display index, and orders screens by
 * that index.
 */
package com.rallario.launcher.db.model;

import android.provider.BaseColumns;

import com.rallario.sqlite.ID;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;
import com.rallario.sqlite.annotation.TableInfo;

@TableInfo(name = "desk_screens")
public class DeskScreenItem implements BaseColumns, ID, Comparable<Object> {
	@ColumnInfo(name = "_id", type = Type.INTEGER, isPrimaryKey = true)
	private int id;

	@ColumnInfo(name = "screen_id", type = Type.LONG)
	private long screenId;

	@ColumnInfo(name = "screen_index", type = Type.INTEGER)
	private int screenIndex;

	public final long getScreenId() {
		return screenId;
	}

	public final int getScreenIndex() {
		return screenIndex;
	}

	public final void setScreenId(long screenId) {
		this.screenId = screenId;
	}

	public final void setScreenIndex(int screenIndex) {
		this.screenIndex = screenIndex;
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
	public int compareTo(Object other) {
		return screenIndex - ((DeskScreenItem) other).screenIndex;
	}

}
