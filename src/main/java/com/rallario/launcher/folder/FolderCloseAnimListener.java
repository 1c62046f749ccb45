/*
 * Tears a folder down once its close animation ends. It detaches the overlay from whichever parent
 * holds it and clears the open and closing flags. It frees both captured screen halves, then calls
 * onClosed, notifies end listeners and drops them.
 */
package com.rallario.launcher.folder;

import com.rallario.launcher.BitmapUtils;
import com.nineoldandroids.animation.Animator;

final class FolderCloseAnimListener implements Animator.AnimatorListener {
	final FolderAnimator folder;
	
	FolderCloseAnimListener(FolderAnimator animator) {
        this.folder = animator;
    }	

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A null parentView means the overlay was added straight to the window manager, so it is
        // removed there instead.
        if (folder.parentView == null) {
            folder.windowManager.removeView(folder.overlay);
        } else {
            folder.parentView.removeView(folder.overlay);
            folder.parentView = null;
        }
        folder.isOpen = false;
        folder.contentView.setDrawingCacheEnabled(false);

        folder.closing = false;
        BitmapUtils.recycleBitmap(folder.topBitmap);
        BitmapUtils.recycleBitmap(folder.bottomBitmap);
        folder.topBitmap = null;
        folder.bottomBitmap = null;

        folder.onClosed();
        folder.notifyEnd();
        folder.clearListeners();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
