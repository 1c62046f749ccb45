/*
 * Long-click handler for the add button that always returns false, leaving the press unconsumed so
 * that normal click handling can go on.
 */
package com.rallario.launcher.screen;

import android.view.View;

final class PreviewLongClickListener implements View.OnLongClickListener {
    final ScreenSwitcher screen;

    PreviewLongClickListener(ScreenSwitcher screenswitcher) {
        screen = screenswitcher;
    }

    @Override
    public final boolean onLongClick(View v) {
       return false;
    }
}
