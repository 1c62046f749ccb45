/*
 * Implements the app drawer's paged grid as both a drag source and a drop target. A long press
 * builds a drag bitmap, starts a drag and enters wobbling edit mode. Each drag-over maps the drag
 * point to a cell: near a cell's centre it shows a folder ring or marks a folder for merging, and
 * elsewhere it schedules a delayed AllAppsDropCallback move. On drop, the dragged item is animated
 * to the last index and a create-folder or merge listener takes over, or else the model's app list
 * is refreshed. dragIndex, overIndex, folderIndex and the inherited dragging flag are shared by
 * these steps, and onDragOver ignores events while animateMove keeps dragging set.
 */
package com.rallario.launcher.allapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.draggrid.OnItemClickListener;
import com.rallario.draggrid.OnItemLongClickListener;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.appgrid.AppDrawerAdapter;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.drag.BitmapDragSource;
import com.rallario.launcher.drag.DragController;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.drag.DropTarget;
import com.rallario.launcher.drag.HighlightListener;
import com.rallario.launcher.drag.ScrollTarget;
import com.rallario.launcher.effects.EffectManager;
import com.rallario.launcher.itemview.BubbleCallback;
import com.rallario.launcher.itemview.FolderBubble;
import com.rallario.launcher.workspace.DelayedTrigger;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * The workspace of the app drawer.
 */
