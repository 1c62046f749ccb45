/*
 * A broadcast receiver that accepts any delivered intent and does nothing with it.
 */
package com.rallario.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
