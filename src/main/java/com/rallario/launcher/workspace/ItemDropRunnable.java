/*
 * Runnable that runs the drag layer's view-drop animation for one item, view and cell layout, all
 * fixed when it is built.
 */
package com.rallario.launcher.workspace;

import android.view.View;

import com.rallario.launcher.db.model.DeskItem;

final class ItemDropRunnable implements Runnable {

	ItemDropRunnable(Workspace workspace, DeskItem item2, View view2,
			CellLayout currChild2) {
		owner = workspace;
		item = item2;
		view = view2;
		currChild = currChild2;
	}

	public final void run() {
		owner.launcher.getDragLayer().animateViewDrop(item, view,
				currChild);
	}

	final Workspace owner;
	final DeskItem item;
	final View view;
	final CellLayout currChild;
}
