/*
 * Finishes a hide. It flags the controller as animating while the slide-out runs, then clears the
 * flag and the animation and dismisses the popup window, which calls the controller's onDismiss.
 */
package com.rallario.menu.core;

import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
	final PopupMenuController menu;

	HideAnimationListener(PopupMenuController menu) {
		this.menu = menu;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		menu.animating = false;
		menu.container.clearAnimation();
		menu.popupWindow.dismiss();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		menu.animating = true;
	}
}
