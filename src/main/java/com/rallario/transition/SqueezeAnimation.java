/*
 * Squashes a view vertically into a flat line while stretching it sideways, or opens it back out
 * from a line, over 500 ms with an accelerate-decelerate curve. Both branches add 0.01 to the
 * vertical scale, so the view never reaches zero height.
 */
package com.rallario.transition;

import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class SqueezeAnimation extends Animation {
	private int pivotX;
	private int pivotY;
	private boolean reverse;
	final SqueezeTransition owner;
	
	public SqueezeAnimation(SqueezeTransition owner, boolean in){
		this.owner = owner;
		
		// True opens the view in; run passes true and runReverse passes false.
		this.reverse = in;
	}
	
	@Override
	protected void applyTransformation(float progress , Transformation t) {
		Matrix matrix = t.getMatrix();
		
		if (reverse){
			// Opening: for the first fifth a flat line widens; at 0.1 the horizontal scale is 0.25
			// and the vertical scale is 0.01.
			if (progress > 0.2){
				// After 0.2 the height rises from 0.01 toward 1.01; at 0.6, prog is 0.5, so the
				// scale is 1.25 across and 0.51 down.
				float prog = (progress-0.2f)/0.8f;
				matrix.preScale((1.f-progress)*0.625f+1.f, prog+0.01f, pivotX, pivotY);
			}else{
				matrix.preScale(progress*2.5f, 0.01f, pivotX, pivotY);	
			}
		}else{
			// Closing: for the first 80% the height drops toward 0.01 while the width grows; at
			// 0.4 the scale is 1.25 across and 0.51 down.
			if (progress < 0.8){
				float prog = 1.f-progress/0.8f;
				matrix.preScale(0.625f*progress+1.f, prog+0.01f, pivotX, pivotY);	
			}else{
				// In the last fifth the line narrows, from 1.5 across at 0.8 to 0 at the end.
				matrix.preScale(7.5f*(1.f-progress), 0.01f, pivotX, pivotY);		
			}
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
