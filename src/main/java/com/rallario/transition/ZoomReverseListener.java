/*
 * Listens on the zoom-out of the second view during a reverse zoom. At start it shows the first
 * view, which fades in meanwhile, and blocks clicks on both views. At end it hides the second
 * view, keeps the first shown, restores clicks and clears both animations, then tells the
 * transition.
 */
package com.rallario.transition;

import android.view.View;
import android.view.animation.Animation;

final class ZoomReverseListener implements Animation.AnimationListener {
	final ZoomTransition transition;
	final View first, second;
	
	ZoomReverseListener(ZoomTransition zoomTransition, View first, View second){
		this.transition = zoomTransition;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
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
		first.setVisibility(View.VISIBLE);
		ViewTransition.setInteractive(first, true);
		ViewTransition.setInteractive(second, true);
		first.clearAnimation();
		second.clearAnimation();
		transition.notifyEnd();
	}
}
