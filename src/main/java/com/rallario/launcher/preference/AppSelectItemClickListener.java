/*
 * Forwards a tap on a list row to the activity's static selectApp, passing only the tapped
 * position; the row view and its id are ignored.
 */
package com.rallario.launcher.preference;

import android.view.View;
import android.widget.AdapterView;

final class AppSelectItemClickListener implements AdapterView.OnItemClickListener {
    final SelectApplicationActivity activity;

    AppSelectItemClickListener(SelectApplicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectApplicationActivity.selectApp(activity, position);
    }
}
