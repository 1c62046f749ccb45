/*
 * Shows an ActionPopup beside an item being dragged. It builds the item's screen rectangle from
 * the drag source and lifts it if the popup would run past the drag layer's bottom. It then
 * centres the popup horizontally within the screen and places it above or below the item, choosing
 * the matching arrow and background.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;

import com.rallario.launcher.R;
import com.rallario.launcher.drag.DragLayer;
import com.rallario.launcher.drag.DragSource;
import com.rallario.launcher.drag.ViewDragShadow;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.popup.ActionPopup;

public final class WorkspaceTooltip extends ActionPopup {

	/** Width of the popup, measured on the first show. */
	private int unusedCounter;

	public WorkspaceTooltip(Context context) {
		super(context);
	}

	public final void showNearDragItem(DragLayer dragLayer, DragSource dragSource) {
		this.show();

		// Screen position of the dragged item
		int[] itemPos = new int[2];
		int[] dragLayerPos = new int[2];
		dragLayer.getLocationOnScreen(dragLayerPos);
		dragSource.getDragOffset(itemPos);
		itemPos[0] += dragLayerPos[0];
		itemPos[1] += dragLayerPos[1];

		int itemHeight = 0;
		int offsetY = 0;
		if (dragSource instanceof ViewDragShadow) {
			ViewDragShadow dragShadow = (ViewDragShadow) dragSource;
			if (dragShadow.getView() instanceof BubbleTextView) {
				BubbleTextView bubbleTextView = (BubbleTextView) dragShadow
						.getView();
				// For a labelled icon, the height and top inset come from its baseline, paddings
				// and icon size with a 10-pixel margin; other drag sources use their drag height.
				itemHeight = bubbleTextView.getBaseline()
						+ bubbleTextView.getNewPaddingTop()
						+ bubbleTextView.getIconSize()
						+ 10;
				offsetY = bubbleTextView.getPaddingTop()
						+ bubbleTextView.getNewPaddingTop()
						- 10;
			} else {
				itemHeight = dragSource.getDragHeight();
			}
		} else {
			itemHeight = dragSource.getDragHeight();
		}
		Rect itemRect = new Rect(itemPos[0], itemPos[1] + offsetY, itemPos[0]
				+ dragSource.getDragWidth(), itemPos[1] + itemHeight);

		rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int popupHeight = rootView.getMeasuredHeight();
		if (unusedCounter == 0) {
			unusedCounter = rootView.getMeasuredWidth();
		}
		// Check if over bottom of screen
		if (itemHeight + itemPos[1] + popupHeight >= dragLayerPos[1]
				+ dragLayer.getHeight() - popupHeight) {
			// Reached when the item plus the popup would extend into the band one popup height
			// above the layer's bottom. The rectangle is then replaced by one that is a popup
			// height tall and ends one popup height above that bottom.
			int itemBottom = dragLayerPos[1] + dragLayer.getHeight() - popupHeight;
			itemRect = new Rect(itemPos[0], itemBottom - popupHeight,
					itemPos[0] + dragSource.getDragWidth(), itemBottom);
		}

		int screenW = metrics.widthPixels;
		int screenH = metrics.heightPixels;
		int popupX = 0;
		boolean arrowPointUp;

		// Extends beyond screen
		if (itemRect.centerX() + (unusedCounter/2) > screenW) {
			// For example, with a screen 1080 wide, a popup 400 wide and the item centred at 1000,
			// 1000 + 200 > 1080, so the popup starts at x 680, flush with the right edge.
			popupX = screenW - unusedCounter;
		} else if (itemRect.centerX() - unusedCounter / 2 < 0) {
			popupX = 0; // Left margin
		} else {
			// Center
			popupX = itemRect.centerX() - unusedCounter / 2;
		}
		if (popupX < 0) {
			popupX = 0;
		}
		// The arrow's x is the item's centre measured from the popup's left edge.
		int arrowX = itemRect.centerX() - popupX;

		int popupY = itemRect.top;
		int lowHeight = screenH - itemRect.bottom;
		// Above is preferred when the space above the item is more than half the space below: a
		// top of 600 with 1000 below picks above, but only if the popup fits within those 600
		// pixels.
		arrowPointUp = popupY * 2 > lowHeight;
		if (arrowPointUp) {
			if (popupHeight > popupY)
				arrowPointUp = false;
			else {
				popupY = itemRect.top - popupHeight;
			}
		}
		if (!arrowPointUp) {
			popupY = itemRect.bottom;

			if (popupHeight > lowHeight) {
				// Limit the popup to the space below the item
				scroller.getLayoutParams().height = lowHeight;
			}
			scroller.setBackgroundResource(R.drawable.tooltips_bg_down);
		} else {
			scroller.setBackgroundResource(R.drawable.tooltips_bg_up);
		}

		positionArrow(arrowPointUp ? R.id.arrow_up : R.id.arrow_down, arrowX);

		// The animation style is chosen from the screen width and the item's centre minus half the
		// arrow's width.
		applyAnimationStyle(screenW, itemRect.centerX()
				- (arrowUp.getMeasuredWidth() / 2), arrowPointUp);
		window.showAtLocation(dragLayer, Gravity.NO_GRAVITY, popupX, popupY);
	}

}
