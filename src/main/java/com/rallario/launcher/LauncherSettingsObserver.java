/*
 * On each observed settings change, asks the launcher to update its indicator. The Handler binds
 * to the constructing thread.
 */
package com.rallario.launcher;

import android.database.ContentObserver;
import android.os.Handler;

final class LauncherSettingsObserver extends ContentObserver {
	final Launcher launcher;
	
	public LauncherSettingsObserver(Launcher launcher) {
		super(new Handler());
		this.launcher = launcher;
	}
	
	@Override
	public final void onChange(boolean selfChange) {
		launcher.updateIndicator();
	}

}
