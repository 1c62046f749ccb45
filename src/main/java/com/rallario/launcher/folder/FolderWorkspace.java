/*
 * Grid inside a folder that forwards its drag events to the owning Folder, which setFolder must
 * supply first. Long-click starts a drag and records the item, and highlight changes reach
 * handleFocusChange. A drop saves every item's order and marks the drag dropped, and drag exit
 * calls finishDrag. Hovering over a new cell schedules a reorder after 500 ms.
 */
package com.rallario.launcher.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.rallario.draggrid.Adapter;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AllAppsDropCallback;
import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.model.LauncherModel;

public class FolderWorkspace extends AllAppsWorkspace {

	private Folder folder;
	/**
	 * Reused by every onDragOver call.
	 */
	Rect visibleFrame = new Rect();

	public FolderWorkspace(Context context) {
		this(context, null);
	}

	public FolderWorkspace(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FolderWorkspace(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Editing stays off unless Folder.create enables it for mode 1; the grid wraps its
		// content.
		setAllowEditMode(false);
		wrapContent = true;
	}

	@Override
	protected final void drawEffects(Canvas canvas, int scrollX, int viewpointX,
			boolean smoothMode) {
		// Mode 1 (drawer) folders draw the drawer page effect; desktop folders the workspace effect.
		if (folder.mode == 1) {
			effects.drawDrawerPage(this, canvas, scrollX, viewpointX, smoothMode, getCellCountX(),
					getCellCountY(), wrapping);
		} else {
			effects.drawWorkspacePage(this, canvas, scrollX, viewpointX, smoothMode, getCellCountX(),
					getCellCountY(), wrapping);
		}
	}

	@Override
	public final void setHighlighted(View item, boolean highlight) {
		super.setHighlighted(item, highlight);
		folder.handleFocusChange(item, highlight);
	}

	@Override
	public final void onDrop(DragObject dragObject) {
		// Each adapter item takes its index as position. Drawer app items are synced as drawer
		// items, desk app items as workspace items, and any other type keeps the new position only
		// in memory. Marking the drop afterwards stops finishDrag from resetting the animators.
		dropHandled = true;
		Adapter<ItemActor> adapter = getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			ItemActor mInfo = adapter.getItem(i);
			mInfo.setPosition(i);
			LauncherModel model = Launcher.getModel();
			if (mInfo instanceof DrawerAppItem) {
				model.syncDrawerItem((DrawerAppItem) mInfo, null);
			} else if (mInfo instanceof DeskAppItem) {
				model.syncWorkspaceItem((DeskItem) mInfo, null);
			}

		}
		folder.markDragDropped();
	}

	@Override
	public final void onDragEnter(DragObject dragObject) {
		super.onDragEnter(dragObject);
	}

	@Override
	public final void onItemLongClick(Object obj, int position) {

		// With home locked, desk items show a lock toast and no drag starts; other items still
		// drag.
		if (AppComponents.getInstance().getSettings()
				.getHomeSettings().isLocked() && obj instanceof DeskItem)
			Toast.makeText(getContext(), R.string.home_lock, Toast.LENGTH_SHORT).show();
		else {
			super.onItemLongClick(obj, position);
			folder.setDragItem((ItemActor) obj);
		}

	}

	@Override
	public final void onDragOver(DragObject dragObject) {
		this.getWindowVisibleDisplayFrame(visibleFrame);
		// The drag object's y is changed in place, moved into this window's coordinates by the
		// visible frame's top.
		dragObject.y -= visibleFrame.top;

		if (dragging) {
			return;
		}

		int currentDrapIndex = pointToIndex(dragObject.x, dragObject.y);
		int lastDragIndex = this.dragIndex;

		// Nothing happens when the pointer stays on the hovered cell, is over no cell, or no drag
		// source index is set.
		if (currentDrapIndex == hoverIndex || currentDrapIndex == -1
				|| lastDragIndex == -1) {
			return;
		}

		hoverIndex = currentDrapIndex;
		// Each new cell restarts the delay: moving from index 2 and resting over index 5 for 500
		// ms runs the drop callback with 5 and 2.
		scrollTimer.cancel();

		ItemActor item = getAdapter().getItem(hoverIndex);
		if (item != null && !scrollTimer.isActive()) {

			folderTimer.cancel();
			AllAppsDropCallback callback = new AllAppsDropCallback(this,
					currentDrapIndex, lastDragIndex);
			scrollTimer.setListener(callback);
			scrollTimer.schedule(500L);
		}

	}

	@Override
	public final void onDragExit(DragObject dragObject) {
		super.onDragExit(dragObject);
		folder.finishDrag();
	}

	@Override
	public final boolean acceptDrop(DragObject dragObject) {
		return super.acceptDrop(dragObject);
	}

	public void setFolder(Folder folder) {
		this.folder = folder;
	}
}
