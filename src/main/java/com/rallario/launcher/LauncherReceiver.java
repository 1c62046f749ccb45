/*
 * Broadcast receiver that dismisses the launcher's dialogs for every broadcast it gets, whatever
 * the intent. The byte constructor only delegates to the private one.
 */
package com.rallario.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LauncherReceiver extends BroadcastReceiver {
	final Launcher launcher;
	
	private LauncherReceiver(Launcher launcher) {
		this.launcher = launcher;
	}

	LauncherReceiver(Launcher launcher, byte ignored) {
		this(launcher);
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		launcher.dismissDialogs();
	}

}
