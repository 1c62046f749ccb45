/*
 * Runnable that runs the drag layer's target-drop animation for one item onto a given target view
 * and cell layout, all fixed when it is built.
 */
package com.rallario.launcher.workspace;

import com.rallario.launcher.db.model.DeskItem;
import android.view.View;

final class ItemDropWithTargetRunnable implements Runnable {

	ItemDropWithTargetRunnable(Workspace workspace, DeskItem item2,
			View target2,
			CellLayout currChild2) {
		owner = workspace;
		item = item2;
		target = target2;
		currChild = currChild2;
	}

	public final void run() {
		owner.launcher.getDragLayer().animateTargetDrop(item, target,
				currChild);
	}

	final Workspace owner;
	final DeskItem item;
	final View target;
	final CellLayout currChild;
}
