package com.rallario.launcher.effect;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/**
 * Unit conversion and screen size checks.
 */
public final class DimensionHelper {
	private DimensionHelper() {
	}

	/** Converts dp to whole pixels at the context's density. */
	public static int dipToPixels(Context context, int dip) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics()));
	}

	/** Normal screens and larger; small screens have no room for the guide pictures. */
	public static boolean isLargeScreen(Context context) {
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_NORMAL;
	}

	/** Width and height of the display in pixels. */
	public static int[] getScreenSize(Context context) {
		android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
