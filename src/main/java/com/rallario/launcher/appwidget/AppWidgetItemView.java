package com.rallario.launcher.appwidget;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Host view of one Android widget. The widget's own views take the touches, so a long press is
 * watched for here; once it fires, the rest of the gesture belongs to the launcher (drag).
 */
public class AppWidgetItemView extends AppWidgetHostView {
	private boolean longPressed;
	private float downX;
	private float downY;
	private final int touchSlop;
	private final Runnable longPressCheck = new Runnable() {
		@Override
		public void run() {
			if (getParent() != null && hasWindowFocus() && !longPressed) {
				longPressed = performLongClick();
			}
		}
	};

	public AppWidgetItemView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (longPressed) {
			longPressed = false;
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			postDelayed(longPressCheck, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
				removeCallbacks(longPressCheck);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPressCheck);
			break;
		}
		return false;
	}

	@Override
	public void cancelLongPress() {
		super.cancelLongPress();
		longPressed = false;
		removeCallbacks(longPressCheck);
	}
}
