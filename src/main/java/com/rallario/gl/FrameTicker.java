package com.rallario.gl;

import com.rallario.gl.listener.FrameListener;

/**
 * Called once per drawn frame.
 */
public final class FrameTicker {

	private FrameListener listener;
	
	/**
	 * Invoked from GlRenderer.onDrawFrame on the GL thread, once per frame.
	 */
	public final void notifyFrame() {
		if(listener != null) {
			// The listener is only read here, never called.
			FrameListener current = listener;
		}
	}
	
}
