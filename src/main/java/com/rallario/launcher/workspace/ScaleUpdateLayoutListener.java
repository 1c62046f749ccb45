/*
 * Per-frame update that scales the workspace, offsets it vertically by the shrunk fraction of
 * maxOffset and lays it out again.
 */
package com.rallario.launcher.workspace;

import com.nineoldandroids.animation.ValueAnimator;

final class ScaleUpdateLayoutListener implements
		ValueAnimator.AnimatorUpdateListener {

	public final void onAnimationUpdate(ValueAnimator animator) {
		float value = ((Float) animator.getAnimatedValue()).floatValue();
		owner.launcher.getWorkspace().setLayoutScale(value);
		// Only an upper cap at extraHeight applies; a value above 1 gives a negative offset, which
		// is kept.
		float tvalue = (1.0F - value) * (float) maxOffset;
		if (tvalue > ScreenPagedView.extraHeight)
			tvalue = ScreenPagedView.extraHeight;
		owner.launcher.getWorkspace().getParent();
		owner.launcher.getWorkspace().translationY = (int) tvalue;
		owner.launcher.getWorkspace().requestLayout();
		owner.launcher.getWorkspace().invalidate();
	}

	ScaleUpdateLayoutListener(WorkspaceController owner1, int maxOffset) {
		owner = owner1;
		this.maxOffset = maxOffset;
	}

	final WorkspaceController owner;
	final int maxOffset;
}
