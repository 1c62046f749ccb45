/*
 * Turns the wobble animator's value, which runs from -1 to 1, into a rotation of -3 to 3 degrees
 * on the grid, then redraws it.
 */
package com.rallario.draggrid;

import com.nineoldandroids.animation.ValueAnimator;

final class WobbleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    WobbleAnimatorListener(DragGridWorkspace dragGridView) {
        this.dragGridView = dragGridView;
    }

    private final DragGridWorkspace dragGridView;

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.dragGridView.rotateDegree = 3f * (Float) valueAnimator.getAnimatedValue();
        this.dragGridView.invalidate();
    }
}
