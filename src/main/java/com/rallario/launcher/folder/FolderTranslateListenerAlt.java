/*
 * Same per-frame update as FolderTranslateListener: both offsets are scaled by the animated value
 * and the halves fade toward shrinkRatio. Example: offsetTop -200 at value 0.25 moves the top half
 * by -50, and with shrinkRatio 0 the alpha is 0.75.
 */
package com.rallario.launcher.folder;

import com.nineoldandroids.animation.ValueAnimator;

final class FolderTranslateListenerAlt implements ValueAnimator.AnimatorUpdateListener {
	final FolderAnimator folder;
	
	FolderTranslateListenerAlt(FolderAnimator animator) {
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
