/*
 * Groups the Facebook settings screen's login, logout, summary and profile views for shared
 * access.
 */
package com.rallario.launcher.preference;

import android.view.View;

import com.facebook.widget.LoginButton;

final class FacebookViewHolder {
	LoginButton loginButton;
	View logoutView;
	DoubleLinePreference summaryPreference;
	View profileView;
}
