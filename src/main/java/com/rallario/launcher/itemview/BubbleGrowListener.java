/*
 * Maps grow progress 0..1 to a scaleFactor running from padding up to 1.2 times padding, for
 * example 50 to 60, and asks the bubble's callback to redraw on each frame.
 */
package com.rallario.launcher.itemview;

import com.nineoldandroids.animation.ValueAnimator;

final class BubbleGrowListener implements ValueAnimator.AnimatorUpdateListener {
    final int padding;
    final FolderBubble bubble;

    BubbleGrowListener(FolderBubble bubble, int padding) {
        this.bubble = bubble;
        this.padding = padding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.bubble.scaleFactor = (((((Float) animation.getAnimatedValue()).floatValue() * 0.2f) + 1.0f) * ((float) this.padding));
        if (this.bubble.callback != null) {
            this.bubble.callback.invalidate();
        }
    }
}
