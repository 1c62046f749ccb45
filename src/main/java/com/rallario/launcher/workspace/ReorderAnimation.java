/*
 * Gives one child of a CellLayout a reorder nudge. The constructor turns the child's current and
 * target cells into pixel points and derives a shift of reorderShift pixels opposite to that move,
 * along with a slightly smaller scale. animateShift plays an endless swing toward those values and
 * registers itself in the layout's shakeAnimators; resetPosition eases the child back to no
 * translation and full scale over 150 ms.
 */
package com.rallario.launcher.workspace;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.rallario.launcher.anim.AnimatorFactory;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class ReorderAnimation {
	final CellLayout layout;
	View view;

	// the view's scale at the start and at full shift.
	float startScale;
	float endScale;

	// the view's translation at full shift.
	float shiftX;
	float shiftY;

	// the view's start translation.
	float startTranslationX;
	float startTranslationY;

	Animator animator;

	public ReorderAnimation(CellLayout parentCellLayout, View view,
			int pos1, int pos2, int targetX1, int targetY1, int spanX, int spanY) {
		this.layout = parentCellLayout;
		this.layout.regionToPoint(pos1, pos2, spanX, spanY,
				this.layout.tmpPoint);
		// regionToPoint writes into the shared tmpPoint, so the start point is read out before the
		// second call overwrites it.
		int i = this.layout.tmpPoint[0];
		int startY = this.layout.tmpPoint[1];

		this.layout.regionToPoint(targetX1, targetY1, spanX, spanY,
				this.layout.tmpPoint);
		int endX = this.layout.tmpPoint[0];
		int endY = this.layout.tmpPoint[1];

		int deltaX = endX - i;
		int deltaY = endY - startY;

		shiftX = 0;
		shiftY = 0;
		if (!(deltaX == deltaY && deltaX == 0)) {
			if (deltaY == 0) {
				this.shiftX = -Math.signum(deltaX) * this.layout.reorderShift;
				this.shiftY = 0.0f;
			} else if (deltaX == 0) {
				this.shiftX = 0;
				this.shiftY = -Math.signum(deltaY) * this.layout.reorderShift;
			} else {
				// For a diagonal move the shift keeps the move's angle: reorderShift 10 and delta
				// (30, 40) give cos 0.6 and sin 0.8, so the shift is about (-6, -8) before the int
				// casts truncate.
				double degrees = Math.atan(((float) deltaY) / ((float) deltaX));
				double f1 = Math.abs(this.layout.reorderShift * Math.cos(degrees));
				double f2 = Math.abs(this.layout.reorderShift * Math.sin(degrees));
				this.shiftX = (int) (-Math.signum(deltaX) * f1);
				this.shiftY = (int) (-Math.signum(deltaY) * f2);
			}
		}
		this.startTranslationX = ViewHelper.getTranslationX(view);
		this.startTranslationY = ViewHelper.getTranslationY(view);
		// The view shrinks by a fixed 4 pixels of width, so a 100-pixel-wide view gets endScale
		// 0.96.
		this.endScale = 1.0f - (4.0f / ((float) view.getWidth()));
		this.startScale = ViewHelper.getScaleX(view);
		this.view = view;
	}

	final void resetPosition() {
		if (animator != null) {
			animator.cancel();
		}
		animator = AnimatorFactory.createAnimatorSet();
		AnimatorSet set = (AnimatorSet) animator;
		set.playTogether(
				AnimatorFactory.newObjectAnimator(this.view,
						"scaleX", 1.0f),
				AnimatorFactory
						.newObjectAnimator(this.view,
								"scaleY", 1.0f),
				AnimatorFactory.newObjectAnimator(this.view,
						"translationX", 0.0f),
				AnimatorFactory.newObjectAnimator(
						this.view, "translationY",
						0.0f));
		set.setDuration(150);
		set.setInterpolator(new DecelerateInterpolator(1.5f));
		set.start();
	}

	final void animateShift() {
		// A view that is already shaking has its earlier animation cancelled and unregistered
		// first; if this one has no shift, the view simply eases back to rest.
		if (this.layout.shakeAnimators.containsKey(view)) {
			ReorderAnimation oldAnim = this.layout.shakeAnimators
					.get(view);
			if (oldAnim.animator != null) {
				oldAnim.animator.cancel();
			}
			this.layout.shakeAnimators.remove(view);
			if (this.shiftX == 0.0f && this.shiftY == 0.0f) {
				resetPosition();
				return;
			}
		}
		// Fraction 0 means the start values and 1 the shifted ones. REVERSE with INFINITE repeat
		// swings between them every 300 ms until cancelled, and the random delay of up to 60 ms
		// keeps neighbouring views out of step.
		if (this.shiftX != 0.0f || this.shiftY != 0.0f) {
			ValueAnimator valueAnimator = AnimatorFactory
					.ofFloat(new float[] { 0.0f,
							1.0f });
			animator = valueAnimator;
			valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
			valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
			valueAnimator.setDuration(300);
			valueAnimator
					.setStartDelay((int) (Math.random() * 60.0d));
			valueAnimator
					.addUpdateListener(new ReorderUpdateListener(
							this));
			valueAnimator
					.addListener(new ReorderRepeatListener(
							this));
			this.layout.shakeAnimators.put(this.view, this);
			valueAnimator.start();
		}
	}
}
