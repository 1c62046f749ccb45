/*
 * Drives one desktop import: loadLauncher shows progress and hands a LoadLauncherTask to the
 * background runner, which calls start. start loads the launcher's favorites, filters them and
 * passes them to DesktopRecorder, then schedules a progress dismissal 60 seconds later; a failure
 * instead posts arg1 2 to ResultHandler.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.rallario.launcher.R;

import java.util.ArrayList;
import java.util.List;

public final class DesktopImporter extends ProgressTask {
	private DesktopSnapshot screenInfo;

	private DesktopDataFilter filter;
	private DesktopRecorder recorder;
	private FavoritesLoader loader;
	private int retryCount = 0;
	@SuppressLint("HandlerLeak")
	Handler messageHandler;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this importer,
	 * which is where the delayed dismissal runs.
	 */
	private Handler mainHandler = new Handler();

	public DesktopImporter(Context context) {
		super(context);
		messageHandler = new ResultHandler(this);
	}

	
	public DesktopSnapshot getScreenInfo() {
		return screenInfo;
	}

	public void start(LauncherInfo launcherinfo) {
		try {
			// screenInfo must be set before filter runs, because DesktopDataFilter.filter reads it
			// back through getScreenInfo.
			screenInfo = new DesktopSnapshot(context);
			filter = new DesktopDataFilter(context);
			recorder = new DesktopRecorder(context);
			loader = new FavoritesLoader(context);
			DesktopData info = loader.loadFavorites(launcherinfo);
			launcherinfo.setDesktopData(info);
			filter.filter(launcherinfo, this);
			recorder.start(launcherinfo, this);
			mainHandler.postDelayed(new DelayedCleanupTask(this), 60000L);
		} catch (Exception exception) {
			exception.printStackTrace();
			Message message = messageHandler.obtainMessage();
			message.arg1 = 2;
			message.sendToTarget();
			dismissProgress();
		}
	}

	public void loadLauncher(String str) {
		// context must be an Activity here, or the cast throws.
		DataBackup.beginRecording((Activity)context);
		showProgress(R.string.loading_title, R.string.loading_content);
		super.runInBackground(new LoadLauncherTask(this, str));
	}

	public List<LauncherInfo> getAvailableLaunchers() {
		List<LauncherInfo> available = new ArrayList<LauncherInfo>();

		for (LauncherInfo launcher : LauncherInfo.getAllLaunchers()) {
			if (ResourceUtils.isPackageInstalled(context, launcher.getPackageName()) && !LauncherInfo.getSelfLauncherInfo().getPackageName().equalsIgnoreCase(launcher.getPackageName())) {
				available.add(launcher);
			}
		}

		return available;
	}
}
