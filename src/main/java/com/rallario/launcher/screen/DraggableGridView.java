/*
 * Arranges screen previews in a grid of columnCount by rowCount cells and lets the user reorder or
 * delete them by dragging. A long press on the cell under the last touch makes that child the
 * dragItem and hands it to the DragController, which then calls onDragOver, onDrop and
 * setHighlighted. During a drag the dragged child follows the finger while the others slide by
 * translate animations, and their shown slots are kept in childPositions. On drop the real child
 * order is rebuilt and laid out again. The drag item's screen index is used throughout as its
 * child index.
 */
package com.rallario.launcher.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.custom.MessageDialog;
import com.rallario.launcher.db.model.DeskScreenItem;
import com.rallario.launcher.drag.DragController;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.drag.DropTarget;
import com.rallario.launcher.drag.HighlightListener;
import com.rallario.launcher.drag.ViewDragShadow;
import com.rallario.launcher.preference.ShortToast;
import com.rallario.launcher.workspace.CellLayout;
import com.rallario.launcher.workspace.DeleteZone;

import java.util.ArrayList;
import java.util.Collections;

public class DraggableGridView extends ViewGroup implements
        View.OnClickListener, View.OnLongClickListener, View.OnTouchListener,
        HighlightListener, DropTarget {

    protected int cellWidth;
    private int cellHeight;
    protected int cellGap;

    protected float dragOffset = 0;
    protected Handler handler = new Handler();
    /**
     * Most recent touch or drag point, or -1 before any touch; getLastIndex maps it to a child
     * index.
     */
    protected int lastDragX = -1;
    protected int lastDragY = -1;

    protected View.OnClickListener clickListener;
    protected DeskScreenItem dragItem;
    /**
     * Slot the dragged child would land in if dropped now, or -1 when no slot has been chosen.
     */
    protected int targetIndex = -1;

    private boolean dragging;
    protected boolean clickEnabled = true;

    protected boolean touchActive = false;
    DragController dragController;
    private ItemChangedListener itemChangedListener;
    private DragListener dragListener;
    int columnCount = 3;
    int rowCount = 3;
    private int gridTopPadding = 0;

    private int downX = 0;
    private int downY = 0;
    private int touchSlop = 20;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Offset from the touched cell's origin to the finger, plus a tenth of the cell size, so a
     * dragged view keeps its place under the finger.
     */
    private int grabOffsetX = 0;
    private int grabOffsetY = 0;
    /**
     * Set once a move passes touchSlop; it blocks item clicks and long presses until the next
     * ACTION_UP.
     */
    private boolean moved = false;

    public static float iconScale = 0.9F;
    private DeskScreenItem defaultScreenItem;
    private DeskScreenItem currentScreenItem;
    public static int animationDuration = 150;

    /**
     * One entry per child: the slot it has been animated to during a drag, or -1 when it sits at
     * its own index.
     */
    protected ArrayList<Integer> childPositions = new ArrayList();
    protected RearrangeListener rearrangeListener;

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        // Calls the superclass because the overridden setOnClickListener only stores an outside
        // listener; the grid's own onClick must stay registered.
        super.setOnClickListener(this);
        setOnLongClickListener(this);

        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        childPositions.add(-1);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        childPositions.add(-1);
    }

    /**
     * Maps y to a row by stepping over row heights and gaps; points above the first row or in a
     * gap give -1. Example: height 900, three rows and gap 30 give rowHeight 270; y 350 becomes
     * 320 and steps once to 20, so row 1, while y 310 becomes 280, steps to -20 and gives -1.
     */
    private int rowAt(int y) {
        int rowHeight = getHeight() / rowCount - cellGap;
        y -= cellGap;
        y -= gridTopPadding;

        int currRow = 0;
        while (y > 0) {
            if (y < rowHeight)
                return currRow;
            else {
                y -= (rowHeight + cellGap);
                currRow++;
            }
        }
        return -1;
    }

    /**
     * Walks columns the way rowAt walks rows, then combines column and row; points left of the
     * first cell, in a gap or past the last child give -1. Example: cellWidth 216 and gap 18 turn
     * x 300 into 282, then 48, so column 1; with row 1 and three columns the index is 4.
     */
    private int indexAt(int x, int y) {
        int index = -1;
        x -= cellGap;
        int currCol = 0;
        int currRow = 0;

        while (true) {
            if (x <= 0) {
                currCol = -1;
                break;
            }
            if (x < cellWidth)
                break;
            else {
                x -= (cellWidth + cellGap);
                currCol++;
            }
        }
        currRow = rowAt(y);
        if (currCol != -1 && currRow != -1) {
            index = currCol + (currRow * columnCount);
            if (index > getChildCount() - 1) {
                index = -1;
            }
        }

        return index;
    }

    /**
     * Top-left pixel of a row-major slot. Example: cellWidth 216, cellHeight 276, gap 18, three
     * columns and slot 4 give x 18 + 234 = 252 and y 18 + 294 = 312.
     */
    private Point getCellOrigin(int order) {
        Point point = new Point(cellGap
                + (order % columnCount) * (cellWidth + cellGap),
                cellGap + (order / columnCount) * (cellHeight + cellGap)
                        + gridTopPadding);
        return point;
    }

    public void setRowCount(int cnt) {
        rowCount = cnt;
    }

    public void setColumnCount(int cnt) {
        columnCount = cnt;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cell width is the column share scaled by iconScale, and the leftover width is split into
        // columnCount + 1 gaps. Example: width 720 and three columns give 240, scaled to 216, with
        // a gap of (720 - 648) / 4 = 18; height 900 with three rows gives cellHeight (900 - 72) /
        // 3 = 276.
        cellWidth = (r - l) / columnCount;
        cellWidth = Math.round(cellWidth * iconScale);
        cellGap = (r - l - cellWidth * columnCount) / (columnCount + 1);
        cellHeight = (b - t - (cellGap) * (rowCount + 1)) / rowCount;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The dragged child is skipped so the position onDragOver gave it is not reset.
            if (dragItem == null || i != dragItem.getScreenIndex()) {
                Point corner = getCellOrigin(i);
                child.layout(corner.x, corner.y, corner.x + cellWidth, corner.y
                        + cellHeight);
            }
        }
    }

    public DeskScreenItem getCurrentScreenItem() {
        return currentScreenItem;
    }

    public DeskScreenItem getDefaultScreenItem() {
        return defaultScreenItem;
    }

    public final DropTarget getDropTargetDelegate() {
        return null;
    }

    public int getLastIndex() {
        return indexAt(lastDragX, lastDragY);
    }

    protected int getMaxScroll() {
        // The local row count is the rows actually filled; seven children in three columns give
        // three. The result is that height with its gaps, minus the view height.
        int rowCount = (int) Math.ceil((double) getChildCount() / columnCount);

        int rowHeight = cellHeight * rowCount;
        int gapCount = rowCount + 1;

        return rowHeight + gapCount * cellGap - getHeight();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Draws the dragged child last so it appears above the others, shifting the rest one
        // drawing step. Example: four children while dragging index 1 give the order 0, 2, 3, 1.
        if (dragItem == null || dragItem.getScreenIndex() == -1)
            return i;

        if (i == childCount - 1) {
            return dragItem.getScreenIndex();
        }

        if (i >= dragItem.getScreenIndex()) {
            return i + 1;
        }

        return i;
    }

    @Override
    public void onClick(View v) {
        if (clickEnabled) {
            if (clickListener != null)
                clickListener.onClick(v);

            // An item click fires only when the touch landed on a child and did not move past
            // touchSlop; the row number is passed as the id argument.
            if (itemClickListener != null && getLastIndex() != -1 && moved==false) {
                itemClickListener.onItemClick(null, getChildAt(getLastIndex()),
                        getLastIndex(), getLastIndex() / columnCount);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (clickEnabled && moved==false) {
            // Takes the child under the last touch, casts it to DesktopScreenPreview, highlights
            // it and starts a drag with this grid as the source; returning true consumes the long
            // press.
            int index = getLastIndex();

            if (index != -1) {
                DesktopScreenPreview child = (DesktopScreenPreview) getChildAt(index);

                child.setBackgroundResource(R.drawable.grid_item_selected);
                dragItem = child.getWorkspaceScreenItem();
                dragController.startDrag(new ViewDragShadow(getContext(),
                        child), this, child, DragController.EDGE_LEFT);

                if (dragListener != null) {
                    dragListener.onDragStart(this);
                }
                dragging = true;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Returning true consumes the event, so the view's own click and long-press handling does
        // not see it.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                clickEnabled = true;
                lastDragX = (int) ev.getX();
                lastDragY = (int) ev.getY();
                Point corner = getCellOrigin(indexAt(lastDragX, lastDragY));
                grabOffsetX = lastDragX - corner.x + (int) (cellWidth * 0.1f);
                grabOffsetY = lastDragY - corner.y + (int) (cellHeight * 0.1f);
                touchActive = true;
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(downX - ev.getX()) > touchSlop
                        || Math.abs(downY - ev.getY()) > touchSlop) {
                    moved = true;
                }
                // A move past touchSlop with no drag running is consumed.
                if (moved && !dragging) {
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // On release after a move, the pending long press is cancelled and the up event
                // consumed so no click fires; moved is reset for the next gesture.
                if (moved == true) {
                    moved = false;
                    cancelLongPress();
                    return true;
                }
                break;
        }

        // While a child is being dragged, every other touch event is consumed.
        if (dragItem != null && dragItem.getScreenIndex() != -1) {
            return true;
        }

        return false;
    }

    @Override
    public final void onDragEnter(DragObject object) {
    }

    @Override
    @SuppressLint("WrongCall")
	public final void onDragOver(DragObject object) {
        // deltaY is taken against the previous drag point before lastDragY is updated at the end.
        int deltaY = lastDragY - object.y;
        if (dragItem.getScreenIndex() != -1) {
            // The dragged child is placed at the finger minus the grab offset and drawn at 1.2
            // times the cell size.
            int childLeft = object.x - grabOffsetX;
            int childTop = object.y - grabOffsetY;

            getChildAt(dragItem.getScreenIndex()).layout(
                    childLeft,
                    childTop,
                    (int) (cellWidth * 1.2) + childLeft,
                    (int) (cellHeight * 1.2) + childTop);
            getChildAt(dragItem.getScreenIndex()).clearAnimation();
            int newIndex = -1;
            int row = rowAt(object.y);
            if (row == -1) {
                newIndex = -1;
            } else {
                // Probes a quarter cell left and right of the finger. When the probes differ and
                // the right one is off the grid, the slot after the left hit is used; a child
                // dragged forward then takes one less, because its own removal shifts later slots.
                // Example: left 2, right -1, dragged index 0 gives 3, then 2.
                int indexL = indexAt(object.x - cellWidth / 4, object.y);
                newIndex = indexAt(object.x + cellWidth / 4, object.y);
                if (indexL == -1 && newIndex == -1) {
                    newIndex = -1;
                } else if (indexL != newIndex) {
                    if (newIndex < 0) {
                        if (indexL >= 0) {
                            newIndex = indexL + 1;
                        } else {
                            newIndex = -1;
                        }
                    }
                    if (dragItem.getScreenIndex() < newIndex)
                        newIndex--;
                }
            }
            if (targetIndex != newIndex && newIndex != -1) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    int newPosition = i;
                    if (i == dragItem.getScreenIndex())
                        continue;
                    // Dragging forward pulls the children between the old and new index back one
                    // slot; dragging backward pushes those between the new and old index forward
                    // one.
                    if (dragItem.getScreenIndex() < newIndex
                            && (i >= dragItem.getScreenIndex() + 1 && i <= newIndex)) {

                        newPosition = i - 1;
                    } else if (newIndex < dragItem.getScreenIndex()
                            && (i >= newIndex && i < dragItem.getScreenIndex())) {
                        newPosition = i + 1;
                    }

                    // Each animation starts from the slot the child was last animated to, so
                    // repeated target changes slide it from where it is shown, not from its
                    // laid-out cell.
                    int oldPosition = i;
                    if (childPositions.get(i) != -1) {
                        oldPosition = childPositions.get(i);
                    }
                    if (oldPosition != newPosition) {

                        Point oldXY = getCellOrigin(oldPosition);
                        Point newXY = getCellOrigin(newPosition);
                        // Both origins are made relative to the child's laid-out position because
                        // TranslateAnimation offsets are relative to the view.
                        oldXY = new Point(oldXY.x - child.getLeft(), oldXY.y
                                - child.getTop());
                        newXY = new Point(newXY.x - child.getLeft(), newXY.y
                                - child.getTop());
                        TranslateAnimation translate = new TranslateAnimation(
                                Animation.ABSOLUTE, oldXY.x,
                                Animation.ABSOLUTE, newXY.x,
                                Animation.ABSOLUTE, oldXY.y,
                                Animation.ABSOLUTE, newXY.y);
                        translate.setDuration(animationDuration);
                        translate.setFillEnabled(true);
                        translate.setFillAfter(true);
                        child.clearAnimation();
                        child.startAnimation(translate);
                        childPositions.set(i, newPosition);
                    }
                }
                targetIndex = newIndex;
            }

            if (dragListener != null) {
                getChildAt(dragItem.getScreenIndex());
            }

        } else {
            // With no dragged child index, a vertical move of more than 2 pixels turns off clicks
            // and the grid is laid out again.
            if (Math.abs(deltaY) > 2) {
                clickEnabled = false;
            }
            onLayout(true, getLeft(), getTop(), getRight(), getBottom());
        }
        lastDragX = object.x;
        lastDragY = object.y;
        dragOffset = deltaY;

    }

    @Override
    public final void onDragExit(DragObject object) {
    }

    @Override
    public final boolean acceptDrop(DragObject dragObject) {
        return true;
    }

    public void setOnItemClickListener(
            AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemChangedListener(ItemChangedListener listener) {
        itemChangedListener = listener;
    }

    public void setOnRearrangeListener(RearrangeListener rearrangeListener) {
        this.rearrangeListener = rearrangeListener;
    }

    @Override
    @SuppressLint("WrongCall")
    public final void onDrop(DragObject object) {
        if (dragItem.getScreenIndex() != -1) {
            View dragChild = getChildAt(dragItem.getScreenIndex());
            dragChild.setBackgroundResource(R.drawable.grid_item_bg);
            dragChild.clearAnimation();

            if (targetIndex != -1) {
                int originalIndex = dragItem.getScreenIndex();

                // The listener hears of the move before the views are reordered.
                if (rearrangeListener != null) {
                    rearrangeListener.onItemRearranged(dragItem, targetIndex);
                }

                ArrayList<View> views = new ArrayList<View>();
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).clearAnimation();
                    views.add(getChildAt(i));
                }
                // All children are detached and re-added in the new order so that child indexes
                // match the visual order.
                removeAllViews();

                // Moves the dragged view to targetIndex by adjacent swaps; a target past the end
                // sends it straight to the end. Example: A, B, C, D with original 0 and target 2
                // become B, A, C, D, then B, C, A, D.
                while (originalIndex != targetIndex) {
                    if (targetIndex >= views.size()) {
                        views.add(views.remove(originalIndex));
                        originalIndex = targetIndex;
                    } else {
                        if (originalIndex < targetIndex) {
                            Collections.swap(views, originalIndex,
                                    originalIndex + 1);
                            originalIndex++;
                        } else if (originalIndex > targetIndex) {
                            Collections.swap(views, originalIndex,
                                    originalIndex - 1);
                            originalIndex--;
                        }
                    }
                }
                for (int i = 0; i < views.size(); i++) {
                    childPositions.set(i, -1);
                    addView(views.get(i));
                }

                onLayout(true, getLeft(), getTop(), getRight(), getBottom());
                invalidate();
            } else {
                // Without a target the dragged child snaps back to its own cell.
                Point newPos = getCellOrigin(dragItem.getScreenIndex());
                dragChild.layout(newPos.x, newPos.y, newPos.x + cellWidth,
                        newPos.y + cellWidth);
            }

            targetIndex = -1;
            dragItem = null;
            onLayout(true, getLeft(), getTop(), getRight(), getBottom());
            if (dragListener != null) {
                dragListener.onDragEnd(this);
            }

        }

        touchActive = false;
        dragging = false;
    }

    @Override
    @SuppressLint("WrongCall")
    public final void setHighlighted(View target, boolean isHighlight) {
        // Reaching a highlighted DeleteZone ends the drag at once and tries to delete the dragged
        // screen, without waiting for a drop.
        if (isHighlight
                && target instanceof DeleteZone) {
            if (dragItem.getScreenIndex() != -1) {
                getChildAt(dragItem.getScreenIndex()).clearAnimation();
                if (dragListener != null) {
                    dragListener.onDragEnd(this);
                }
                // Deletion needs more than two children; otherwise a toast refuses it.
                if (getChildCount() > 2) {
                    int index = dragItem.getScreenIndex();
                    DeskScreenItem item = ((DesktopScreenPreview) (getChildAt(index)))
                            .getWorkspaceScreenItem();
                    // The workspace page at the item's screen index decides. A page with children
                    // asks for confirmation, and RemoveConfirmListener later removes the index
                    // captured here; an empty page is removed at once.
                    CellLayout currentLayout = (CellLayout) ((Launcher) getContext()).getWorkspace()
                            .getChildAt(item.getScreenIndex());
                    if (currentLayout.getChildCount() > 0) {
                        final MessageDialog mDialog = new MessageDialog(
                                getContext(), R.string.do_you_want_to_delete,
                                R.string.screen_not_empty);
                        mDialog.setButtons(
                                2, null,
                                new RemoveConfirmListener(this, index,
                                        mDialog));
                        mDialog.create().show();
                    } else {
                        removeScreen(index);
                    }
                } else {
                    ShortToast.show(getContext(), R.string.cant_delete_last_screen);
                }
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).clearAnimation();
                    childPositions.set(i, -1);
                }
                targetIndex = -1;
                dragItem = null;
            }
            touchActive = false;
        }
        dragging = false;

        refreshPreviews();
    }

    @SuppressLint("WrongCall")
	void removeScreen(int index) {
        DesktopScreenPreview child = (DesktopScreenPreview) getChildAt(index);
        // The overridden removeViewAt also drops the child's childPositions entry; the removed
        // item is then reported to itemChangedListener.
        removeViewAt(index);
        if (itemChangedListener != null)
            itemChangedListener.onItemChanged(child
                    .getWorkspaceScreenItem());

        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).clearAnimation();
        onLayout(true, getLeft(), getTop(), getRight(), getBottom());
    }

    /**
     * Marks each preview as current or default by comparing screen ids, so both items must be set
     * first; non-preview children such as the add button are skipped.
     */
    public final void refreshPreviews() {
        for (int j = 0; j < getChildCount(); j++) {
            View v = getChildAt(j);
            if (v instanceof DesktopScreenPreview) {
                DesktopScreenPreview p = (DesktopScreenPreview) v;
                p.setCurrent(currentScreenItem.getScreenId() == p.getWorkspaceScreenItem()
                        .getScreenId());
                p.setDefault(defaultScreenItem.getScreenId() == p.getWorkspaceScreenItem()
                        .getScreenId());
            }
        }
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        childPositions.remove(index);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Only stores the listener; onClick calls it before any item click.
        clickListener = listener;
    }

    public void setDragController(DragController controller) {
        dragController = controller;
    }

    public void setDraglistener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setCurrentScreenItem(DeskScreenItem item) {
        this.currentScreenItem = item;
    }

    public void setDefaultScreenItem(DeskScreenItem item) {
        this.defaultScreenItem = item;
    }

}
