/*
 * Stand-in for the Flurry analytics SDK (com.flurry.android.FlurryAgent), which is not served by
 * any package registry. Analytics is an outside service that is not rebuilt here: sessions and
 * events are accepted and dropped, so the launcher's calls run without sending anything.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String eventId) {
	}

	public static void logEvent(String eventId, boolean timed) {
	}
}
