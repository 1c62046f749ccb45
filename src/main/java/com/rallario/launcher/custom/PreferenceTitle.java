/*
 * Title bar for preference screens: a horizontal row with the text from the android:title XML
 * attribute and a close control that finishes the hosting Activity through FinishClickListener.
 */
package com.rallario.launcher.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallario.launcher.R;

public class PreferenceTitle extends LinearLayout {
	private TextView titleText;
	private TextView closeButton;

	public PreferenceTitle(Context cxt, AttributeSet attrs) {
		super(cxt, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater inflater = LayoutInflater.from(cxt);
		View root = inflater.inflate(R.layout.preference_title, this);
		titleText = (TextView) root.findViewById(R.id.title);
		closeButton = (TextView) root.findViewById(R.id.icon);
		closeButton.setOnClickListener(new FinishClickListener(this));
		// The title is read through the android:title entry of the Preference styleable. The
		// TypedArray is recycled once read, and a missing attribute leaves the title empty.
		TypedArray a = cxt.obtainStyledAttributes(attrs, R.styleable.Preference);
		String name = a.getString(R.styleable.Preference_android_title);
		a.recycle();
		titleText.setText(name);
	}
}
