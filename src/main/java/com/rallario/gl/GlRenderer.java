/*
 * Renders frames for a GLSurfaceView through the three renderer callbacks. onSurfaceCreated sets
 * fixed GL state once per surface, onSurfaceChanged sets the viewport and an aspect-correct
 * perspective frustum, and onDrawFrame clears both buffers, sets texturing to modulate, enables
 * the vertex and texture-coordinate arrays and ticks the FrameTicker. The lastFrameTime field is
 * shared by all three and is reset on surface creation and resize.
 */
package com.rallario.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implementation of GLSurfaceView.Renderer
 */
public final class GlRenderer implements GLSurfaceView.Renderer {

	/**
	 * Ticked on every drawn frame.
	 */
	private FrameTicker frameTicker = new FrameTicker();
	
	/**
	 * Time of the last frame in milliseconds.
	 */
	private long lastFrameTime;
	
	@Override
	public final void onDrawFrame(GL10 gl) {
		// Depth is cleared with color because depth testing is enabled in onSurfaceCreated.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// Modulate.
		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        long curTime = System.currentTimeMillis();
        long lastFrameTimeTemp = lastFrameTime;
        frameTicker.notifyFrame();
        lastFrameTime = curTime;
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);

		float ratio;

		// make adjustments for screen ratio.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		// The shorter side spans ±ratio and the longer side spans ±1.
		if (width > height) {
			if (width == 0) {
				width = 1;
			}
			ratio = (float) height / (float) width;

			// Update frustum in GL.
			gl.glFrustumf(-1.0f, 1.0f, -ratio, ratio, 2.0f, 10.0f);
		} else {
			if (height == 0) {
				height = 1;
			}
			// For example, 1080×1920 takes this branch: ratio = 1080/1920 = 0.5625, so x spans
			// -0.5625 to 0.5625 and y spans -1 to 1.
			ratio = (float) width / (float) height;

			// Update frustum in GL.
			gl.glFrustumf(-ratio, ratio, -1.0f, 1.0f, 2.0f, 10.0f);
		}

		// Later transforms apply to the model-view matrix, not the projection.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		
		lastFrameTime = System.currentTimeMillis();
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glDisable(GL10.GL_DITHER);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		// Standard alpha blending: the source is weighted by its alpha and the destination by one
		// minus that alpha.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); //Alpha chanel.
		gl.glEnable(GL10.GL_BLEND); //Enable alpha.
		
		gl.glClearColor(0, 0, 0, 0); //Clear color.

		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glEnable(GL10.GL_DEPTH_TEST);
		
		gl.glEnable(GL10.GL_TEXTURE_2D); // Enable Texture Mapping
		
		lastFrameTime = System.currentTimeMillis();
	}
}
