/*
 * A worker thread that prepares a looper on itself and then kills the current process by its own
 * process id.
 */
package com.rallario.launcher.crash;

import android.os.Looper;

final class ProcessKiller extends Thread {
	final CrashHandler handler;

	ProcessKiller(CrashHandler paramCrashHandler) {
		super();
		this.handler = paramCrashHandler;
	}

	@Override
	public final void run() {
		Looper.prepare();
		android.os.Process.killProcess(android.os.Process.myPid());
		Looper.loop();
	}
}
