/*
 * Fades a view in or out by setting the transformation's alpha straight from the interpolated
 * time. A decelerate interpolator with factor 1.5 shapes that time, so the change is quick at
 * first and slows toward the end.
 */
package com.rallario.transition;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public final class FadeAnimation extends Animation {
	private boolean fadeIn;
	private DecelerateInterpolator interpolator;
	
	public FadeAnimation(boolean fadeIn){
		interpolator = new DecelerateInterpolator(1.5f);
		this.fadeIn = fadeIn;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (fadeIn){
			t.setAlpha(interpolatedTime);	
		}else{
			t.setAlpha(1.0f - interpolatedTime);
		}
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// Duration, fill and interpolator are set here rather than in the constructor, so a
		// duration set before the animation starts is replaced by 500 ms.
		setDuration(500);
		setFillAfter(false);
		setInterpolator(interpolator);
	}
}
