/*
 * Handles delete-zone messages, and only a message with what 0 has any effect: it marks an
 * uninstall as pending and shows a short toast, since a duration of 0 equals Toast.LENGTH_SHORT.
 */
package com.rallario.launcher.workspace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UninstallHintHandler extends Handler {
	final DeleteZone zone;

	UninstallHintHandler(DeleteZone deletezone) {
		super();
		zone = deletezone;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 0:
			zone.uninstallPending = true;
			Toast.makeText(zone.getContext(), "Drop to uninstall", 0).show();
			break;
		}
	}
}
