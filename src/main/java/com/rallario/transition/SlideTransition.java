package com.rallario.transition;

import android.view.View;
import android.view.animation.Animation;

/**
 * run slides the first view up into place from below while the second fades out. runReverse slides
 * the second view down and away while the first fades in. All animations last 500 ms, and the
 * listener on the slide reports start and end through the transition.
 */
public final class SlideTransition extends ViewTransition{

	@Override
	public void run(final View first, final View second, final Animation.AnimationListener listener) {
		setListener(listener);
		currentAnimation = new SlideAnimation(this, true);
		// The fade has no listener; the slide's listener handles visibility for both views.
		secondAnimation = new FadeAnimation(false);
		
		Animation.AnimationListener animationListener = new SlideListener(this, first, second);
		currentAnimation.setAnimationListener(animationListener);
		
		first.startAnimation(currentAnimation);
		second.startAnimation(secondAnimation);
	}
	
	@Override
	public void runReverse(final View first, final View second, final Animation.AnimationListener listener) {
		setListener(listener);
		// The slide-away becomes currentAnimation, so it is the animation passed to the outer
		// listener.
		Animation animation = currentAnimation = new SlideAnimation(this, false);
		secondAnimation = new FadeAnimation(true);
		
		Animation.AnimationListener animationListener = new SlideReverseListener(this, first, second);
		animation.setAnimationListener(animationListener);
		
		second.startAnimation(animation);
		first.startAnimation(secondAnimation);
	}
}
