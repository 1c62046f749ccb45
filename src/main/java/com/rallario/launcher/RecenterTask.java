package com.rallario.launcher;

/**
 * Posted after a home press: the workspace goes back to its default page.
 */
final class RecenterTask implements Runnable {
	final Launcher launcher;

	RecenterTask(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void run() {
		launcher.workspace.snapToDefaultPage();
	}
}
