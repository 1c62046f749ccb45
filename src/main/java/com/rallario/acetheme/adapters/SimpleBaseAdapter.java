/*
 * Base list adapter that answers count, item and id straight from the given list, so a subclass
 * only has to build row views in getView, using mInflater.
 */
package com.rallario.acetheme.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A BaseAdapter over a list; subclasses only build the item views from mData.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
	protected List<T> mData;
	protected LayoutInflater mInflater;

	public SimpleBaseAdapter(Context context, List<T> data) {
		mData = data;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	/**
	 * The position doubles as the id, so a row's id changes whenever rows before it are inserted
	 * or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
}
