/*
 * Handles the second half of a flip, reaching the views and the transition through the first-half
 * listener. At the end it restores clicks, clears both views' animations and reports the end.
 */
package com.rallario.transition;

import android.view.animation.Animation;

final class FlipSecondListener implements Animation.AnimationListener {
	
	final FlipFirstListener firstListener;
	
	FlipSecondListener(FlipFirstListener firstListener){
		this.firstListener = firstListener;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		// The outer listener gets onAnimationStart once per half. This second call passes the
		// second-half animation, because currentAnimation was replaced before that half started.
		firstListener.transition.notifyStart();
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		ViewTransition.setInteractive(firstListener.first, true);
		ViewTransition.setInteractive(firstListener.second, true);
        firstListener.first.clearAnimation();
        firstListener.second.clearAnimation();
        firstListener.transition.notifyEnd();
	}
}
