package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3.x FacebookException: an error of the (local) graph or a picker.
 */
public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
