/*
 * Desktop shortcut whose tap flips the home-screen lock setting in AppPreferences and toasts the
 * new state.
 */
package com.rallario.launcher.doodlecustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.rallario.launcher.AppPreferences;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.itemview.DoodleShortcut;

/**
 * Desktop shortcut that locks the home screen against editing, or unlocks it.
 */
public final class ShortcutLockScreen extends DoodleShortcut {

    public ShortcutLockScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DeskAceShortcutItem createItemInfo() {
        return describe(super.createItemInfo(), R.layout.shortcut_lockscreen, R.string.shortcut_lockscreen,
                R.drawable.ic_ourshortcut_lockscreen);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        AppPreferences settings = AppComponents.getInstance().getSettings();
        // The new value is the opposite of the current one: if isLocked() returns true, false is
        // written and the unlock message is shown.
        boolean lock = !settings.getHomeSettings().isLocked();
        // The value goes through the preferences rather than straight to the workspace, so
        // listeners of that setting receive the change.
        settings.setBooleanRes(R.string.pref_bool_desk_lock_desktop, lock);
        Toast.makeText(launcher, lock ? R.string.home_lock : R.string.home_unlock, Toast.LENGTH_SHORT).show();
    }
}
