package com.facebook.widget;

import android.os.Bundle;

/**
 * Stand-in for the Facebook Android SDK 3.x FacebookDialog: only the result callback types the app
 * hands to UiLifecycleHelper. The stand-in opens no share dialogs, so none is ever pending.
 */
public class FacebookDialog {
	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class PendingCall {
	}
}
