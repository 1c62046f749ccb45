/*
 * Binds one chunk of a shared desktop item list through bindWorkspaceItems. chunkEnd is a count,
 * so the range passed runs from start to start plus chunkEnd, and nothing is bound when
 * getActiveCallbacks returns null.
 */
package com.rallario.launcher.model;

import java.util.List;

final class BindItemsTask implements Runnable {

	final ModelCallbacks cb;
	final List items;
	final int start;
	final int chunkEnd;
	final LoaderTask loader;

	BindItemsTask (LoaderTask loader, ModelCallbacks cb, List items, int start, int chunkEnd) {
		this.loader = loader;
		this.cb = cb;
		this.items = items;
		this.start = start;
		this.chunkEnd = chunkEnd;
	}

	public final void run() {
		final ModelCallbacks callbacks = this.loader.getActiveCallbacks(this.cb);
		if (callbacks != null) {
			callbacks.bindWorkspaceItems(this.items, this.start, this.start + this.chunkEnd);
		}
	}
}
