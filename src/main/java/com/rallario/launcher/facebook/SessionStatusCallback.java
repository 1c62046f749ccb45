/*
 * Forwards each Facebook session state change to the activity's onSessionStateChange. That method
 * enables posting and resumes a comment waiting on permission.
 */
package com.rallario.launcher.facebook;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback {
    final FacebookCommentActivity activity;

    SessionStatusCallback(FacebookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        activity.onSessionStateChange(session, state, exception);
    }
}
