/*
 * Tracks a slide-in: it sets the controller's animating flag while the animation runs, then clears
 * it and the container's animation at the end. Unlike the hide listener, it leaves the window
 * open.
 */
package com.rallario.menu.core;

import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
	final PopupMenuController menu;

	ShowAnimationListener(PopupMenuController popup) {
		this.menu = popup;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		menu.animating = false;
		menu.container.clearAnimation();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		menu.animating = true;
	}
}
