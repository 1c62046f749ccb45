/*
 * Resizes, frames, grays out, encodes and decodes icon bitmaps and drawables, mostly to fit a
 * square icon box. fitBitmapToTarget and fitDrawable write the box into the static
 * targetWidth/targetHeight. They read it back into same-named locals that become the aspect-fitted
 * size, then draw through one shared scratch Canvas, Paint and pair of Rects, so calls must not
 * overlap. fitBitmapToTarget and fitDrawableToTarget take the box size from the AppComponents icon
 * settings; fitDrawable takes it as arguments.
 */
package com.rallario.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.util.DisplayMetrics;

import com.rallario.launcher.model.BitmapIconDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * BitmapUtils, static methods are not thread safe.
 */
public final class BitmapUtils {

	/**
	 * Multiplier that getDensityUnit applies to the screen's density scale factor.
	 */
	private final static int DEFAULT_ICON_SIZE = 8;
	/**
	 * Last box written by fitBitmapToTarget or fitDrawable, -1 before the first call. Inside those
	 * methods the static holds the full box and the shadowing local holds the fitted size.
	 */
	private static int targetWidth = -1;
	private static int targetHeight = -1;
	private static final Paint sharedPaint = new Paint();
	private static final Rect dstRect = new Rect();
	private static final Rect srcRect = new Rect();
	private static Canvas scratchCanvas = new Canvas();
	static {
		// PaintFlagsDrawFilter clears dithering and turns on bitmap filtering for every draw
		// through the scratch canvas, whatever Paint is passed.
		scratchCanvas.setDrawFilter(new PaintFlagsDrawFilter(
				Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
	}


	/**
	 * Scales the base unit by densityDpi / DENSITY_DEFAULT (160); for example, 320 dpi gives 2 * 8
	 * = 16.0.
	 */
	public static float getDensityUnit(Context context) {
		int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		return ((float) densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT)
				* DEFAULT_ICON_SIZE;
	}

	/**
	 * Returns a square iconSize bitmap with the source scaled to fit and centered. The source
	 * itself is returned when iconSize is 0 or negative, or when it already matches both sides.
	 */
	public static Bitmap fitBitmapToTarget(Bitmap sourceBitmap) {
		int iconSize = AppComponents.getInstance().getSettings().getIconSettings().iconSize;
		targetWidth = iconSize;
		targetHeight = targetWidth;
		int targetWidth = BitmapUtils.targetWidth;
		int targetHeight = BitmapUtils.targetHeight;
		Bitmap tempBitmap = sourceBitmap;
		int bitmapWidth = tempBitmap.getWidth();
		int bitmapHeight = tempBitmap.getHeight();
		if (targetWidth <= 0 || targetHeight <= 0) {
			return tempBitmap;
		}
		// Downscale when either side exceeds the box. Example: 96x64 into 48 gives ratio 1.5 and a
		// fitted height of 48 / 1.5 = 32, with left 0 and top (48 - 32) / 2 = 8. The image lands
		// in (0, 8, 48, 40) of a 48x48 bitmap.
		if (targetWidth < bitmapWidth || targetHeight < bitmapHeight) {
			final float ratio = (float) bitmapWidth / bitmapHeight;
			if (bitmapWidth > bitmapHeight) {
				targetHeight = (int) (targetWidth / ratio);
			} else if (bitmapHeight > bitmapWidth) {
				targetWidth = (int) (targetHeight * ratio);
			}
			// The source config is kept only when the fitted size fills the whole box, which means
			// a square source. Otherwise ARGB_8888 is used, and the undrawn margins stay
			// transparent.
			Bitmap.Config c = ((targetWidth == BitmapUtils.targetWidth && targetHeight == BitmapUtils.targetHeight) ? tempBitmap
					.getConfig() : Bitmap.Config.ARGB_8888);
			Bitmap thumb = Bitmap.createBitmap(BitmapUtils.targetWidth,
					BitmapUtils.targetHeight, c);
			final Canvas canvas = scratchCanvas;
			final Paint paint = sharedPaint;
			canvas.setBitmap(thumb);
			paint.setDither(false);
			paint.setFilterBitmap(true);
			int left = (BitmapUtils.targetWidth - targetWidth) / 2;
			int top = (BitmapUtils.targetHeight - targetHeight) / 2;
			dstRect.set(left, top, left + targetWidth, top + targetHeight);
			srcRect.set(0, 0, tempBitmap.getWidth(), tempBitmap.getHeight());
			canvas.drawBitmap(tempBitmap, srcRect, dstRect, paint);
			tempBitmap = thumb;
		} else if (bitmapWidth < targetWidth || bitmapHeight < targetHeight) {
			Bitmap.Config c = Bitmap.Config.ARGB_8888;
			Bitmap thumb = Bitmap.createBitmap(BitmapUtils.targetWidth,
					BitmapUtils.targetHeight, c);
			final Canvas canvas = scratchCanvas;
			final Paint paint = sharedPaint;
			canvas.setBitmap(thumb);
			paint.setDither(false);
			paint.setFilterBitmap(true);
			canvas.drawBitmap(tempBitmap,
					(BitmapUtils.targetWidth - bitmapWidth) / 2,
					(BitmapUtils.targetHeight - bitmapHeight) / 2, paint);
			tempBitmap = thumb;
		}

		return tempBitmap;
	}

	/**
	 * Gets a bitmap through drawableToBitmap and redraws it at the origin through a saturation-0
	 * color matrix into a new ARGB_8888 bitmap of the intrinsic size. The local Paint shadows the
	 * static sharedPaint, leaving the shared one untouched.
	 */
	public static Bitmap toGrayscale(Drawable drawable) {
		final int width = drawable.getIntrinsicWidth();
		final int height = drawable.getIntrinsicHeight();

		Paint sharedPaint = new Paint();
		Bitmap grayScaleBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(grayScaleBitmap);
		ColorMatrix colorMatrix = new ColorMatrix();

		colorMatrix.setSaturation(0);

		ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
				colorMatrix);

		sharedPaint.setColorFilter(colorMatrixFilter);
		Bitmap bitmap = drawableToBitmap(drawable);
		canvas.drawBitmap(bitmap, 0, 0, sharedPaint);

		return grayScaleBitmap;
	}

	/**
	 * Null or zero-length input returns null without calling BitmapFactory. Otherwise the result
	 * is BitmapFactory's, which is null for undecodable bytes.
	 */
	public static Bitmap decodeByteArray(byte[] imageData) {
		Bitmap bitmap = null;
		if (imageData == null || imageData.length == 0) {
			return bitmap;
		}
		bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
		return bitmap;
	}

	private static int lastWidth = -1;
	private static int lastHeight = -1;
	private static final Paint filterPaint;
	private static final Paint maskPaint;
	private static final Paint fadePaint;
	private static final Paint overlayPaint;

	static int[] markerColors = { Color.RED, Color.GREEN, Color.BLUE };
	static int markerIndex = 0;
	static {
		filterPaint = new Paint();
		maskPaint = new Paint();
		fadePaint = new Paint();

		overlayPaint = new Paint();

	}

	
	/**
	 * Builds a square of the desktop_icon_size dimension in three draws. First the frame mask is
	 * drawn scaled and centered. Then the bitmap is drawn with SRC_IN, so it survives only where
	 * the mask is opaque. Last, folder_top is drawn with SRC_OVER across the whole square. With a
	 * null bitmap nothing is drawn.
	 */
	public static Drawable createFramedIcon(Context context, Bitmap bitmap) {
		Bitmap outBitmap = null;
		if (bitmap != null) {
			Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.folder_top);
			Bitmap mask = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.desktop_icon_frame);
				int density = (int) context.getResources().getDimension(
						R.dimen.desktop_icon_size);
				// The scale comes from folder_top's width. Example: size 96 and a 192-wide
				// folder_top give 0.5, so a 160x160 mask becomes 80x80. half is then (7, 7, 89,
				// 89), one pixel larger than the mask on each side.
				float ratio = (float) density / icon.getWidth();

				outBitmap = Bitmap.createBitmap(density, density,
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(outBitmap);
				Paint paint = new Paint();
				Rect dstin = new Rect(0, 0, density, density);
				int maskWidth = (int) (mask.getWidth() * ratio);
				int maskHeight = (int) (ratio * mask.getHeight());
				Rect half = new Rect((density - maskWidth) / 2 - 1,
						(density - maskHeight) / 2 - 1,
						(maskWidth + density) / 2 + 1,
						(density + maskHeight) / 2 + 1);
				paint.setAntiAlias(true);
				paint.setFilterBitmap(true);
				canvas.drawBitmap(mask, null, half, paint);
				PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(
						PorterDuff.Mode.SRC_IN);
				paint.setXfermode(porterDuffXfermode);
				canvas.drawBitmap(bitmap, null, half, paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
				canvas.drawBitmap(icon, null, dstin, paint);
				
		}
		Drawable drawable = new BitmapDrawable(outBitmap);
		((BitmapDrawable) drawable).setTargetDensity(context.getResources().getDisplayMetrics());
		return drawable;
	}

	/**
	 * Same as fitDrawable, with a square box of the configured iconSize.
	 */
	public static Drawable fitDrawableToTarget(Drawable drawable, Context context) {
		int iconSize = AppComponents.getInstance().getSettings().getIconSettings().iconSize;
		return fitDrawable(drawable, context, iconSize, iconSize);
	}

	/**
	 * A null drawable returns null, and a non-positive side returns the drawable unchanged. A
	 * PaintDrawable gets its intrinsic size set to the box and is then returned as is. A
	 * BitmapDrawable with no density gets the screen density, which scales its intrinsic size. A
	 * BitmapIconDrawable's bitmap is drawn directly. Any resized result is a new
	 * BitmapIconDrawable whose bitmap stays bound to the scratch canvas.
	 */
	public static Drawable fitDrawable(Drawable drawable, Context context,
			int newWidth, int newHeight) {
		if (drawable == null) {
			return null;
		}
		targetWidth = newWidth;
		targetHeight = newHeight;
		int targetWidth = BitmapUtils.targetWidth;
		int targetHeight = BitmapUtils.targetHeight;
		Bitmap srcBitmap = null;
		if (drawable instanceof PaintDrawable) {
			PaintDrawable painter = (PaintDrawable) drawable;
			painter.setIntrinsicWidth(targetWidth);
			painter.setIntrinsicHeight(targetHeight);
		} else if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDraw = (BitmapDrawable) drawable;
			Bitmap drawableBitmap = bitmapDraw.getBitmap();
			if (drawableBitmap != null && drawableBitmap.getDensity() == Bitmap.DENSITY_NONE) {
				bitmapDraw.setTargetDensity(context.getResources().getDisplayMetrics());
			}
		} else if (drawable instanceof BitmapIconDrawable){
			srcBitmap = ((BitmapIconDrawable)drawable).getBitmap();
		} 
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		if (targetWidth <= 0 || targetHeight <= 0) {
			return drawable;
		}
		// Downscale: the locals shrink one side to keep the aspect ratio. The drawable is drawn
		// into (0, 0, fitted width, fitted height) at the top-left of the box, so 96x64 into 48x48
		// fills (0, 0, 48, 32).
		if (targetWidth < width || targetHeight < height) {
			// scale
			final float ratio = (float) width / height;
			if (width > height) {
				targetHeight = (int) (targetWidth / ratio);
			} else if (height > width) {
				targetWidth = (int) (targetHeight * ratio);
			}
			// Opaque drawables use RGB_565; any other drawable keeps alpha with ARGB_8888.
			Bitmap.Config c = (drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
					: Bitmap.Config.RGB_565);

			Bitmap bitmap = Bitmap.createBitmap(BitmapUtils.targetWidth, BitmapUtils.targetHeight,
					c);
			final Canvas canvas = scratchCanvas;
			canvas.setBitmap(bitmap);
			if (srcBitmap == null) {
				// The caller's bounds are saved in srcRect and restored after the draw, so the
				// passed drawable keeps its layout.
				srcRect.set(drawable.getBounds());
				drawable.setBounds(0, 0, targetWidth, targetHeight);
				drawable.draw(canvas);
				drawable.setBounds(srcRect);
			} else {
				// The BitmapIconDrawable's bitmap is stretched over the whole box, not the fitted
				// size.
				canvas.drawBitmap(srcBitmap, new Rect(0, 0, srcBitmap.getWidth(),srcBitmap.getHeight()), new Rect(0,0,
						bitmap.getWidth(),bitmap.getHeight()), null);
			}
			drawable = new BitmapIconDrawable(bitmap);
		} else if (width < targetWidth && height < targetHeight) {
			Bitmap.Config c = Bitmap.Config.ARGB_8888;
			Bitmap bitmap = Bitmap.createBitmap(BitmapUtils.targetWidth, BitmapUtils.targetHeight,
					c);
			final Canvas canvas = scratchCanvas;
			canvas.setBitmap(bitmap);
			if (srcBitmap == null) {
				srcRect.set(drawable.getBounds());
				int left = (BitmapUtils.targetWidth - width) / 2;
				int top = (BitmapUtils.targetHeight - height) / 2;
				drawable.setBounds(left, top, left + width, top
						+ height);
				drawable.draw(canvas);
				drawable.setBounds(srcRect);
			} else {		
				canvas.drawBitmap(srcBitmap, new Rect(0, 0, srcBitmap.getWidth(),srcBitmap.getHeight()), new Rect(0,0,
						bitmap.getWidth(),bitmap.getHeight()), null);
			}
			drawable = new BitmapIconDrawable(bitmap);
		}

		return drawable;
	}

