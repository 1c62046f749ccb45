/*
 * Wraps a bitmap as a Drawable that draws it unscaled at the canvas origin and reports the
 * bitmap's size as both intrinsic and minimum size. Bounds, alpha and color filters are not
 * applied, and opacity is always reported as translucent.
 */
package com.rallario.launcher.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class BitmapIconDrawable extends Drawable {
	/**
	 * Must be non-null, because draw and every size query dereference it.
	 */
	private Bitmap bitmap;

	public BitmapIconDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getMinimumHeight() {
		return bitmap.getHeight();
	}

	@Override
	public int getMinimumWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int aplha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

}
