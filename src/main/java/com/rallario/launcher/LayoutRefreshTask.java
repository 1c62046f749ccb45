/*
 * Refreshes apps of the given package names in the workspace and dock. It then requests layout and
 * a redraw of the all-apps workspace and of any folder returned by
 * FolderController.ensureListeners. A null view is skipped, and all-apps is also skipped while
 * GONE.
 */
package com.rallario.launcher;

import android.view.View;

import com.rallario.launcher.folder.FolderController;
import com.rallario.launcher.folder.Folder;

final class LayoutRefreshTask implements Runnable {
	final String[] names;
	final Launcher launcher;
	 LayoutRefreshTask(Launcher launcher, String[] names) {
		this.launcher = launcher;
		this.names = names;
	}

	 public final void run() {
		launcher.isWorkspaceLoaded();
		if (launcher.workspace != null) {
			launcher.workspace.refreshAppsByPackage(names);
		}
		if (launcher.dockBar != null) {
			launcher.dockBar.refreshAppsByPackage(names);
		}
		if (launcher.allAppsHolder != null && launcher.allAppsHolder.getVisibility() != View.GONE) {
			launcher.allAppsHolder.getAllAppsWorkspace().requestLayout();
			launcher.allAppsHolder.getAllAppsWorkspace().invalidate();
		}
		Folder aFolder = FolderController.getInstance(launcher).ensureListeners();
		if (aFolder != null) {
			
			aFolder.getContent().requestLayout();
			aFolder.getContent().invalidate();
		}
	}
	
}
