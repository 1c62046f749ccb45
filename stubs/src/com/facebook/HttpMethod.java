package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3.x HttpMethod: the verb a graph Request uses.
 */
public enum HttpMethod {
	GET, POST, DELETE
}
