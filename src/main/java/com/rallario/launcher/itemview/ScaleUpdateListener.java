/*
 * Copies each frame's animated value into both scaleX and scaleY of the held view through
 * ViewHelper, which keeps the scale uniform. The animator must produce Float values, or the cast
 * fails.
 */
package com.rallario.launcher.itemview;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FolderIcon folder;
    final View view;

    ScaleUpdateListener(FolderIcon folder, View view) {
        this.folder = folder;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float val = ((Float) animation.getAnimatedValue()).floatValue();
        ViewHelper.setScaleX(this.view, val);
        ViewHelper.setScaleY(this.view, val);
    }
}
