/*
 * Opens a grid dialog that lists every drawer app from the shared model, titled with the dock
 * add-app string. The chosen entry goes to AddAppCallback, which adds it to the dock.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.appgrid.BaseAppAdapter;
import com.rallario.launcher.custom.AppsGridDialog;
import com.rallario.launcher.db.model.ItemActor;

import java.util.ArrayList;
import java.util.List;

final class AddAppClickListener implements View.OnClickListener {
	final ShortcutMenuDialog dialog;

	 AddAppClickListener(ShortcutMenuDialog shortcutmenudialog) {
		dialog = shortcutmenudialog;
	}

	@Override
	public final void onClick(View view) {
		// Copied into a fresh list, so the adapter holds its own list and not the one the model
		// returns.
		List<ItemActor> apps = new ArrayList<>();
		apps.addAll(Launcher.getModel()
				.getDrawerApps());
		BaseAppAdapter adapter = new BaseAppAdapter(dialog.context,
				apps, (byte) 0);
		(new AppsGridDialog(dialog.launcher, adapter,
				(dialog.launcher).getString(R.string.dock_menu_add_app),
				new AddAppCallback(this))).create().show();
	}
}
