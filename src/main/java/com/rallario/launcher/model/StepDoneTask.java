/*
 * Posted through the model handler's postIdle to set LoaderTask.stepDone under the loader's
 * monitor, waking waitForPreviousStep.
 */
package com.rallario.launcher.model;

import android.util.Log;

final class StepDoneTask implements Runnable {


	final LoaderTask loader;

	StepDoneTask (LoaderTask loader) {
		this.loader = loader;
	}

	public final void run() {
		synchronized (this.loader) {
			this.loader.stepDone = true;
			Log.d("Launcher.Model", "done with previous binding step");
			this.loader.notify();
		}
	}
}