	/**
	 * Entries that are not resource references become -1; the TypedArray is recycled before
	 * returning.
	 */
	public static int[] getResourceIdArray(android.content.res.Resources r,
			int id) {
		TypedArray ar = r.obtainTypedArray(id);
		int[] retval = new int[ar.length()];
		for (int i = 0; i < ar.length(); i++) {
			retval[i] = ar.getResourceId(i, -1);
		}
		ar.recycle();
		return retval;
	}

	/**
	 * A BitmapDrawable yields its own bitmap. Any other drawable is drawn into a new ARGB_8888
	 * bitmap of its intrinsic size, with 1 used for a side of 0 or less, and its bounds are left
	 * set to that size.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
	    if (drawable == null) {
	        return null;
	    }
	        Bitmap bitmap = null;
	        if (drawable instanceof BitmapDrawable) {
	            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
	            bitmap = bitmapDrawable.getBitmap();
	        } else {
	            int width = drawable.getIntrinsicWidth();
	            width = width > 0 ? width : 1;
	            int height = drawable.getIntrinsicHeight();
	            height = height > 0 ? height : 1;
	            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	            Canvas canvas = new Canvas(bitmap);
	            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
	            drawable.draw(canvas);
	        }
	        return bitmap;
	    }
	    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap){
	        if (bitmap == null) return null;
	        return new BitmapDrawable(context.getResources(), bitmap);
	    }
	    /**
	     * Null and already recycled bitmaps are skipped, so a second call on the same bitmap does
	     * nothing.
	     */
	    public static void recycleBitmap(Bitmap bitmap) {
	        if (bitmap != null && !bitmap.isRecycled()) {
	            bitmap.recycle();
	        }
	    }

	/**
	 * PNG is lossless, so the quality of 100 has no effect. The stream is presized to width *
	 * height * 4, the raw ARGB byte count. Returns null for a null bitmap or when flush or close
	 * throws IOException.
	 */
	public static byte[] compressToPng(Bitmap bitmap) {
		if (bitmap != null) {
			byte[] buf = null;
			int size = bitmap.getWidth() * bitmap.getHeight() * 4;
			ByteArrayOutputStream bos = new ByteArrayOutputStream(size);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();
				buf = bos.toByteArray();
				bos.close();
				return buf;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}


}
