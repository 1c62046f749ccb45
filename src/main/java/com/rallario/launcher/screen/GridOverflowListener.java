/*
 * Hides the screen switcher's add button from the draggable grid while an item is dragged, and
 * puts it back after the drag when the grid is small enough.
 */
package com.rallario.launcher.screen;

final class GridOverflowListener implements DragListener {

	final ScreenSwitcher controller;
    GridOverflowListener(ScreenSwitcher controller) { this.controller = controller; }
	@Override
	public final
	void onDragStart(DraggableGridView gridView) {
        if (gridView.getChildCount() <= 10) {
            gridView.removeView(controller.addButton);
        }
	}

	@Override
	public final
	void onDragEnd(DraggableGridView gridView) {
        // The button is added again only when fewer than nine views remain, which is a lower bound
        // than the ten used when the drag starts.
        if (gridView.getChildCount() < 9) {
            gridView.addView(controller.addButton);

        }
	}
}
