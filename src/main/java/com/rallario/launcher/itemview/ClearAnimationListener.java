/*
 * Calls clearAnimation on the held view when a property animation finishes, which also covers
 * cancellation because cancel reports an end too. Start, cancel and repeat events themselves are
 * ignored.
 */
package com.rallario.launcher.itemview;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class ClearAnimationListener implements Animator.AnimatorListener {
    final FolderIcon folder;
    final View view;

    ClearAnimationListener(FolderIcon folder, View view) {
        this.folder = folder;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.clearAnimation();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
