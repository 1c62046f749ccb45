package com.rallario.launcher;

import com.rallario.launcher.theme.ThemePackage;

final class FolderDragRemoveTask implements Runnable {
	final ThemePackage folder;
	final Launcher launcher;
	 FolderDragRemoveTask(Launcher launcher, ThemePackage mFolder) {
		this.launcher = launcher;
		this.folder = mFolder;
	}

	 /**
	  * Does the same container refresh as FolderDragEndTask without touching settings, ring
	  * animators or folder icon animation.
	  */
	 public final void run() {
		
		launcher.workspace.onFolderDragEnd(folder);
		launcher.dockBar.refreshAfterFolderDrag();
		launcher.dockBarBackground.onFolderDragEnd(folder);
		launcher.allAppsHolder.onFolderDragEnd(folder);
	}
}
