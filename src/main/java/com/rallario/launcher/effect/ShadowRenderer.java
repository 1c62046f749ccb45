/*
 * Replaces an icon bitmap's pixels with a two-colour halo built from its alpha channel. The alpha
 * is grown by two OUTER blurs into a wide band and a narrow band. It is also inverted and
 * NORMAL-blurred into a shadow, which is cut back to the icon's shape. The target is then cleared
 * and repainted from these layers. drawShadow and drawGlow differ only in the thickness code they
 * pass, and each call reconfigures the instance's shared Paints.
 */
package com.rallario.launcher.effect;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.rallario.launcher.LauncherApplication;

public final class ShadowRenderer
{
	private static final BlurMaskFilter blurOuterLarge;
	private static final BlurMaskFilter blurOuterMedium;
	private static final BlurMaskFilter blurOuterSmall;
	private static final BlurMaskFilter blurOuterTiny;
	public static final int shadowOffset;
	public static final int shadowSize;
	private final Paint colorPaint;
	private final Paint eraserPaint;
	private final Paint extractPaint;
	private final Paint maskPaint;
	private int[] offset;
	private static final BlurMaskFilter blurNormalMedium;
	private static final BlurMaskFilter blurNormalLarge;
	private static final BlurMaskFilter blurNormalSmall;

	static {
		// Radii scale with screen density and the public sizes truncate, so at density 1.5
		// shadowOffset is 1 and shadowSize is 12.
		final float f = LauncherApplication.getDensity();
		shadowOffset = (int) (f * 1.0F);
		shadowSize = (int) (f * 8.0F);
		blurOuterLarge = new BlurMaskFilter(8.0F * f, BlurMaskFilter.Blur.OUTER);
		blurOuterMedium = new BlurMaskFilter(f * 6.0F, BlurMaskFilter.Blur.OUTER);
		blurOuterSmall = new BlurMaskFilter(f * 2.0F, BlurMaskFilter.Blur.OUTER);
		blurOuterTiny = new BlurMaskFilter(f * 1.0F, BlurMaskFilter.Blur.OUTER);
		blurNormalMedium = new BlurMaskFilter(f * 6.0F, BlurMaskFilter.Blur.NORMAL);
		blurNormalLarge = new BlurMaskFilter(4.0F * f, BlurMaskFilter.Blur.NORMAL);
		blurNormalSmall = new BlurMaskFilter(f * 2.0F, BlurMaskFilter.Blur.NORMAL);
	}

	public ShadowRenderer() {
		colorPaint = new Paint();
		maskPaint = new Paint();
		eraserPaint = new Paint();
		extractPaint = new Paint();
		offset = new int[2];
		colorPaint.setFilterBitmap(true);
		colorPaint.setAntiAlias(true);
		maskPaint.setFilterBitmap(true);
		maskPaint.setAntiAlias(true);
		// Drawing through this paint clears the destination wherever the source is opaque.
		eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		eraserPaint.setFilterBitmap(true);
		eraserPaint.setAntiAlias(true);
	}

	private void renderBlur(final Bitmap bitmap, final Canvas canvas,
			final int color1, final int color2, final int blurWidt) {
		final int[] offset2 = offset;
		// Alpha-only copy of the icon, which later also serves as the inverted mask.
		final Bitmap tmpBitmap = bitmap.extractAlpha(extractPaint == null ? extractPaint
				: extractPaint, offset2);

		BlurMaskFilter maskfilter = null;
		// Code 2 picks the widest outer band (8 dp), 1 the thinnest (2 dp) and 0 the middle one (6
		// dp); any other value throws.
		switch (blurWidt) {
		case 2:
			maskfilter = blurOuterLarge;
			break;
		case 0:
			maskfilter = blurOuterMedium;
			break;
		case 1:
			maskfilter = blurOuterSmall;
			break;
		default:
			throw new RuntimeException("Invalid blur thickness");
		}
		maskPaint.setMaskFilter(maskfilter);
		final int[] offsetBIG = new int[2];
		final Bitmap bitmapBIG = tmpBitmap.extractAlpha(maskPaint, offsetBIG);

		if (blurWidt == 2) {
			maskfilter = blurOuterSmall;
		} else {
			maskfilter = blurOuterTiny;
		}
		maskPaint.setMaskFilter(maskfilter);
		final int[] offsetSMALL = new int[2];
		final Bitmap bitmapSMALL = tmpBitmap.extractAlpha(maskPaint,
				offsetSMALL);

		canvas.setBitmap(tmpBitmap);
		// Opaque black drawn with SRC_OUT inverts the mask, so it becomes opaque outside the icon
		// and clear inside.
		canvas.drawColor(-16777216, PorterDuff.Mode.SRC_OUT);

		switch (blurWidt) {
		case 2:
			maskfilter = blurNormalMedium;
			break;
		case 0:
			maskfilter = blurNormalLarge;
			break;
		case 1:
			maskfilter = blurNormalSmall;
			break;
		default:
			throw new RuntimeException("Invalid blur thickness");
		}
		maskPaint.setMaskFilter(maskfilter);
		final int[] offsetSHADOW = new int[2];
		final Bitmap bitmapSHADOW = tmpBitmap.extractAlpha(maskPaint,
				offsetSHADOW);

		canvas.setBitmap(bitmapSHADOW);
		// Erasing with the inverted mask leaves only the shadow that falls inside the icon shape,
		// and the negated offset aligns the unpadded mask with the padded shadow.
		canvas.drawBitmap(tmpBitmap, -offsetSHADOW[0], -offsetSHADOW[1],
				eraserPaint);
		// The mask does not cover the shadow's left and top padding, so those strips are erased
		// separately.
		canvas.drawRect(0.0F, 0.0F, -offsetSHADOW[0],
				bitmapSHADOW.getHeight(), eraserPaint);
		canvas.drawRect(0.0F, 0.0F, bitmapSHADOW.getWidth(),
				-offsetSHADOW[1], eraserPaint);

		canvas.setBitmap(bitmap);
		// Clears the caller's bitmap, so the icon itself does not survive, and the bitmap must be
		// mutable for the canvas to draw on it.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);

		colorPaint.setColor(color1);
		// The layers are alpha-only, so each one is painted in colorPaint's current colour.
		canvas.drawBitmap(bitmapSHADOW, offsetSHADOW[0], offsetSHADOW[1], colorPaint);
		canvas.drawBitmap(bitmapBIG, offsetBIG[0], offsetBIG[1], colorPaint);
		colorPaint.setColor(color2);
		canvas.drawBitmap(bitmapSMALL, offsetSMALL[0], offsetSMALL[1], colorPaint);

		// The temporary bitmaps are recycled, and the canvas stays bound to the caller's bitmap.
		bitmapSMALL.recycle();
		bitmapBIG.recycle();
		bitmapSHADOW.recycle();
		tmpBitmap.recycle();
	}

	public final void drawShadow(final Bitmap paramBitmap, final Canvas paramCanvas, final int paramInt1, final int paramInt2) {
		renderBlur(paramBitmap, paramCanvas, paramInt1, paramInt2, 2);
	}
	
	public final void drawGlow(final Bitmap paramBitmap, final Canvas paramCanvas, final int paramInt1, final int paramInt2) {
		renderBlur(paramBitmap, paramCanvas, paramInt1, paramInt2, 1);
	}
}
