/*
 * Runnable that opens the launcher's page controller at pageIndex, rebinding the controller's
 * views first unless mode is 1.
 */
package com.rallario.launcher;

final class PanelUpdateTask implements Runnable {
	final Launcher launcher;
	final int mode;
	final int pageIndex;
	PanelUpdateTask(Launcher launcher, int mode, int pageIndex) {
		this.launcher = launcher;
		this.mode = mode;
		this.pageIndex = pageIndex;
	}
	@Override
	public void run() {
    	if (mode != 1) {
    		this.launcher.pageController.bindViews();
    	}
		this.launcher.pageController.toggleOpen(true, this.pageIndex);
	}
}
