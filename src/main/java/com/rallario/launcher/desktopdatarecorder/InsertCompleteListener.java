package com.rallario.launcher.desktopdatarecorder;

import com.rallario.sqlite.DoodleSQLite.SQLiteDAOListener;

import java.util.ArrayList;

/**
 * Only insert completion is acted on: it passes the stored task back to the recorder through
 * finishIfDone. The other callbacks ignore their results.
 */
final class InsertCompleteListener implements SQLiteDAOListener {

	InsertCompleteListener(DesktopRecorder recorder, DataTask task) {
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
