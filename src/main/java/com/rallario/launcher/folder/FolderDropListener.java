/*
 * Handles a tap on an item inside an open folder, choosing the action by item type, and ignores
 * taps while the workspace is in edit mode. A shortcut item becomes a shortcut view that is
 * clicked once the close animation completes. A type 2 app item opens its package's market page.
 * Any other ItemActor is launched and the folder closed.
 */
package com.rallario.launcher.folder;

import android.content.Intent;
import android.graphics.Rect;

import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.itemview.DoodleShortcut;

final class FolderDropListener implements OnItemClickListener {
	final Folder folder;
	
    FolderDropListener(Folder owner) {
    	folder = owner;
    } 
    
    @Override    
    public final void onItemClick(final Object obj, int position) {
        if (obj != null) {
            if (folder.workspace.isInEditMode()) {
                // ignore clicks while editing
                return;
            }
            if (obj instanceof DeskAceShortcutItem) {
                DeskAceShortcutItem shortcutItem = (DeskAceShortcutItem) obj;
                DoodleShortcut shortcutView = DoodleShortcut.create(folder.launcher, null,
                        shortcutItem);
                // The callback is registered before initAnimators starts the close animation, so
                // the click waits for the close to finish.
                folder.launcher.getFolderManager().addListener(
                        new ShortcutClickCallback(this, shortcutView));
                folder.launcher.getFolderManager().initAnimators();
            } else if (obj instanceof DeskAppItem && ((DeskAppItem) obj).getItemType() == 2) {
                folder.launcher.openMarketPage(((DeskAppItem) obj).getComponentName()
                        .getPackageName());
            } else if (obj instanceof ItemActor) {
                final Intent intent = ((ItemActor) obj).getIntent();
                if (null != intent) {
                    // An empty source Rect is attached to the intent before launching.
                    intent.setSourceBounds(new Rect());
                }
                folder.launcher.launchActor(((ItemActor) obj));
                folder.launcher.closeOpenFolder();
            }
        }
    }
}
