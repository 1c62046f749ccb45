/*
 * Animator listener that hides its view when the animation ends; start, repeat and cancel do
 * nothing.
 */
package com.rallario.launcher;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.view.ViewHelper;

final class HideViewAnimatorListener implements AnimatorListener {

	final Launcher launcher;
	final View view;
	
	 HideViewAnimatorListener(Launcher launcher,View view) {
		this.launcher = launcher;
		this.view = view;
	}

	@Override
    public final void onAnimationCancel(Animator animation) {
	    
    }

	@Override
    public final void onAnimationEnd(Animator animation) {
		// Alpha is reset to 1 before the view goes GONE, so it is fully opaque when shown again.
		ViewHelper.setAlpha(view, 1);
		view.setVisibility(View.GONE);
		view.clearAnimation();
    }

	@Override
    public final void onAnimationRepeat(Animator animation) {
	    
    }

	@Override
    public final void onAnimationStart(Animator animation) {
	    
    }

}
