/*
 * Marker interface that FrameTicker holds as its frame listener.
 */
package com.rallario.gl.listener;

public interface FrameListener {
}
