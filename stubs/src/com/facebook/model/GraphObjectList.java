package com.facebook.model;

import java.util.AbstractList;

import org.json.JSONArray;

/**
 * Stand-in for the Facebook Android SDK 3.x GraphObjectList: a read-only list over a JSON array whose
 * objects are seen as typed graph objects.
 */
public final class GraphObjectList<T> extends AbstractList<T> {
	private final JSONArray array;
	private final Class<T> type;

	GraphObjectList(JSONArray array, Class<T> type) {
		this.array = array;
		this.type = type;
	}

	@Override
	public T get(int index) {
		return type.cast(GraphObject.Factory.convert(array.opt(index), type));
	}

	@Override
	public int size() {
		return array.length();
	}
}
