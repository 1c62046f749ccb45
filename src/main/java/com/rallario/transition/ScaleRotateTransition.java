/*
 * run grows the first view in while spinning it and fades the second out. runReverse shrinks the
 * second view away while spinning it, and fades the first in. Each call puts its listener on the
 * spinning animation, which becomes currentAnimation and is what the transition reports to the
 * outer listener.
 */
package com.rallario.transition;

import android.view.View;
import android.view.animation.Animation;

public final class ScaleRotateTransition extends ViewTransition{
	@Override
	public void run(final View first, final View second, final Animation.AnimationListener listener) {
		setListener(listener);
		currentAnimation = new ScaleRotateAnimation(this, true);
		// The companion fade has no listener of its own; the listener on the spin hides the second
		// view at the end.
		secondAnimation = new FadeAnimation(false);
		
		Animation.AnimationListener animationListener = new ScaleRotateListener(this, first, second);
		currentAnimation.setAnimationListener(animationListener);
		
		first.startAnimation(currentAnimation);
		second.startAnimation(secondAnimation);
	}

	@Override
	public void runReverse(final View first, final View second, final Animation.AnimationListener listener) {
		setListener(listener);
		Animation animation = currentAnimation = new ScaleRotateAnimation(this, false);
		secondAnimation = new FadeAnimation(true);
		
		Animation.AnimationListener animationListener = new ScaleRotateReverseListener(this, first, second);
		animation.setAnimationListener(animationListener);
		
		// Neither view is null-checked in either direction, unlike the fade transition.
		second.startAnimation(animation);
		first.startAnimation(secondAnimation);
	}
}
