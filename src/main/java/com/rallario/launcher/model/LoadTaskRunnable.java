/*
 * Runs the model's loader task on the calling thread, creating it only when the model holds none
 * and reusing it on later runs.
 */
package com.rallario.launcher.model;

final class LoadTaskRunnable implements Runnable {
	final LauncherModel model;

	LoadTaskRunnable(LauncherModel model) {
		this.model = model;
	}

	@Override
	public final void run() {
		if (model.mLoaderTask == null) {
			model.mLoaderTask = new LoaderTask(
					model, this.model.mLauncherApplication, false);
		}
		model.mLoaderTask.run();
	}
}
