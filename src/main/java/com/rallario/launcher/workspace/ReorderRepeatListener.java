/*
 * After the first cycle, resets the shake's start to zero translation and scale 1, so later swings
 * run between rest and the shifted pose.
 */
package com.rallario.launcher.workspace;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class ReorderRepeatListener extends AnimatorListenerAdapter {
	final ReorderAnimation animation;
	ReorderRepeatListener(ReorderAnimation reorderAnimation) {
		animation = reorderAnimation;
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
		animation.startTranslationX = 0.0f;
		animation.startTranslationY = 0.0f;
		animation.startScale = 1.0f;
	}
}
