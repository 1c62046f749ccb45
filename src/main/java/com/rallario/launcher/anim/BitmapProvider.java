package com.rallario.launcher.anim;

/**
 * Holds the bitmap an animation draws; set(null) releases it.
 */
public final class BitmapProvider {
	private Object value;

	public BitmapProvider(Object value) {
		this.value = value;
	}

	public Object get() {
		return value;
	}

	public void set(Object value) {
		this.value = value;
	}
}
