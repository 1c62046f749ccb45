/*
 * Shows a boolean preference as a check box in the yes_no_preference layout. setValue stores the
 * new value in the inherited field, saves it under the preference key and refreshes the box.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;

public class YesNoPreference extends BooleanPreference {

	protected CheckBox checkBox;

	public YesNoPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		checkBox = (CheckBox) findViewById(R.id.yes_no_preference);
		// The box itself is not clickable, so taps reach the surrounding preference instead.
		checkBox.setClickable(false);
		if(!isInEditMode()) {
			onValueChanged();
		}
	}

	@Override
	protected final void onValueChanged() {
		checkBox.setChecked(checked);
	}

	@Override
	protected void initLayoutResId() {
		layoutResId = R.layout.yes_no_preference;
	}
	
	public void setValue(boolean value) {
		checked = value;
		AppComponents.getInstance().getSettings().setBoolean(getKey(), checked);
		onValueChanged();
	}

}
