/*
 * List adapter and row click handler for the effect dialog. Rows come from EffectFactory by
 * position, and each row's checkbox mirrors whether that position is in the owner's selected set;
 * checking a box or tapping a row adds or removes the position from that shared set, which the OK
 * button later hands on.
 */
package com.rallario.launcher.preference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rallario.launcher.R;
import com.rallario.launcher.effects.EffectFactory;

final class EffectListAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

	EffectFactory effects;

	final EffectMultiSelectDialog owner;

	public EffectListAdapter(EffectMultiSelectDialog choiceListener) {
		this.owner = choiceListener;
		effects = EffectFactory.getInstance(owner.getContext());
	}

	@Override
	public int getCount() {
		// The count comes from a static factory call while rows are read from effectClasses, so
		// both must agree in size.
		return EffectFactory.getEffectCount();
	}

	@Override
	public Object getItem(int position) {
		return effects.getEffectClasses()[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Class<?> effectClass = effects.getEffectClasses()[position];
		String name = effects.getEffectNameForClass(effectClass);

		EffectViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(owner.getContext());
			convertView = inflater.inflate(R.layout.effect_entry, null);

			holder = new EffectViewHolder(this);
			holder.label = (TextView) convertView
					.findViewById(R.id.effect_title);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.effect_check_box);

			// The listener is attached once, when the row view is first created; recycled views
			// keep it.
			holder.checkBox.setOnCheckedChangeListener(this);
			convertView.setTag(holder);
		} else {
			holder = (EffectViewHolder) convertView.getTag();
		}

		if (holder == null)
			return null;

		holder.label.setText(name);
		holder.position = position;
		// The tag is updated before setChecked, because setChecked fires onCheckedChanged on a
		// recycled box and that handler reads the position from the tag.
		holder.checkBox.setTag(Integer.valueOf(position));

		// A position is checked only when it is in selected; a null set shows every box unchecked.
		boolean checked = owner.selected != null
				&& owner.selected.contains(Integer.valueOf(position));
		holder.checkBox.setChecked(checked);

		return convertView;
	}

	private void setItemChecked(Integer position, boolean checked) {
		if (checked) {
			// selected must not be null here; as a set it ignores a repeated add or remove.
			owner.selected.add(position);
		} else {
			owner.selected.remove(position);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Integer position = (Integer) buttonView.getTag();
		setItemChecked(position, isChecked);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (id != -1) {
			EffectViewHolder holder = (EffectViewHolder) view.getTag();
			// setChecked already fires onCheckedChanged, which updates selected, so the following
			// setItemChecked repeats the same change with no further effect.
			holder.checkBox.setChecked(!holder.checkBox.isChecked());
			setItemChecked(holder.position, holder.checkBox.isChecked());
			notifyDataSetChanged();
		}
	}
}
