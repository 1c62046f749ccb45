package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Facebook Android SDK 3.x Session (Facebook sign-in is not rebuilt). The session
 * opens for the local user of the in-process graph (LocalGraph, the "me" of its data file); the
 * local user grants every permission asked for. State changes reach the callbacks on the main thread.
 */
public class Session {
	private static Session activeSession;

	private final Set<StatusCallback> callbacks = new LinkedHashSet<StatusCallback>();
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state = SessionState.CREATED;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, String... permissions) {
			this.permissions = Arrays.asList(permissions);
		}
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/**
	 * Reuses the active session unless it is closed. With allowLoginUI the local user signs in at
	 * once (the login fails when the graph has no "me"); an already open session reports its state to
	 * the new callback.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (activeSession == null || activeSession.state.isClosed()) {
			activeSession = new Session();
		}
		Session session = activeSession;
		session.addCallback(callback);
		if (session.isOpened()) {
			session.notify(callback, null);
		} else if (allowLoginUI) {
			if (LocalGraph.get().hasMe()) {
				session.changeState(SessionState.OPENED, null);
			} else {
				session.changeState(SessionState.CLOSED_LOGIN_FAILED,
						new FacebookException("the graph data file names no local user"));
			}
		}
		return session;
	}

	public synchronized void addCallback(StatusCallback callback) {
		if (callback != null) {
			callbacks.add(callback);
		}
	}

	public synchronized void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public final boolean isOpened() {
		return state.isOpened();
	}

	public final synchronized List<String> getPermissions() {
		return Collections.unmodifiableList(new ArrayList<String>(permissions));
	}

	public final void requestNewReadPermissions(NewPermissionsRequest request) {
		grant(request);
	}

	public final void requestNewPublishPermissions(NewPermissionsRequest request) {
		grant(request);
	}

	/**
	 * The stand-in starts no login activity, so no result is its own.
	 */
	public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public final void closeAndClearTokenInformation() {
		synchronized (this) {
			permissions.clear();
		}
		changeState(SessionState.CLOSED, null);
	}

	private void grant(NewPermissionsRequest request) {
		if (!isOpened()) {
			throw new UnsupportedOperationException("new permissions need an open session");
		}
		synchronized (this) {
			for (String permission : request.permissions) {
				if (!permissions.contains(permission)) {
					permissions.add(permission);
				}
			}
		}
		changeState(SessionState.OPENED_TOKEN_UPDATED, null);
	}

	private void changeState(SessionState newState, Exception exception) {
		List<StatusCallback> targets;
		synchronized (this) {
			state = newState;
			targets = new ArrayList<StatusCallback>(callbacks);
		}
		for (StatusCallback callback : targets) {
			notify(callback, exception);
		}
	}

	private void notify(final StatusCallback callback, final Exception exception) {
		final SessionState reported = state;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.call(Session.this, reported, exception);
			}
		});
	}
}
