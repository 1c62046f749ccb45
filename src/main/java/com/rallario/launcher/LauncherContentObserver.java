/*
 * On each content change, restarts the loader through the static Launcher call. The Handler binds
 * to the constructing thread's looper.
 */
package com.rallario.launcher;

import android.database.ContentObserver;
import android.os.Handler;

final class LauncherContentObserver extends ContentObserver {
	final Launcher launcher;
	
	public LauncherContentObserver(Launcher launcher) {
		super(new Handler());
		this.launcher = launcher;
	}
	
	@Override
	public final void onChange(boolean selfChange) {
		Launcher.restartLoaderFromBackground();
	}
}
