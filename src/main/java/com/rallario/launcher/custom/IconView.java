/*
 * View that draws a bitmap stretched to fill its own area.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class IconView extends View {
	private Bitmap bitmap;
	private Rect bounds;

	public IconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The destination rectangle is taken from the view's size at the first draw and reused
		// after that.
		if (bounds == null)
			bounds = new Rect(0, 0, getWidth(), getHeight());
		if (bitmap != null && !bitmap.isRecycled())
			canvas.drawBitmap(bitmap, null, bounds, null);
	}

	/**
	 * This does not trigger a redraw, so callers must invalidate for a new bitmap to appear; a
	 * recycled bitmap is skipped in onDraw.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
