package com.rallario.launcher.custom;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps one section header pinned at the top of the list and pushes it up when the next header
 * reaches it.
 */
final class PinnedScrollListener implements AbsListView.OnScrollListener {
	final PinnedSectionListView listView;

	PinnedScrollListener(PinnedSectionListView listView) {
		this.listView = listView;
	}

	public final void onScroll(AbsListView view, int position, int count, int total) {

		// The outside listener gets every scroll event, even when there is no adapter or no
		// visible rows.
		if (listView.delegateScrollListener != null)
			listView.delegateScrollListener.onScroll(view, position, count, total);

		PinnedSectionAdapter adapter = (PinnedSectionAdapter) view.getAdapter();
		if (adapter == null || count == 0)
			return;

		int childIndex = listView.findFirstVisibleSectionPosition(position, count);
		if (childIndex != -1) {

			// Child 0 is the first visible row, so the adapter position becomes a child index by
			// subtracting position.
			final View firstChild = view.getChildAt(childIndex - position);
			int sectionTop = firstChild.getTop();

			final int paddingTop = listView.getListPaddingTop();

			if (listView.pinnedHeader == null) { // no other pinned view
				if (sectionTop < paddingTop)
					listView.createPinnedView(childIndex); // create pinned view
			} else { // pushing pinned view when sectionView matches pinned view or
						// replace pinned view when sectionView differ with pinnedView

				if (childIndex == listView.pinnedHeader.position) {
					if (sectionTop > paddingTop) { // push pinned header

						listView.destroyPinnedView();

						// The pinned section has scrolled back down, so the previous section gets
						// pinned instead. Example: paddingTop 0, header height 40 and sectionTop
						// 10 give an offset of -30, capped at 0.
						int pos = childIndex - 1;
						childIndex = listView.findCurrentSectionPosition(pos);
						if (childIndex >= 0) {
							listView.createPinnedView(childIndex);
							sectionTop -= (paddingTop + listView.pinnedHeader.view.getHeight());

							// push pinned header out of screen
							if (sectionTop > 0)
								sectionTop = 0;

							listView.pinnedOffset = sectionTop;
						}
					}
				} else {
					// This is measured from the padding. Example: a header 40 tall with the next
					// section at 15 gives an offset of -25. Below 0, the next section takes over
					// the pin.
					sectionTop -= paddingTop;
					final int pinnedHeight = listView.pinnedHeader.view.getHeight();

					if (sectionTop < pinnedHeight) {
						if (sectionTop < 0) {
							// the section has passed the top, it replaces the pinned view
							listView.destroyPinnedView();
							listView.createPinnedView(childIndex);

						} else
							listView.pinnedOffset = sectionTop - pinnedHeight;
					} else
						listView.pinnedOffset = 0; // no push

				}
			}
		} else { // far away section, no more pushing

			// No header is visible in this range, so the section holding the first visible row is
			// pinned at full height.
			childIndex = listView.findCurrentSectionPosition(position);
			if (childIndex == -1) // neither before nor in section, not interested
				return;

			if (listView.pinnedHeader != null) {
				if (listView.pinnedHeader.position == childIndex) {
					// this section is already pinned
					listView.pinnedOffset = 0;
					return;
				}
				listView.destroyPinnedView();
			}

			listView.createPinnedView(childIndex); // create pinned view
		}

	}

	public final void onScrollStateChanged(AbsListView view, int state) {

		if (listView.delegateScrollListener != null)
			listView.delegateScrollListener.onScrollStateChanged(view, state);

	}

}
