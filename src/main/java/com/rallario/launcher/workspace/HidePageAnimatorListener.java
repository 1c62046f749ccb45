/*
 * Ends a page transition by hiding fromView and showing toView's content under the shared
 * indicator. isBusy blocks other actions while the animation runs.
 */
package com.rallario.launcher.workspace;

import com.rallario.pagedview.PagedView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

final class HidePageAnimatorListener implements Animator.AnimatorListener {

	HidePageAnimatorListener(WorkspaceController owner, PagedView fromView2,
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
		// The root's vertical translation is reset to 0 after the slide.
		ViewHelper.setTranslationY(owner.views.root, 0.0F);
		fromView.setVisibility(8);
		fromView.clearAnimation();
		toView.clearAnimation();
		owner.launcher.enterSpringLoadedState();
		// The page indicator moves to toView, so it tracks the page that stays visible.
		toView.setIndicator(owner.views.indicator);
	}

	public final void onAnimationRepeat(Animator animator) {
	}

	public final void onAnimationStart(Animator animator) {
		owner.isBusy = true;
	}

	final WorkspaceController owner;
	final PagedView fromView;
	final PagedView toView;
}
