/*
 * Shows a boolean preference as a toggle button in the toggle_preference layout, copying the
 * inherited checked value into the button whenever onValueChanged runs.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.rallario.launcher.R;

public class TogglePreference extends BooleanPreference {
	private ToggleButton toggleButton;

	public TogglePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		toggleButton = (ToggleButton)findViewById(R.id.toggle_preference);
		// Skipped in layout edit mode, so a preview does not set the toggle from checked.
		if(!isInEditMode()) {
			onValueChanged();
		}
	}

	@Override
	protected final void onValueChanged() {
		toggleButton.setChecked(checked);
	}

	@Override
	protected final void initLayoutResId() {
		this.layoutResId = R.layout.toggle_preference;
	}

}
