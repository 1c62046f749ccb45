package com.rallario.launcher.anim;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * One place that builds the animators used by the workspace, drag and folder views.
 */
public final class AnimatorFactory {

	private AnimatorFactory() {
	}

	public static AnimatorSet createAnimatorSet() {
		return new AnimatorSet();
	}

	public static ValueAnimator ofFloat(float... values) {
		return ValueAnimator.ofFloat(values);
	}

	public static ObjectAnimator newObjectAnimator(Object target, String property, float... values) {
		return ObjectAnimator.ofFloat(target, property, values);
	}
}
