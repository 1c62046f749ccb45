/*
 * Database callback for a drawer app item: once an insert finishes it bumps the item's use count
 * and last-used time, then asks the model to sync the statistic; other callbacks are empty.
 */
package com.rallario.launcher.db.model;

import com.rallario.launcher.model.LauncherModel;
import com.rallario.sqlite.DoodleSQLite;

import java.util.ArrayList;

final class DrawerAppItemInsertListener implements DoodleSQLite.SQLiteDAOListener {
  final DrawerAppItem item;
  final LauncherModel model;

  DrawerAppItemInsertListener(DrawerAppItem item, LauncherModel model) {
    this.item = item;
    this.model = model;
  }

  @Override
  public void onDeleteAllDone() {
  }

  @Override
  public void onDeleteDone() {
  }

  @Override
  public void onInsertDone() {
    // Items without a statistic are left alone; a count of 0 becomes 1.
    if (this.item.statistic != null) {
      this.item.statistic.setLastUsedTime(System.currentTimeMillis());
      this.item.statistic.setTotalUsedTimes(1 + this.item.statistic.getTotalUsedTimes());
      this.model.syncStatistic(this.item.statistic, null);
    }
  }

  @Override
  public <T> void onSelectAllDone(ArrayList<T> results) {
  }

  @Override
  public void onUpdateDone() {
  }
}
