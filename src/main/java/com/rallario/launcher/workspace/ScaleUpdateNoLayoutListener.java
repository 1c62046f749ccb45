/*
 * Per-frame update that scales the workspace and sets translationY to (1 - value) * maxOffset,
 * capped at extraHeight. It only invalidates, with no requestLayout; e.g. value 0.9 and maxOffset
 * 300 give 30.
 */
package com.rallario.launcher.workspace;

import com.nineoldandroids.animation.ValueAnimator;

final class ScaleUpdateNoLayoutListener implements
		ValueAnimator.AnimatorUpdateListener {

	public final void onAnimationUpdate(ValueAnimator animator) {
		float value = ((Float) animator.getAnimatedValue()).floatValue();
		owner.launcher.getWorkspace().setLayoutScale(value);
		float tvalue = (1.0F - value) * (float) maxOffset;
		if (tvalue > ScreenPagedView.extraHeight)
			tvalue = ScreenPagedView.extraHeight;
		owner.launcher.getWorkspace().getParent();
		owner.launcher.getWorkspace().translationY = (int) tvalue;
		owner.launcher.getWorkspace().invalidate();
	}

	ScaleUpdateNoLayoutListener(WorkspaceController owner1, int maxOffset) {
		owner = owner1;
		this.maxOffset = maxOffset;
	}

	final WorkspaceController owner;
	final int maxOffset;
}
