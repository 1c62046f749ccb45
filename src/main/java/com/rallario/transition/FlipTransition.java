/*
 * Flips from the second view to the first in two halves of 300 ms each. Here the second view turns
 * from 0 to 90 degrees around its center. The listeners then swap the views and turn the first
 * view from 270 to 360 degrees.
 */
package com.rallario.transition;

import android.view.View;
import android.view.animation.Animation;

public final class FlipTransition extends ViewTransition {

	@Override
	public void run(final View first, final View second, final Animation.AnimationListener listener){
		try{
			setListener(listener);
			// Without a measured size there is no pivot, so the views are swapped at once. No
			// animation runs and the listener is never notified.
			if (second.getMeasuredWidth() == 0 || second.getMeasuredHeight() == 0){
				second.setVisibility(View.VISIBLE);
				first.setVisibility(View.GONE);
				return;
			}
			else{
				// first half of the flip: the second view turns away
				Animation animation = currentAnimation = new Rotate3dAnimation(this, 0, 90f, second.getMeasuredWidth()/2, second.getMeasuredHeight()/2, true);
				
				Animation.AnimationListener animationListener = new FlipFirstListener(this, first, second);
				animation.setAnimationListener(animationListener);
				
				second.startAnimation(animation);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	public void runReverse(final View first, final View second, final Animation.AnimationListener listener) {
		// This is the same call as run, so a reverse flip turns the same way.
		run(first, second, listener);
	}
}
