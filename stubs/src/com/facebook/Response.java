package com.facebook;

import com.facebook.model.GraphObject;

/**
 * Stand-in for the Facebook Android SDK 3.x Response: what the in-process graph answered to a Request,
 * a graph object or an error.
 */
public class Response {
	private final GraphObject graphObject;
	private final FacebookRequestError error;

	Response(GraphObject graphObject, FacebookRequestError error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	public final GraphObject getGraphObject() {
		return graphObject;
	}

	public final FacebookRequestError getError() {
		return error;
	}
}
