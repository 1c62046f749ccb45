/*
 * Applies one frame of the shake by blending the ReorderAnimation's start translation and scale
 * linearly with its shifted values by the animated fraction.
 */
package com.rallario.launcher.workspace;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class ReorderUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ReorderAnimation animation;
    ReorderUpdateListener(ReorderAnimation reorderAnimation) {
    	animation = reorderAnimation;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		float ratio = (Float) valueAnimator.getAnimatedValue();
		// For example, startTranslationX 0, shiftX -6 and fraction 0.5 give a translationX of -3.
		float transX = ratio * animation.shiftX + (1.0f - ratio)
				* animation.startTranslationX;
		float transY = ratio * animation.shiftY + (1.0f - ratio)
				* animation.startTranslationY;
		ViewHelper.setTranslationX(animation.view, transX);
		ViewHelper.setTranslationY(animation.view, transY);

		// A single blended value is used for both axes, so the view keeps its aspect ratio.
		float scale = ratio * animation.endScale + (1.0f - ratio)
				* animation.startScale;
		ViewHelper.setScaleX(animation.view, scale);
		ViewHelper.setScaleY(animation.view, scale);
	}
}
