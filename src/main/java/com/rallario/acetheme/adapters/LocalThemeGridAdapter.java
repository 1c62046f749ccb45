/*
 * Extends the theme grid cell with a marker for the theme that is currently applied. The parent
 * class builds or recycles the cell and loads its image. This subclass then asks the theme manager
 * proxy whether the item's package and name match the active theme, and shows or hides the marker
 * view.
 */
package com.rallario.acetheme.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.acetheme.R;
import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.model.LocalThemesLoader;

import java.util.List;

/**
 * A customised {@link ThemeGridAdapter} which can mark the current applied
 * theme.
 * 
 */
public class LocalThemeGridAdapter extends ThemeGridAdapter {
	public LocalThemeGridAdapter(Context context, List<AceTheme> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		
		AceTheme item = mData.get(position);
		// Both branches are needed because cells are recycled: without the GONE branch, a cell
		// reused from the current theme would keep showing its marker.
		if (LocalThemesLoader.getThemeManagerProxy().isCurrentTheme(
				item.package_name, item.name)) {
			view.findViewById(R.id.theme_item_current).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.theme_item_current).setVisibility(View.GONE);
		}

		return view;
	}
}
