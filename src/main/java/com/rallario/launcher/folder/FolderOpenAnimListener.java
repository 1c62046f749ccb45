/*
 * Relays the open animation's lifecycle to the animator. At start it runs onOpened and notifies
 * start listeners; at end it sets the closing flag and calls onClosing.
 */
package com.rallario.launcher.folder;

import com.nineoldandroids.animation.Animator;

final class FolderOpenAnimListener implements Animator.AnimatorListener {
	final FolderAnimator folder;
	
	FolderOpenAnimListener(FolderAnimator animator) {
        this.folder = animator;
    }
	
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        folder.closing = true;
        folder.onClosing();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        folder.onOpened();
        folder.notifyStart();
    }

}
