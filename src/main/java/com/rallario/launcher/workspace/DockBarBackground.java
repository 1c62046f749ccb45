/*
 * Draws a dock background behind a LinearLayout's children, starting from the XML
 * android:background and replacing it with the current theme's dock_background drawable when a
 * theme is present. The allapps attribute makes the theme lookup use the AllAppDock section
 * instead of Screen. When the configuration reports orientation 2, the canvas is rotated by -90
 * degrees about the centre and the drawable gets swapped width and height.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rallario.launcher.R;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;

public class DockBarBackground extends LinearLayout {

	private Drawable background;
	protected boolean isAllApps = false;

	public DockBarBackground(Context context) {
		this(context, null);
	}

	public DockBarBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.DockBarBackground, 0, 0);
        background = b.getDrawable(R.styleable.DockBarBackground_android_background);
        isAllApps = b.getBoolean(R.styleable.DockBarBackground_allapps, false);
        // Applied before recycle, but after both attributes are read, so isAllApps is already set
        // for the lookup.
        applyTheme(ThemeManager.getInstance(context).getCurrentTheme());
        b.recycle();
	}

	/**
	 * A null theme leaves the current drawable in place.
	 */
	public final void applyTheme(ThemePackage themePackage) {
		if (themePackage != null) {
			if (isAllApps) {
				background = themePackage.getIconDrawable("AllAppDock", "dock_background", true);
			} else {
				background = themePackage.getIconDrawable("Screen", "dock_background", true);
			}
			invalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (background != null) {
			canvas.save();
			if (getResources().getConfiguration().orientation == 2) {
				canvas.rotate(-90F, getWidth() / 2, getHeight() / 2);
				// The rectangle is the view's size with width and height swapped, centred on the
				// view: a 100 by 600 view with no padding gets (-250, 250, 350, 350), a 600 by 100
				// box that covers the view once rotated.
				background.setBounds(getWidth() / 2 - getHeight() / 2 + getPaddingLeft(), getHeight() / 2 - getWidth() / 2 + getPaddingTop(),
						getWidth() / 2 + getHeight() / 2 - getPaddingRight(), getHeight() / 2 + getWidth() / 2 - getPaddingBottom());
			} else {
				background.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
			}
			background.draw(canvas);
			canvas.restore();
		}
		// Children are drawn after the background, so they appear above it.
		super.dispatchDraw(canvas);
	}
}
