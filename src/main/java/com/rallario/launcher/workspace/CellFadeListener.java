/*
 * Per-frame updater that copies the animated value into the layout's fadeAlpha and invalidates the
 * whole layout so it redraws with the new alpha.
 */
package com.rallario.launcher.workspace;

import com.nineoldandroids.animation.ValueAnimator;

final class CellFadeListener implements ValueAnimator.AnimatorUpdateListener {
	final CellLayout layout;
	
	CellFadeListener(CellLayout cellLayout) {
        layout = cellLayout;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.layout.fadeAlpha = (float) valueAnimator.getAnimatedValue();
        this.layout.invalidate();
	}
}
