/*
 * DoodlePreference with a one-line layout. initLayout picks the layout, and the constructor sets
 * the title from the android:title resource.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rallario.launcher.R;

public class SingleLinePreference extends DoodlePreference {
	private TextView titleView;

	public SingleLinePreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		titleView = (TextView) findViewById(R.id.doodle_pref_title);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.Preference);
		// Only a resource id is read, so a literal title string gives 0 and leaves the title view
		// untouched.
		int resId = a.getResourceId(R.styleable.Preference_android_title, 0);
		if (resId != 0) {
			titleView.setText(resId);
		}
		a.recycle();
	}

	@Override
	protected final void initLayout() {
		layoutResId = R.layout.doodle_single_line_preference;
	}
}
