/*
 * Wraps a focusable PopupWindow around a content view and shows it next to an anchor view. The
 * content is either a view passed in or the inflated dialog_body_text_view layout. The private
 * constructors store the activity and content, then call initPopup, which resolves the size and
 * configures the window. The public constructors only delegate and never read their byte argument.
 * showPopup places the window by gravity flags, while isShowing and dismiss forward to the window.
 */
package com.rallario.launcher.custom;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.rallario.launcher.R;

public final class PopupDialog {
	PopupWindow popupWindow;
	View contentView;
	Activity activity;
	boolean fullScreen = false;
	boolean showAtCenter = false;
	int width;
	int height;

	private PopupDialog(Activity activity) {
		this.activity = activity;
		fullScreen = false;
		showAtCenter = false;
		LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.dialog_body_text_view, null);
		initPopup(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private PopupDialog(Activity activity, View contentView, int width, int height) {
		this.activity = activity;
		this.contentView = contentView;
		fullScreen = false;
		showAtCenter = false;
		initPopup(width, height);
	}

	private void initPopup(int width, int height) {
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		// The width and height fields get the measured size in place of WRAP_CONTENT and feed the
		// offset math in showPopup. The window below is built with the arguments as passed, which
		// may still be WRAP_CONTENT.
		this.width = width == WindowManager.LayoutParams.WRAP_CONTENT ? contentView.getMeasuredWidth() : width;
		this.height = height == WindowManager.LayoutParams.WRAP_CONTENT ? contentView.getMeasuredHeight() : height;

		if (fullScreen) {
			popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);

		} else {
			popupWindow = new PopupWindow(contentView, width, height, true);
		}
		popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popup_window_bg));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}

	public PopupDialog(Activity activity, byte unused) {
		this(activity);
	}

	public PopupDialog(Activity activity, View view, int width, int height, byte unused) {
		this(activity, view, width, height);
	}

	/**
	 * An id not found in the content view is ignored.
	 */
	public final void setOnClickById(int id, View.OnClickListener listener) {
		View view = contentView.findViewById(id);
		if (view != null)
			view.setOnClickListener(listener);
	}

	public final void showPopup(View parent, int posGravity, int parGravity) {
		// A call while the window is already showing does nothing.
		if (!popupWindow.isShowing()) {
			if (!showAtCenter) {
				// Offsets start 10 pixels right of and 10 pixels below the anchor's bottom-left
				// corner, which is where showAsDropDown places the popup. posGravity then picks
				// the side of the anchor, and parGravity picks which edge of the popup lines up
				// with that side.
				int offsetX = 10;
				int offsetY = 10;
				if ((posGravity & Gravity.RIGHT) == Gravity.RIGHT) {
					offsetX = 10 + parent.getMeasuredWidth();
				}
				if ((posGravity & Gravity.TOP) == Gravity.TOP) {
					// TOP moves the popup up by the anchor's height plus 10, which brings it to
					// the anchor's top edge.
					offsetY = -10 - parent.getMeasuredHeight();
				}
				if ((posGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
					offsetY = -10;
				}
				// Example with an anchor 100 wide, posGravity RIGHT|BOTTOM and parGravity
				// LEFT|TOP: offsetX is 10+100, then +20, giving 130, and offsetY is -10, then +20,
				// giving 10.
				if ((parGravity & Gravity.LEFT) == Gravity.LEFT) {
					if ((posGravity & Gravity.LEFT) != Gravity.LEFT) {
						offsetX += 20;
					}
				}
				if ((parGravity & Gravity.RIGHT) == Gravity.RIGHT) {
					// Shifting left by the popup's width lines its right edge up with the point,
					// with a further 20 gap unless posGravity is also RIGHT.
					offsetX -= width;
					if ((posGravity & Gravity.RIGHT) != Gravity.RIGHT) {
						offsetX -= 20;
					}
				}
				if ((parGravity & Gravity.TOP) == Gravity.TOP) {
					if ((posGravity & Gravity.TOP) != Gravity.TOP) {
						offsetY += 20;
					}
				}
				if ((parGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
					offsetY -= height;
					if ((posGravity & Gravity.BOTTOM) != Gravity.BOTTOM) {
						offsetY -= 20;
					}
				}
				popupWindow.showAsDropDown(parent, offsetX, offsetY);
			} else {
				popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
			}
		}
	}

	public final boolean isShowing() {
		return popupWindow.isShowing();
	}

	public final void dismiss() {
		popupWindow.dismiss();
	}
}
