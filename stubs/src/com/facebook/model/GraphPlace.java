package com.facebook.model;

/**
 * Stand-in for the Facebook Android SDK 3.x GraphPlace: a place of the graph.
 */
public interface GraphPlace extends GraphObject {
	String getId();

	String getName();
}
