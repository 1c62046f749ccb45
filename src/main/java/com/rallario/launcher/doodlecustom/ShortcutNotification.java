/*
 * Desktop shortcut whose tap pulls down the notification panel by reflection through the status
 * bar service.
 */
package com.rallario.launcher.doodlecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

/**
 * Desktop shortcut that pulls down the notification panel.
 */
public final class ShortcutNotification extends DoodleShortcut {

    public ShortcutNotification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DeskAceShortcutItem createItemInfo() {
        return describe(super.createItemInfo(), R.layout.shortcut_notification, R.string.shortcut_notification,
                R.drawable.ic_ourshortcut_notification);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            // The service is fetched by its string name and handled as a plain Object, since its
            // class is looked up at run time.
            Object statusBar = launcher.getSystemService("statusbar");
            statusBar.getClass().getMethod("expandNotificationsPanel").invoke(statusBar);
        } catch (Exception e) {
            // Any failure, including a null service (NullPointerException) or a missing method, is
            // only printed, so the tap then does nothing.
            e.printStackTrace();
        }
    }
}
