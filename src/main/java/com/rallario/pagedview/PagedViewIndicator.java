package com.rallario.pagedview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of dots, one per page of the PagedView it is set on, the current page's dot drawn with the
 * active drawable. Touching it shows the pressed dots; dragging along it moves to the page under
 * the finger.
 */
public class PagedViewIndicator extends View {
	private Drawable normal, pressed, active;
	private boolean touching;
	private PagedView pagedView;

	public PagedViewIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setPagedView(PagedView pagedView) {
		this.pagedView = pagedView;
		requestLayout();
		invalidate();
	}

	public void setIndicatorNormal(Drawable d) {
		normal = d;
		requestLayout();
		invalidate();
	}

	public void setIndicatorPressed(Drawable d) {
		pressed = d;
		invalidate();
	}

	public void setIndicatorActive(Drawable d) {
		active = d;
		invalidate();
	}

	private int dotWidth() {
		int w = normal != null ? normal.getIntrinsicWidth() : -1;
		return w > 0 ? w : 10;
	}

	private int dotHeight() {
		int h = normal != null ? normal.getIntrinsicHeight() : -1;
		return h > 0 ? h : 10;
	}

	private int pageCount() {
		return pagedView != null ? pagedView.getPageCount() : 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getPaddingLeft() + getPaddingRight() + pageCount() * dotWidth() * 2;
		int height = getPaddingTop() + getPaddingBottom() + dotHeight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = pageCount();
		if (count == 0) return;
		int w = dotWidth(), h = dotHeight(), step = w * 2;
		int left = (getWidth() - count * step) / 2 + w / 2;
		int top = (getHeight() - h) / 2;
		int current = pagedView.getNextPage();
		current = (current % count + count) % count;
		for (int i = 0; i < count; i++) {
			Drawable d = i == current ? active : (touching && pressed != null ? pressed : normal);
			if (d == null) continue;
			d.setBounds(left + i * step, top, left + i * step + w, top + h);
			d.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = pageCount();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
			// fall through: the page under the finger
		case MotionEvent.ACTION_MOVE:
			if (count > 0 && getWidth() > 0) {
				int step = dotWidth() * 2;
				int page = Math.max(0, Math.min(count - 1, (int) Math.floor((event.getX() - (getWidth() - count * step) / 2f) / step)));
				if (page != pagedView.getNextPage()) pagedView.snapToPage(page);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			break;
		}
		invalidate();
		return true;
	}

	/** shows the indicator fully again, stopping a fade that hide() began */
	public void resetFade() {
		animate().cancel();
		setAlpha(1f);
		setVisibility(VISIBLE);
	}

	/** fades the indicator out, then leaves it invisible */
	public void hide() {
		animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
			public void run() {
				setVisibility(INVISIBLE);
				setAlpha(1f);
			}
		});
	}
}
