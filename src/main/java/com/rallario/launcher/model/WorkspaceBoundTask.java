/*
 * Finishes a workspace bind: calls onWorkspaceChanged if the callbacks are still active, logs the
 * time since the loader's timestamp t, and clears workspaceLoading, which happens even when the
 * callbacks are gone.
 */
package com.rallario.launcher.model;

import android.os.SystemClock;
import android.util.Log;

final class WorkspaceBoundTask implements Runnable {


	final long t;
	final LoaderTask loader;
	final ModelCallbacks cb;

	WorkspaceBoundTask(LoaderTask loader, ModelCallbacks cb, long t) {
		this.loader = loader;
		this.cb = cb;
		this.t = t;
	}

	public final void run() {
		final ModelCallbacks callbacks = this.loader.getActiveCallbacks(this.cb);
		if (callbacks != null) {
			callbacks.onWorkspaceChanged();
		}

		Log.d("Launcher.Model", "bound workspace in " + (SystemClock.uptimeMillis() - this.t)
			+ "ms");
		this.loader.workspaceLoading = false;
	}
}
