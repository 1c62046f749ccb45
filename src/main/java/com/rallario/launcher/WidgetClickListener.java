/*
 * Click handler that opens the launcher's market page for the package name of the given widget
 * item.
 */
package com.rallario.launcher;

import android.view.View;

import com.rallario.launcher.db.model.DeskAceWidgetItem;

final class WidgetClickListener implements View.OnClickListener{

	final Launcher launcher;
	final DeskAceWidgetItem item;
	 WidgetClickListener(Launcher launcher, DeskAceWidgetItem item) {
		this.launcher = launcher;
		this.item = item;
	}

	 public final void onClick(View view) {
		launcher.openMarketPage(item.getPackageName());
	}
	
}
