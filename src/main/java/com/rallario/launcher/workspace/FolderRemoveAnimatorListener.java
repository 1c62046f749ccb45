/*
 * When the folder-removal animation ends, the open folder's view is removed from the workspace and
 * its record is deleted from the model.
 */
package com.rallario.launcher.workspace;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.nineoldandroids.animation.Animator;

final class FolderRemoveAnimatorListener implements Animator.AnimatorListener {

	FolderRemoveAnimatorListener(WorkspaceController owner1) {
		owner = owner1;
	}

	public final void onAnimationCancel(Animator animator) {
	}

	public final void onAnimationEnd(Animator animator) {
		// removeFolderView runs before the null check below, so it is passed whatever openFolder
		// holds.
		owner.launcher.getWorkspace().removeFolderView(owner.openFolder);
		if (owner.openFolder != null) {
			Launcher.getModel().deleteWorkspaceItem(
					(DeskFolderItem) owner.openFolder.getFolderInfo(),
					null);
		}
		// openFolder is cleared last, after both removeFolderView and deleteWorkspaceItem have
		// used it.
		owner.openFolder = null;
	}

	public final void onAnimationRepeat(Animator animator) {
	}

	public final void onAnimationStart(Animator animator) {
	}

	final WorkspaceController owner;
}
