/*
 * Draws each menu entry as a grid cell, reusing inflated cells through ItemViewHolder. Each cell
 * takes its item's id as its view id and shares the adapter's itemClickListener, so that listener
 * can tell cells apart by id. A new PressStateListener is attached on every call.
 */
package com.rallario.launcher.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallario.launcher.R;
import com.rallario.menu.core.MenuAdapter;
import com.rallario.menu.core.PopupMenuItem;

import java.util.ArrayList;

/**
 * Grid adapter over PopupMenuItem entries; each cell shows an icon, a label and a divider after it.
 */
public final class GridAdapter extends MenuAdapter {
	public GridAdapter(Context context, ArrayList<PopupMenuItem> arrayList) {
		super(context, arrayList);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.menu_item, null);
			holder = new ItemViewHolder(this, (byte) 0);
			holder.container = (LinearLayout)convertView.findViewById(R.id.container);
			holder.divider = (ImageView)convertView.findViewById(R.id.divider);
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			holder.label = (TextView)convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder)convertView.getTag();
		}

		PopupMenuItem item = getMenuItem(position);
		// The view id is what lets the shared click listener know which entry was tapped.
		convertView.setId(item.getId());
		convertView.setOnClickListener(itemClickListener);

		// -1 marks a missing icon or title. If either is missing, both are cleared, so a recycled
		// cell does not keep an old image or label.
		if (item.getIcon() != -1 && item.getTitle() != -1) {
			holder.icon.setBackgroundDrawable(context.getResources().getDrawable(item.getIcon()));
			holder.label.setText(item.getTitle());
		} else {
			holder.icon.setBackgroundDrawable(null);
			holder.label.setText(null);
		}

		// With no grid attached, the column count falls back to 4. Example with 4 columns:
		// positions 3 and 7 give 4 and 8, which divide by 4, so those cells hide the divider;
		// position 2 gives 3 and keeps it.
		int positionRealn = position + 1;
		int nCols = 4;
		if (gridView != null) {
			nCols = gridView.getNumOfColomns();
		}

		// The last item of each row has no divider
		if (positionRealn % nCols == 0) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// Mirror the touch press state onto the container, icon and label
		convertView.setOnTouchListener(new PressStateListener(this, holder));

		return convertView;
	}
}
