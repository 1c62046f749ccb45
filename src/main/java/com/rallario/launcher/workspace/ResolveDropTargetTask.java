/*
 * Runs one drag-over step for the current drop layout. It finds the nearest cell for the drag
 * point, records it as the last target, and asks the layout to reorder around that cell. If the
 * result is negative it clears the drop state; otherwise it switches the helper to drag mode 3. In
 * both cases it then draws the drop location.
 */
package com.rallario.launcher.workspace;

import android.view.View;

final class ResolveDropTargetTask implements ActionCallback {
	final DesktopHelper helper;
	int dropX;
	int dropY;
	int cellX;
	int cellY;
	View dragView;

	public ResolveDropTargetTask(DesktopHelper desktopHelper, int touchX, int touchY,
			int touchOffsetX, int touchOffsetY, View dragView) {
		helper = desktopHelper;
		this.dropX = touchX;
		this.dropY = touchY;
		this.cellX = touchOffsetX;
		this.cellY = touchOffsetY;
		this.dragView = dragView;
	}

	@Override
	public final void execute() {
		// performReorder fills this with two values, which are then passed to
		// visualizeDropLocation.
		int aint[] = new int[2];
		helper.targetCell = helper.currentDropLayout.findNearestArea(
				helper.dragPoint[0], helper.dragPoint[1], cellX, cellY,
				helper.targetCell);
		helper.lastTargetX = helper.targetCell[0];
		helper.lastTargetY = helper.targetCell[1];
		helper.targetCell = helper.currentDropLayout.performReorder(
				helper.dragPoint[0], helper.dragPoint[1], dropX, dropY,
				cellX, cellY, dragView, helper.targetCell, aint, 0);

		if (helper.targetCell[0] < 0 || helper.targetCell[1] < 0) {
			helper.currentDropLayout.clearDropState();
		} else {
			helper.setDragMode(3);
		}
		// Runs in both branches, even when the target is negative.
		helper.currentDropLayout.visualizeDropLocation(dragView, helper.dragBitmap, helper.dragPoint[0],
				helper.dragPoint[1], helper.targetCell[0], helper.targetCell[1], aint[0],
				aint[1]);

	}

}
