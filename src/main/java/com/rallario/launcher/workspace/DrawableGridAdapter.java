/*
 * Grid adapter that shows each Drawable as a square ImageView and keeps a parallel list of check
 * flags. Position i in drawables pairs with position i in checkStates.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public final class DrawableGridAdapter extends BaseAdapter {

	public DrawableGridAdapter(Context context,
			List<Drawable> drawables, List<Boolean> checkStates) {
		this.context = context;
		this.drawables = drawables;
		this.checkStates = checkStates;
	}

	/**
	 * Replacing the list calls notifyDataSetChanged so the grid redraws with the new count and
	 * icons.
	 */
	public final void setDrawables(List<Drawable> drawables) {
		this.drawables = drawables;
		notifyDataSetChanged();
	}

	public final boolean isChecked(int pos) {
		boolean result = false;
		// Out-of-range or missing flags read as unchecked: with 3 flags, isChecked(5) returns
		// false instead of throwing.
		if (checkStates != null && pos < checkStates.size()
				&& checkStates.get(pos).booleanValue())
			result = true;
		return result;
	}

	/**
	 * No notifyDataSetChanged here, and getView does not read these flags, so the grid is not
	 * redrawn.
	 */
	public final void setCheckStates(List<Boolean> checkStates) {
		this.checkStates = checkStates;
	}

	public final int getCount() {
		int result = 0;
		if (drawables != null)
			result = drawables.size();
		return result;
	}

	public final Object getItem(int pos) {
		Object result = null;
		if (drawables != null)
			result = drawables.get(pos);
		return result;
	}

	public final long getItemId(int pos) {
		return (long) pos;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View child;
		Drawable icon = drawables.get(position);
		// A recycled view is reused only if it is an ImageView, because the code below casts it.
		if (convertView != null && (convertView instanceof ImageView)) {
			child = convertView;
		} else {
			child = new ImageView(context);
		}
		// The size is read from resources on every call, and both width and height use it, so each
		// cell is square.
		int iconSize = context.getResources().getDimensionPixelSize(
				0x7f0a009a);
		child.setLayoutParams(new android.widget.AbsListView.LayoutParams(
				iconSize, iconSize));
		((ImageView) child).setImageDrawable(icon);
		return child;
	}

	Context context;
	List<Drawable> drawables;
	List<Boolean> checkStates;
}
