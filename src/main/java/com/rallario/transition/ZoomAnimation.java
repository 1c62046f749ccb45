/*
 * Scales a view about its center from nothing to full size, or from full size to nothing, over 500
 * ms with an accelerate-decelerate curve.
 */
package com.rallario.transition;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ZoomAnimation extends Animation {
	private int pivotX;
	private int pivotY;
	private boolean reverse;
	final ZoomTransition owner;
	
	public ZoomAnimation(ZoomTransition owner, boolean in){
		this.owner = owner;
		
		// True zooms the view in; the transition passes true in run and false in runReverse.
		this.reverse = in;
	}
	
	@Override
	protected void applyTransformation(float progress , Transformation t) {
		Matrix matrix = t.getMatrix();
		
		if (reverse){
			// The scale equals progress, so a quarter of the way through the view is at 0.25 of
			// its size.
			matrix.preScale(progress, progress, pivotX, pivotY);
		}else{
			// The view shrinks away, standing at 0.75 of its size a quarter of the way through.
			matrix.preScale(1.f - progress, 1.f - progress, pivotX, pivotY);
		}
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		setDuration(500);
		setFillAfter(false);
		// Integer pivot at half the view size, e.g. 481 gives 240; an unmeasured view falls back
		// to half the parent's width and height.
		pivotX = width != 0 ? width/2 : parentWidth/2;
		pivotY = height != 0 ? height/2 : parentHeight/2;
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
}
