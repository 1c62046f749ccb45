/*
 * Receives the tapped entry from the dock shortcut picker and inflates the layout id it carries.
 * If the inflated view is a DoodleShortcut, adds that shortcut's item info to the launcher's dock.
 * Nulls, other payload types and other view types are ignored.
 */
package com.rallario.launcher.workspace;

import android.view.LayoutInflater;
import android.view.View;

import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

final class ShortcutPickCallback implements OnItemClickListener {
      final DockPickerClickListener clickHost;

      ShortcutPickCallback(DockPickerClickListener clickHost) {
            this.clickHost = clickHost;
      }

      @Override
      public final void onItemClick(Object o, int position) {
            if ((o != null) && (o instanceof Integer)) {
                  Integer layoutId = (Integer) o;
                  LayoutInflater mInflater = clickHost.dialogHost.launcher.getLayoutInflater();
                  // Inflated with no parent, only to obtain the shortcut's item info; the view
                  // itself is not kept.
                  View item = mInflater.inflate(layoutId.intValue(), null);

                  if (item instanceof DoodleShortcut) {
                        DoodleShortcut shortcut = (DoodleShortcut) item;
                        DeskAceShortcutItem dockItem = shortcut.getItemInfo();
                        clickHost.dialogHost.launcher.addShortcutToDock(dockItem);
                  }
            }
      }
}
