/*
 * Shows a toast for a string resource in the given context, long with l and short with s.
 */
package com.rallario.acetheme.utils;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

	public static void l(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
	
	public static void s(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
	
}
