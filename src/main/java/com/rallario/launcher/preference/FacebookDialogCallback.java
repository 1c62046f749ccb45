/*
 * Receives the outcome of a FacebookDialog pending call for the Facebook settings screen.
 * Completion and error are both accepted and ignored, so neither changes any state.
 */
package com.rallario.launcher.preference;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

final class FacebookDialogCallback implements FacebookDialog.Callback {
	
	final FacebookSettings settings;

	FacebookDialogCallback(FacebookSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		
	}

	@Override
	public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		
	}

}
