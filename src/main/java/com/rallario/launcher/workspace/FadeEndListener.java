/*
 * Clears the outline bitmap provider when a fade animation ends at alpha exactly 0, so a fade-out
 * releases its bitmap, while a fade that ends above zero keeps it.
 */
package com.rallario.launcher.workspace;

import com.rallario.launcher.anim.BitmapProvider;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

final class FadeEndListener extends AnimatorListenerAdapter {
	final BitmapProvider source;
	final CellLayout layout;

	FadeEndListener(CellLayout cellLayout, BitmapProvider srcProvider) {
		layout = cellLayout;
		source = srcProvider;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		float smallalpha = (Float) ((ValueAnimator) animation)
				.getAnimatedValue();
		if (smallalpha == 0.0f) {
			source.set(null);
		}
	}
}
