/*
 * Runnable that switches off the out-of-space background of one CellLayout, then invalidates the
 * launcher workspace so the next frame draws without it.
 */
package com.rallario.launcher;

import com.rallario.launcher.workspace.CellLayout;

final class ClearOutOfSpaceBgTask implements Runnable {
    final Launcher launcher;
    final CellLayout layout;

    ClearOutOfSpaceBgTask(Launcher launcher, CellLayout layout) {
        this.launcher = launcher;
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.setShowOutofSpaceBg(false);
        this.launcher.workspace.invalidate();
    }
}
