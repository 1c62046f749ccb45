/*
 * Handles the importer's result message on its handler thread: dismisses progress, toasts success
 * when arg1 is 1 and failure for any other value, then ends DataBackup recording and runs
 * afterRecording.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rallario.launcher.R;

final class ResultHandler extends Handler {

	ResultHandler(DesktopImporter desktoprecorder2) {
		this.owner = desktoprecorder2;
	}

	public void handleMessage(Message message) {
		owner.dismissProgress();
		String s;
		if (message.arg1 == 1)
			s = owner.context.getString(R.string.result_copy_completed);
		else
			s = owner.context.getString(R.string.result_copy_failed);
		
		if (s != null)
			Toast.makeText(owner.context, s, Toast.LENGTH_SHORT).show();
		
		// owner.context must be an Activity for this cast.
		DataBackup.endRecording((Activity)owner.context);
		DataBackup.afterRecording(owner.context);
	}

	final DesktopImporter owner;
}
