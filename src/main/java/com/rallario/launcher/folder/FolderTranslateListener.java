/*
 * On each frame, moves the top and bottom halves by offsetTop and offsetBottom times the animated
 * value, truncated toward zero. It fades both halves linearly from alpha 1 at value 0 to
 * shrinkRatio at value 1. Example: shrinkRatio 0.6 at value 0.5 gives 0.5 x 0.4 + 0.6 = 0.8.
 */
package com.rallario.launcher.folder;

import com.nineoldandroids.animation.ValueAnimator;

final class FolderTranslateListener implements ValueAnimator.AnimatorUpdateListener {
	final FolderAnimator folder;
	
	FolderTranslateListener(FolderAnimator animator) {
        this.folder = animator;
    }
	
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final float value = (Float) animation.getAnimatedValue();
        final int translateTop = (int) (folder.offsetTop * value);
        final int translateBottom = (int) (folder.offsetBottom * value);
        folder.overlay.setTopTranslationY(translateTop);
        folder.overlay.setBottomTranslationY(translateBottom);
        
        final float alpha = folder.shrinkRatio;
        folder.overlay.setDrawableAlpha((1 - value) * (1 - alpha) + alpha);
        folder.overlay.invalidate();
    }
}
