/*
 * Click handler set on the page that received a shortcut: tapping it while it is current returns
 * to the workspace.
 */
package com.rallario.launcher.workspace;

import android.view.View;

final class ShortcutPageClickListener implements View.OnClickListener {

	ShortcutPageClickListener(ShortcutPlaceRunnable shortcutPlaceRunnable) {
		owner = shortcutPlaceRunnable;
	}

	public final void onClick(View v) {
		if (v == owner.owner.launcher.getWorkspace().getCurrChild()) {
			owner.owner.launcher.returnToWorkspace();
		}
	}

	final ShortcutPlaceRunnable owner;
}
