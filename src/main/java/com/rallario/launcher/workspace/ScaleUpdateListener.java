/*
 * Per-frame update that scales the workspace and sets its vertical offset, redrawing without a
 * layout pass.
 */
package com.rallario.launcher.workspace;

import com.nineoldandroids.animation.ValueAnimator;

final class ScaleUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {

	public final void onAnimationUpdate(ValueAnimator animator) {
		float value = ((Float) animator.getAnimatedValue()).floatValue();
		owner.launcher.getWorkspace().setLayoutScale(value);
		// Example: value 0.5 and maxOffset 100 give 50, capped at ScreenPagedView.extraHeight.
		float tvalue = (1.0F - value) * (float) maxOffset;
		if (tvalue > ScreenPagedView.extraHeight)
			tvalue = ScreenPagedView.extraHeight;
		owner.launcher.getWorkspace().getParent();
		owner.launcher.getWorkspace().translationY = (int) tvalue;
		// Only invalidate runs, so the offset takes effect only where drawing reads translationY.
		owner.launcher.getWorkspace().invalidate();
	}

	ScaleUpdateListener(WorkspaceController owner1, int maxOffset) {
		owner = owner1;
		this.maxOffset = maxOffset;
	}

	final WorkspaceController owner;
	final int maxOffset;
}
