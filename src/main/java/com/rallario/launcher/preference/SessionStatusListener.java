/*
 * Passes every Facebook session status change to the settings screen's onSessionStateChange. Only
 * the session is forwarded; the state and exception are dropped.
 */
package com.rallario.launcher.preference;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Forwards session state changes to {@link FacebookSettings}.
 */
final class SessionStatusListener implements Session.StatusCallback {
	
	final FacebookSettings settings;

	SessionStatusListener(FacebookSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		settings.onSessionStateChange(session);
	}
	
}
