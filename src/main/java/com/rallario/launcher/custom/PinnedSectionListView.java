package com.rallario.launcher.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section headers (rows the PinnedSectionAdapter pins) stay drawn at the top while
 * their section scrolls. PinnedScrollListener moves the pinned header; an outside scroll listener
 * still gets every event through delegateScrollListener.
 */
public class PinnedSectionListView extends ListView {
	OnScrollListener delegateScrollListener;
	PinnedHeader pinnedHeader;
	/** Vertical shift of the pinned header; negative while the next header pushes it up. */
	int pinnedOffset;

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(new PinnedScrollListener(this));
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		delegateScrollListener = listener;
	}

	private boolean isPinned(ListAdapter adapter, int position) {
		return ((PinnedSectionAdapter) adapter).isItemViewPinned(adapter.getItemViewType(position));
	}

	/** The first pinned row among the count rows from first on, or -1. */
	int findFirstVisibleSectionPosition(int first, int count) {
		ListAdapter adapter = getAdapter();
		for (int i = first; i < first + count && i < adapter.getCount(); i++) {
			if (isPinned(adapter, i))
				return i;
		}
		return -1;
	}

	/** The pinned row that heads the section holding position, or -1. */
	int findCurrentSectionPosition(int position) {
		ListAdapter adapter = getAdapter();
		for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
			if (isPinned(adapter, i))
				return i;
		}
		return -1;
	}

	void createPinnedView(int position) {
		View recycled = pinnedHeader == null ? null : pinnedHeader.view;
		View view = getAdapter().getView(position, recycled, this);
		int width = getWidth() - getListPaddingLeft() - getListPaddingRight();
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		pinnedHeader = new PinnedHeader();
		pinnedHeader.view = view;
		pinnedHeader.position = position;
		pinnedOffset = 0;
	}

	void destroyPinnedView() {
		pinnedHeader = null;
	}

	/**
	 * To be called after the adapter's rows change: drops the pinned header and rebuilds it from
	 * the first visible row once the list has laid out again.
	 */
	public void refresh() {
		destroyPinnedView();
		if (getAdapter() != null && getAdapter().getCount() > 0)
			post(new PinnedPositionUpdater(this));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedHeader != null) {
			View view = pinnedHeader.view;
			canvas.save();
			canvas.clipRect(getListPaddingLeft(), getListPaddingTop(),
					getListPaddingLeft() + view.getWidth(), getListPaddingTop() + view.getHeight());
			canvas.translate(getListPaddingLeft(), getListPaddingTop() + pinnedOffset);
			drawChild(canvas, view, getDrawingTime());
			canvas.restore();
		}
	}
}
