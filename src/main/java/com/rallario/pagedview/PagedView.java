package com.rallario.pagedview;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.rallario.menu.R;

import java.util.ArrayList;

/**
 * A row (or column) of pages that scrolls with touch, flings, snaps to a page and, when allowed,
 * loops from the last page to the first. Pages are the children, laid out one stride apart (the
 * page width scaled by mLayoutScale, plus the page spacing); a subclass that draws its own pages
 * (DragGridWorkspace) overrides getPageCount, getPageAt and the draw hooks.
 * <p>
 * Draw hooks for the effects: drawPage(Canvas,int) draws one page in content coordinates and
 * drawCell(...) one cell of it, both through drawPage(Canvas, page, offset, painterMode, clip):
 * the canvas is clipped to clip (the page, or the cell's rect), offset is the x of the page view
 * inside its slot (slot start = getPageScrollX(page)) and painterMode is PAINT_PAGE or PAINT_CELL.
 * Pages -1 and getPageCount() are the last and first pages shifted by the whole strip (looping).
 */
public class PagedView extends ViewGroup {
	public static final int INVALID_PAGE = -2;
	public static final int TOUCH_STATE_REST = 0;
	public static final int TOUCH_STATE_SCROLLING = 1;
	public static final int PAINT_PAGE = 0;
	public static final int PAINT_CELL = 1;
	private static final int AUTO_HIDE_DELAY = 1200;

	protected Scroller scroller;
	protected int touchState = TOUCH_STATE_REST;
	protected int touchSlop;
	protected boolean horizontal = true;
	protected int currentPage;
	/** the page a running scroll goes to, INVALID_PAGE when at rest */
	protected int nextPage = INVALID_PAGE;
	protected int defaultPage;
	/** the page where the last touch began */
	protected int startPage;
	/** true while a snap animation runs */
	protected boolean animating;
	/** drawing state the subclasses set while drawing a scroll: the left page on screen is the current page / the strip wraps */
	protected boolean currentPageVisible;
	protected boolean wrapping;
	protected float mLayoutScale = 1f;
	protected boolean mScrollWallPaper = true;
	protected PagedViewIndicator indicator;

	private int pageSpacing;
	private boolean allowCirculate;
	private int snapDuration;
	private boolean autoHideIndicator;
	private int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private float downMotion, lastMotion = Float.NaN;
	private final ArrayList<PageChangeListener> pageListeners = new ArrayList<PageChangeListener>();
	private final Rect pageClip = new Rect();
	private final Runnable hideIndicator = new Runnable() {
		public void run() {
			if (indicator != null && autoHideIndicator) indicator.hide();
		}
	};

	public PagedView(Context context) {
		this(context, null);
	}

