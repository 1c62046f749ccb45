package com.rallario.launcher.db.model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.BaseColumns;

import com.rallario.sqlite.ID;
import com.rallario.sqlite.annotation.ColumnInfo;
import com.rallario.sqlite.annotation.ColumnInfo.Type;
import com.rallario.sqlite.annotation.TableInfo;

@TableInfo(name = "search_history")
public class SearchHistoryItem implements BaseColumns, ID {
	/**
	 * Row key, set through setId. itemId is a separate column.
	 */
	@ColumnInfo(name = "_id", type = Type.INTEGER, isPrimaryKey = true)
	protected int id;

	@ColumnInfo(name = "item_id", type = Type.INTEGER)
	protected int itemId;

	@ColumnInfo(name = "item_type", type = Type.TEXT)
	protected String itemType;

	@ColumnInfo(name = "label", type = Type.TEXT)
	protected String label;

	@ColumnInfo(name = "intent", type = Type.INTENT)
	protected Intent intent;

	@ColumnInfo(name = "icon", type = Type.BITMAP)
	protected Bitmap icon;

	/**
	 * @return the icon
	 */
	public final Bitmap getIcon() {
		return icon;
	}

	/**
	 * @param id
	 *            the item id to set
	 */
	public final void setItemId(int id) {
		// Sets itemId, not the row key id, despite the parameter name.
		this.itemId = id;
	}

	/**
	 * @param intent
	 *            the intent to set
	 */
	public final void setIntent(Intent intent) {
		this.intent = intent;
	}

	/**
	 * @param icon
	 *            the icon to set
	 */
	public final void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	/**
	 * @param label
	 *            the name to set
	 */
	public final void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the intent
	 */
	public final Intent getIntent() {
		return intent;
	}

	/**
	 * @param itemType
	 *            the itemType to set
	 */
	public final void setItemType(String itemType) {
		this.itemType = itemType;
	}

	/**
	 * @return the name
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * @return the itemType
	 */
	public final String getItemType() {
		return itemType;
	}

	/**
	 * @return the id
	 */
	public final int getItemId() {
		return itemId;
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