public class AllAppsWorkspace extends
            DragGridWorkspace<ItemActor>
            implements OnItemClickListener, OnItemLongClickListener,
                    ScrollTarget, HighlightListener,
                    DropTarget, BubbleCallback {

    protected Context context;
    protected boolean showLabel = true;

    protected Launcher launcher;
    protected DragController dragController;

    /**
     * When true, a long press also calls startEditing.
     */
    protected boolean allowEditMode = true;
    /**
     * Survives relayouts: onLayout restarts the wobble while this is still set.
     */
    protected boolean editing = false;

    /**
     * Receives refresh() each time editing starts.
     */
    protected DrawerRefreshable allAppsListener;

    protected EffectManager effects;

    /**
     * When false, onDraw skips the page-effect logic and draws through the superclass.
     */
    protected boolean animateWhileScrolling = true;
    /**
     * leftPageIndex and rightPageIndex hold the pages computed from the scroll offset on the last
     * draw with effects enabled.
     */
    protected int leftPageIndex;
    protected int rightPageIndex;

    /**
     * Holds the pending AllAppsDropCallback; it is re-armed when the hovered cell changes outside
     * a centre zone and cancelled on a new hover, on a centre hit and on drag exit.
     */
    protected final DelayedTrigger scrollTimer = new DelayedTrigger();
    /**
     * Cancelled whenever the hovered cell changes, the folder ring is cleared or the drag exits.
     */
    protected final DelayedTrigger folderTimer = new DelayedTrigger();
    /**
     * One reusable bubble for the folder-creation ring. onDrop treats its top as a column and its
     * right as a row, and both are -1 once cleared.
     */
    protected FolderBubble dragFolderRingAnimator = null;
    /**
     * Index of a folder cell the dragged item merges into on drop; -1 when no merge is pending.
     */
    protected int folderIndex = -1;
    /** Index of the cell the drag hovers over; -1 means none. */
    protected int overIndex = -1;
    /** Set by onDraw: whether the two visible pages are the last and the first (looping). */
    protected boolean wrapping;
    /** Scale of the drag view relative to its bitmap. */
    protected float dragScale = 1.0f;

    /** Temporary Rect used in {@link #createDragBitmap}. */
    private Rect workspaceOffset = new Rect();
    /** Temporary Rect used in {@link #createDragBitmap}. */
    private Rect offsetRect = new Rect();

    /**
     * drawBounds and drawCanvas are scratch objects reused by createDragBitmap for every bitmap it
     * builds.
     */
    private Rect drawBounds = new Rect();
    private Canvas drawCanvas = new Canvas();
    /**
     * Turns on anti-aliasing and bitmap filtering for the drag bitmap canvas, clearing no flags.
     */
    protected PaintFlagsDrawFilter drawFilter =
            new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private int hideLabelCellY = -1;

    /**
     * Set by onDrop and reset by onDragEnter; while it is set, onDragExit keeps an item that was
     * inserted from another source.
     */
    protected boolean dropHandled = false;

    private int lastPage = 0;
    /**
     * Bubbles whose animation is running; onDraw paints each one and onBubbleAnimationEnd removes
     * it.
     */
    private ArrayList<FolderBubble> folderRings = new ArrayList<FolderBubble>();

    /** The scaled drag view location. */
    protected int[] dragOffset = new int[2];
    /** The drag view rect, reset on drag enter. */
    protected Rect dragRect = null;

    /**
     * The draw filter used in {@link #onDraw}.
     */
    private PaintFlagsDrawFilter labelDrawFilter;

    public AllAppsWorkspace(final Context ctx) {
        this(ctx, null);
    }
    public AllAppsWorkspace(final Context ctx, final AttributeSet attrs) {
        this(ctx, attrs, 0);
    }
    public AllAppsWorkspace(final Context ctx, final AttributeSet attrs,
            final int defStyle) {
        super(ctx, attrs, defStyle);
        this.context = ctx;
        // The context must be the Launcher activity; any other context fails this cast.
        launcher = (Launcher) context;
        effects = EffectManager.getInstance(context);

        // Clicks and long clicks on grid items are routed back to this class.
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);

        labelDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t,
            final int r, final int b) {
        // After every layout the label flag is reapplied and, if editing, the wobble is restarted,
        // so rebuilding the grid does not end edit mode.
        super.onLayout(changed, l, t, r, b);
        setShowLabel(showLabel);
        if (editing) {
            startEditing();
        }
    }

    @Override
    public final void onBubbleAnimationEnd(final FolderBubble bubble) {
        // After removal the invalidate lets onDraw stop painting the finished ring.
        if (folderRings.contains(bubble)) {
            folderRings.remove(bubble);
        }

        invalidate();
    }

    public void setPressedOrFocusedIcon(final TextView textView) { }

    @Override
    public final void onItemClick(final Object object, final int position) {
        // do nothing. no clicking on items
    }

    /**
     * Set whether to draw the page effects while scrolling.
     */
    public void setAnimateWhileScrolling(final boolean animate) {
        this.animateWhileScrolling = animate;
    }

    public final void setShowLabel(final boolean show) {
        this.showLabel = show;
        invalidate();
    }

    @Override
    public final boolean canScrollTo(final int scrollX, final int scrollY,
            final int scrollSpeed) {
        // if we've exceeded either scroll boundary it's not valid to scroll
        // to that point, so return false
        if (scrollY > getHeight() || scrollX > getWidth()) {
            return false;
        }
        return true;
    }

    @Override
    public void onDragEnter(final DragObject dragObject) {
        // The drag view's size is kept so onDragOver can move the drag point to the view's centre.
        dragRect = new Rect(0, 0, dragObject.dragView.getDragWidth(),
                dragObject.dragView.getDragHeight());
        dropHandled = false;
        final Object dragInfo = dragObject.dragInfo;

        if (dragInfo instanceof ItemActor) {
            final ItemActor itemInfo = (ItemActor) dragInfo;
            // An item dragged in from another source is appended as a placeholder; e.g. with 12
            // items it goes to index 12, and dragIndex and overIndex both point at it. onDragExit
            // removes it unless a drop was handled.
            if (dragObject.dragSource != this) {
                dragIndex = getAdapter().getCount();
                overIndex = dragIndex;
                getAdapter().insertItem(dragIndex, itemInfo);
            }
        }

    }

    @Override
    public void onItemLongClick(final Object item, final int position) {
        // Builds a full-cell bitmap (isDrag false) and starts the drag with offsetRect, which
        // createDragBitmap has just set to the cell's bounds in drag-layer coordinates.
        if (this.dragController != null && item != null) {
            final ItemActor itemActor = (ItemActor) item;
            final Bitmap bmp = createDragBitmap(itemActor, position, false);
            final BitmapDragSource dragSource =
                    new BitmapDragSource(bmp, offsetRect, item);
            this.dragController.startDrag(dragSource, this, item,
                    DragController.EDGE_LEFT);
        }
        // dragIndex and overIndex are set even when no drag was started, so later drag-over events
        // treat this cell as the dragged one.
        dragIndex = position;
        overIndex = position;

        if (allowEditMode) {
            startEditing();
        }

    }

    /**
     * Draw the passed in view as a bitmap. Used for drag operations.
     *
     * @param dragItem - The item to create the bitmap of
     * @return bitmap - The {@link Bitmap} representing the view
     */
    public final Bitmap createDragBitmap(ItemActor dragItem, int position,
            boolean isDrag) {
        // Stays null and is returned as null when position has no cell rect.
        Bitmap b = null;
        drawCanvas.setDrawFilter(drawFilter);
        workspaceOffset.setEmpty();
        final Launcher l = (Launcher) getContext();

        // workspaceOffset is emptied first, so after this call it holds this view's origin in
        // drag-layer coordinates.
        l.getDragLayer().offsetDescendantRectToMyCoords(this, workspaceOffset);
        int[] loc = new int[2];
        l.getDragLayer().getLocationOnScreen(loc);

        final Rect dragBounds = rects.get(position);
        if (dragBounds != null) {
            int lh;
            // For a drag, the bitmap stops at the label position the renderer computes with the
            // adapter's label paint; otherwise it covers the whole cell height.
            if (isDrag) {
                lh = AppIconRenderer.computeLabelPosition(context, dragBounds, ((AppDrawerAdapter) adapter).getLabelPaint());
            } else {
                lh = dragBounds.height();
            }

            b = Bitmap.createBitmap(dragBounds.width(), lh, Bitmap.Config.ARGB_8888);
            drawCanvas.setBitmap(b);

            offsetRect.set(dragBounds);

            // Only drags add the drag layer's screen location, so offsetRect ends up in screen
            // coordinates for a drag and in drag-layer coordinates otherwise.
            if (isDrag) {
                offsetRect.offset(loc[0], loc[1]);
            }
            offsetRect.offset(workspaceOffset.left, workspaceOffset.top);

            // drawBounds keeps the full cell height even when the bitmap is shorter, so anything
            // drawn below lh falls outside the bitmap.
            drawBounds.set(0, 0, dragBounds.width(), dragBounds.height());

            // Rotation is turned off only for the drawItem call, clickIndex is cleared, and
            // dragIndex is saved and restored around the call.
            setRotatable(false);
            int saveDragIndex = dragIndex;
            clickIndex = -1;
            adapter.drawItem(drawCanvas, position, dragItem, drawBounds, this);
            setRotatable(true);
            dragIndex = saveDragIndex;
        }

        return b;
    }

    public void setAllowEditMode(final boolean allow) {
        allowEditMode = allow;
    }

    /**
     * Reset the drag state.
     */
    @Override
    protected final void resetState() {
        dragIndex = -1;
        overIndex = -1;
        clickIndex = -1;
        longClickIndex = -1;
        folderIndex = -1;
        // clearFolderRing also cancels the folder timer and starts the ring's shrink animation.
        clearFolderRing();
        invalidate();
    }

    @Override
    public void onDragOver(final DragObject dragObject) {
        // While a move animation runs, drag-over events are ignored so that the indices do not
        // change mid-animation.
        if (dragging) {
            return;
        }

        // Converts the drag point into this view's coordinates.
        final int xRaw = dragObject.x - getLeft();
        final int yRaw = dragObject.y - getTop();
        final int touchOffsetX = dragObject.xOffset;
        final int touchOffsetY = dragObject.yOffset;

        // this is the final value sent to the draw method
        int[] newDragOffset = dragOffset;
        // dragOffset is reused between calls; a new array is made only when it is null.
        if (newDragOffset == null) {
            newDragOffset = new int[2];
        }

        int crosshairsX = getResources().getDimensionPixelSize(
                com.rallario.launcher.R.dimen.ADT_crosshairsLeft);
        int crosshairsY = getResources().getDimensionPixelSize(
                com.rallario.launcher.R.dimen.ADT_crosshairsTop);

        // offset the drop location by the crosshairs, the touch offset
        // and half the drag view
        int xPt = xRaw + crosshairsX;
        int yPt = yRaw + crosshairsY;

        xPt -= touchOffsetX;
        yPt -= touchOffsetY;

        // Example: raw (100, 200), crosshairs (10, 20), touch offset (30, 40), an 80x60 drag rect
        // and scale 1 give (80 + 40, 180 + 30) = (120, 210). Without a drag rect no half-size
        // shift is added.
        newDragOffset[0] = (int)
                (dragRect == null ? xPt : xPt + (dragRect.width() * dragScale / 2));
        newDragOffset[1] =
                (int) (dragRect == null ? yPt : yPt +
                        (dragRect.height() * dragScale / 2));

        dragOffset = newDragOffset;

        // A result of -1 means the point hits no cell, and the check below ignores it.
        final int currentPosition = pointToIndex(dragOffset[0],
                dragOffset[1]);
        final int workspaceDragIndex = dragIndex;

        // Work is done only when the hovered cell changes and a drag index exists; both timers and
        // folderIndex are reset first, so at most one pending action remains.
        if (currentPosition != overIndex
                && currentPosition != -1
                    && workspaceDragIndex != -1) {
            overIndex = currentPosition;
            scrollTimer.cancel();
            folderTimer.cancel();
            folderIndex = -1;

            ItemActor over = getAdapter().getItem(overIndex);
            ItemActor dragged = (ItemActor) dragObject.dragInfo;
            if (over != null) {
                int targetIndex = overIndex;
                // The drag point is shifted by the current page's width (horizontal paging) or
                // height (vertical paging) into the same space as the cell rects.
                int targetXCoord = dragOffset[0]
                        + (getIsHorizontal() ? getCurrPage()
                           * getWidth() : 0);
                int targetYCoord = dragOffset[1]
                        + (getIsHorizontal() ? 0 : getCurrPage()
                           * getHeight());
                final Rect targetRect = rects.get(targetIndex);
                // The centre zone spans 0.45 of the cell size plus spacing on each side of the
                // centre; e.g. a 100 px cell with 20 px spacing gives ±54 px.
                float p = 0.45f;
                int draggingRight = (int) (p*(targetRect.width() + gridData.spacingX));
                int draggingBottom = (int) (p*(targetRect.height() + gridData.spacingY));
                boolean overTarget =
                        targetRect.centerX() - draggingRight < targetXCoord &&
                        targetRect.centerX() + draggingRight > targetXCoord &&
                        targetRect.centerY() - draggingBottom < targetYCoord &&
                        targetRect.centerY() + draggingBottom > targetYCoord;

                // Inside the centre zone of another cell, a non-folder target shows the folder
                // ring with no merge pending, and a folder target sets folderIndex for a merge.
                // Outside it, a move is scheduled instead.
                if (overTarget && overIndex != dragIndex
                        && dragObject.dragInfo instanceof ItemActor) {
                    scrollTimer.cancel();
                    if (!over.isFolder()) {
                        // show the folder bubble unless an app is dropped
                        // on itself or a folder is dragged
                        if (dragIndex != overIndex &&
                                !dragged.isFolder()) {
                            // The bubble is created once and reused; it is placed on the current
                            // page at the column and row of the drag point and added to
                            // folderRings so onDraw paints it.
                            if (dragFolderRingAnimator == null) {
                                dragFolderRingAnimator = new FolderBubble((Launcher) getContext(), null);
                            }

                            dragFolderRingAnimator.setBounds(getCurrPage(),
                                getColumnAt(dragOffset[0]),
                                getRowAt(dragOffset[1]));
                            dragFolderRingAnimator.setCallback(this);
                            dragFolderRingAnimator.startGrowAnimation();
                            folderRings.add(dragFolderRingAnimator);
                        }

                        folderIndex = -1;
                    } else {
                        if (dragIndex != overIndex) {
                            // only put items into folder if 2 different items have been dropped
                            folderTimer.cancel();
                            clearFolderRing();
                            folderIndex = overIndex;
                        }
                    }
                } else {
                    // Outside the centre zone the ring and any pending merge are dropped, and
                    // after a delay of 500 the scroll timer runs AllAppsDropCallback, which
                    // animates dragIndex to the hovered index.
                    folderTimer.cancel();
                    folderIndex = -1;
                    clearFolderRing();

                    AllAppsDropCallback c = new AllAppsDropCallback(this,
                            currentPosition,
                            workspaceDragIndex);

                    scrollTimer.setListener(c);
                    scrollTimer.schedule((long) (500));
                }
            }
        }

    }

    /** Clears the folder ring. */
    public final void clearFolderRing() {
        if (this.dragFolderRingAnimator != null) {
            dragFolderRingAnimator.startShrinkAnimation();
            // Setting top and right to -1 is what makes a later onDrop skip folder creation.
            dragFolderRingAnimator.setTopRight(-1, -1);
            dragFolderRingAnimator.setView((View) null);
            dragFolderRingAnimator.setCallback((BubbleCallback) null);
        }
        this.folderTimer.cancel();
    }

    /**
     * (1) remove drag item
     * (2) call requestLayout
     */
    @Override
    public void onDragExit(final DragObject dragObject) {
        scrollTimer.cancel();
        folderTimer.cancel();
        clearFolderRing();

        final Object dragInfo = dragObject.dragInfo;
        // A foreign item that onDragEnter inserted is removed again, matched by the item rather
        // than by index, only when no drop was handled.
        if (dragInfo instanceof ItemActor && !dropHandled) {
            final ItemActor item = (ItemActor) dragInfo;
            if (dragObject.dragSource != this) {
                getAdapter().removeItem(item);
            }
        }
        requestLayout();
    }

    @Override
    public final boolean finishScroll() {
        return true;
    }

    @Override
    public boolean acceptDrop(final DragObject dragObject) {
        // For an item with a non-zero id, both indices point at the last adapter index, where
        // onDragEnter appends items from other sources. Every drop is accepted.
        if (dragObject.dragInfo instanceof ItemActor
                && ((ItemActor) dragObject.dragInfo).getId() != 0L) {
            dragIndex = getAdapter().getCount() - 1;
            overIndex = getAdapter().getCount() - 1;
        }
        return true;
    }

    public final int getRowOf(final int position) {
        // Examples with 4 columns: position 8 gives (8 - 0) / 4 = 2, position 9 gives (9 - 1) / 4
        // = 2, and position 5 gives 4 / 4 = 1.
        return (position -
                (position % getCellCountX() == 0 ? 0 : 1))
                            / getCellCountX();
    }

    public final DropTarget getDropTargetDelegate() {
        return null;
    }

    /**
     * Tell everyone interested that the user has started editing by long
     * pressing. This means they should start wobbling.
     */
    public final void startEditing() {
        editing = true;
        startWobble();
        if (allAppsListener != null) {
            allAppsListener.refresh();
        }
    }

    /**
     * Reset the view back to a none-editable state
     */
    public final void reset() {
        editing = false;
        stopWobble();
        resetState();
        invalidate();
    }

    public final boolean isEditing() { return editing; }

    /** Redraws the grid after its adapter's items were added, removed or moved. */
    public final void refreshItems() {
        adapter.notifyDataChanged();
    }

    /** Ends a move animation, so that drag-over events are handled again. */
    final void onAnimationFinished() {
        dragging = false;
        invalidate();
    }

    final void onAnimationCancelled() {
        // Unlike onAnimationFinished, this requests no redraw.
        dragging = false;
    }

    public int getCountX() {
        return gridData.cellCountX;
    }

    public int getCountY() {
        return gridData.cellCountY;
    }

    public Rect getOffsetRect() {
        return offsetRect;
    }

    public int getEmptyIndex() {
        return dragIndex;
    }

    public DragController getDragController() {
        return dragController;
    }

    public void setAllAppsListener(DrawerRefreshable refresh) {
        this.allAppsListener = refresh;
    }

    public boolean getShowLabel() {
        return showLabel;
    }

    public int getHideLabelCellY() {
        return hideLabelCellY;
    }

    public void setHideLabelCellY(int hideLabelCellY) {
        this.hideLabelCellY = hideLabelCellY;
    }

    public int getFolderIndex() {
        return folderIndex;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public void setDragFolderRingAnimator(FolderBubble dragFolderRingAnimator) {
        this.dragFolderRingAnimator = dragFolderRingAnimator;
    }

    @Override
    public final void scrollLeft() {
        // While a scroll is still running, the step is taken from the page already being scrolled
        // to, so repeated calls move one more page each time.
        if (scroller.isFinished()) {
            snapToPage(currentPage - 1);
        } else {
            snapToPage(nextPage - 1);
        }
    }

    @Override
    public final void scrollRight() {
        if (scroller.isFinished()) {
            snapToPage(currentPage + 1);
        } else {
            snapToPage(nextPage + 1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.setDrawFilter(labelDrawFilter);

        // Folder bubbles are painted before the pages. Each bubble is centred on its cell, shifted
        // by its page (the bubble's left) times the view width or height, and uses its scale
        // factor as its diameter.
        for (int i = 0; i < folderRings.size(); i++) {
            FolderBubble frba = folderRings.get(i);
            Drawable dw = FolderBubble.bubbleBackground;
            int diameter = (int) frba.getScaleFactor();
            int[] center = getCellCenter(frba.top, frba.right);
            int x = center[0] +
                    (getIsHorizontal() ? frba.left * getWidth() : 0);
            int y = center[1] + (getIsHorizontal() ?
                    0 : frba.left * getHeight())
                    - (diameter / 2);

            x -= diameter / 2;

            canvas.save();
            canvas.translate(x, y);
            dw.setBounds(0, 0, diameter, diameter);
            dw.draw(canvas);
            canvas.restore();
        }
        if (!animateWhileScrolling) {
            super.onDraw(canvas);
        } else {

            final int offsetX = getPageSpacing();
            final float wd = getChildWidth(getCurrChild());
            // The left page is the scroll offset divided by the page pitch; e.g. scrollX 1500,
            // spacing 20 and width 700 give 1500 / 720 = page 2, with right page 3.
            int leftPage = (int) (getScrollX() / (offsetX + wd));
            int rightPage = leftPage + 1;
            leftPageIndex = leftPage;
            rightPageIndex = rightPage;
            currentPageVisible = false;
            wrapping = false;
            if (!isLooping()) {
                // currentPageVisible is set only when the current page is the left one of the
                // visible pair.
                if (currentPage == leftPage) {
                    currentPageVisible = true;
                }
            } else {
                if ((currentPage != 0 || getScrollX() >= 0)
                        && currentPage == leftPage) {
                    currentPageVisible = true;
                }
                // Example: looping with scrollX -300 gives leftPage 0, because the division
                // truncates toward zero; it becomes -1 with rightPage 0, and wrapping is set.
                if (!currentPageVisible && getScrollX() < 0) {
                    // scrolled left of the first page: the pages wrap around
                    leftPage--;
                    rightPage--;
                    wrapping = true;
                } else if (leftPage == currentPage
                        && rightPage == getPageCount()) {
                    wrapping = true;
                }
            }
            // Effects run while the user drags and are paused otherwise.
            if (isUserDragging() && effects != null) {
                effects.start();
            }
            if (!isUserDragging() && effects != null) {
                effects.pause();
            }


            // When no user drag or page movement is under way, or there is no effect manager, the
            // effects stop and the pages are drawn plainly; otherwise drawEffects draws the pair.
            if (!isUserDragging() && !isPageMoving()
                    || effects == null) {

                if (effects != null) {
                    effects.stop();
                }
                // Both pages are drawn only when nextPage is a neighbour of the current page,
                // including the wrap between the last and first pages; e.g. pages 0 and 4 out of 5
                // differ by 4, which equals the page count minus one.
                if (nextPage >= 0
                        && nextPage < getPageCount()
                        && (Math.abs(currentPage - nextPage) == 1
                                || Math.abs(currentPage - nextPage)
                                    == getPageCount() - 1)) {
                    // only transition between 2 adjacent pages
                    drawPage(canvas, currentPage);
                    drawPage(canvas, nextPage);
                } else {
                    drawPage(canvas, getCurrPage());
                }
            } else {
                                    drawEffects(canvas,
                                            leftPage,
                                            rightPage,
                                            currentPageVisible);


            }
            lastPage = currentPage;

        }

    }

    protected void drawEffects(Canvas canvas, int leftPageIndex,
            int rightPageIndex, boolean global) {

        // Only reached from onDraw when effects is non-null, and it passes the wrapping flag that
        // onDraw has just computed.
        effects.drawDrawerPage(this,
                canvas, leftPageIndex,
                rightPageIndex, global, getCellCountX(),
                getCellCountY(),
                wrapping);
    }

    @Override
    public void setHighlighted(View view, boolean isHighlighted) {
        // Any highlight change, on or off, clears the drag state.
        this.resetState();
    }

    @Override
    public void onDrop(final DragObject dragObject) {
        // There are three outcomes: folder creation while the ring still holds a column and row, a
        // merge into folderIndex, or a plain drop that refreshes the model's app list.
        if (dragFolderRingAnimator != null &&dragIndex != -1
                && dragFolderRingAnimator.top != -1 && dragFolderRingAnimator.right != -1) {
            final int pageNo = getCurrPage();
            // The target index is page × cells per page + row × columns + column; e.g. 4 columns
            // and 5 rows on page 1, row 2, column 3 give 20 + 8 + 3 = 31.
            int dragSnapTo = pageNo * getCellCountX() * getCellCountY() +
                    dragFolderRingAnimator.right * getCellCountX() +
                    dragFolderRingAnimator.top;
            boolean leftToRight = dragIndex < dragSnapTo;
            final int itemCount = adapter.getCount() - 1;
            int finalDragSnapTo = dragSnapTo;
            Animation.AnimationListener listener =
                    new CreateFolderAnimationListener(this, leftToRight, finalDragSnapTo, dragObject);
            // The dragged item is first animated to the last index. The listener then receives the
            // direction and the target index.
            animateMove(dragIndex, itemCount, listener);
        } else if (folderIndex != -1 &&
                dragIndex != -1) {
            final int itemCount = adapter.getCount() - 1;
            final int targetIndex = folderIndex;
            ItemActor targetItem = getAdapter().getItem(targetIndex);
            // As with folder creation, the item first moves to the last index, and the merge
            // listener receives the folder item found at folderIndex.
            animateMove(dragIndex, itemCount,
                    new MergeDropAnimationListener(this, targetItem, dragObject));

        } else {
            Launcher.getModel().updateAllApps();
            resetState();
        }
        // Marks the drop so the following onDragExit keeps the inserted item.
        dropHandled = true;
        // A redraw is requested here only when no move animation was started.
        if (!dragging) {
            invalidate();
        }
    }

    public final void animateMove(int startIndex, int endIndex,
            Animation.AnimationListener animationListener) {
        final Collection<Animator> items = new HashSet<Animator>();
        final long duration = 150;

        Animator moveAnim;
        try {
            // dragging is set before the animators start, so onDragOver ignores events until
            // onAnimationFinished or onAnimationCancelled clears it.
            dragging = true;
        } catch (Exception e) {
        }

        items.add(createMoveAnimator(startIndex, endIndex));
        // the items between both positions shift one cell towards the start
        if (endIndex < startIndex) {
            // e.g. start 5 and end 2 add 2→3, 3→4 and 4→5 next to the 5→2 move.
            for (int i = endIndex; i < startIndex; i++) {
                moveAnim = createMoveAnimator(i, i + 1);
                items.add(moveAnim);
            }
        } else {
            // e.g. start 2 and end 5 add 5→4, 4→3 and 3→2 next to the 2→5 move.
            for (int i = endIndex; i > startIndex; i--) {
                moveAnim = createMoveAnimator(i, i - 1);
                items.add(moveAnim);
            }
        }

        // All animators play together for 150 ms, and WorkspaceAnimatorListener wraps the caller's
        // listener.
        final AnimatorSet setAnimation = new AnimatorSet();
        setAnimation.playTogether(items);
        setAnimation.setDuration(duration);
        setAnimation.addListener(new WorkspaceAnimatorListener(this, animationListener));

        setAnimation.start();
    }

}
