/*
 * Posted by DragController after a delay while the finger rests near an edge; it scrolls the
 * launcher's ScrollTarget left or right, resets the controller's edge state and movement count so
 * another scroll can be scheduled, and re-runs hit testing for the new page.
 */
package com.rallario.launcher.drag;

final class EdgeScroller
    implements Runnable
{

    EdgeScroller(DragController dragcontroller)
    {
        dragController = dragcontroller;
    }

    final void setDirection(int i) {
        direction = i;
    }

    public final void run()
    {
        ScrollTarget scrolltarget = dragController.launcher.getDropTarget();
        if (scrolltarget != null) {
            if (direction == DragController.EDGE_LEFT) {
                scrolltarget.scrollLeft();
            } else {
                scrolltarget.scrollRight();
            }
            dragController.edgeScrollState = 0;
            dragController.totalMoved = 0;
            scrolltarget.finishScroll();
            dragController.launcher.getDragLayer().onEdgeScrollEnd();
            if (dragController.isDragging()) {
                dragController.refreshDropTarget();
            }
        }
    }

    private int direction;
    final DragController dragController;
}
