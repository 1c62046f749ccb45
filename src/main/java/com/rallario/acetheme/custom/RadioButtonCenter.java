/*
 * Draws a radio button's button drawable centered horizontally instead of at its usual start edge.
 * The constructor takes the drawable from the CompoundButton styled attributes and swaps the real
 * button for a transparent one. onDraw then paints the saved drawable itself.
 */
package com.rallario.acetheme.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.rallario.acetheme.R;

/**
 * A standard RadioButton which has its button drawable centered.
 * 
 */
public class RadioButtonCenter extends RadioButton {
	Drawable buttonDrawable;

	public RadioButtonCenter(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CompoundButton, 0, 0); 
		// The drawable is kept before the button is replaced, because after that only this field
		// can draw it.
		buttonDrawable = a.getDrawable(1);
		if (!isInEditMode()) 
			setButtonDrawable(android.R.color.transparent);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (buttonDrawable != null) {
			// Copies the view's checked and pressed state so the drawable shows the matching state
			// image.
			buttonDrawable.setState(getDrawableState());
			
			int size = getHeight();
			// The drawable is drawn as a square as tall as the view. For example, with a width of
			// 200 and a height of 48, center is 76 and the bounds run from 76 to 124.
			int center = (getWidth() - size) / 2;
            buttonDrawable.setBounds(center, 0, center + size, getHeight());
            
			buttonDrawable.draw(canvas);
		}
	}
}
