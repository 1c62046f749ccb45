/*
 * Chains two ease-out curves, which concentrates nearly all of the motion at the start.
 */
package com.rallario.launcher.workspace;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class EaseInterpolator implements Interpolator {
	private final ReversedInterpolator reversedInterpolator = new ReversedInterpolator();
	private final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(
			3.0f);

	public EaseInterpolator() {
	}

	public final float getInterpolation(float f) {
		// At f = 0.5 the inner step gives 1 - 0.5² = 0.75, and the outer gives 1 - 0.25⁶ ≈ 0.9998.
		return decelerateInterpolator.getInterpolation(reversedInterpolator
				.getInterpolation(f));
	}
}
