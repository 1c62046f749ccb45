/*
 * Runnable that dismisses the owning importer's progress display when run, posted delayed by
 * DesktopImporter.start.
 */
package com.rallario.launcher.desktopdatarecorder;

final class DelayedCleanupTask implements Runnable {

	DelayedCleanupTask(DesktopImporter desktoprecorder2) {
		this.owner = desktoprecorder2;
	}

	public void run() {
		owner.dismissProgress();
	}

	final DesktopImporter owner;
}
