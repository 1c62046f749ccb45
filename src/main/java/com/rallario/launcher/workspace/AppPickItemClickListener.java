/*
 * Handles a pick in the icon-set popup: it closes the dialog, makes the chosen ThemePackage the
 * current icon set, then refreshes the title and icon grid.
 */
package com.rallario.launcher.workspace;

import android.view.View;
import android.widget.AdapterView;

import com.rallario.launcher.theme.ThemePackage;

final class AppPickItemClickListener implements AdapterView.OnItemClickListener {

	public final void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		activity.dialog.dismiss();
		ThemePackage item = (ThemePackage) activity.appAdapter.getItem(pos);
		activity.currentIconSet = item;
		activity.updateTitle();
		activity.refreshIconAdapter();
	}

	AppPickItemClickListener(ReplaceIconActivity activity1) {
		activity = activity1;
	}

	final ReplaceIconActivity activity;
}
