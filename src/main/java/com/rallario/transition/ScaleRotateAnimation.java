/*
 * Over 500 ms, grows a view from nothing to full size while spinning it three full turns, or
 * shrinks it to nothing while spinning the other way. Both motions pivot on the view's center and
 * follow an accelerate-decelerate curve.
 */
package com.rallario.transition;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ScaleRotateAnimation extends Animation {
	private float pivotX;
	private float pivotY;
	private boolean reverse;
	final ScaleRotateTransition owner;
	
	public ScaleRotateAnimation(ScaleRotateTransition owner, boolean in){
		this.owner = owner;
		
		// True grows the view in; the transition passes true in run and false in runReverse.
		this.reverse = in;
	}
	
	@Override
	protected void applyTransformation(float progress , Transformation t) {
		Matrix matrix = t.getMatrix();
		
		if (reverse){
			// The scale equals progress, so at 0.5 the view is at half size and has turned 540
			// degrees.
			matrix.preScale(progress, progress, pivotX, pivotY);
			matrix.preRotate(1080*progress, pivotX, pivotY);
		}else{
			// The mirror case: at 0.25 the view is at 0.75 scale and has turned -270 degrees.
			matrix.preScale(1.f - progress, 1.f - progress, pivotX, pivotY);
			matrix.preRotate(-1080*progress, pivotX, pivotY);
		}
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		setDuration(500);
		setFillAfter(false);
		// Pivot at half the view size, halved as integers: width 481 gives 240. An unmeasured view
		// falls back to half the parent's width and height.
		pivotX = width != 0 ? (float)(width/2) : parentWidth/2;
		pivotY = height != 0 ? (float)(height/2) : parentHeight/2;
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
}
