/*
 * Backs the sort dialog's choices. The constructor pairs each sort_key_labels entry with the
 * matching sorting key and marks the one equal to the current setting. A choice, made either by a
 * list click or through the ChoiceCallback, writes its key into the dialog's sortKey, which
 * SortOnDismissListener uses when the dialog closes. When the dialog asks for it, the choice is
 * also saved to the key_icon_sort setting.
 */
package com.rallario.launcher.custom;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.choice.ChoiceCallback;

import java.util.ArrayList;

final class SortOrderAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener, ChoiceCallback {

	/**
	 * Stays -1 when the saved order matches no key, so no radio button starts checked.
	 */
	private int selectedIndex = -1;
	private ArrayList<SortOption> entries;
	private String[] labels;
	private String[] values;

	final SortOrderDialog dialog;
	
	
	public SortOrderAdapter(SortOrderDialog sortOrderDialog) {
		dialog = sortOrderDialog;
		
		PreferenceManager.getDefaultSharedPreferences(dialog.context4);

		String currentKey = AppComponents.getInstance().getSettings().getSortOrder();

		labels = dialog.context4.getResources().getStringArray(R.array.sort_key_labels);
		values = dialog.context4.getResources().getStringArray(R.array.sorting);

		entries = new ArrayList<SortOption>();

		// Labels are read by the same index as values, so sort_key_labels needs at least as many
		// entries as sorting.
		for (int i = 0; i < values.length; i++) {
			SortOption entry = new SortOption(this);
			entry.title = labels[i];
			entry.value = values[i];
			if (currentKey.equals(values[i]))
				selectedIndex = i;
			entries.add(entry);
		}
	}

	private SortOption getEntry(int position) {
		return (entries != null && position >= 0 && position < entries.size() ? entries
				.get(position) : null);
	}

	@Override
	public void onChoice(int which) {
		// which must be a valid index; otherwise getEntry returns null and the dereference throws.
		dialog.sortKey = getEntry(which).value;
		if (dialog.persistSelection) {
			AppComponents.getInstance().getSettings()
					.setStringRes(R.string.key_icon_sort, getEntry(which).value);
		}
	}

	@Override
	public int getCount() {
		return (entries == null ? 0 : entries.size());
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SortOptionViewHolder holder = null;
		// The dialog's context must be an Activity for this cast to succeed.
		final LayoutInflater inflater = ((Activity) dialog.context4)
				.getLayoutInflater();
		View view = null;
		if (convertView == null) {

			view = inflater.inflate(R.layout.sort_list_item, null);
			holder = new SortOptionViewHolder(this);
			holder.label = (TextView) view
					.findViewById(R.id.sort_item_label);
			holder.radioButton = (RadioButton) view
					.findViewById(R.id.sort_item_radio_button);
		} else {
			view = convertView;
			holder = (SortOptionViewHolder) view.getTag();
		}

		// A recycled view without a holder tag yields no row.
		if (holder == null)
			return null;

		SortOption entry = getEntry(position);
		holder.label.setText(entry.title);
		holder.position = position;
		holder.radioButton.setTag(position);
		if (position == selectedIndex)
			holder.radioButton.setChecked(true);
		else
			holder.radioButton.setChecked(false);

		view.setTag(holder);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// getItemId returns the position, so ordinary rows never report -1.
		if (id == -1)
			return;

		SortOptionViewHolder holder = (SortOptionViewHolder) view.getTag();
		holder.radioButton.setChecked(true);

		selectedIndex = position;

		if (dialog.persistSelection) {
			AppComponents.getInstance().getSettings()
					.setStringRes(R.string.key_icon_sort, getEntry(position).value);
		}

		dialog.sortKey = getEntry(position).value;

		// Redrawing all rows unchecks the previous choice, since getView checks only the row at
		// selectedIndex.
		notifyDataSetChanged();
	}

}
