/*
 * Adds a tapped drawer app to the workspace as a new DrawerAppItem built from it, then logs the
 * addition.
 */
package com.rallario.launcher.workspace;

import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.flurry.android.FlurryAgent;

final class AppDropListener implements OnItemClickListener {

	AppDropListener(WorkspaceController owner1) {
		owner = owner1;
	}

	public final void onItemClick(Object data, int pos) {
		if (data != null) {
			// When the current page is the new-page placeholder, a real screen is added first so
			// the app is not dropped onto the placeholder.
			if (owner.launcher.getWorkspace().getCurrChild() == owner.newPageLayout)
				owner.addScreen();
			DrawerAppItem item = new DrawerAppItem((DrawerAppItem) data);
			owner.launcher.addDrawerApp(item);
			FlurryAgent.logEvent("Desktop_workspace_controller_add_app");
		}
	}

	final WorkspaceController owner;
}
