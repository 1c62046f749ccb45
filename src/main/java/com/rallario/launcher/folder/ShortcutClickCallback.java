/*
 * Defers a shortcut click until the folder finishes closing. On completion it clicks the shortcut
 * view, then removes all listeners from the folder manager.
 */
package com.rallario.launcher.folder;

import android.view.View;

final class ShortcutClickCallback implements FolderClickCallback {
	final FolderDropListener owner;
	final View view;
	
    ShortcutClickCallback(FolderDropListener listener, View shortcutView) {
    	owner = listener;
    	view = shortcutView;
    }
    
    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete() {
        view.performClick();
        owner.folder.launcher.getFolderManager().clearListeners();
    }
}
