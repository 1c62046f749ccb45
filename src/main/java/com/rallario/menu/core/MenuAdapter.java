/*
 * Adapter for one menu group's items. Each cell is inflated once and reused through a ViewHolder
 * stored as its tag. The cell gets the item's id as its view id and the shared click listener, so
 * a listener can tell items apart by view id.
 */
package com.rallario.menu.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallario.menu.R;

import java.util.ArrayList;

/**
 * Adapter class that will help us manage a set of menu items.
 */
public class MenuAdapter extends BaseAdapter {

	protected final LayoutInflater inflater;
	protected ArrayList<PopupMenuItem> items;
	protected View.OnClickListener itemClickListener;
	protected Context context;
	protected DoodlePopupMenuGridView gridView;

	public MenuAdapter(final Context context, ArrayList<PopupMenuItem> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * An index outside the list returns null rather than throwing.
	 */
	public final PopupMenuItem getMenuItem(int position) {
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		}

		return null;
	}

	public final void setItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public int getCount() {
		// A null item list counts as empty.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, and the menu item's own id is carried on the view instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = null;
		try {
			// Only new views are inflated and have their children looked up; recycled ones reuse
			// the holder kept in the tag.
			if (convertView == null) {
				convertView = inflater.inflate(2130903125, null);
				holder = new ViewHolder(this);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.popup_menu_item_icon);
				holder.title = (TextView) convertView
						.findViewById(R.id.popup_menu_item_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			view = convertView;

			PopupMenuItem menuItem = getMenuItem(position);
			// Setting the view id to the item's id is what lets a click handler identify which
			// item was pressed.
			view.setId(menuItem.getId());
			view.setOnClickListener(itemClickListener);
			
			// The icon and title are each set when present and cleared when absent, so a reused
			// view never keeps the previous item's content.
			holder.icon.setBackgroundResource(menuItem.getIcon() != -1 ? menuItem.getIcon() : 0);
			// -1 is the loader's value for a missing attribute, so an item without a title gets an
			// empty label.
			if (menuItem.getTitle() != -1){
				holder.title.setText(menuItem.getTitle());
			} else {
				holder.title.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
