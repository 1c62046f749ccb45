/*
 * Moves one child of a CellLayout between two pixel positions. Each frame it blends the start and
 * end coordinates linearly by the animated fraction into the params' pixelX and pixelY, then
 * requests a layout so the new position takes effect.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

final class CellMoveListener implements ValueAnimator.AnimatorUpdateListener {
    final CellLayout layout;
    final View view;
    final CellLayout.LayoutParams params;
    final int startLeft;
    final int endLeft;
    final int startTop;
    final int endTop;

	CellMoveListener(CellLayout cellLayout, CellLayout.LayoutParams layoutParams, int startX, int endX, int startY, int endY, View view) {
		layout = cellLayout;
        params = layoutParams;
        startLeft = startX;
        endLeft = endX;
        startTop = startY;
        endTop = endY;
        this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		float ratio = (Float) valueAnimator.getAnimatedValue();
		// For example, start 100, end 200 and fraction 0.25 give 125; the int cast truncates
		// toward zero.
		params.pixelX = (int) (startLeft * (1.0f - ratio) + endLeft * ratio);
		params.pixelY = (int) (startTop * (1.0f - ratio) + endTop * ratio);
		view.requestLayout();
	}
}
