/*
 * Leaves edit mode: at start it takes the placeholder page out of the workspace. At the end it
 * clears page click listeners, hides the edit panels, stops animations and restores the
 * orientation.
 */
package com.rallario.launcher.workspace;

import com.nineoldandroids.animation.Animator;

final class ExitEditAnimatorListener implements Animator.AnimatorListener {

	ExitEditAnimatorListener(WorkspaceController owner1) {
		owner = owner1;
	}

	public final void onAnimationCancel(Animator animator) {
		owner.isBusy = false;
	}

	public final void onAnimationEnd(Animator animator) {
		owner.isBusy = false;
		// Removes the click listeners set on entering edit mode, so taps on pages no longer add
		// screens or return to the workspace.
		for (int i = 0; i < owner.launcher.getWorkspace().getChildCount(); i++) {
			owner.launcher.getWorkspace().getChildAt(i)
					.setOnClickListener(null);
		}

		// 8 is View.GONE and 0 is View.VISIBLE: generalPage is left showing, so the next entry
		// into edit mode starts on it.
		owner.views.appsPage.setVisibility(8);
		owner.views.widgetPage.setVisibility(8);
		owner.views.generalPage.setVisibility(0);
		owner.views.root.setVisibility(8);
		owner.views.appsPage.clearAnimation();
		owner.views.widgetPage.clearAnimation();
		owner.views.generalPage.clearAnimation();
		owner.views.root.clearAnimation();
		owner.launcher.restoreOrientation();
	}

	public final void onAnimationRepeat(Animator animator) {
	}

	public final void onAnimationStart(Animator animator) {
		owner.isBusy = true;
		if (owner.newPageLayout != null)
			owner.launcher.getWorkspace().removeView(owner.newPageLayout);
	}

	final WorkspaceController owner;
}
