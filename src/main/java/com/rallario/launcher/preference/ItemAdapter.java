/*
 * Adapts a ListDialog's string items to rows with a title and a radio button, recycling row views
 * through an ItemViewHolder kept in each view's tag. The radio of the row whose position equals
 * the dialog's selectedIndex is checked, so with selectedIndex -1 no row is checked.
 */
package com.rallario.launcher.preference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallario.launcher.R;

import java.util.ArrayList;

final class ItemAdapter extends BaseAdapter {

	public ItemAdapter(ListDialog dialog, ArrayList items) {
		super();
		this.dialog = dialog;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int postion) {
		// The position doubles as the id.
		return postion;
	}

	@Override
	public final View getView(int position, View contentView, ViewGroup group) {
		final ItemViewHolder holder;
		if (contentView == null) {
			contentView = LayoutInflater.from(dialog.getContext()).inflate(R.layout.doodle_dialog_ex_item,
					null);
			holder = new ItemViewHolder(this, (byte) 0);
			holder.titleText = (TextView) contentView.findViewById(R.id.title_text);
			holder.radioButton = (RadioButton) contentView.findViewById(R.id.select_radio);
			contentView.setTag(holder);
		}
		else {
			holder = (ItemViewHolder) contentView.getTag();
		}

		holder.titleText.setText(getItem(position).toString());
		// This is re-evaluated on each bind, so calling notifyDataSetChanged after changing
		// selectedIndex moves the check mark.
		holder.radioButton.setChecked(position == dialog.selectedIndex);
		return contentView;
	}

	final ListDialog dialog;

	private ArrayList<String> items;
}
