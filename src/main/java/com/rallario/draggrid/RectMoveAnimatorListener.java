/*
 * Moves a live cell rect in a straight line between two fixed rects by linear interpolation, and
 * redraws the grid on every frame.
 */
package com.rallario.draggrid;

import android.graphics.Rect;

import com.nineoldandroids.animation.ValueAnimator;

final class RectMoveAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    RectMoveAnimatorListener(DragGridWorkspace dragGridView, Rect rect, Rect rect2, Rect rect3) {
        this.dragGridView = dragGridView;
        this.rect = rect;
        this.rect2 = rect2;
        this.rect3 = rect3;
    }

    private final DragGridWorkspace dragGridView;
    private final Rect rect;
    private final Rect rect2;
    private final Rect rect3;

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float floatValue = (Float) valueAnimator.getAnimatedValue();
        // At fraction 0.5, moving from left 0 to left 200, the rect lands at 100; offsetTo keeps
        // its size.
        final int n = (int) (this.rect.left * (1.0f - floatValue) + floatValue * this.rect2.left);
        final int n2 = (int) (this.rect.top * (1.0f - floatValue) + floatValue * this.rect2.top);
        (this.rect3).offsetTo(n, n2);
        this.dragGridView.invalidate();
    }
}
