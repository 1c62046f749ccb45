package com.rallario.menu.animation;

import android.view.animation.Transformation;

/**
 * How a TransformAnimation moves its view: DOWN_IN rises from below its own height to its place,
 * DOWN_OUT sinks from its place to below.
 */
public enum AnimationDirection {
	DOWN_IN {
		@Override
		public void transform(TransformAnimation animation, float interpolatedTime, Transformation t) {
			t.getMatrix().setTranslate(0, animation.height * (1 - interpolatedTime));
		}
	},
	DOWN_OUT {
		@Override
		public void transform(TransformAnimation animation, float interpolatedTime, Transformation t) {
			t.getMatrix().setTranslate(0, animation.height * interpolatedTime);
		}
	};

	public abstract void transform(TransformAnimation animation, float interpolatedTime, Transformation t);
}
