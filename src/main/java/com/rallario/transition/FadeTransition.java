/*
 * Cross-fades two views over 500 ms: the first fades in while the second fades out. Only the
 * fade-in carries a listener, which sets visibility and reports start and end through the
 * transition.
 */
package com.rallario.transition;

import android.view.View;
import android.view.animation.Animation;

public final class FadeTransition extends ViewTransition {
	private Animation inAnimation;
	private Animation outAnimation;
	
	@Override
	public void run(final View first, final View second, final Animation.AnimationListener listener){
		if (second == null || first == null){
			// A null view makes the call return at once, with no listener stored and no
			// notification.
			return;
		}
		
		setListener(listener);
		
		// The fade-in is the animation that notifyStart and notifyEnd hand to the outer listener.
		inAnimation = currentAnimation = new FadeAnimation(true);
		outAnimation = new FadeAnimation(false);
		
		FadeListener animationListener = new FadeListener(this, first, second);
		inAnimation.setAnimationListener(animationListener);
		
		first.startAnimation(inAnimation);
		second.startAnimation(outAnimation);
	}
	
	@Override
	public void runReverse(final View first, final View second, final Animation.AnimationListener listener) {
		if (second == null || first == null){
			return;
		}
		// This is the same call as run, so a reverse fade also brings the first view in and the
		// second view out.
		run(first, second, listener);
	}
}
