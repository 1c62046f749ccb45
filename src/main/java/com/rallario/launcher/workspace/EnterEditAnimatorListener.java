/*
 * Drives the workspace into edit mode. At animation start it may append a placeholder page; at the
 * end it enters spring-loaded state and gives each page a click listener. isBusy is true while the
 * animation runs.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class EnterEditAnimatorListener implements Animator.AnimatorListener {

	EnterEditAnimatorListener(WorkspaceController owner) {
		this.owner = owner;
	}

	/**
	 * Cancel only clears isBusy; the listeners and spring-loaded state are set up only in
	 * onAnimationEnd.
	 */
	public final void onAnimationCancel(Animator animator) {
		owner.isBusy = false;
	}

	public final void onAnimationEnd(Animator animator) {
		owner.isBusy = false;
		owner.launcher.enterSpringLoadedState();
		// The placeholder page adds a screen when tapped; every other page returns to the
		// workspace, but only if it is the current page.
		for (int i = 0; i < owner.launcher.getWorkspace().getChildCount(); i++) {
			View child = owner.launcher.getWorkspace().getChildAt(i);
			if (child == owner.newPageLayout) {
				child.setOnClickListener(new AddPageClickListener(this));
			} else {
				child.setOnClickListener(new NonNewPageClickListener(this));

			}
		}
		owner.views.appsPage.clearAnimation();
		owner.views.widgetPage.clearAnimation();
		owner.views.generalPage.clearAnimation();
		owner.views.root.clearAnimation();
	}

	public final void onAnimationRepeat(Animator animator) {
	}

	public final void onAnimationStart(Animator animator) {
		owner.isBusy = true;
		// A placeholder is added only while there are fewer than 9 pages; e.g. with 5 pages,
		// screenCount becomes 5 and the workspace then has 6 children.
		if (owner.launcher.getWorkspace().getChildCount() < 9) {
			owner.newPageLayout = new NewPageCellLayout(owner.launcher);
			owner.screenCount = owner.launcher.getWorkspace().getPageCount();
			owner.launcher.getWorkspace().addView(owner.newPageLayout);
		}
	}

	final WorkspaceController owner;
}
