/*
 * Shows the folder bubble on a layout at a given cell while an icon is dragged over it. The helper
 * keeps one FolderBubble, created on first use and reused afterwards. Each run repositions it,
 * points it at the icon, makes the layout its callback and starts its grow animation. It then
 * refreshes the layout's bubbles and sets drag mode 1.
 */
package com.rallario.launcher.workspace;

import com.rallario.launcher.itemview.BubbleCallback;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.itemview.FolderBubble;

final class StartIconDragTask implements ActionCallback {
	final DesktopHelper helper;
	CellLayout layout;
	int cellX;
	int cellY;
	BubbleTextView icon;

	public StartIconDragTask(DesktopHelper desktopHelper, CellLayout sourceLayout,
			int touchX, int touchY, BubbleTextView icon) {
		helper = desktopHelper;
		layout = sourceLayout;
		cellX = touchX;
		cellY = touchY;
		this.icon = icon;
	}

	@Override
	public final void execute() {
		if (helper.folderRingAnimator == null)
			helper.folderRingAnimator = new FolderBubble(helper.launcher, icon);
		(helper.folderRingAnimator).setTopRight(cellX, cellY);
		(helper.folderRingAnimator).setView(icon);
		(helper.folderRingAnimator).setCallback((BubbleCallback) layout);
		(helper.folderRingAnimator).startGrowAnimation();
		layout.showFolderBubble(helper.folderRingAnimator);
		layout.refreshBubbles();
		helper.setDragMode(1);
	}

}
