package com.rallario.launcher.desktopdatarecorder;

/**
 * A task starts incomplete, and markFinished is the only way to mark it completed.
 */
abstract class DataTask {

	public DataTask(DesktopRecorder desktoprecorder, String s) {
		recorder = desktoprecorder;
		completed = false;
		key = s;
	}

	static void markFinished(DataTask task) {
		task.completed = true;
	}

	public abstract void execute();

	public boolean isCompleted() {
		return completed;
	}

	boolean completed;
	final DesktopRecorder recorder;
	private String key;
}
