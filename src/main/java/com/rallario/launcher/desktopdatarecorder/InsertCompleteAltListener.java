package com.rallario.launcher.desktopdatarecorder;

import com.rallario.sqlite.DoodleSQLite.SQLiteDAOListener;

import java.util.ArrayList;

/**
 * This works like InsertCompleteListener. Only onInsertDone reacts, and it hands the stored task
 * to DesktopRecorder.finishIfDone.
 */
final class InsertCompleteAltListener implements SQLiteDAOListener {

	InsertCompleteAltListener(DesktopRecorder recorder, DataTask task) {
		this.recorder = recorder;
		this.task = task;
	}

	@Override
	public <T> void onSelectAllDone(ArrayList<T> arrayList) {
	}

	@Override
	public void onInsertDone() {
		recorder.finishIfDone(task);
	}

	@Override
	public void onDeleteAllDone() {
	}

	@Override
	public void onDeleteDone() {
	}

	@Override
	public void onUpdateDone() {
	}

	final DesktopRecorder recorder;
	final DataTask task;
}
