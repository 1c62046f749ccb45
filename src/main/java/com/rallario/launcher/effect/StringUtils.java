/*
 * Null-tolerant emptiness check: true for null or a zero-length string.
 */
package com.rallario.launcher.effect;

public final class StringUtils {
	
	public static boolean isEmpty(String text) {
	    return text == null || text.length() == 0;
	}

}
