/*
 * Adapter for a list with one row per ItemActor, showing the item's display icon and title. A
 * recycled row keeps its ViewHolder in the view tag, so the icon and label views are looked up
 * only when a row is first inflated.
 */
package com.rallario.launcher.appgrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallario.launcher.R;
import com.rallario.launcher.custom.IconView;
import com.rallario.launcher.db.model.ItemActor;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {
    private Context context;
    private List<ItemActor> items;

    public AppListAdapter(Context context, List<ItemActor> infos) {
        this.context = context;
        // The list is stored as given, not copied.
        items = infos;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // The position is used as the id, so an item's id changes if the list is reordered.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
            // Inflating with a null parent means the row root's layout params from XML are not
            // applied.
            convertView = inflater.inflate(R.layout.apps_list_item, null);
            holder = new ViewHolder(this);
            holder.icon = (IconView)convertView.findViewById(R.id.bubble_icon);
            holder.label = (TextView)convertView.findViewById(R.id.bubble_text);
            convertView.setTag(holder);
        }
        else {
            // The tag holds the holder set when this row was first created.
            holder = (ViewHolder)convertView.getTag();
        }
        final ItemActor _app = items.get(position);
        holder.icon.setBitmap(_app.getDisplayIcon());
        holder.label.setText(_app.getTitle());
        return convertView;
    }
}
