package com.rallario.launcher.workspace;

import android.content.Context;

/**
 * One "Ace" widget offered by a widget package: the names of its preview drawable, size badge,
 * label string and layout in that package, its cell span and its optional config activity.
 */
public final class WidgetPreview {
	/** Context of the widget package, for looking up its resources. */
	public Context context;
	public String packageName;
	public String iconName;
	public String badgeName;
	public String labelName;
	public String layoutResource;
	public int spanX;
	public int spanY;
	public int minWidth;
	public int minHeight;
	public String configClass;
}
