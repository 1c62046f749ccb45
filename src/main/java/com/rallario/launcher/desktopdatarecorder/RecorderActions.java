/*
 * Checks whether an intent URI carries a string extra, named by the third argument, whose value is
 * a key of the given map, and records that value in the static lastAction.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.content.Intent;

import java.util.Map;

public final class RecorderActions {

	public RecorderActions() {
	}

	public static boolean isActionRegistered(String s, Map<String, Class<?>> map, String s1) {
		if (s != null) {
			Intent intent = ResourceUtils.parseIntent(s);
			if (intent == null) {
				DesktopDataLog.log("intent == null");
			} else if (intent.getExtras() == null) {
				DesktopDataLog.log("intent.getExtras() == null");
			} else {
				String s2 = intent.getExtras().getString(s1);
				if (s2 == null) {
					DesktopDataLog.log("action == null");
				} else {
					// Set only when the extra is found.
					lastAction = s2;
					return map.containsKey(s2);
				}
			}
		}
		return false;
	}

	public static String lastAction = "";

}
