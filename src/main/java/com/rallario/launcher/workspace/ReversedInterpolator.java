/*
 * Mirrors AccelerateInterpolator into an ease-out: f maps to 1 - (1 - f)², so 0.5 gives 0.75.
 */
package com.rallario.launcher.workspace;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

final class ReversedInterpolator implements Interpolator {
	private AccelerateInterpolator delegate = new AccelerateInterpolator();

	public ReversedInterpolator() {
	}

	public final float getInterpolation(float f) {
		return 1.0f - delegate.getInterpolation(1.0f - f);
	}
}
