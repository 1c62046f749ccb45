/*
 * Finishes a cell move animation in a CellLayout. If the move ran to completion, the child goes
 * back to automatic layout; in every case its entry is dropped from the layout's moveAnimators
 * map.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class CellAnimatorListener extends AnimatorListenerAdapter {
	final CellLayout layout;
	final CellLayout.LayoutParams params;
	final View view;
	boolean cancelled;

	CellAnimatorListener(CellLayout cellLayout, CellLayout.LayoutParams layoutParams, View layoutView) {
		cancelled = false;
		layout = cellLayout;
		params = layoutParams;
		view = layoutView;
	}

	@Override
	public final void onAnimationCancel(Animator animator) {
		cancelled = true;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		// onAnimationEnd also runs after a cancel, so this flag keeps a cancelled move from
		// switching the view back to autoLayout.
		if (!cancelled) {
			params.autoLayout = true;
			view.requestLayout();
		}
		if (layout.moveAnimators.containsKey(params)) {
			layout.moveAnimators.remove(params);
		}
	}
}
