/*
 * Renders each ShortcutItem as a row with its icon, its name and a radio button that is checked
 * for the owner's selectedIndex.
 */
package com.rallario.launcher.choice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallario.launcher.R;

import java.util.List;

final class ShortcutAdapter extends ArrayAdapter<ShortcutItem> {

	private final ShortcutChooserDialog owner;

    public ShortcutAdapter(ShortcutChooserDialog owner, Context context, List<ShortcutItem> objects) {    
        // getView below inflates its own layout, so the resource id given to the base class is not
        // used for list rows.
        super(context, 0, objects);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShortcutViewHolder holder;

        // Recycled rows reuse the holder kept in the tag, so view lookups happen once per inflated
        // row.
        if (convertView == null) {
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.choice_shortcut_item, null);
            holder = new ShortcutViewHolder(this);
            holder.iconView = (TextView) convertView.findViewById(R.id.choice_shortcut_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.choice_shortcut_name);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.choice_shortcut_radio);
            convertView.setTag(holder);
        } else {
            holder = (ShortcutViewHolder) convertView.getTag();
        }
        ShortcutItem item = getItem(position);
        Drawable icon = item.icon;
        // The icon is set as the TextView's background, so it is drawn stretched to the view's
        // bounds.
        holder.iconView.setBackgroundDrawable(icon);
        
        String name = item.name;
        holder.nameView.setText(name);
       
        // This comparison runs on every bind, so after selectedIndex changes the owner only needs
        // notifyDataSetChanged.
        boolean checked = position == owner.selectedIndex;
        holder.radioButton.setChecked(checked);
        return convertView;
    }
}
