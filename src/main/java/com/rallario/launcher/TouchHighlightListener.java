package com.rallario.launcher;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Mark the parent of the touched item as selected while the item is pressed.
 */
final class TouchHighlightListener implements View.OnTouchListener {
	final PrefActivity activity;
	
	TouchHighlightListener(PrefActivity a) {
		activity = a;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Assumes the view's parent is a ViewGroup. Only these four actions change the selection.
		switch (event.getAction()) {
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
        case MotionEvent.ACTION_UP:
        	((ViewGroup)v.getParent()).setSelected(false);
        	break;
        case MotionEvent.ACTION_DOWN:
        	((ViewGroup)v.getParent()).setSelected(true);
        	break;
        }
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
