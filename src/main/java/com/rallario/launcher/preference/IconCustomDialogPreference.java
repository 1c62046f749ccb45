/*
 * CustomDialogPreference with an icon. initLayout selects a layout that holds an icon text view,
 * and the constructor sets the android:icon attribute, if present, as that view's background.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rallario.launcher.R;

public class IconCustomDialogPreference extends CustomDialogPreference {

	protected TextView iconView;

	public IconCustomDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		iconView = (TextView) findViewById(R.id.doodle_pref_text_icon);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.Preference);
		int iconRes = 0;
		iconRes = a.getResourceId(R.styleable.Preference_android_icon,
				iconRes);
		a.recycle();

		// An absent icon attribute leaves 0, and then the icon view keeps the background from its
		// layout.
		if (iconRes != 0) {
			iconView.setBackgroundResource(iconRes);
		}
	}

	@Override
	protected final void initLayout() {
		layoutResId = R.layout.custom_icon_dialog_preference;
	}
}
