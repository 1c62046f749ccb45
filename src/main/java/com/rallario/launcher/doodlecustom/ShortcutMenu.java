/*
 * Desktop shortcut that runs the base click handling and then toggles the launcher's popup menu.
 */
package com.rallario.launcher.doodlecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

/**
 * Desktop shortcut that opens the launcher menu.
 */
public final class ShortcutMenu extends DoodleShortcut {

    public ShortcutMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DeskAceShortcutItem createItemInfo() {
        return describe(super.createItemInfo(), R.layout.shortcut_menu, R.string.shortcut_menu,
                R.drawable.ic_ourshortcut_menu);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This is the same call that LauncherState.handleMenu makes when the menu key is pressed
        // in the WORKSPACE state.
        launcher.toggleMenu();
    }
}
