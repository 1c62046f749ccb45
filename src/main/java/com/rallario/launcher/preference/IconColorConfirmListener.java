package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;

final class IconColorConfirmListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		// The color is saved under the highlight color key, which showColorDialog reads back.
		int color = fragment.colorPicker.getColor();
		AppComponents.getInstance().getSettings().setInt(fragment.getString(R.string.pref_int_visual_highlight_color), color);
		fragment.colorDialog.dismiss();
	}

	final IconSettingsFragment fragment;
	IconColorConfirmListener(IconSettingsFragment fragment) {
		this.fragment = fragment;
	}
}
