/*
 * A page that never holds children and only paints the new_page_background drawable over its
 * bounds. It intercepts every touch so none reaches descendants, sets the drawable's pressed state
 * on ACTION_DOWN and clears it on ACTION_UP or ACTION_CANCEL, and then leaves the event to the
 * inherited onTouchEvent.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.launcher.R;

public class NewPageCellLayout extends CellLayout {

	protected Drawable newPageDrawable;

	public NewPageCellLayout(Context context) {
		this(context, null);
	}

	public NewPageCellLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewPageCellLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		newPageDrawable = context.getResources().getDrawable(R.drawable.new_page_background);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so the drawable is all this page paints.
		newPageDrawable.setBounds(bounds);
		newPageDrawable.draw(canvas);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// this page never holds child views
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			newPageDrawable.setState(new int[] { android.R.attr.state_pressed });
			// invalidate makes the page redraw with the new state; setState alone does not
			// repaint.
			invalidate();

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			newPageDrawable.setState(new int[] {});

			invalidate();
			break;
		}
		return super.onTouchEvent(event);
	}
}
