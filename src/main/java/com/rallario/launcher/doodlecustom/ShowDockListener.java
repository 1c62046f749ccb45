/*
 * Animator listener that makes the dock visible through the dock bar's launcher as soon as the
 * animation starts, so it is visible for the whole animation; other callbacks do nothing.
 */
package com.rallario.launcher.doodlecustom;

import com.nineoldandroids.animation.Animator;

final class ShowDockListener implements Animator.AnimatorListener {
    ShowDockListener(ShortcutDockBar shortcutdockbar)
    {
        dockBar = shortcutdockbar;
    }

    public final void onAnimationCancel(Animator animator)
    {
    }

    public final void onAnimationEnd(Animator animator)
    {
    }

    public final void onAnimationRepeat(Animator animator)
    {
    }

    public final void onAnimationStart(Animator animator)
    {
        dockBar.launcher.setDockVisible(true, false, true, true);
    }

    /**
     * Kept only to reach its launcher.
     */
    final ShortcutDockBar dockBar;
}
