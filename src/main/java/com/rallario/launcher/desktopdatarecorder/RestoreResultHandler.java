/*
 * Handles the restore result on the handler's thread: closes the progress dialog, toasts success
 * for arg1 1 and failure otherwise, and always unlocks orientation.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RestoreResultHandler extends Handler {
	final DesktopDataRestorer restorer;

	RestoreResultHandler(DesktopDataRestorer dataRestorer) {
		super();
		restorer = dataRestorer;
	}

	@Override
	public final void handleMessage(Message message) {
		restorer.dismissProgress();

		String finalMsg = null;
		if (message.arg1 == 1)
			finalMsg = restorer.context
					.getString(2131493222);
		else
			finalMsg = restorer.context
					.getString(2131493223);
		if (finalMsg != null)
			Toast.makeText(restorer.context, finalMsg, Toast.LENGTH_SHORT)
					.show();

		DataBackup.unlockOrientation((Activity) restorer.context);
		// Only a successful restore restarts the app; after a failure the user stays where they
		// were.
		if (message.arg1 == 1)
			DataBackup.restartApp(restorer.context);
	}
}
