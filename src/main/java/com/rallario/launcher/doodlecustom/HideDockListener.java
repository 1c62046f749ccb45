/*
 * Animator listener that hides the dock through the dock bar's launcher once the animation ends;
 * start, repeat and cancel callbacks do nothing.
 */
package com.rallario.launcher.doodlecustom;

import com.nineoldandroids.animation.Animator;

final class HideDockListener implements Animator.AnimatorListener {
    HideDockListener(ShortcutDockBar shortcutdockbar)
    {
        dockBar = shortcutdockbar;
    }

    public final void onAnimationCancel(Animator animator)
    {
    }

    public final void onAnimationEnd(Animator animator)
    {
        dockBar.launcher.setDockVisible(false, false, true, true);
    }

    public final void onAnimationRepeat(Animator animator)
    {
    }

    public final void onAnimationStart(Animator animator)
    {
    }

    /**
     * Kept only to reach its launcher.
     */
    final ShortcutDockBar dockBar;
}
