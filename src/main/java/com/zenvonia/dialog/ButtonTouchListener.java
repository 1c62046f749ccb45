/*
 * Mirrors a dialog button's touch state onto its label, which shows as pressed on touch down and
 * unpressed on up or cancel.
 */
package com.zenvonia.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class ButtonTouchListener implements android.view.View.OnTouchListener {
	final DialogBuilder builder;
	final TextView buttonText;

	ButtonTouchListener(DialogBuilder dialogbuilder, TextView textview) {
		builder = dialogbuilder;
		buttonText = textview;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		case 0:
			buttonText.setPressed(true);
			break;
		case 1:
		case 3:
			buttonText.setPressed(false);
			break;
		default:
		}
		// Returning false leaves the event unconsumed, so the button's click listener still fires.
		return false;
	}
}
