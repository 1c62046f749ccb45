/*
 * Mirror of the grow listener: progress 0..1 takes scaleFactor from 1.2 times padding back down to
 * padding, for example 60 to 50, with a redraw request on each frame.
 */
package com.rallario.launcher.itemview;

import com.nineoldandroids.animation.ValueAnimator;

final class BubbleShrinkListener implements ValueAnimator.AnimatorUpdateListener {
    final int padding;
    final FolderBubble bubble;

    BubbleShrinkListener(FolderBubble bubble, int padding) {
        this.bubble = bubble;
        this.padding = padding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.bubble.scaleFactor = (((1.0f - ((Float) animation.getAnimatedValue()).floatValue()) * 0.2f) + 1.0f) * ((float) this.padding);
        if (this.bubble.callback != null) {
            this.bubble.callback.invalidate();
        }
    }
}
