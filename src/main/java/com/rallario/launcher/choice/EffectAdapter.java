/*
 * Supplies the rows for a list of effects held by an EffectChooserDialog. It reads the picker's
 * effects list and selectedIndex on every call instead of copying them. Each row shows an icon, a
 * name and a radio button, and only the row at the picker's selected index is checked. Inflated
 * rows are reused through a ViewHolder stored as the view's tag.
 */
package com.rallario.launcher.choice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallario.launcher.R;
import com.rallario.pagedview.effect.EffectInfo;

final class EffectAdapter extends BaseAdapter {
    /**
     * Every adapter method reads this live, so a change to its list or selection appears only when
     * the list view next asks for rows.
     */
    final EffectChooserDialog picker;

    private EffectAdapter(EffectChooserDialog picker) {
        this.picker = picker;
    }

    // Accessor used by the picker to reach the private constructor.
    EffectAdapter(EffectChooserDialog picker, byte unused) {
        this(picker);
    }

    @Override
    public int getCount() {
        return picker.effects.size();
    }

    @Override
    public Object getItem(int position) {
        return picker.effects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the effects list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its ViewHolder tag, so the three view lookups run only
        // once per inflated row.
        if (convertView == null) {
            final LayoutInflater inflater =
                LayoutInflater.from(picker.getContext());
            convertView = inflater.inflate(R.layout.effect_list_item, null);
            holder = new ViewHolder(this, (byte) 0);
            holder.icon = (TextView) convertView.findViewById(R.id.effect_icon);
            holder.title = (TextView) convertView.findViewById(R.id.appName);
            holder.radio = (RadioButton) convertView.findViewById(R.id.effect_chk);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EffectInfo effect = picker.effects.get(position);
        holder.icon.setBackgroundResource(effect.getIconId());
        holder.title.setText(effect.getName());
        holder.radio.setChecked(position == picker.selectedIndex);
        return convertView;
    }
}
