/*
 * Rebuilds desktop icons from an emptied icon cache: each desktop item without a custom icon gets
 * a fresh icon from its intent, the drawer is updated from the same cache, and the callback is
 * then posted to the main thread.
 */
package com.rallario.launcher.model;

import com.rallario.launcher.db.model.DeskAppItem;

import java.util.ArrayList;
import java.util.List;

final class CacheRefreshRunnable implements Runnable {
	final LauncherModel model;
	final Runnable callback;

	CacheRefreshRunnable(LauncherModel model, Runnable callback) {
		this.model = model;
		this.callback = callback;
	}

	@Override
	public final void run() {
		model.mIconCache.clear();
		List<DeskAppItem> items = new ArrayList<DeskAppItem>();
		// The loop walks this copy, not the model's list itself.
		items.addAll(model.mDeskAppList);
		for (DeskAppItem item : items) {
			// A non-zero custom type keeps the item's own icon.
			if (item.getIconCustomType() != 0) {
				continue;
			}
			item.setIcon(model.mIconCache.getIcon(item.getIntent()));
		}
		model.mDrawerManager.updateIcons(model.mIconCache);
		this.model.runOnMainThread(this.callback);
	}
}
