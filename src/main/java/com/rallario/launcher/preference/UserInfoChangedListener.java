/*
 * Keeps the Facebook settings screen in step with the user info that LoginButton fetches. A
 * non-null user is stored, shown by name in the summary, and the profile view is made visible. A
 * null user brings back the default summary and hides the profile view. Each branch saves the
 * logged-in flag and the user name to preferences.
 */
package com.rallario.launcher.preference;

import android.view.View;

import com.rallario.launcher.R;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

/**
 * This listens to change of users info
 */
final class UserInfoChangedListener implements LoginButton.UserInfoChangedCallback {

	final FacebookSettings settings;

	UserInfoChangedListener(FacebookSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onUserInfoFetched(GraphUser user) {
		
		if (user != null) {
			
			// Only this branch writes settings.user; the null branch leaves the previous value in
			// place.
			settings.user = user;
			settings.views.summaryPreference.setSummary(user.getName());
			settings.views.profileView.setVisibility(View.VISIBLE);
			settings.preferences.edit()
				.putBoolean(settings.getString(R.string.key_fb_logined), true)
				.putString(settings.getString(R.string.key_fb_user_name), user.getName())
				.commit();
			
		} else {
			
			settings.views.summaryPreference.setSummary(settings.getString(R.string.app_settings_facebook_summary));
			settings.views.profileView.setVisibility(View.GONE);
			settings.preferences.edit()
				.putBoolean(settings.getString(R.string.key_fb_logined), false)
				.putString(settings.getString(R.string.key_fb_user_name), "")
				.commit();
		}
	}
}
