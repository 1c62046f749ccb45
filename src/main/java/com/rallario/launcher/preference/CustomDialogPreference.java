package com.rallario.launcher.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Dialog row whose dialog is opened by the screen's own click listener; the screen stores the
 * value and sets the summary.
 */
public class CustomDialogPreference extends DialogPreference {
	public CustomDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
