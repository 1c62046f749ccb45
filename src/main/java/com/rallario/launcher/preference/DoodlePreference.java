package com.rallario.launcher.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.rallario.launcher.R;

/**
 * Base of the settings rows: a view that inflates the layout its subclass names and keeps the
 * android:key it stores its value under.
 */
public class DoodlePreference extends LinearLayout {
	protected String key;
	protected int layoutResId;

	public DoodlePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Preference);
		key = a.getString(R.styleable.Preference_android_key);
		a.recycle();
		// initLayout picks the layout; unless a subclass replaces it, it asks initLayoutResId.
		initLayout();
		LayoutInflater.from(context).inflate(layoutResId, this, true);
		setClickable(true);
	}

	protected void initLayout() {
		initLayoutResId();
	}

	protected void initLayoutResId() {
		layoutResId = R.layout.doodle_single_line_preference;
	}

	public final String getKey() {
		return key;
	}
}
