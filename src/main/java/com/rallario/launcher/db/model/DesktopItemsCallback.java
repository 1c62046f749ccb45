/*
 * Receiver of desktop contents as five lists split by item type; the two methods share one
 * signature and differ only in marking a load or an update.
 */
package com.rallario.launcher.db.model;

import java.util.List;

public abstract interface DesktopItemsCallback
{
  public abstract void onItemsLoaded(List<DeskAppItem> apps, List<DeskFolderItem> folders, List<DeskAceShortcutItem> shortcuts, List<DeskAppWidgetItem> appWidgets, List<DeskAceWidgetItem> aceWidgets);

  public abstract void onItemsUpdated(List<DeskAppItem> apps, List<DeskFolderItem> folders, List<DeskAceShortcutItem> shortcuts, List<DeskAppWidgetItem> appWidgets, List<DeskAceWidgetItem> aceWidgets);
}
