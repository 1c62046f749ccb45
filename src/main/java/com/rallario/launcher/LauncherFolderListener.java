/*
 * Folder callback that ignores the start event and, on completion, sets the launcher's state to
 * the LauncherState given at construction.
 */
package com.rallario.launcher;

import com.rallario.launcher.folder.FolderClickCallback;

final class LauncherFolderListener implements FolderClickCallback {
	final Launcher launcher;
	final LauncherState folder;

	LauncherFolderListener(Launcher launcher, LauncherState state) {
		this.launcher = launcher;
		this.folder = state;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete() {
		this.launcher.state = this.folder;
	}
}
