/*
 * Runnable that hides the out-of-space background on its CellLayout and invalidates the launcher
 * workspace so the change is redrawn.
 */
package com.rallario.launcher;

import com.rallario.launcher.workspace.CellLayout;

final class HideOutOfSpaceBgTask implements Runnable {
    final Launcher launcher;
    final CellLayout layout;

    HideOutOfSpaceBgTask(Launcher launcher, CellLayout layout) {
        this.launcher = launcher;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.setShowOutofSpaceBg(false);
        this.launcher.workspace.invalidate();
    }
}
