/*
 * Runs both restore steps off the main thread and sends 1 for success or 2 for failure to the
 * owner's handler.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.os.Message;

final class RestoreTask implements Runnable {
	final Runnable callback;
	final DesktopDataRestorer owner;

	RestoreTask(DesktopDataRestorer dataRestorer) {
		owner = dataRestorer;
		callback = null;
	}

	@Override
	public final void run() {
		boolean status = true;
		// The &= operator does not short-circuit, so preferences are restored even if the database
		// copy failed; both must succeed.
		status &= DesktopDataRestorer.restoreDatabase();
		status &= DesktopDataRestorer.restorePreferences();
		if (!status)
			owner.status = 2;
		else
			owner.status = 1;

		if (callback != null)
			callback.run();
		Message msg = owner.handler.obtainMessage();
		msg.arg1 = owner.status;
		msg.sendToTarget();
	}
}
