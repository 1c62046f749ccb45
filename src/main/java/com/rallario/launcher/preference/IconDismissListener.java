/*
 * Closes the fragment's color dialog when clicked, saving nothing and changing no setting.
 */
package com.rallario.launcher.preference;

import android.view.View;

final class IconDismissListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		fragment.colorDialog.dismiss();
	}

	final IconSettingsFragment fragment;
	 IconDismissListener(IconSettingsFragment fragment) {
		this.fragment = fragment;
	}
}
