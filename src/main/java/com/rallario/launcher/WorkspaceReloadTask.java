/*
 * Reports the updated package names to the workspace and refreshes their apps there and in the
 * dock. It then relays out the all-apps workspace when the holder exists and is not GONE. Unlike
 * LayoutRefreshTask, it leaves any open folder alone.
 */
package com.rallario.launcher;

import android.view.View;

final class WorkspaceReloadTask implements Runnable {
	final String[] names;
	final Launcher launcher;
	 WorkspaceReloadTask(Launcher launcher, String[] names) {
		this.launcher = launcher;
		this.names = names;
	}

	@Override
	 public final void run() {
		if (launcher.workspace != null) {
			launcher.workspace.onPackagesUpdated(names);
			launcher.workspace.refreshAppsByPackage(names);
		}
		if (launcher.dockBar != null) {
			launcher.dockBar.refreshAppsByPackage(names);
		}
		if (launcher.allAppsHolder != null && launcher.allAppsHolder.getVisibility() != View.GONE) {
			launcher.allAppsHolder.getAllAppsWorkspace().requestLayout();
			launcher.allAppsHolder.getAllAppsWorkspace().invalidate();
		}
	}
	
}
