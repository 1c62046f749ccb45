/*
 * Adapter for SingleChoiceDialog rows. It reads the owner's items and checkedIndex live, so a
 * notifyDataSetChanged after either changes is enough to redraw.
 */
package com.rallario.launcher.choice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallario.launcher.R;

public final class ChoiceAdapter extends BaseAdapter {
    
	private final SingleChoiceDialog owner;

	protected ChoiceAdapter(SingleChoiceDialog owner) {
		this.owner = owner;
	}

	@Override
    public int getCount() {
        // Reads owner.items on every call, so SingleChoiceDialog.setItems assigns the list before
        // attaching this adapter.
        return owner.items.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ChoiceViewHolder holder;
        // Recycled rows keep their holder in the view tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
        	convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.delegate, null);
        	holder = new ChoiceViewHolder(owner);
        	holder.label = (TextView) convertView.findViewById(R.id.delegate_name);
        	holder.radio = (RadioButton) convertView.findViewById(R.id.delegate_button);
        	convertView.setTag(holder);
        } else {
        	holder = (ChoiceViewHolder) convertView.getTag();
        }

        holder.label.setText(getItem(position).toString());
        // Exactly one row is checked when checkedIndex is in range. With -1, the initial value, no
        // row is checked.
        holder.radio.setChecked(position == owner.checkedIndex);
        
        return convertView;
    }

    
}
