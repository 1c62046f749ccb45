/*
 * LinearLayout that draws two full-width horizontal lines measured up from its bottom edge. The
 * red line marks the small-icon height and the blue line marks the large-icon height.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rallario.launcher.R;

public class IconSizeExampleLayout extends LinearLayout {

	/**
	 * Each line sits at getHeight() minus its offset. For example, a 200px-tall view with a 48px
	 * offset draws at y = 152.
	 */
	private int smallLineOffset = getResources().getDimensionPixelSize(
			R.dimen.small_icon_layout_height);
	private int largeLineOffset = getResources().getDimensionPixelSize(
			R.dimen.large_icon_layout_height);
	private Paint bluePaint;
	private Paint redPaint;

	public IconSizeExampleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		redPaint = new Paint();
		redPaint.setColor(Color.RED);

		bluePaint = new Paint();
		bluePaint.setColor(Color.BLUE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawLine(0, getHeight() - smallLineOffset, getWidth(),
				getHeight() - smallLineOffset, redPaint);

		canvas.drawLine(0, getHeight() - largeLineOffset, getWidth(),
				getHeight() - largeLineOffset, bluePaint);
	}
}
