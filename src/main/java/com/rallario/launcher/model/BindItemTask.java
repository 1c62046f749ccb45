/*
 * Binds a single desktop item, here a widget, through bindItem; it does nothing when
 * getActiveCallbacks reports the loader stopped or the callbacks replaced since the task was made.
 */
package com.rallario.launcher.model;

import com.rallario.launcher.db.model.DeskItem;

final class BindItemTask implements Runnable {


	final LoaderTask loader;
	final ModelCallbacks cb;
	final DeskItem widget;

	BindItemTask(LoaderTask loader, ModelCallbacks cb, DeskItem widget) {
		this.loader = loader;
		this.cb = cb;
		this.widget = widget;
	}


	public final void run() {
		final ModelCallbacks callbacks = this.loader.getActiveCallbacks(this.cb);
		if (callbacks != null) {
			callbacks.bindItem(this.widget);
		}
	}
}
