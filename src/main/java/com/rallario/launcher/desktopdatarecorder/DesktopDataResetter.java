/*
 * Starts a background reset of the launcher's data: it locks orientation, shows a progress dialog
 * and hands a ResetTask to the background runner, which reports back through the handler.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public final class DesktopDataResetter extends ProgressTask {
	int status = 0;

	@SuppressLint("HandlerLeak")
	Handler handler = new ResetResultHandler(this);

	public DesktopDataResetter(Context context) {
		super(context);
	}

	public final void startReset() {
		DataBackup.lockOrientation((Activity) context);
		showProgress(2131493236, 2131493234);
		super.runInBackground(new ResetTask(this));
	}

}
