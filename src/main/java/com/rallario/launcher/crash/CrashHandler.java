package com.rallario.launcher.crash;

import com.rallario.launcher.LauncherPaths;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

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
	
	/**
	 * The stack trace is written to crash-<time>.log in the launcher's directory, then the
	 * previous handler (or ProcessKiller when there was none) ends the process.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		writeReport(ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
			return;
		}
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

	private void writeReport(Throwable ex) {
		File dir = new File(LauncherPaths.launcherDir);
		dir.mkdirs();
		try {
			PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + dateFormat.format(new Date()) + ".log")));
			ex.printStackTrace(out);
			out.close();
		} catch (IOException e) {
			ex.printStackTrace();
		}
	}

}
