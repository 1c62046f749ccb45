/*
 * Wraps a PopupWindow with the setup shared by popups. The constructor creates the window and
 * records the default display metrics. setContentView stores the view and passes it to the window.
 * show() checks that a view was set, then applies the background, wrap-content size and touch and
 * focus flags; it prepares the window but does not place it on screen. Dismissal and the dismiss
 * callback go straight to the PopupWindow.
 */
package com.rallario.launcher.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {
    protected Context context;
    protected PopupWindow window;
    protected View contentView;
    protected Drawable background = null;
    protected WindowManager windowManager;
    protected PopupListener listener;
    protected DisplayMetrics metrics;

    public BasePopup(Context context) {
        this.context = context;
        window = new PopupWindow(context);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        // The metrics are read once at construction, so later display changes are not reflected in
        // them.
        windowManager.getDefaultDisplay().getMetrics(metrics);
    }

    protected final void show() {
        // Calling show() before setContentView fails at once with IllegalStateException.
        if (null == contentView) {
            throw new IllegalStateException(
                    "setContentView was not called with a view to display.");
        }
        if (listener != null) {
            // The listener interface declares no callbacks, so nothing is invoked here.
            PopupListener current = listener;
        }
        // The window always gets a background: the configured drawable, or an empty BitmapDrawable
        // when none is set.
        if (background == null) {
            window.setBackgroundDrawable(new BitmapDrawable());
        } else {
            window.setBackgroundDrawable(background);
        }
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        window.setContentView(contentView);
    }

    public final void setContentView(View view) {
        contentView = view;

        window.setContentView(contentView);
    }

    public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    public final void dismiss() {
        window.dismiss();
    }
}
