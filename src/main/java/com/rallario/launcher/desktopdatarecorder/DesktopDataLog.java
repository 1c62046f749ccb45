/*
 * Debug logging for the desktop data tools under one fixed tag.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.util.Log;

public final class DesktopDataLog {

    public static void log(Object obj) {
        Log.d("test_desktopdatarecorder", "" + obj);
    }

    public static void logError(Object msg, Exception ex) {
        // Only the exception message is logged, not its stack trace.
        Log.d("test_desktopdatarecorder", msg + ":" + ex.getMessage());
    }

}
