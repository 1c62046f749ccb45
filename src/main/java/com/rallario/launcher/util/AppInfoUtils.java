package com.rallario.launcher.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * This application's name and version, as the package manager reports them.
 */
public final class AppInfoUtils {
	private AppInfoUtils() {
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/** The version name, or an empty string when the package can't be read. */
	public static String getAppVersion(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name != null ? name : "";
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
