/*
 * Shows the selected gallery entry's KEY_DRAWABLE as the container's background whenever the
 * selection moves; the entry at that position must be a map holding a Drawable under that key.
 */
package com.rallario.launcher.preference;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class ThemeAppDrawerSelectionListener implements AdapterView.OnItemSelectedListener {
    final ThemeAppDrawerBackground activity;

    ThemeAppDrawerSelectionListener(ThemeAppDrawerBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.galleryContainer.setBackgroundDrawable((Drawable) ((HashMap) activity.items.get(position)).get("KEY_DRAWABLE"));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
