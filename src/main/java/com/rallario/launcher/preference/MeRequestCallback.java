/*
 * Stores the GraphUser returned by a Facebook "me" request in the settings screen's user field.
 * The Response argument is not examined.
 */
package com.rallario.launcher.preference;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class MeRequestCallback implements Request.GraphUserCallback {

	final FacebookSettings settings;

	MeRequestCallback(FacebookSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
		settings.user = user;
	}

} // end MeRequestCallback
