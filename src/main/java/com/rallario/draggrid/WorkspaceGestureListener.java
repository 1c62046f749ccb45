/*
 * Interprets gestures for DragGridWorkspace by writing its click and long-click positions and
 * calling its listeners and its adapter. Touch points are turned into content coordinates by
 * adding the scroll offset before the hit test. Scroll and fling return false, so the workspace
 * passes those events on to the pager for page swiping.
 */
package com.rallario.draggrid;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

final class WorkspaceGestureListener extends GestureDetector.SimpleOnGestureListener {

    private WorkspaceGestureListener(DragGridWorkspace dragGridView) {
        super();
        this.dragGridView = dragGridView;
    }

    WorkspaceGestureListener(DragGridWorkspace dragGridView, byte unused) {
        this(dragGridView);
    }

    final DragGridWorkspace dragGridView;

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        this.dragGridView.resetState();
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        final int n = (int) motionEvent.getX() + this.dragGridView.getScrollX();
        final int n2 = (int) motionEvent.getY() + this.dragGridView.getScrollY();
        this.dragGridView.clickIndex = this.dragGridView.findItemIndex(n, n2);
        this.dragGridView.invalidate();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float n,
            float n2) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        if (!this.dragGridView.allowLongClick)
            return;

        final int n = (int) motionEvent.getX() + this.dragGridView.getScrollX();
        final int n2 = (int) motionEvent.getY() + this.dragGridView.getScrollY();
        this.dragGridView.longClickIndex = this.dragGridView.findItemIndex(n, n2);
        this.dragGridView.clickIndex = -1;

        if (this.dragGridView.onItemLongClickListener != null && this.dragGridView.adapter != null) {
            this.dragGridView.onItemLongClickListener.onItemLongClick(this.dragGridView.adapter
                    .getItem(this.dragGridView.longClickIndex),
                    this.dragGridView.longClickIndex);
        }

        this.dragGridView.invalidate();
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float n,
            float n2) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        final int n = (int) motionEvent.getX() + this.dragGridView.getScrollX();
        final int n2 = (int) motionEvent.getY() + this.dragGridView.getScrollY();
        final int findItemIndex = this.dragGridView.findItemIndex(n, n2);
        this.dragGridView.resetState();
        this.dragGridView.invalidate();

        if (this.dragGridView.adapter != null) {
            final Adapter adapter = this.dragGridView.adapter;
            final DragGridWorkspace dragGridView = this.dragGridView;
            final int pointToIndex = dragGridView.pointToIndex((int) motionEvent.getX(),
                (int) motionEvent.getY());
            if (adapter.onItemTouch(motionEvent, pointToIndex, adapter.getItem(pointToIndex),
                (Rect) dragGridView.getRects().get(pointToIndex), dragGridView)) {
                return true;
            }
        }

        if (this.dragGridView.onItemClickListener != null) {
            if (this.dragGridView.adapter == null)
                return true;
            this.dragGridView.onItemClickListener.onItemClick(
                    this.dragGridView.adapter.getItem(findItemIndex), findItemIndex);
        }

        return true;
    }

}
