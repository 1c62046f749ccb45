/*
 * Page indicator whose dots are drawn from the current theme's Indicator drawables, and which logs
 * an analytics event when a touch is released.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;
import com.rallario.pagedview.PagedViewIndicator;
import com.flurry.android.FlurryAgent;

public class ThemeIndicator extends PagedViewIndicator {

	public ThemeIndicator(Context context) {
		this(context, null);
	}

	public ThemeIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTheme(ThemeManager.getInstance(context).getCurrentTheme());
	}

	/**
	 * Can be called again to restyle the indicator for another theme. Normal and pressed use the
	 * same indicator_h entry, fetched twice, and active uses indicator_h_current.
	 */
	public final void applyTheme(ThemePackage theme) {
		setIndicatorNormal(theme.getIconDrawable("Indicator", "indicator_h", true));
		setIndicatorPressed(theme.getIconDrawable("Indicator", "indicator_h", true));
		setIndicatorActive(theme.getIconDrawable("Indicator", "indicator_h_current", true));
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Logging does not consume the event, so the base class still handles every touch.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			FlurryAgent.logEvent("Desktop_drag_indicator");
		}
		return super.onTouchEvent(event);
	}
}
