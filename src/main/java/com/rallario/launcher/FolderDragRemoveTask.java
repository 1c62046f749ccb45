/*
 * Applies the given ThemePackage to the workspace, dock icons, dock background and all-apps
 * holder. It skips the settings writes, animator resets and completion call that FolderDragEndTask
 * makes.
 */
package com.rallario.launcher;

import com.rallario.launcher.theme.ThemePackage;

final class FolderDragRemoveTask implements Runnable {
	final ThemePackage folder;
	final Launcher launcher;
	 FolderDragRemoveTask(Launcher launcher, ThemePackage mFolder) {
		this.launcher = launcher;
		this.folder = mFolder;
	}

	 public final void run() {
		
		launcher.workspace.onThemeChanged(folder);
		launcher.dockBar.refreshIconStyles();
		launcher.dockBarBackground.applyTheme(folder);
		launcher.allAppsHolder.applyTheme(folder);
	}
}
