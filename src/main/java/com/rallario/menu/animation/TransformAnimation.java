/*
 * Animation whose per-frame effect is handed to a swappable AnimationDirection. initialize fixes a
 * 200 ms accelerate-decelerate timing and records the size the direction may use.
 */
package com.rallario.menu.animation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation that can be transformed.
 * 
 */
public final class TransformAnimation extends Animation {

	private AnimationDirection transformer;

	float width;
	float height;

	/**
	 * Must be set before the animation runs, because applyTransformation dereferences it without a
	 * check.
	 */
	public final void setTransformer(AnimationDirection transformer) {
		this.transformer = transformer;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		transformer.transform(this, interpolatedTime, t);
	}

	@Override
	public final void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		setDuration(200);
		setFillAfter(false);
		// A zero dimension of the view falls back to the parent's, so width 0 inside a 1080-wide
		// parent gives 1080.
		this.width = (width != 0) ? width : parentWidth;
		this.height = (height != 0) ? height : parentHeight;
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
}
