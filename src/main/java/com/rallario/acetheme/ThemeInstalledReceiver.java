/*
 * Reacts to package-added broadcasts while the detail screen is open. When the added package is
 * the theme being shown, it marks the theme local, turns the download button into an apply button
 * and shows the remove button, wired to the activity.
 */
package com.rallario.acetheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rallario.acetheme.model.LocalThemesLoader;

/**
 * Receive the message when the theme is installed.
 */
class ThemeInstalledReceiver extends BroadcastReceiver {

	final ThemeDetailActivity activity;

	ThemeInstalledReceiver(ThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getData().getSchemeSpecificPart();
		if (packageName != null && packageName.equals(activity.mTheme.package_name)) {
			activity.mIsLocal = true;
			// update layout
			activity.mDownloadButton.setText(R.string.acetheme_text_apply);
			activity.mDownloadButton.setBackgroundResource(R.drawable.selector_btn_apply);
			View removeButton = activity.findViewById(R.id.theme_detail_remove);
			removeButton.setVisibility(View.VISIBLE);
			removeButton.setOnClickListener(activity);
		}
		// Runs for every added package, whether it matches or not, so the proxy's view of
		// installed themes stays current.
		LocalThemesLoader.getThemeManagerProxy().reload();
	}
}