	public PagedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	protected void init(Context context, AttributeSet attrs, int defStyle) {
		// subclasses such as DragGridWorkspace paint their pages in onDraw
		setWillNotDraw(false);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagedView, defStyle, 0);
		allowCirculate = a.getBoolean(0, false);
		defaultPage = a.getInteger(1, 0);
		horizontal = a.getBoolean(2, true);
		mLayoutScale = a.getFloat(3, 1f);
		mScrollWallPaper = a.getBoolean(4, true);
		snapDuration = a.getInteger(5, 300);
		pageSpacing = a.getDimensionPixelSize(6, 0);
		a.recycle();
		currentPage = startPage = defaultPage;
	}

	// ---- pages ----

	public int getPageCount() {
		return getChildCount();
	}

	public View getPageAt(int index) {
		int count = getChildCount();
		// looping: a page outside 0..count-1 is the page drawChildPage draws there (the effects ask for them)
		if (isLooping() && (index < 0 || index >= count)) {
			index = (index % count + count) % count;
		}
		return getChildAt(index);
	}

	public View getCurrChild() {
		return getPageAt(currentPage);
	}

	public int getCurrPage() {
		return currentPage;
	}

	/** the page a running scroll goes to, else the current page */
	public int getNextPage() {
		return nextPage != INVALID_PAGE ? nextPage : currentPage;
	}

	public int getDefaultPage() {
		return defaultPage;
	}

	public void setDefaultPage(int page) {
		defaultPage = page;
	}

	public boolean getIsHorizontal() {
		return horizontal;
	}

	/** width of a page as laid out, scaled by the layout scale */
	public int getChildWidth(View child) {
		int w = child != null ? child.getMeasuredWidth() : getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		return (int) (w * mLayoutScale);
	}

	public int getChildHeight(View child) {
		int h = child != null ? child.getMeasuredHeight() : getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		return (int) (h * mLayoutScale);
	}

	/** a negative spacing means pages sit one view width (height) apart */
	public int getPageSpacing() {
		if (pageSpacing >= 0) return pageSpacing;
		View child = getCurrChild();
		int space = horizontal ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - getChildWidth(child)
				: getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - getChildHeight(child);
		return Math.max(0, space);
	}

	public void setPageSpacing(int spacing) {
		pageSpacing = spacing;
		requestLayout();
	}

	/** scroll x at which the page is shown; pages -1 and getPageCount() lie outside the strip */
	public int getPageScrollX(int page) {
		return horizontal ? page * (getChildWidth(getCurrChild()) + getPageSpacing()) : 0;
	}

	public int getPageScrollY(int page) {
		return horizontal ? 0 : page * (getChildHeight(getCurrChild()) + getPageSpacing());
	}

	/** where a page is scrolled to: only the paging axis moves (a grid gives both axes' page origins) */
	private int pageScrollX(int page) {
		return horizontal ? getPageScrollX(page) : 0;
	}

	private int pageScrollY(int page) {
		return horizontal ? 0 : getPageScrollY(page);
	}

	public float getLayoutScale() {
		return mLayoutScale;
	}

	public void setLayoutScale(float scale) {
		mLayoutScale = scale;
		requestLayout();
		invalidate();
	}

	public boolean isLooping() {
		return allowCirculate && getPageCount() > 1;
	}

	public void setAllowCirculate(boolean allow) {
		allowCirculate = allow;
	}

	public void setSnapDuration(int duration) {
		snapDuration = duration;
	}

	public boolean isUserDragging() {
		return touchState == TOUCH_STATE_SCROLLING;
	}

	public boolean isPageMoving() {
		return animating;
	}

	// ---- indicator and listeners ----

	public PagedViewIndicator getIndicator() {
		return indicator;
	}

	public void setIndicator(PagedViewIndicator indicator) {
		this.indicator = indicator;
		if (indicator != null) {
			indicator.setPagedView(this);
		}
	}

	public void setAutoHideIndicator(boolean autoHide) {
		autoHideIndicator = autoHide;
		removeCallbacks(hideIndicator);
		if (autoHide) postDelayed(hideIndicator, AUTO_HIDE_DELAY);
	}

	/** registers a listener told of each page change; it gets this view first */
	public void addSnapEdge(PageChangeListener listener) {
		pageListeners.add(listener);
		listener.setPagedView(this);
	}

	private void showIndicator() {
		if (indicator == null) return;
		indicator.invalidate();
		if (autoHideIndicator) {
			removeCallbacks(hideIndicator);
			indicator.resetFade();
			indicator.setVisibility(VISIBLE);
		}
	}

	/** keeps the current page inside the pages there are and redraws the indicator */
	public void updatePages() {
		int count = getPageCount();
		if (count > 0 && currentPage >= count) currentPage = count - 1;
		if (currentPage < 0) currentPage = 0;
		if (indicator != null) indicator.invalidate();
	}

	/** brings the scroll back to the current page after the pages changed */
	protected void refresh() {
		updatePages();
		if (scroller.isFinished() && touchState == TOUCH_STATE_REST) {
			scrollTo(pageScrollX(currentPage), pageScrollY(currentPage));
		}
		invalidate();
	}

	// ---- moving between pages ----

	/** shows the page at once */
	public void setCurrPage(int page) {
		if (!scroller.isFinished()) scroller.abortAnimation();
		int count = getPageCount();
		if (count > 0) page = Math.max(0, Math.min(page, count - 1));
		currentPage = page;
		nextPage = INVALID_PAGE;
		animating = false;
		scrollTo(pageScrollX(page), pageScrollY(page));
		pageChanged();
	}

	/** scrolls to the page over the snap duration; with looping, -1 and getPageCount() wrap */
	public void scrollToPage(int page) {
		int count = getPageCount();
		if (count == 0) return;
		page = isLooping() ? Math.max(-1, Math.min(page, count)) : Math.max(0, Math.min(page, count - 1));
		nextPage = page;
		int sx = getScrollX(), sy = getScrollY();
		if (!scroller.isFinished()) scroller.abortAnimation();
		scroller.startScroll(sx, sy, pageScrollX(page) - sx, pageScrollY(page) - sy, snapDuration);
		animating = true;
		showIndicator();
		invalidate();
	}

	public void snapToPage(int page) {
		scrollToPage(page);
	}

	public void snapToNearestPage() {
		int stride = horizontal ? getPageScrollX(1) - getPageScrollX(0) : getPageScrollY(1) - getPageScrollY(0);
		int pos = horizontal ? getScrollX() : getScrollY();
		snapToPage(stride <= 0 ? currentPage : (int) Math.floor((pos + stride / 2f) / stride));
	}

	/** one page back; while a scroll runs, one page back from where it goes */
	public void scrollLeft() {
		snapToPage((scroller.isFinished() ? currentPage : getNextPage()) - 1);
	}

	public void scrollRight() {
		snapToPage((scroller.isFinished() ? currentPage : getNextPage()) + 1);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else if (nextPage != INVALID_PAGE) {
			int count = getPageCount();
			int page = nextPage;
			if (count > 0) page = (page % count + count) % count;
			nextPage = INVALID_PAGE;
			animating = false;
			currentPage = page;
			scrollTo(pageScrollX(page), pageScrollY(page));
			pageChanged();
			runPendingTask();
		}
	}

	/** called when a scroll has settled on a page: subclasses run here what they held back meanwhile */
	protected void runPendingTask() {
		invalidate();
	}

	private void pageChanged() {
		for (int i = 0; i < pageListeners.size(); i++) {
			pageListeners.get(i).onPageChanged(currentPage);
		}
		if (indicator != null) indicator.invalidate();
		if (autoHideIndicator) {
			removeCallbacks(hideIndicator);
			postDelayed(hideIndicator, AUTO_HIDE_DELAY);
		}
		invalidate();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int last = getPageScrollX(getPageCount() - 1);
		if (mScrollWallPaper && horizontal && last > 0 && getWindowToken() != null) {
			WallpaperManager.getInstance(getContext()).setWallpaperOffsets(getWindowToken(),
					Math.max(0f, Math.min(1f, l / (float) last)), 0f);
		}
	}

	// ---- touch ----

	/** a touch came down: it stops where it is and may start a drag */
	public void onTouchDown() {
		startPage = currentPage;
		touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
		if (!scroller.isFinished()) scroller.abortAnimation();
	}

	private void track(MotionEvent ev) {
		if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
	}

	private void endTouch() {
		touchState = TOUCH_STATE_REST;
		lastMotion = Float.NaN;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float pos = horizontal ? ev.getX() : ev.getY();
		track(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downMotion = lastMotion = pos;
			touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Float.isNaN(lastMotion)) downMotion = lastMotion = pos;
			if (touchState == TOUCH_STATE_REST && Math.abs(pos - downMotion) > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
				lastMotion = pos;
				showIndicator();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endTouch();
			break;
		}
		return touchState == TOUCH_STATE_SCROLLING;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float pos = horizontal ? ev.getX() : ev.getY();
		track(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downMotion = lastMotion = pos;
			onTouchDown();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Float.isNaN(lastMotion)) downMotion = lastMotion = pos;
			if (touchState == TOUCH_STATE_REST && Math.abs(pos - downMotion) > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
				showIndicator();
			}
			if (touchState == TOUCH_STATE_SCROLLING) {
				int count = getPageCount();
				int min = isLooping() ? -1 : 0, max = isLooping() ? count : count - 1;
				int delta = (int) (lastMotion - pos);
				lastMotion = pos;
				if (horizontal) {
					scrollTo(Math.max(getPageScrollX(min), Math.min(getScrollX() + delta, getPageScrollX(max))), getScrollY());
				} else {
					scrollTo(getScrollX(), Math.max(getPageScrollY(min), Math.min(getScrollY() + delta, getPageScrollY(max))));
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touchState == TOUCH_STATE_SCROLLING) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = horizontal ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
				if (Math.abs(velocity) > minFlingVelocity) {
					snapToPage(velocity > 0 ? currentPage - 1 : currentPage + 1);
				} else {
					snapToNearestPage();
				}
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (touchState == TOUCH_STATE_SCROLLING) snapToNearestPage();
			endTouch();
			break;
		}
		return true;
	}

	// ---- layout ----

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY) {
			int wanted = maxHeight + getPaddingTop() + getPaddingBottom();
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			int left = getPaddingLeft() + getPageScrollX(i) + (horizontal ? (contentWidth - w) / 2 : 0);
			int top = getPaddingTop() + getPageScrollY(i) + (horizontal ? 0 : (contentHeight - h) / 2);
			child.layout(left, top, left + w, top + h);
		}
		refresh();
	}

	// ---- drawing ----

	@Override
	public boolean drawChild(Canvas canvas, View child, long drawingTime) {
		return super.drawChild(canvas, child, drawingTime);
	}

	/** draws the page view where it lies; pages -1 and getPageCount() only when looping */
	public void drawChildPage(Canvas canvas, int page) {
		int count = getChildCount();
		if (count == 0 || (!isLooping() && (page < 0 || page >= count))) return;
		int index = (page % count + count) % count;
		canvas.save();
		canvas.translate(getPageScrollX(page) - getPageScrollX(index), getPageScrollY(page) - getPageScrollY(index));
		drawChild(canvas, getChildAt(index), getDrawingTime());
		canvas.restore();
	}

	public boolean drawPage(Canvas canvas, int page) {
		pageClip.set(getPageScrollX(page), getPageScrollY(page), getPageScrollX(page) + getWidth(),
				getPageScrollY(page) + getHeight());
		canvas.save();
		boolean drawn = drawPage(canvas, page, slotOffset(page), PAINT_PAGE, pageClip);
		canvas.restore();
		return drawn;
	}

	public boolean drawCell(Canvas canvas, int page, int column, int row, Rect rect) {
		canvas.save();
		boolean drawn = drawPage(canvas, page, slotOffset(page), PAINT_CELL, rect);
		canvas.restore();
		return drawn;
	}

	/**
	 * Draws the page, clipped to dirtyClip. Subclasses that paint page content themselves
	 * override it; this one draws the page view.
	 */
	public boolean drawPage(Canvas canvas, int page, int offset, int painterMode, Rect dirtyClip) {
		canvas.clipRect(dirtyClip);
		drawChildPage(canvas, page);
		return true;
	}

	private int slotOffset(int page) {
		int count = getChildCount();
		if (count == 0) return 0;
		View child = getChildAt((page % count + count) % count);
		return horizontal ? getPaddingLeft() + (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - child.getMeasuredWidth()) / 2 : 0;
	}
}
