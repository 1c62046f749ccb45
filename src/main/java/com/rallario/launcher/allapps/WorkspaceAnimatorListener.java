/*
 * Adapts Animator events to an Animation.AnimationListener, passing null as the Animation
 * argument, and notifies the workspace when the animator finishes or is cancelled.
 */
package com.rallario.launcher.allapps;

import android.view.animation.Animation;

import com.nineoldandroids.animation.Animator;

final class WorkspaceAnimatorListener implements Animator.AnimatorListener {
    final AllAppsWorkspace        workspace;
    final Animation.AnimationListener listener;

    WorkspaceAnimatorListener(AllAppsWorkspace workspace2, Animation.AnimationListener listener2) {
        workspace = workspace2;
        listener = listener2;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (listener != null) {
            // The wrapped listener gets a null argument, so it must not rely on its Animation
            // parameter.
            listener.onAnimationStart(null);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Exceptions from either call are caught and dropped; if the listener throws,
        // onAnimationFinished is skipped.
        try {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            workspace.onAnimationFinished();
        } catch (Exception e) {
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        try {
            // On cancel only the workspace is told; the wrapped listener is not called from here.
            workspace.onAnimationCancelled();
        } catch (Exception e) {
        }
    }
}
