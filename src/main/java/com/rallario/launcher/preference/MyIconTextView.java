/*
 * TextView that resizes its left compound drawable to a square whose side is the iconWidth
 * attribute. Only the attribute constructor applies this resizing.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rallario.launcher.R;

public class MyIconTextView extends TextView {

	public MyIconTextView(Context context) {
		super(context);
	}

	public MyIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.IconTextView);
		int width = a.getDimensionPixelSize(
				R.styleable.IconTextView_iconWidth, -1);
		// Index 0 is the left drawable. A width of 32px gives bounds 0,0,32,32, and
		// setCompoundDrawables uses those bounds as given.
		Drawable d = getCompoundDrawables()[0];
		if (width != -1 && d != null) {
			int height = width;
			Rect bounds = new Rect(0, 0, width, height);
			d.setBounds(bounds);
			setCompoundDrawables(d, null, null, null);
		}

		a.recycle();
	}

}
