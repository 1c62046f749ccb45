/*
 * Callback for database operations on a DeskAceShortcutItem's statistic that records one use once
 * an insert finishes; the other callbacks do nothing.
 */
package com.rallario.launcher.db.model;

import com.rallario.launcher.model.LauncherModel;
import com.rallario.sqlite.DoodleSQLite.SQLiteDAOListener;

import java.util.ArrayList;

final class StatisticUpdateListener implements SQLiteDAOListener {
	final DeskAceShortcutItem item;
	final LauncherModel model;

	StatisticUpdateListener(final DeskAceShortcutItem item, final LauncherModel model) {
		this.item = item;
		this.model = model;
	}

	@Override
	public final <T> void onSelectAllDone(final ArrayList<T> result) {
		// none
	}

	@Override
	public final void onInsertDone() {
		if (item.statistic == null)
			return;

		item.statistic.setLastUsedTime(System.currentTimeMillis());
		item.statistic.setTotalUsedTimes(item.statistic.getTotalUsedTimes() + 1);
		model.syncStatistic(item.statistic, null);
	}

	@Override
	public final void onUpdateDone() {
		// none
	}

	@Override
	public final void onDeleteDone() {
		// none
	}

	@Override
	public final void onDeleteAllDone() {
		// none
	}
}
