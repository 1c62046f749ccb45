/*
 * Routes clicks on the preference menu's rows by view id: some ids name a settings screen class to
 * start, and others call a chooser method on the activity. The intent starts empty and gets a
 * component only for the screen ids, while the chooser rows clear shouldStart. The final check
 * starts the activity only when both allow it.
 */
package com.rallario.launcher;

import android.content.Intent;
import android.view.View;

import com.rallario.launcher.preference.AboutActivity;
import com.rallario.launcher.preference.AppDrawerSettings;
import com.rallario.launcher.preference.BackupRestoreSettings;
import com.rallario.launcher.preference.FacebookSettings;
import com.rallario.launcher.preference.HomeScreenSettings;
import com.rallario.launcher.preference.VisualSettingsActivity;

/**
 * Parse the click event from the setting menu, and goto specific sections based on user selection.
 */
final class PrefMenuClickListener implements View.OnClickListener {
	final PrefActivity activity;
	
	PrefMenuClickListener(PrefActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		boolean shouldStart = true;
		
		int id = v.getId();
		if (id == R.id.view_setting) {
			intent.setClass(activity, VisualSettingsActivity.class);
		}
		else if (id == R.id.homescreen_setting) {
			intent.setClass(activity, HomeScreenSettings.class);
		}
		else if (id == R.id.drawer_setting) {
			intent.setClass(activity, AppDrawerSettings.class);
		}
		else if (id == R.id.backup_setting) {
			intent.setClass(activity, BackupRestoreSettings.class);
		}
		else if (id == R.id.about_item) {
			intent.setClass(activity, AboutActivity.class);
		}
		else if (id == R.id.bookmark_item) {
			activity.chooseBookmark();
			shouldStart = false;
		}
		else if (id == R.id.favorite_item) {
			activity.chooseFavorite();
			shouldStart = false;
		}
		else if (id == R.id.app_item) {
			activity.chooseApplication();
			shouldStart = false;
		}
		else if (id == R.id.shortcut_item) {
			activity.chooseShortcut();
			shouldStart = false;
		}
		else if (id == R.id.setting_item) {
			intent.setClass(activity, FacebookSettings.class);
		}
		else if (id == R.id.menu_home_default) {
			// These two ids call static PrefActivity methods and leave the intent without a
			// component, so no screen is started, the same as for ids that match no row.
			PrefActivity.access$2400(activity);
		}
		else if (id == R.id.import_item) {
			PrefActivity.access$2500(activity);
		}
		
		// Only rows that named a screen start one; the others act inside the activity.
		if (shouldStart && intent.getComponent() != null) {
			activity.startActivity(intent);
		}
	}
}
