/*
 * Runs on the handler's thread after a reset: closes the progress dialog, toasts success when arg1
 * is 1 and failure otherwise, then unlocks orientation and restarts the app on either outcome.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ResetResultHandler extends Handler {
	final DesktopDataResetter resetter;

	ResetResultHandler(DesktopDataResetter dataResetter) {
		super();
		resetter = dataResetter;
	}

	@Override
	public final void handleMessage(Message message) {
		// A failure to dismiss is only printed, so the toast and restart still happen.
		try {
			resetter.dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String finalMsg = null;
		if (message.arg1 == 1)
			finalMsg = resetter.context.getString(2131493232);
		else
			finalMsg = resetter.context
					.getString(2131493233);
		if (finalMsg != null)
			Toast.makeText(resetter.context, finalMsg, Toast.LENGTH_SHORT)
					.show();

		DataBackup.unlockOrientation((Activity) resetter.context);
		DataBackup.restartApp(resetter.context);
	}
}
