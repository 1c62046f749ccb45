package com.facebook;

/**
 * Stand-in for the Facebook Android SDK 3.x FacebookRequestError: why the in-process graph refused a Request.
 */
public final class FacebookRequestError {
	private final String errorMessage;

	FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return "FacebookRequestError: " + errorMessage;
	}
}
