/*
 * Queued before any workspace item is bound; it calls onLoadFinished only while the loader is not
 * stopped and the callbacks are unchanged.
 */
package com.rallario.launcher.model;

final class WorkspaceStartTask implements Runnable {

	final LoaderTask loader;
	final ModelCallbacks cb;

	WorkspaceStartTask(LoaderTask loader, ModelCallbacks cb) {
		this.loader = loader;
		this.cb = cb;

	}

	public final void run() {
		final ModelCallbacks callbacks = this.loader.getActiveCallbacks(this.cb);

		if (callbacks != null) {
			callbacks.onLoadFinished();
		}
	}
}
