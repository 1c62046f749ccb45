package com.rallario.launcher.itemview;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Grows the item that replaces a dissolved folder from nothing to full size, around the pivot
 * FolderIcon set at the folder's centre.
 */
final class RestoredItemUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FolderIcon folder;
    final View view;

    RestoredItemUpdateListener(FolderIcon folder, View view) {
        this.folder = folder;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float scale = ((Float) animation.getAnimatedValue()).floatValue();
        ViewHelper.setScaleX(this.view, scale);
        ViewHelper.setScaleY(this.view, scale);
    }
}
