/*
 * Returns a blurred copy of a bitmap without writing to the input, and the RenderScript path keeps
 * the source's pixel config. The fallback is a two-pass stack blur. It averages rows into three
 * per-channel arrays, then averages the columns of those arrays back into the pixels, so the
 * passes must run in that order. Its result is always RGB_565, which drops transparency.
 */
package com.rallario.launcher.effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

/**
 * Blurs a bitmap with RenderScript on API 17 and above, otherwise with a
 * software stack blur of radius 15.
 */
public final class BitmapBlur {
	@SuppressLint("NewApi")
	public static Bitmap blur(final Context ctx, final Bitmap bitmap) {
		int width, height, i;
		Bitmap bitmap1;
 		if (Build.VERSION.SDK_INT > 16) {
			bitmap1 = bitmap.copy(bitmap.getConfig(), true);
			final RenderScript rs = RenderScript.create(ctx);
			final Allocation createFromBitmap = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
			final Allocation createTyped = Allocation.createTyped(rs, createFromBitmap.getType());
			final ScriptIntrinsicBlur create = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			create.setRadius(15);
			create.setInput(createFromBitmap);
			create.forEach(createTyped);
			// The result must be copied out before the allocations and the context are destroyed
			// below, because destroy releases their native memory.
			createTyped.copyTo(bitmap1);
			createFromBitmap.destroy();
			createTyped.destroy();
			create.destroy();
			rs.destroy();
		}
		else {
			Bitmap bitmap2 = bitmap.copy(Bitmap.Config.RGB_565, true);
			width = bitmap2.getWidth();
			height = bitmap2.getHeight();
			int[] pix = new int[width * height];
			Log.e("pix", width + " " + height + " " + pix.length);
			bitmap2.getPixels(pix, 0, width, 0, 0, width, height);
			int wm = width - 1;
			int hm = height - 1;
			int size = width * height;
			int[] reds = new int[size];
			int[] greens = new int[size];
			int[] blues = new int[size];
			// Clamped neighbour offsets: the horizontal pass fills them on the first row and
			// reuses them for every row, and the vertical pass then overwrites them on the first
			// column.
			int[] vMin = new int[Math.max(width, height)];
			// The triangle weights 16-|k| for k in -15..15 sum to 256, so dv[sum] is the weighted
			// average. The largest sum, 255*256 = 65280, stays inside 65536. For example, a flat
			// window of value 200 gives 51200, and dv returns 200.
			int[] dv = new int[65536];
			int divsum = dv.length;
			for ( i = 0; i < divsum; i++) {
				dv[i] = i / 256;
			}
			// Ring buffer of the 31 (2*15+1) pixels in the current window, with one RGB triple per
			// slot.
			int[][] stack = new int[31][3];
			int radius = 15;
			int div = 31;
			int weightBase = (radius + 1);
			int yw = 0, yi = 0;
			int rsum, gsum, bsum, rinsum, ginsum, binsum, routsum, goutsum, boutsum;
			int pixel, weight, stackPointer;
			// horizontal pass: blur every row into the channel arrays
			for (int y = 0; y < height; y++) {
				rsum = gsum = bsum = rinsum = ginsum = binsum = routsum = goutsum = boutsum = 0;
				// Seeds the window for pixel 0, clamping offsets before the row start to the first
				// pixel so the edge is repeated. Samples with k>0 start in the incoming sums, and
				// the centre and left ones in the outgoing sums.
				for (int k = -radius; k <= radius; k++) {
					pixel = pix[yi + Math.min(wm, Math.max(k, 0))];
					int[] sir = stack[(k + radius)];
					sir[0] = ((pixel & 0xFF0000) >> 16);
					sir[1] = ((pixel & 0xFF00) >> 8);
					sir[2] = (pixel & 0xFF);
					weight = weightBase - Math.abs(k);
					rsum += sir[0] * weight;
					gsum += sir[1] * weight;
					bsum += sir[2] * weight;
					if (k > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					}
					else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
				}
				stackPointer = radius;
				for (int x = 0; x < width; x++) {
					reds[yi] = dv[rsum];
					greens[yi] = dv[gsum];
					blues[yi] = dv[bsum];
					rsum -= routsum;
					gsum -= goutsum;
					bsum -= boutsum;
					int[] sir = stack[((stackPointer - radius + div) % div)];
					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];
					if (y == 0) {
						// The entering pixel is x+16, clamped to the last column.
						vMin[x] = Math.min(x + radius + 1, wm);
					}
					pixel = pix[(yw + vMin[x])];
					sir[0] = ((pixel & 0xFF0000) >> 16);
					sir[1] = ((pixel & 0xFF00) >> 8);
					sir[2] = (pixel & 0xFF);
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
					rsum += rinsum;
					gsum += ginsum;
					bsum += binsum;
					// After advancing, the slot now at the centre moves from the incoming to the
					// outgoing sums, which keeps the triangle weights right for the next x.
					stackPointer = (stackPointer + 1) % div;
					sir = stack[stackPointer % div];
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					yi++;
				}
				yw += width;
			}
			// vertical pass: blur every column back into the pixels
			for (int x = 0; x < width; x++) {
				rsum = gsum = bsum = rinsum = ginsum = binsum = routsum = goutsum = boutsum = 0;
				int yp = width * -radius;
				for (int k = -radius; k <= radius; k++) {
					// While yp is still negative, rows above the top are clamped to row 0.
					yi = Math.max(0, yp) + x;
					int[] sir = stack[(k + radius)];
					sir[0] = reds[yi];
					sir[1] = greens[yi];
					sir[2] = blues[yi];
					weight = weightBase - Math.abs(k);
					rsum += reds[yi] * weight;
					gsum += greens[yi] * weight;
					bsum += blues[yi] * weight;
					if (k > 0) {
						rinsum += sir[0];
						ginsum += sir[1];
						binsum += sir[2];
					}
					else {
						routsum += sir[0];
						goutsum += sir[1];
						boutsum += sir[2];
					}
					if (k < hm) {
						yp += width;
					}
				}
				stackPointer = radius;
				yi = x;
				for (int y = 0; y < height; y++) {
					// Keeps the pixel's alpha byte and replaces the three channels with the column
					// averages.
					pix[yi] = (pix[yi] & 0xFF000000 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum]);
					rsum -= routsum;
					gsum -= goutsum;
					bsum -= boutsum;
					int[] sir = stack[((stackPointer - radius + div) % div)];
					routsum -= sir[0];
					goutsum -= sir[1];
					boutsum -= sir[2];
					if (x == 0) {
						// Row offset of the entering sample y+16, clamped to the last row; it is
						// recomputed because the horizontal pass left column indices here.
						vMin[y] = (Math.min(y + weightBase, hm) * width);
					}
					int index = (x + vMin[y]);
					sir[0] = reds[index];
					sir[1] = greens[index];
					sir[2] = blues[index];
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
					rsum += rinsum;
					gsum += ginsum;
					bsum += binsum;
					stackPointer = (stackPointer + 1) % div;
					sir = stack[stackPointer];
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
					rinsum -= sir[0];
					ginsum -= sir[1];
					binsum -= sir[2];
					yi += width;
				}

			}
			Log.e("pix", width + " " + height + " " + pix.length);
			bitmap2.setPixels(pix, 0, width, 0, 0, width, height);
			bitmap1 = bitmap2;
		}
		return bitmap1;
	}
}
