/*
 * Runs the wrapped task at once if the workspace is not busy; otherwise stores it as the
 * workspace's pendingTask, replacing any task stored there.
 */
package com.rallario.launcher.workspace;

final class DeferredRunnable implements Runnable {
	final Workspace workspace;
	final Runnable runnable;
	
	DeferredRunnable(Workspace workspace2, Runnable runnable2) {
		workspace = workspace2;
		runnable = runnable2;
	}

	@Override
	public final void run() {
		if (!workspace.isBusy()) {
			runnable.run();
		} else {
			workspace.pendingTask = runnable;
		}
	}
}
