/*
 * Removes apps of the given package names from the workspace and dock. It then relays out and
 * redraws the all-apps workspace unless its holder is null or GONE. The same is done for the
 * content of any folder returned by FolderController.ensureListeners.
 */
package com.rallario.launcher;

import android.view.View;

import com.rallario.launcher.folder.FolderController;
import com.rallario.launcher.folder.Folder;

final class LayoutUpdateTask implements Runnable {
	final String[] names;
	final Launcher launcher;
	
	 LayoutUpdateTask(Launcher launcher, String[] names) {
		this.launcher = launcher;
		this.names = names;
	}

	 public final void run() {
		if (launcher.workspace != null) {
			launcher.workspace.removeAppsByPackage(names);
		}
		if (launcher.dockBar != null) {
			launcher.dockBar.removeAppsByPackage(names);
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
