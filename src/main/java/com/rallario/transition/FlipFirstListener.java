/*
 * Handles the first half of a flip, which turns the second view away. When that half starts, it
 * swaps which view is laid out and blocks clicks. When it ends, it shows the first view and starts
 * the 270 to 360 degree half on it, chained to the second-half listener. Exceptions in either step
 * are printed rather than thrown.
 */
package com.rallario.transition;

import android.view.View;
import android.view.animation.Animation;

final class FlipFirstListener implements Animation.AnimationListener {
	
	final FlipTransition transition;
	final View first;
	final View second;
	
	FlipFirstListener(FlipTransition transition, View first, View second){
		this.transition = transition;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		try{
			// The second view is the one rotating in this half, so it stays shown while the first
			// is kept out of layout.
			second.setVisibility(View.VISIBLE);
			first.setVisibility(View.GONE);
			
			ViewTransition.setInteractive(first, false);
			ViewTransition.setInteractive(second, false);
			
			transition.notifyStart();
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		try{
			second.setVisibility(View.GONE);
			first.setVisibility(View.VISIBLE);
			
			// The pivot is half the measured size, halved as integers, so a view 481 pixels wide
			// gives a pivot of 240.
			int calcWidth = first.getMeasuredWidth()/2;
			int calcHeight = first.getMeasuredHeight()/2;
			// fall back to the second view's size if the first one is not measured yet
			if (calcWidth == 0 || calcHeight == 0){
				calcWidth = second.getMeasuredWidth()/2;
				calcHeight = second.getMeasuredHeight()/2;
			}
			
			// second half of the flip: the first view turns in
			transition.currentAnimation = new Rotate3dAnimation(transition, 270f, 360f , calcWidth, calcHeight, false);
			
			// The second-half listener reaches both views and the transition through this
			// listener.
			Animation.AnimationListener animationListener = new FlipSecondListener(this);
			transition.currentAnimation.setAnimationListener(animationListener);
			
			first.startAnimation(transition.currentAnimation);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
