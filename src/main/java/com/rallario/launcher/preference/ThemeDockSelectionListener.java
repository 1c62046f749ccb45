/*
 * Shows the selected theme's KEY_DRAWABLE as the placeholder view's background whenever the
 * gallery selection moves; the entry must be a map holding a Drawable under that key.
 */
package com.rallario.launcher.preference;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class ThemeDockSelectionListener implements AdapterView.OnItemSelectedListener {
    final ThemeDockBackground activity;

    ThemeDockSelectionListener(ThemeDockBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.placeholderView.setBackgroundDrawable((Drawable) ((HashMap) activity.themeList.get(position)).get("KEY_DRAWABLE"));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
