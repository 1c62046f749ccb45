/*
 * Moves a view vertically over 500 ms with an accelerate-decelerate curve. It either slides in
 * from below up to its place or slides down out of it, by twice its half height.
 */
package com.rallario.transition;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class SlideAnimation extends Animation {
	private float pivotX;
	private float distance;
	private boolean reverse;
	final SlideTransition owner;
	
	public SlideAnimation(SlideTransition owner, boolean in){
		this.owner = owner;
		
		// True slides the view in from below; the transition passes true in run and false in
		// runReverse.
		this.reverse = in;
	}
	
	@Override
	protected void applyTransformation(float progress , Transformation t) {
		Matrix matrix = t.getMatrix();
		
		if (reverse){
			// With height 600 the distance is 300, so the view starts 600 below its place and sits
			// 300 below at progress 0.5.
			matrix.preTranslate(0, (1.f - progress)*distance*2);	
		}else{
			// The view leaves downward from its place and ends twice the distance below it.
			matrix.preTranslate(0, progress*distance*2);
		}
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		setDuration(500);
		setFillAfter(false);
		pivotX = width != 0 ? (float)(width/2) : parentWidth/2;
		// Halved as integers before widening to float; an unmeasured view falls back to half the
		// parent height.
		distance = height != 0 ? (float)(height/2) : parentHeight/2;
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
}
