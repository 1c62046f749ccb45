package com.rallario.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * SurfaceView for displaying OpenGL scene.
 */
public class DSurfaceView extends GLSurfaceView {

	private GlRenderer renderer = new GlRenderer();
	
	public DSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setRenderer must run before setRenderMode, and only once per view.
		setRenderer(renderer);
		// Render the view only when there is a change in the drawing data.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

}
