/*
 * Database row that ties a screen id to its position in the dock, with its own integer primary
 * key. Items sort by that position, lowest first.
 */
package com.rallario.launcher.db.model;

import android.provider.BaseColumns;

import com.rallario.sqlite.ID;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;
import com.rallario.sqlite.annotation.TableInfo;

@TableInfo(name = "desk_dock_screens")
public class DeskDockScreenItem implements BaseColumns, ID, Comparable {

	@ColumnInfo(name = "screen_id", type = Type.LONG)
	private long screenId;
	@ColumnInfo(name = "screen_index", type = Type.INTEGER)
	private int screenIndex;
	
	public final long getScreenId() {
		return screenId;
	}

	public final void setScreenIndex(int screenIndex) {
		this.screenIndex = screenIndex;
	}

	public final void setScreenId(long screenId) {
		this.screenId = screenId;
	}

	public final int getScreenIndex() {
		return screenIndex;
	}

	@Override
	public int compareTo(Object another) {
		// Comparing with any other type throws ClassCastException at this cast.
		DeskDockScreenItem screenItem = (DeskDockScreenItem) another;
		// Ascending by index: indices 2 and 5 give -3, so 2 sorts first; the subtraction is exact
		// only while the difference fits in an int.
		return screenIndex - screenItem.screenIndex;
	}

	@ColumnInfo(isPrimaryKey = true, name = BaseColumns._ID, type = Type.INTEGER)
	private int rowId;

	@Override
	public int getId() {
		return rowId;
	}
	
	@Override
	public void setId(int id) {
		this.rowId = id;
	}
}
