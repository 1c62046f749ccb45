package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

/**
 * Stand-in for the Facebook Android SDK 3.x LoginButton: a plain button that logs the local user in
 * or out of the active session and reports the user ("me") or null as the session opens or closes.
 */
public class LoginButton extends Button {
	private UserInfoChangedCallback userInfoChangedCallback;
	private final Session.StatusCallback sessionCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionChanged(session);
		}
	};

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Log in");
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Session session = Session.getActiveSession();
				if (session != null && session.isOpened()) {
					session.closeAndClearTokenInformation();
				} else if (getContext() instanceof Activity) {
					Session.openActiveSession((Activity) getContext(), true, sessionCallback);
				}
			}
		});
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		this.userInfoChangedCallback = callback;
	}

	/** Follows the active session (made here when there is none, without logging in). */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getContext() instanceof Activity) {
			Session.openActiveSession((Activity) getContext(), false, sessionCallback);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().removeCallback(sessionCallback);
		}
	}

	private void onSessionChanged(Session session) {
		setText(session.isOpened() ? "Log out" : "Log in");
		if (userInfoChangedCallback == null) {
			return;
		}
		if (session.isOpened()) {
			Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
				@Override
				public void onCompleted(GraphUser user, Response response) {
					userInfoChangedCallback.onUserInfoFetched(user);
				}
			});
		} else {
			userInfoChangedCallback.onUserInfoFetched(null);
		}
	}
}
