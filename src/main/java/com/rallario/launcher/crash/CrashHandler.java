package com.rallario.launcher.crash;

import android.content.Context;

import java.text.SimpleDateFormat;

/**
 * Installs itself as the default uncaught exception handler and kills the
 * process when an uncaught exception occurs.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	  
	/** System default UncaughtException handler */
	private Thread.UncaughtExceptionHandler defaultHandler;
   
	private Context context;

	/**
	 * The previous default handler must be read before this instance replaces it; reading it
	 * afterwards would return this handler itself.
	 */
	private CrashHandler(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public static void init(Context context){
		getInstance(context);
	}
	
	private static CrashHandler instance;

	/**
	 * Synchronized so that concurrent init calls create at most one handler. Later calls ignore
	 * their context and return the first instance.
	 */
	private synchronized static CrashHandler getInstance(Context context) {
		if (instance != null) {
			return instance;
		} else {
			instance = new CrashHandler(context);
			return instance;
		}
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			try {
				// kill the process from a separate thread
				new ProcessKiller(this).start();
			} catch (Throwable e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
