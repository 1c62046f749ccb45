/*
 * Lazily built process-wide holder of the system AppWidgetManager.
 */
package com.rallario.launcher.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * Holds the system widget manager for the launcher's widget jobs.
 */
public final class WidgetHelper {
	private static WidgetHelper instance;
	private final AppWidgetManager manager;

	private WidgetHelper(Context context) {
		// The application context is used, so the singleton never keeps the Activity or view
		// context it was first given.
		manager = AppWidgetManager.getInstance(context.getApplicationContext());
	}

	public static synchronized WidgetHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WidgetHelper(context);
		}
		return instance;
	}
}
