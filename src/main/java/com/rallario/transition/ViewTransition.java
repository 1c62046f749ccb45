/*
 * Base class for the two-view transitions. Each subclass stores the outer listener, keeps its main
 * animation in currentAnimation and its companion in secondAnimation, and starts both. Its
 * internal listeners then call notifyStart and notifyEnd to pass currentAnimation on. One instance
 * holds one set of these fields, so a new run replaces them.
 */
package com.rallario.transition;

import android.view.View;
import android.view.animation.Animation;

public abstract class ViewTransition {
	protected Animation currentAnimation;
	protected Animation secondAnimation;
	protected Animation.AnimationListener listener;
	public final void setListener(Animation.AnimationListener listener){
		this.listener = listener;
	}
	public abstract void run(View first, View second, Animation.AnimationListener listener);
	public abstract void runReverse(View first, View second, Animation.AnimationListener listener);
	
	public final void notifyStart(){
		// A null listener makes both notifications no-ops.
		if (listener != null){
			listener.onAnimationStart(currentAnimation);
		}
	}
	
	public final void notifyEnd(){
		if (listener != null){
			listener.onAnimationEnd(currentAnimation);
		}
	}
	
	/**
	 * Only click and long-click are toggled; the enabled state and focus are left as they are.
	 */
	public static void setInteractive(View view, boolean enabled){
		view.setClickable(enabled);
		view.setLongClickable(enabled);
	}
}
