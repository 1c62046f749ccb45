package com.rallario.launcher.doodlecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

/**
 * Desktop shortcut that hides the status bar, or shows it again; the choice is saved.
 */
public final class ShortcutStatusBar extends DoodleShortcut {

    public ShortcutStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DeskAceShortcutItem createItemInfo() {
        return describe(super.createItemInfo(), R.layout.shortcut_statusbar, R.string.shortcut_statusbar,
                R.drawable.ic_ourshortcut_statusbar);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Full screen now means the status bar comes back, and the other way round.
        launcher.getWorkspace().setFullscreen(launcher.getWorkspace().isFullScreen(), true, false);
    }
}
