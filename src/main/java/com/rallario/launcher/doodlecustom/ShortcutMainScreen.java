/*
 * Desktop shortcut that runs the base click handling and then brings the workspace back to its
 * default page.
 */
package com.rallario.launcher.doodlecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

/**
 * Desktop shortcut that goes to the default home screen.
 */
public final class ShortcutMainScreen extends DoodleShortcut {

    public ShortcutMainScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DeskAceShortcutItem createItemInfo() {
        return describe(super.createItemInfo(), R.layout.shortcut_mainscreen, R.string.shortcut_mainscreen,
                R.drawable.ic_ourshortcut_mainscreen);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This is the same call that RecenterTask makes after a home press, so the shortcut and
        // the home key land on the same page.
        launcher.getWorkspace().snapToDefaultPage();
    }
}
