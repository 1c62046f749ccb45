/*
 * Runnable that asks the launcher workspace to restore its current page.
 */
package com.rallario.launcher;

final class RestorePageTask implements Runnable {
    final Launcher launcher;

    RestorePageTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.workspace.restoreCurrentPage();
    }
}
