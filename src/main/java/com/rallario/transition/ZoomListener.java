/*
 * Listens on the zoom-in of the first view. At start it shows that view and blocks clicks on both
 * views. At end it hides the second view, restores clicks and clears both animations before
 * telling the transition, so the outer listener sees the finished layout.
 */
package com.rallario.transition;

import android.view.View;
import android.view.animation.Animation;

final class ZoomListener implements Animation.AnimationListener {
	final ZoomTransition transition;
	final View first, second;
	
	ZoomListener(ZoomTransition zoomTransition, View first, View second){
		this.transition = zoomTransition;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		// A gone view draws nothing, so the incoming view is made visible before it zooms in.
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
