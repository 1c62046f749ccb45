/*
 * Turns any object into a JSON string through one shared Gson instance.
 */
package com.rallario.acetheme.utils;

import com.google.gson.Gson;

public class GsonHelper {
	static private Gson sGson = new Gson();

	public static String toGson(Object obj) {
		return sGson.toJson(obj);
	}
}
