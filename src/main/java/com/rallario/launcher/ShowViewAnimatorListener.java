/*
 * Animator listener that makes its view visible as the animation starts and clears the view's
 * animation when it ends.
 */
package com.rallario.launcher;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

final class ShowViewAnimatorListener implements AnimatorListener {
	
	final Launcher launcher;
	final View view;
	
	 ShowViewAnimatorListener(Launcher launcher, View view) {
		this.launcher = launcher;
		this.view = view;
	}


	@Override
    public final void onAnimationCancel(Animator animation) {
	    
    }

	@Override
    public final void onAnimationEnd(Animator animation) {
		view.clearAnimation();  	    
    }

	@Override
    public final void onAnimationRepeat(Animator animation) {
	    
    }

	@Override
    public final void onAnimationStart(Animator animation) {
		// Made visible at start rather than at the end, so the view is on screen while it
		// animates.
		view.setVisibility(View.VISIBLE);
    }
	
}
