package com.rallario.launcher.itemview;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Leaves the restored item at full size when its grow animation ends or is cancelled.
 */
final class RestoredItemAnimatorListener implements Animator.AnimatorListener {
    final FolderIcon folder;
    final View view;

    RestoredItemAnimatorListener(FolderIcon folder, View view) {
        this.folder = folder;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ViewHelper.setScaleX(this.view, 1.0f);
        ViewHelper.setScaleY(this.view, 1.0f);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
