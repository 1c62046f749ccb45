/*
 * Runnable that only calls updatePressedIcon on the folder it holds.
 */
package com.rallario.launcher.itemview;

final class FolderRefreshTask implements Runnable {
    final FolderIcon folder;

    FolderRefreshTask(FolderIcon folder) {
        this.folder = folder;
    }

    @Override
    public final void run() {
        this.folder.updatePressedIcon();
    }
}
