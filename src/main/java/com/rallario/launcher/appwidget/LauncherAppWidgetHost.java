package com.rallario.launcher.appwidget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

/**
 * The launcher's widget host: its views are AppWidgetItemViews, which can be long-pressed and
 * dragged like any other desktop item.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {
	public static final int HOST_ID = 1024;

	public LauncherAppWidgetHost(Context context) {
		super(context, HOST_ID);
	}

	@Override
	protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
		return new AppWidgetItemView(context);
	}
}
