/*
 * Reports a placed item to the controller's screen listener, then attaches a return-to-workspace
 * click handler to that item's page.
 */
package com.rallario.launcher.workspace;

import com.rallario.launcher.db.model.DeskScreenItem;

final class ShortcutPlaceRunnable implements Runnable {

	ShortcutPlaceRunnable(WorkspaceController owner, DeskScreenItem item2) {
		this.owner = owner;
		item = item2;
	}

	public final void run() {
		if (owner.screenListener != null) {
			owner.screenListener.onItemAdded(item);

			// getScreenIndex must be a valid child index; otherwise getChildAt returns null and
			// this line throws.
			owner.launcher.getWorkspace()
					.getChildAt(item.getScreenIndex())
					.setOnClickListener(new ShortcutPageClickListener(this));
		}
	}

	final WorkspaceController owner;
	final DeskScreenItem item;
}
