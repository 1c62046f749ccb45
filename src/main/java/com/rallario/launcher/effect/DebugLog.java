/*
 * Debug helpers gated by one static flag: an assertion that throws RuntimeException naming the
 * object's class, and a logger that prefixes each message with the caller's class, method and
 * line.
 */
package com.rallario.launcher.effect;

import android.util.Log;

public final class DebugLog {
	private static String tag;
	private static boolean enabled = true;

	static {
		tag = "LauncherDebug";
	}

	public static void assertCondition(final Object o, final boolean b) {
		if (enabled && !b) {
			final StringBuilder sb = new StringBuilder();
			sb.append("Error in ");
			sb.append(o.getClass().getName());
			sb.append("::Assert failed");
			throw new RuntimeException(sb.toString());
		}
	}

	/** 打印输出，可以在开关。是否输出。
	 * @param o
	 * 函数名--行号----msg
	 */
	public static void log(Object o) {
		if (enabled) {
			String clsName;
			String methodName;
			int lineNumber;
			StackTraceElement info = Thread.currentThread().getStackTrace()[3];
			clsName = info.getClassName();
			if (clsName.contains(".")) {
				clsName = clsName.substring(clsName.lastIndexOf(".") + 1);
			}
			methodName = info.getMethodName();
			lineNumber = info.getLineNumber();
			String msg = String.format("%s.%s() Line:%d---------%s", clsName,
					methodName, lineNumber, o.toString());
			Log.d(tag, msg);
		}
	}
}
