/*
 * Ends a page swap: fromView is made visible at start, and at the end toView is hidden. The root
 * is reset, the workspace goes into its small state and the indicator is bound to fromView.
 */
package com.rallario.launcher.workspace;

import com.rallario.pagedview.PagedView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

final class SwapPageAnimatorListener implements Animator.AnimatorListener {

	SwapPageAnimatorListener(WorkspaceController owner, PagedView fromView2,
			PagedView toView2) {
		this.owner = owner;
		fromView = fromView2;
		toView = toView2;
	}

	public final void onAnimationCancel(Animator animator) {
		owner.isBusy = false;
	}

	public final void onAnimationEnd(Animator animator) {
		owner.isBusy = false;
		ViewHelper.setTranslationY(owner.views.root, 0.0F);
		// Alpha goes back to 1 before toView is hidden, so it appears opaque when shown again.
		ViewHelper.setAlpha(toView, 1.0F);
		toView.setVisibility(8);
		toView.clearAnimation();
		fromView.clearAnimation();
		owner.launcher.enterSmallState();
		// The apps page alone also gets invalidate so it redraws after the swap.
		fromView.setIndicator(owner.views.indicator);
		if (fromView == owner.views.appsPage) {
			owner.views.appsPage.invalidate();
		}
	}

	public final void onAnimationRepeat(Animator animator) {
	}

	public final void onAnimationStart(Animator animator) {
		// fromView becomes visible before the animation runs, so it can be drawn while it moves
		// in.
		fromView.setVisibility(0);
		owner.isBusy = true;
	}

	final WorkspaceController owner;
	final PagedView fromView;
	final PagedView toView;
}
