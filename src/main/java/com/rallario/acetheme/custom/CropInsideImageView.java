package com.rallario.acetheme.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A customized ImageView. It scales images to the view height and then
 * centers them horizontally, cropping the sides if they are wider than the
 * view.
 * 
 * 
 */
public class CropInsideImageView extends ImageView {
	private boolean mImageChanged = false;
	private Bitmap mBitmap;
	private Bitmap mScaledBitmap;
	private Paint mBitmapPaint;
	private Rect srcRect = new Rect();
	private Rect destRect = new Rect();

	public CropInsideImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBitmapPaint = new Paint();
		mBitmapPaint.setAntiAlias(true);
	}

	private Bitmap getScaledBitmap(int width, int height) {
		return Bitmap.createScaledBitmap(mBitmap, width, height, true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap == null)
			return;

		int viewHeight = getHeight();
		// Scale factor that makes the bitmap as tall as the view; e.g. a 400 px bitmap in an 800
		// px view gives 2.0.
		float radio = viewHeight / (float) mBitmap.getHeight();
		int viewWidth = getWidth();
		int width = (int) (radio * mBitmap.getWidth());
		int height = viewHeight;

		// Rescales only after a new bitmap arrives or the target size changes, not on every draw.
		if (mImageChanged || mScaledBitmap == null || mScaledBitmap.getWidth() != width
				|| mScaledBitmap.getHeight() != height) {
			mScaledBitmap = getScaledBitmap(width, height);
			mImageChanged = false;
		}
		// Narrower than the view: centre it with equal margins on both sides.
		if (width <= viewWidth) {
			canvas.save();
			canvas.translate((viewWidth - width) / 2, 0);
			canvas.drawBitmap(mScaledBitmap, 0, 0, mBitmapPaint);
			canvas.restore();
		} else {
			// Wider: draw only the middle slice; e.g. width 600 in a 400 px view starts at 100.
			// destRect is set in onSizeChanged.
			int start = (width - viewWidth) / 2;
			srcRect.set(start, 0, start + viewWidth, height);
			canvas.drawBitmap(mScaledBitmap, srcRect, destRect, mBitmapPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		destRect.set(0, 0, w, h);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// onDraw never calls super, so only images set through this method are drawn.
		mBitmap = bm;
		mImageChanged = true;
		invalidate();
	}
}
