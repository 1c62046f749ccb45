/*
 * Starts the Launcher activity for any broadcast it receives, whatever the intent's action.
 */
package com.rallario.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallario.launcher.Launcher;

/**
 * Receiver to restart application by broadcast receiver.
 */
public class RestartReceiver extends BroadcastReceiver {
	
	public RestartReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, Launcher.class);
		// FLAG_ACTIVITY_NEW_TASK is needed because startActivity from a non-activity context, such
		// as a receiver's, throws without it.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
	
}
