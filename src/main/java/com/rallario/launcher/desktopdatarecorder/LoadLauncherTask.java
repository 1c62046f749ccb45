/*
 * Runnable that looks up a LauncherInfo by key and starts the import on its owner; any exception,
 * including a failed lookup, dismisses the owner's progress instead.
 */
package com.rallario.launcher.desktopdatarecorder;

final class LoadLauncherTask implements Runnable {

	LoadLauncherTask(DesktopImporter desktoprecorder2, String launcherKey) {
		owner = desktoprecorder2;
		this.launcherKey = launcherKey;
		callback = null;
	}

	public void run() {
		try {
			LauncherInfo launcherinfo = LauncherInfo.getLauncherInfoByKey(launcherKey);
			owner.start(launcherinfo);
		} catch (Exception exception) {
			owner.dismissProgress();
			exception.printStackTrace();
		}
		if (callback != null)
			callback.run();
	}
	
	final Runnable callback;
	final DesktopImporter owner;
	final String launcherKey;
}
