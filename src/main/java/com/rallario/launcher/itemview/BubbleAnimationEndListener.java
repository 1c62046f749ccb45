/*
 * Notifies a bubble's callback when an animation ends. The callback is read at that moment, and
 * nothing happens if it is null.
 */
package com.rallario.launcher.itemview;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class BubbleAnimationEndListener extends AnimatorListenerAdapter {
    final FolderBubble bubble;

    BubbleAnimationEndListener(FolderBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.bubble.callback != null) {
            this.bubble.callback.onBubbleAnimationEnd(this.bubble);
        }
    }
}
