/*
 * On each Facebook session status change, issues an asynchronous "me" request if the session is
 * open. The result goes to a FacebookUserCallback built from this callback.
 */
package com.rallario.launcher.preference;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Requests the current user's info once the session is opened.
 */
final class SessionOpenedCallback implements Session.StatusCallback {
	
	final FacebookSettings settings;
	
	SessionOpenedCallback(FacebookSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		// The state and exception arguments are ignored, and a session that is not open triggers
		// nothing.
		if (session.isOpened()) {
            Request.executeMeRequestAsync(session, new FacebookUserCallback(this));
        }
	}
}
