package com.rallario.transition;

import android.view.View;
import android.view.animation.Animation;

/**
 * run zooms the first view in from nothing while the second fades out. runReverse shrinks the
 * second view away while the first fades in. The zoom carries the listener and is stored as
 * currentAnimation, so it is the animation reported to the outer listener on start and end.
 */
public final class ZoomTransition extends ViewTransition {

	@Override
	public void run(final View first, final View second, final Animation.AnimationListener listener) {
		setListener(listener);
		currentAnimation = new ZoomAnimation(this, true);
		// The fade runs 500 ms like the zoom and has no listener; the zoom's listener hides the
		// second view.
		secondAnimation = new FadeAnimation(false);
		
		Animation.AnimationListener animationListener = new ZoomListener(this, first, second);
		currentAnimation.setAnimationListener(animationListener);
		
		first.startAnimation(currentAnimation);
		second.startAnimation(secondAnimation);
	}

	@Override
	public void runReverse(final View first, final View second, final Animation.AnimationListener listener) {
		setListener(listener);
		Animation animation = currentAnimation = new ZoomAnimation(this, false);
		secondAnimation = new FadeAnimation(true);
		
		Animation.AnimationListener animationListener = new ZoomReverseListener(this, first, second);
		animation.setAnimationListener(animationListener);
		
		// Neither view is null-checked in either direction, so both must be non-null.
		second.startAnimation(animation);
		first.startAnimation(secondAnimation);
	}
}
