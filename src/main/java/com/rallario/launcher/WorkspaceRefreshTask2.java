package com.rallario.launcher;

/**
 * When run, restores the workspace to its remembered current page.
 */
final class WorkspaceRefreshTask2 implements Runnable {
    final Launcher launcher;

    WorkspaceRefreshTask2(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.workspace.restoreCurrentPage();
    }
}
