/*
 * Gallery adapter over the activity's themeList, where each entry is a map holding a drawable
 * under KEY_DRAWABLE. Each row is an image view from a shared layout, sized from dimension
 * resources; the position doubles as the item id.
 */
package com.rallario.launcher.preference;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.rallario.launcher.R;

import java.util.HashMap;

final class ThemeDockGalleryAdapter extends BaseAdapter {
    final ThemeDockBackground activity;

    ThemeDockGalleryAdapter(ThemeDockBackground activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.themeList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.themeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row view is inflated only when none is recycled; the image and size are set on
            // every call so a reused view shows the new entry.
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_list_image, null);
        }

        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        image.setImageDrawable((Drawable) ((HashMap) activity.themeList.get(position)).get("KEY_DRAWABLE"));

        // getDimension returns pixels as a float; the cast truncates, e.g. 120.7 becomes 120.
        int width = (int) activity.getResources().getDimension(R.dimen.image_item_width);
        int height = (int) activity.getResources().getDimension(R.dimen.image_item_height);
        // The params type matches the Gallery this adapter fills.
        image.setLayoutParams(new Gallery.LayoutParams(width, height));
        return convertView;
    }
}
