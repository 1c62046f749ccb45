/*
 * Refreshes icon styles on the workspace and dock, then invalidates the drag layer so it redraws.
 */
package com.rallario.launcher;

final class WorkspaceRefreshTask implements Runnable {
	
	final Launcher launcher;
	 WorkspaceRefreshTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	 public final void run() {
		launcher.workspace.refreshIconStyles();
		launcher.dockBar.refreshIconStyles();
		launcher.dragLayer.invalidate();
	}
}
