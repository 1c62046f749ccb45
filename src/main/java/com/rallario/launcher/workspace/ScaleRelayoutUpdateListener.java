/*
 * Per-frame update that scales the workspace layout, shifts it down by the scaled-away fraction of
 * maxOffset and requests layout.
 */
package com.rallario.launcher.workspace;

import com.nineoldandroids.animation.ValueAnimator;

final class ScaleRelayoutUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {

	public final void onAnimationUpdate(ValueAnimator animator) {
		float value = ((Float) animator.getAnimatedValue()).floatValue();
		owner.launcher.getWorkspace().setLayoutScale(value);
		// Example: value 0.8 and maxOffset 200 give 40; if extraHeight is 30 the result is capped
		// at 30. The int cast truncates fractions.
		float tvalue = (1.0F - value) * (float) maxOffset;
		if (tvalue > ScreenPagedView.extraHeight)
			tvalue = ScreenPagedView.extraHeight;
		owner.launcher.getWorkspace().getParent();
		owner.launcher.getWorkspace().translationY = (int) tvalue;
		// requestLayout makes the new translationY affect layout, not just drawing.
		owner.launcher.getWorkspace().requestLayout();
		owner.launcher.getWorkspace().invalidate();
	}

	ScaleRelayoutUpdateListener(WorkspaceController owner1, int maxOffset2) {
		owner = owner1;
		maxOffset = maxOffset2;

	}

	final WorkspaceController owner;
	final int maxOffset;
}
