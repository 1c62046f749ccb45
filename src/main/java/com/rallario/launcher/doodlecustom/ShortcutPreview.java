/*
 * Desktop shortcut that passes the base item info, with this shortcut's layout, label and icon
 * ids, through describe. A click runs the base click handling first and then switches the
 * launcher's overview of home screens on or off.
 */
package com.rallario.launcher.doodlecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

/**
 * Desktop shortcut that shows the overview of all home screens.
 */
public final class ShortcutPreview extends DoodleShortcut {

    public ShortcutPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DeskAceShortcutItem createItemInfo() {
        return describe(super.createItemInfo(), R.layout.shortcut_preview, R.string.shortcut_preview,
                R.drawable.ic_ourshortcut_preview);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This is a toggle, so the same tap opens the overview or closes it.
        launcher.toggleScreenOverview();
    }
}
