/*
 * List adapter that shows the name from each ThemePackage's config in one inflated row layout.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallario.launcher.theme.ThemePackage;

public final class AppListAdapter extends BaseAdapter {

	public AppListAdapter(Context context, ThemePackage[] apps) {
		this.context = context;
		this.apps = apps;
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	/**
	 * A null array counts as empty, so getCount returns 0 and getItem returns null.
	 */
	public final int getCount() {
		int result = 0;
		if (apps != null)
			result = apps.length;
		return result;
	}

	public final Object getItem(int pos) {
		Object result = null;
		if (apps != null)
			result = apps[pos];
		return result;
	}

	public final long getItemId(int pos) {
		return (long) pos;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View child;
		// getView indexes apps directly, so it relies on apps being non-null whenever a row is
		// requested.
		ThemePackage pkg = apps[position];
		if (convertView != null) {
			child = convertView;
		} else {
			child = inflater.inflate(0x7f030074, null);
		}

		TextView titleText = (TextView) child.findViewById(0x7f06012c);
		// A null entry or a layout without the title view leaves the row's text as it was.
		if (pkg != null && titleText != null) {

			titleText.setText(pkg.getConfig().getName());
		}
		return child;
	}

	Context context;

	LayoutInflater inflater;

	ThemePackage apps[];
}
