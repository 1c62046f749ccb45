/*
 * Runnable that turns off the dock cell layout's out-of-space background and invalidates the dock
 * so that the change is redrawn.
 */
package com.rallario.launcher.workspace;

final class OutOfSpaceResetTask implements Runnable {
      final DockBarCellLayout layout;
      final DockBar dock;

      OutOfSpaceResetTask(DockBar dock, DockBarCellLayout layout) {
            this.dock = dock;
            this.layout = layout;
      }
      @Override
      public final void run() {
            layout.setShowOutofSpaceBg(false);
            dock.invalidate();
      }
}
