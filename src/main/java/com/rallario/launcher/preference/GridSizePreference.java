/*
 * DialogPreference that implements OnClickListener with an empty onClick, so clicks routed to it
 * have no effect of their own.
 */
package com.rallario.launcher.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

public class GridSizePreference extends DialogPreference implements
		OnClickListener {
	public GridSizePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
	}
}
