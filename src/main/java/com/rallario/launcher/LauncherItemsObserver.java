/*
 * On each content change, restarts the launcher's loader through the static Launcher call. The
 * Handler binds to the constructing thread.
 */
package com.rallario.launcher;

import android.database.ContentObserver;
import android.os.Handler;

final class LauncherItemsObserver extends ContentObserver {
	final Launcher launcher;
	
	public LauncherItemsObserver(Launcher launcher) {
		super(new Handler());
		this.launcher = launcher;
	}
	
	@Override
	public final void onChange(boolean selfChange) {
	    Launcher.restartLoader();
	}
}
