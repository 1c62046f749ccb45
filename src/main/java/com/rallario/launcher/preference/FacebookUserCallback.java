/*
 * Handles the completed Graph user request made after SessionOpenedCallback by writing the user's
 * name into the summary row; a null user leaves the summary unchanged.
 */
package com.rallario.launcher.preference;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class FacebookUserCallback implements Request.GraphUserCallback {
	final SessionOpenedCallback holder;

	FacebookUserCallback(SessionOpenedCallback holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onCompleted(GraphUser user, Response response) {
		if (user != null)
			holder.settings.views.summaryPreference.setSummary(user.getName());
	}

}
