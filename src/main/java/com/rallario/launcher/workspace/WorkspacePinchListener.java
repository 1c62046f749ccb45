/*
 * Detection state lives in phase and the two spans, and it is reset by onScaleBegin and after each
 * three-event check.
 */
package com.rallario.launcher.workspace;

import android.view.ScaleGestureDetector;

import com.rallario.launcher.LauncherState;

/**
 * Notifies the launcher of a pinch-in that is seen across three scale
 * events on the workspace.
 */
public final class WorkspacePinchListener implements
		ScaleGestureDetector.OnScaleGestureListener {

	private int phase;
	private float initialSpan;
	private float currentSpan;

	final Workspace workspace;

	public WorkspacePinchListener(Workspace workspace) {
		this.workspace = workspace;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (phase == 0) {
			initialSpan = detector.getCurrentSpan();
		}
		if (phase == 2) {
			currentSpan = detector.getCurrentSpan();
			// A smaller span means the fingers moved together, for example from 400 px down to 300
			// px; the overview toggles only on an unlocked workspace.
			if ((initialSpan > currentSpan) && workspace.launcher.getState() == LauncherState.WORKSPACE
					&& !workspace.launcher.isWorkspaceLocked()) {
				workspace.launcher.toggleScreenOverview();
			}
			phase = 0;
			// Returning false tells ScaleGestureDetector to keep measuring from its previous
			// event, and phase 0 starts a new three-event window on the next call.
			return false;
		}
		phase++;

		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		phase = 0;
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

}
