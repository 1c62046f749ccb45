/*
 * Desktop shortcut whose tap runs the base click handling and then asks the launcher to show the
 * app drawer if it is ready.
 */
package com.rallario.launcher.doodlecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

/**
 * Desktop shortcut that opens the app drawer.
 */
public final class ShortcutAppDrawer extends DoodleShortcut {

    public ShortcutAppDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DeskAceShortcutItem createItemInfo() {
        // The base item is handed to describe together with this shortcut's layout, title string
        // and icon drawable.
        return describe(super.createItemInfo(), R.layout.shortcut_appdrawer, R.string.shortcut_appdrawer,
                R.drawable.ic_ourshortcut_appdrawer);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        launcher.showAppsCustomizeIfReady();
    }
}
