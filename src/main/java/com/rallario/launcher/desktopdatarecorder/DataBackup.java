package com.rallario.launcher.desktopdatarecorder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Process;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.LauncherPaths;
import com.rallario.launcher.receiver.RestartReceiver;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * Where the desktop backup lives (backup_launcher and backup_pref under backupPath), and the
 * steps around a backup, restore, reset or import: the screen is held in its orientation while
 * the work runs, and the launcher reloads or restarts afterwards.
 */
public final class DataBackup {
	/** Folder of the backup files, ending with "/". */
	static String backupPath = LauncherPaths.launcherDir + "/backup/";
	private static long lastBackupTime;

	private DataBackup() {
	}

	/** Creates the backup folder and reads the time of the backup found there. */
	static void initialize() {
		new File(backupPath).mkdirs();
		clearState();
	}

	/** The backup folder, or null while it holds no complete backup. */
	public static String getBackupPath() {
		return DesktopDataBackup.hasBackup() ? backupPath : null;
	}

	static boolean checkStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	static void lockOrientation(Activity activity) {
		activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	static void unlockOrientation(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	/** Starts the launcher again a second from now through RestartReceiver, and ends this process. */
	static void restartApp(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent restartIntent = PendingIntent.getBroadcast(context, 0,
				new Intent(context, RestartReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000L, restartIntent);
		Process.killProcess(Process.myPid());
	}

	static void beginRecording(Activity activity) {
		lockOrientation(activity);
	}

	static void endRecording(Activity activity) {
		unlockOrientation(activity);
	}

	/** The imported items are in the database; the model loads them onto the home screen. */
	static void afterRecording(Context context) {
		AppComponents.getInstance().getModel().reload();
	}

	/** Drops the time of the previous backup; the time of the files now in the folder is read. */
	static void clearState() {
		lastBackupTime = new File(backupPath + "backup_pref").lastModified();
	}

	static String getLastBackupTime() {
		return DateFormat.getDateTimeInstance().format(new Date(lastBackupTime));
	}

	static void notifyFinished(Activity activity) {
		unlockOrientation(activity);
	}
}
