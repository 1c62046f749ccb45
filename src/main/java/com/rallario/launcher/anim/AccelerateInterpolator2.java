package com.rallario.launcher.anim;

import android.view.animation.Interpolator;

/**
 * Accelerating curve g(t) = t * t, through (0, 0), (0.5, 0.25) and (1, 1).
 */
public final class AccelerateInterpolator2 implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		return t * t;
	}
}
