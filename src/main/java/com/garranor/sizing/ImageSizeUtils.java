package com.garranor.sizing;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

public final class ImageSizeUtils {

	/**
	 * Computes the sample size for decoding an image of the source size into the target size.
	 * 
	 * @param srcSize
	 *            the size of the source image
	 * @param targetSize
	 *            the wanted size
	 * @param scale
	 *            how the image is scaled
	 * @param powerOf2Scale
	 *            whether the sample size is restricted to powers of 2
	 */
	public static int computeSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType scale,
			boolean powerOf2Scale) {
		int srcWidth = srcSize.getWidth();
		int srcHeight = srcSize.getHeight();
		int targetWidth = targetSize.getWidth();
		int targetHeight = targetSize.getHeight();

		// Integer division, so a source smaller than the target gives 0 here; the final clamp
		// turns that into 1.
		int widthScale = srcWidth / targetWidth;
		int heightScale = srcHeight / targetHeight;

		int sampleSize;
		switch (scale) {
		case FIT_INSIDE:
			if (powerOf2Scale) {
				sampleSize = 1;
				// Halves while either half still reaches the target. For example, 1000x800 into
				// 200x300 gives 4 (250x200).
				while ((srcWidth / 2) >= targetWidth || (srcHeight / 2) >= targetHeight) {
					srcWidth /= 2;
					srcHeight /= 2;
					sampleSize *= 2;
				}
				break;
			}
			// For the same example without powers of 2, this gives max(5, 2) = 5.
			sampleSize = Math.max(widthScale, heightScale);
			break;
		case CROP:
			if (powerOf2Scale) {
				sampleSize = 1;
				// Both halves must still reach the target, so the same example gives 2 (500x400)
				// and the image still covers the target.
				while ((srcWidth / 2) >= targetWidth && (srcHeight / 2) >= targetHeight) {
					srcWidth /= 2;
					srcHeight /= 2;
					sampleSize *= 2;
				}
				break;
			}
			// For the same example without powers of 2, this gives min(5, 2) = 2.
			sampleSize = Math.min(widthScale, heightScale);
			break;
		default:
			sampleSize = 1;
			break;
		}

		return sampleSize > 0 ? sampleSize : 1;
	}

	// Reads a positive int field of ImageView by reflection; 0 when unavailable
	private static int readIntField(Object target, String fname) {
		int i = 0;
		try {
			java.lang.reflect.Field field = ImageView.class.getDeclaredField(fname);
			field.setAccessible(true);
			i = (Integer) field.get(target);
			// Integer.MAX_VALUE is treated like an unset limit and mapped to 0, so the caller
			// falls through to the next source.
			if (i <= 0 || i >= Integer.MAX_VALUE) {
				i = 0;
			}
		} catch (Exception e) {
			L.e(e);
		}
		return i;
	}

	/**
	 * Width and height each take the first positive value from: the measured size (skipped for
	 * WRAP_CONTENT), the layout size, the view's max size, the given max, then the screen size.
	 * The view must already have layout params.
	 */
	public static ImageSize decideSize(ImageView view, int maxImageWidthForDecoding, int maxImageHeightForDecoding) {
		int width, height;

		DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();

		final ViewGroup.LayoutParams lp = view.getLayoutParams();

		width = lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : view.getWidth(); // Get actual image width
		width = width <= 0 ? lp.width : width; // Get layout width parameter
		width = width <= 0 ? readIntField(view, "mMaxWidth") : width;
		width = width <= 0 ? maxImageWidthForDecoding : width; // Get maxImageWidthForDecoding (if image width is unknown)
		width = width <= 0 ? displayMetrics.widthPixels : width;

		height = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : view.getHeight(); // Get actual image height
		height = height <= 0 ? lp.height : height; // Get layout height parameter
		height = height <= 0 ? readIntField(view, "mMaxHeight") : height;
		height = height <= 0 ? maxImageHeightForDecoding : height; // Get maxImageHeightForDecoding (if image height is unknown)
		height = height <= 0 ? displayMetrics.heightPixels : height;

		return new ImageSize(width, height);
	}
}
