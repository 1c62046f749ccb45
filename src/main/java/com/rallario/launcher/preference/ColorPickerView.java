/*
 * Colour picker kept as HSV plus a separate alpha, drawn with gradient shaders over areas laid out
 * in onSizeChanged. A touch picks its area on ACTION_DOWN, and later moves keep changing only that
 * part, clamped to the area's range. The owner reads the result through getColor, since no
 * listener is called.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker: a saturation/value square, a hue bar on its right and, when visible, an alpha
 * bar below. Dragging in an area changes that part of the colour.
 */
public class ColorPickerView extends View {
	/**
	 * Bar thickness and the gap between areas, in raw pixels, not dp.
	 */
	private static final int BAR = 40, GAP = 16;
	/**
	 * hsv[0] is hue from 0 to 360; hsv[1] and hsv[2] are saturation and value from 0 to 1. The
	 * picker starts as fully saturated, fully bright, opaque hue 0.
	 */
	private final float[] hsv = { 0f, 1f, 1f };
	private int alpha = 0xff;
	private boolean alphaVisible;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF svRect, hueRect, alphaRect;
	/** The area the current drag started in: 0 square, 1 hue, 2 alpha. */
	private int dragArea = -1;

	public ColorPickerView(Context context) {
		super(context);
		marker.setStyle(Paint.Style.STROKE);
		marker.setStrokeWidth(3f);
	}

	public void setAlphaSliderVisible(boolean visible) {
		alphaVisible = visible;
		requestLayout();
		invalidate();
	}

	public void setColor(int color) {
		Color.colorToHSV(color, hsv);
		alpha = Color.alpha(color);
		invalidate();
	}

	public int getColor() {
		return Color.HSVToColor(alpha, hsv);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (width == 0) {
			// Fallback when the measure spec carries no width.
			width = 400;
		}
		// Example: width 400 gives a 344-pixel square, so the height is 344, or 400 with the alpha
		// bar.
		int square = width - BAR - GAP;
		setMeasuredDimension(width, square + (alphaVisible ? GAP + BAR : 0));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		float square = w - BAR - GAP;
		svRect = new RectF(0, 0, square, square);
		hueRect = new RectF(square + GAP, 0, w, square);
		alphaRect = new RectF(0, square + GAP, square, square + GAP + BAR);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (svRect == null) {
			return;
		}
		// The pure hue at full saturation and value is the colour of the square's top-right
		// corner.
		int hue = Color.HSVToColor(new float[] { hsv[0], 1f, 1f });
		Shader value = new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
		Shader saturation = new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, hue, Shader.TileMode.CLAMP);
		// White-to-black top to bottom, multiplied by white-to-hue left to right: top-left is
		// white, top-right is the hue, and the bottom row is black.
		paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(svRect, paint);
		int[] hues = new int[7];
		for (int i = 0; i < hues.length; i++) {
			// Hues run from 360 down to 0 in 60-degree steps, so the bar's top is 360 and its
			// bottom 0, the same mapping the marker and the touch code use.
			hues[i] = Color.HSVToColor(new float[] { 360f - i * 60f, 1f, 1f });
		}
		paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
		canvas.drawRect(hueRect, paint);
		paint.setShader(null);
		// Saturation sets the x position; value is inverted, so full brightness sits at the top.
		canvas.drawCircle(svRect.left + hsv[1] * svRect.width(), svRect.top + (1f - hsv[2]) * svRect.height(), 8f, marker);
		float hueY = hueRect.top + (1f - hsv[0] / 360f) * hueRect.height();
		canvas.drawRect(hueRect.left, hueY - 2f, hueRect.right, hueY + 2f, marker);
		if (alphaVisible) {
			int color = Color.HSVToColor(hsv);
			// The current colour goes from fully transparent on the left to fully opaque on the
			// right.
			paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, color & 0x00ffffff, color | 0xff000000,
					Shader.TileMode.CLAMP));
			canvas.drawRect(alphaRect, paint);
			paint.setShader(null);
			// Example: alpha 128 on a 344-pixel bar puts the marker about 172.7 pixels from the
			// left edge.
			float alphaX = alphaRect.left + alpha / 255f * alphaRect.width();
			canvas.drawRect(alphaX - 2f, alphaRect.top, alphaX + 2f, alphaRect.bottom, marker);
		}
	}

	private static float clamp(float value) {
		return Math.max(0f, Math.min(1f, value));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The area is fixed at touch-down, so dragging out of it keeps editing the same part
			// at its clamped edge.
			dragArea = svRect.contains(x, y) ? 0 : hueRect.contains(x, y) ? 1
					: alphaVisible && alphaRect.contains(x, y) ? 2 : -1;
		}
		switch (dragArea) {
		case 0:
			hsv[1] = clamp((x - svRect.left) / svRect.width());
			hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
			break;
		case 1:
			// Example: a touch a quarter of the way down the bar gives hue 360 × 0.75 = 270.
			hsv[0] = 360f * (1f - clamp((y - hueRect.top) / hueRect.height()));
			break;
		case 2:
			// Example: a touch at the middle of the bar gives round(255 × 0.5) = 128.
			alpha = Math.round(255f * clamp((x - alphaRect.left) / alphaRect.width()));
			break;
		default:
			// A touch-down outside every area returns false, so the view gets no more events from
			// that gesture.
			return false;
		}
		invalidate();
		return true;
	}
}
