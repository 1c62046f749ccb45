/*
 * Per-frame updater for the fade of one outline bitmap in a CellLayout, writing the animated alpha
 * into the layout's outlineAlphas slot at its index.
 */
package com.rallario.launcher.workspace;

import android.graphics.Bitmap;

import com.rallario.launcher.anim.BitmapProvider;
import com.nineoldandroids.animation.ValueAnimator;

final class BitmapFadeListener implements ValueAnimator.AnimatorUpdateListener {
	final int index;
	final BitmapProvider source;
	final CellLayout layout;

	BitmapFadeListener(CellLayout cellLayout, BitmapProvider srcProvider,
			int selectedIndex) {
		layout = cellLayout;
		source = srcProvider;
		index = selectedIndex;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		Bitmap bitmap = (Bitmap) source.get();
		// Once the provider has been cleared there is nothing left to draw, so the animation is
		// stopped instead of repainting.
		if (bitmap == null) {
			valueAnimator.cancel();
			return;
		}

		layout.outlineAlphas[index] = (float) valueAnimator.getAnimatedValue();
		int startX = layout.outlinePositions[index].x;
		int startY = layout.outlinePositions[index].y;

		// Only the outline's own rectangle, from its stored top-left corner plus the bitmap's
		// size, is repainted.
		layout.invalidate(startX, startY, startX + bitmap.getWidth(),
				startY + bitmap.getHeight());
	}
}
