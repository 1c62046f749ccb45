/*
 * Applies the given ThemePackage to the workspace, dock icons, dock background and all-apps
 * holder. It then clears the drag folder ring animators on the workspace, dock and all-apps
 * workspace, and turns FolderIcon animation back on. onThemeChangeCompleted is called last, after
 * every view has the new theme.
 */
package com.rallario.launcher;

import com.rallario.launcher.itemview.FolderIcon;
import com.rallario.launcher.theme.ThemePackage;

final class FolderDragEndTask implements Runnable {
	final ThemePackage folder;
	final Launcher launcher;

	 FolderDragEndTask(Launcher launcher, ThemePackage mFolder) {
		this.launcher = launcher;
		this.folder = mFolder;
	}

	 public final void run() {
		AppComponents.getInstance().getSettings().setIntRes(R.string.key_last_ui_mode_on_drag, 1);
		AppComponents.getInstance().getSettings().setIntRes(R.string.key_ui_mode_on_drag, 0);
		launcher.workspace.onThemeChanged(folder);
		launcher.dockBar.refreshIconStyles();
		launcher.dockBarBackground.applyTheme(folder);
		launcher.allAppsHolder.applyTheme(folder);
		launcher.workspace.setDragFolderRingAnimator(null);
		launcher.dockBar.setDragFolderRingAnimator(null);
		launcher.allAppsHolder.getAllAppsWorkspace().setDragFolderRingAnimator(null);
		FolderIcon.animationEnabled = true;
		launcher.onThemeChangeCompleted();
	}
}
