/*
 * Sorts the model's desktop and dock screen lists in place by their natural order, then hands both
 * to bindScreenItems; nothing is sorted or bound if getActiveCallbacks returns null.
 */
package com.rallario.launcher.model;

import java.util.Collections;

final class BindScreensTask implements Runnable {


	final LoaderTask loader;
	final ModelCallbacks cb;

	BindScreensTask (LoaderTask loader, ModelCallbacks cb) {
		this.loader = loader;
		this.cb = cb;

	}

	public final void run() {
		final ModelCallbacks callbacks = this.loader.getActiveCallbacks(this.cb);
		if (callbacks != null) {
			Collections.sort(this.loader.model.mDeskScreenList);
			Collections.sort(this.loader.model.mDeskDockScreenList);
			callbacks.bindScreenItems(this.loader.model.mDeskScreenList,
				this.loader.model.mDeskDockScreenList);

		}
	}
}
