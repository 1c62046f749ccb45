package com.rallario.launcher;

import android.os.Environment;

/**
 * The path is computed once at interface initialization and never refreshed.
 */
public interface LauncherPaths {
	/** Launcher directory on external storage */
	public static final String launcherDir = 
			Environment.getExternalStorageDirectory().getAbsolutePath() + "/AceLauncher";
}
