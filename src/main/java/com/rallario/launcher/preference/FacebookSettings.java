/*
 * Hosts the Facebook options screen, which mirrors two shared preferences into view visibility and
 * summary text and drives the Facebook login flow. UiLifecycleHelper is created in onCreate with
 * the session status listener, and every lifecycle override forwards to it so the session state
 * survives pauses and recreation. openSession starts the login. A session that reaches the open
 * state leads to requestUserInfo, which fetches the current user asynchronously. A change to
 * either watched preference re-runs updateViews, which also starts FloatViewService with the
 * current floating-button state.
 */
package com.rallario.launcher.preference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.facebook.FloatViewService;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog.Callback;
import com.facebook.widget.LoginButton;

public class FacebookSettings extends Activity
		implements OnSharedPreferenceChangeListener {
	/**
	 * Built in onCreate and then called from every lifecycle override, so it is null until
	 * onCreate runs.
	 */
	private UiLifecycleHelper lifecycleHelper;
	/**
	 * Handed to the lifecycle helper, which reports session state changes through it.
	 */
	private StatusCallback statusCallback = new SessionStatusListener(this);
	/**
	 * Passed along with each activity result so that the helper can deliver the outcome of
	 * Facebook dialogs.
	 */
	private Callback dialogCallback = new FacebookDialogCallback(this);
	/**
	 * Filled in onCreate before the first updateViews call, which dereferences all of its views.
	 */
	FacebookViewHolder views;
	SharedPreferences preferences;
	GraphUser user;

	private View.OnClickListener clickListener = new FacebookClickListener(
			this);

	/**
	 * With the floating-button flag off, only the logout view is hidden, and the profile view and
	 * the summary keep their last state. With the flag on, a second boolean picks between two
	 * branches. One shows the profile view with a stored string as the summary. The other hides
	 * the profile view and shows a login prompt.
	 */
	private void updateViews(SharedPreferences preferences) {
		boolean showFloat = preferences.getBoolean(
				getString(R.string.floating_button_key), false);

		if (showFloat) {
			views.logoutView.setVisibility(View.VISIBLE);

			boolean loggedIn = preferences.getBoolean(
					getString(2131493326), false);
			if (loggedIn) {
				views.profileView.setVisibility(View.VISIBLE);
				views.summaryPreference
						.setSummary(preferences
								.getString(getString(2131493325),
										null));
			} else {
				views.profileView.setVisibility(View.GONE);
				views.summaryPreference
						.setSummary(getString(R.string.click_to_login_label));
			}
		} else {
			views.logoutView.setVisibility(View.GONE);

		}

		// Started on every update, not only on a change, with operation 1 when the flag is on and
		// 0 when it is off, so the service always receives the current state.
		Intent serviceIntent = new Intent(this, FloatViewService.class);
		serviceIntent.putExtra("operation", showFloat ? 1 : 0);
		startService(serviceIntent);
	}

	/**
	 * Passing true allows the login UI to appear, and the callback receives the session after it
	 * opens.
	 */
	static void openSession(FacebookSettings settings) {
		Session.openActiveSession(settings, true, new SessionOpenedCallback(
				settings));
	}

	/**
	 * Does nothing for a missing or closed session. Otherwise it sends one "me" request as a
	 * batch, and MeRequestCallback handles the reply.
	 */
	static void requestUserInfo(FacebookSettings settings, Session session) {
		if (session != null && session.isOpened()) {
			Request.executeBatchAsync(Request.newMeRequest(session,
					new MeRequestCallback(settings)));
		}
	}

	/**
	 * Called by SessionStatusListener on each session change: an open session fetches the user.
	 */
	final void onSessionStateChange(Session session) {
		requestUserInfo(this, session);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Both the helper and the active session see each result, because the session needs it to
		// complete a login started by openActiveSession.
		super.onActivityResult(requestCode, resultCode, data);
		lifecycleHelper.onActivityResult(requestCode, resultCode, data,
				dialogCallback);
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before its onCreate call so that it can restore the session from
		// savedInstanceState.
		lifecycleHelper = new UiLifecycleHelper(this, statusCallback);
		lifecycleHelper.onCreate(savedInstanceState);

		setContentView(R.layout.facebook_preferences);

		views = new FacebookViewHolder();
		views.summaryPreference = (DoubleLinePreference) findViewById(R.id.center_preference);
		views.loginButton = (LoginButton) findViewById(R.id.login_view);
		views.profileView = findViewById(R.id.profile_view);
		views.logoutView = findViewById(R.id.logout_view);

		views.summaryPreference.setOnClickListener(clickListener);

		views.loginButton.setUserInfoChangedCallback(new UserInfoChangedListener(
				this));

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Balanced by the unregister call in onDestroy, and the activity itself is the listener.
		preferences.registerOnSharedPreferenceChangeListener(this);

		// Initial sync, because the listener only fires on later changes.
		updateViews(preferences);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		lifecycleHelper.onDestroy();
		PreferenceManager.getDefaultSharedPreferences(this)
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		lifecycleHelper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		lifecycleHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		lifecycleHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		// Only these two keys trigger a refresh, and any other preference change leaves the views
		// as they are.
		if (key.equals(getString(R.string.floating_button_key))
				|| key.equals(getString(2131493445))) {
			updateViews(sharedPreferences);
		}
	}

}
