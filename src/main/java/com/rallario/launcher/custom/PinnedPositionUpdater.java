/*
 * Runnable that pins the section header again for the list's first visible position.
 */
package com.rallario.launcher.custom;

import android.view.View;

final class PinnedPositionUpdater implements Runnable {

	final PinnedSectionListView listView;

	PinnedPositionUpdater(PinnedSectionListView listView) {
		this.listView = listView;
	}

	public final void run() {

		final int position = listView.getFirstVisiblePosition();

		int childIndex = listView.findCurrentSectionPosition(position);
		// If the first visible row is the section itself, that row's top becomes the offset: a top
		// of -12 gives a pinnedOffset of 12. Otherwise the section found for that row is pinned,
		// and -1 pins nothing.
		if (childIndex != -1)
			if (position == childIndex) {
				listView.createPinnedView(position);
				// the first visible position is always the first child
				final View headerView = listView.getChildAt(0);
				listView.pinnedOffset = headerView == null ? 0 : -headerView.getTop();
			} else
				listView.createPinnedView(childIndex);
	}
}
