package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;

final class IconColorConfirmListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		// The color is saved under the icon magic color key before the dialog closes.
		int color = fragment.colorPicker.getColor();
		AppComponents.getInstance().getSettings().putInt(fragment.getString(R.string.setting_key_icon_magic_color), color);
		fragment.colorDialog.dismiss();
	}

	final IconSettingsFragment fragment;
	IconColorConfirmListener(IconSettingsFragment fragment) {
		this.fragment = fragment;
	}
}
