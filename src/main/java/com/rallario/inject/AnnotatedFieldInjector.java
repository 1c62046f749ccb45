/*
 * Entry point that passes each injection straight to AnnotatedFieldBinder.bind.
 */
package com.rallario.inject;

public final class AnnotatedFieldInjector {

	public static void inject(Class<?> clazz, String key, Object obj) {
		AnnotatedFieldBinder.bind(clazz, key, obj);
	}
}
