/*
 * Turns a view about its vertical axis through a given center, using a Camera, from one angle to
 * another over 300 ms. During the turn it shifts the view along depth by up to 800, so the view
 * recedes or approaches as it turns.
 */
package com.rallario.transition;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation
{
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	/**
	 * When true, the depth offset grows from 0 to 800 and the view moves away; when false, it
	 * shrinks from 800 to 0.
	 */
	private final boolean reverse;
	private Camera camera;
	final FlipTransition owner;

	public Rotate3dAnimation(FlipTransition owner, float fromDegrees, float toDegrees, float centerX, float centerY, boolean reverse)
	{
		this.owner = owner;
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
        this.centerY = centerY;
        this.depth = 800f;
        this.reverse = reverse;
		this.setDuration(300);
		this.setFillAfter(false);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		try{
			final float fromDegrees = this.fromDegrees;

			// The angle moves linearly with interpolated time; for 0 to 90 degrees, time 0.5 gives
			// 45.
			float degrees = fromDegrees + (toDegrees - fromDegrees)
					* interpolatedTime;
			final float centerX = this.centerX;
			final float centerY = this.centerY;
			// The Camera is created in initialize, which the framework runs before the first frame
			// is transformed.
			final Camera camera = this.camera;

			final Matrix matrix = t.getMatrix();

			// Save and restore keep each frame's translation and rotation from piling up on the
			// camera.
			camera.save();
			if (reverse)
			{
				camera.translate(0, 0, depth * interpolatedTime);
			}
			else
			{
				camera.translate(0, 0, depth * (1.f - interpolatedTime));
			}
			camera.rotateY(degrees);
			camera.getMatrix(matrix);
			camera.restore();

			// rotate around the given center instead of the top left corner
			matrix.preTranslate(-centerX, -centerY);
			// Moving the center to the origin before the rotation, and back after it, keeps the
			// point at the center fixed; with center 240,300 that point stays at 240,300.
			matrix.postTranslate(centerX, centerY);
		}
		catch (Exception ex){}
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight)
	{
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
}
