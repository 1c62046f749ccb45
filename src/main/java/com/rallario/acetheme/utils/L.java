package com.rallario.acetheme.utils;

import android.util.Log;

/**
 * Short log calls of the theme store, under one tag.
 */
public class L {
	private static final String TAG = "AceTheme";

	public static void l(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
