package com.facebook.model;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook Android SDK 3.x GraphObject: a typed view of a JSON graph object. A getter
 * getSomeName() of a sub-interface reads the property "some_name", converted to the getter's type
 * (numbers to the primitive asked for, nested objects to typed views).
 */
public interface GraphObject {
	<T extends GraphObject> T cast(Class<T> graphObjectClass);

	/**
	 * The SDK's GraphObject also declares asMap, getProperty, setProperty, removeProperty and
	 * getPropertyAs, which this stub leaves out.
	 */
	JSONObject getInnerJSONObject();

	<T extends GraphObject> GraphObjectList<T> getPropertyAsList(String propertyName, Class<T> graphObjectClass);

	final class Factory {
		private Factory() {
		}

		public static GraphObject create(JSONObject json) {
			return create(json, GraphObject.class);
		}

		public static <T extends GraphObject> T create(final JSONObject json, Class<T> type) {
			return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
					new InvocationHandler() {
						@Override
						public Object invoke(Object proxy, Method method, Object[] args) {
							return handle(json, proxy, method, args);
						}
					}));
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		private static Object handle(JSONObject json, Object proxy, Method method, Object[] args) {
			String name = method.getName();
			if (method.getDeclaringClass() == Object.class) {
				if (name.equals("equals")) {
					return proxy == args[0];
				}
				return name.equals("hashCode") ? System.identityHashCode(proxy) : json.toString();
			} else if (name.equals("cast")) {
				return create(json, (Class) args[0]);
			} else if (name.equals("getInnerJSONObject")) {
				return json;
			} else if (name.equals("getPropertyAsList")) {
				JSONArray array = json.optJSONArray((String) args[0]);
				return array == null ? null : new GraphObjectList(array, (Class) args[1]);
			} else if (name.startsWith("get") && (args == null || args.length == 0)) {
				return convert(json.opt(propertyName(name.substring(3))), method.getReturnType());
			}
			// In this stub, setters and any other method end in this exception, whereas the SDK's
			// proxy stores the argument of a one-argument setSomeName call as the property
			// some_name.
			throw new UnsupportedOperationException(name);
		}

		/** "StatusType" gives "status_type". */
		private static String propertyName(String getterSuffix) {
			return getterSuffix.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		static Object convert(Object value, Class<?> type) {
			if (value == null || value == JSONObject.NULL) {
				value = null;
			} else if (GraphObject.class.isAssignableFrom(type) && value instanceof JSONObject) {
				return create((JSONObject) value, (Class) type);
			} else if (type == String.class) {
				return value.toString();
			} else if (value instanceof Number) {
				Number number = (Number) value;
				if (type == long.class || type == Long.class) {
					return number.longValue();
				} else if (type == int.class || type == Integer.class) {
					return number.intValue();
				} else if (type == double.class || type == Double.class) {
					return number.doubleValue();
				}
			}
			if (type == boolean.class) {
				return value != null && Boolean.TRUE.equals(value);
			} else if (type.isPrimitive()) {
				return convert(0, type);
			}
			return value;
		}
	}
}
