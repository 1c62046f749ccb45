/*
 * Listens on the fade-in of a fade transition and sets both views around it. When the fade-in
 * starts it shows the first view and blocks clicks on both views. When it ends it hides the second
 * view, restores clicks and clears both views' animations, and only then tells the transition, so
 * the outer listener sees the finished state.
 */
package com.rallario.transition;

import android.view.View;
import android.view.animation.Animation;

final class FadeListener implements Animation.AnimationListener {
	
	final FadeTransition transition;
	final View first, second;
	
	FadeListener(FadeTransition transition, View first, View second){
		this.transition = transition;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		// A view that is gone draws nothing, so the incoming view must be visible before its
		// fade-in shows.
		first.setVisibility(View.VISIBLE);
		ViewTransition.setInteractive(first, false);
		ViewTransition.setInteractive(second, false);
		transition.notifyStart();
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		second.setVisibility(View.GONE);
		ViewTransition.setInteractive(first, true);
		ViewTransition.setInteractive(second, true);
		first.clearAnimation();
		second.clearAnimation();
		transition.notifyEnd();
	}
}
