/*
 * Run when fullscreen ends: it clears two window flags and restores the status bar top padding. It
 * then notifies the workspace and can store a hint setting.
 */
package com.rallario.launcher.workspace;

import com.rallario.launcher.AppComponents;

final class ExitFullscreenRunnable implements Runnable {

	ExitFullscreenRunnable(Workspace workspace, boolean showHint2) {
		this.workspace = workspace;
		showHint = showHint2;
	}

	public final void run() {
		workspace.launcher.getWindow().clearFlags(512);
		workspace.launcher.getWindow().clearFlags(1024);
		// Only the top padding changes, back to the workspace's statusbarPaddingTop; left, right
		// and bottom keep their current values.
		workspace.launcher.getFrameContainer().setPadding(
				workspace.launcher.getFrameContainer().getPaddingLeft(),
				workspace.statusbarPaddingTop,
				workspace.launcher.getFrameContainer().getPaddingRight(),
				workspace.launcher.getFrameContainer().getPaddingBottom());
		Workspace.onFullscreenExited(workspace);
		// The setting is written only when the runnable was built with showHint true; otherwise it
		// is left as it was.
		if (showHint)
			AppComponents.getInstance()
					.getSettings()
					.setBooleanRes(0x7f0c0205, true);
	}

	final Workspace workspace;
	final boolean showHint;
}
