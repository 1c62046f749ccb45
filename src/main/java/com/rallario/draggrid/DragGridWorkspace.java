/*
 * A paged grid view that lays an Adapter's items out in fixed-size cells, computes one Rect per
 * position while measuring, and has the adapter draw them. Drawing goes page by page through the
 * pager's drawPage and drawCell hooks, or through onDraw for everything visible. Measuring must
 * run before drawing or hit testing, because the rects, the spacing and the page size in GridData
 * are filled there. Touches pass through a GestureDetector whose listener records the click and
 * long-click positions and calls the listeners, while pointer up clears that state. An observer
 * registered on the adapter triggers relayout when the data changes, and ValueAnimators drive the
 * wobble angle and the rect moves.
 */
package com.rallario.draggrid;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.pagedview.PagedView;
import com.nineoldandroids.animation.ValueAnimator;

public class DragGridWorkspace<T> extends PagedView {
    /**
     * Layout state shared with the adapter: cell counts, cell size, spacing, padding, measured
     * size and scroll offsets, filled by init, onMeasure and onDraw.
     */
    protected GridData gridData;

    protected Adapter<T> adapter;

    private DataSetObserver dataObserver;
    protected boolean allowLongClick;
    protected boolean autoSizeX;
    protected boolean autoSizeY;
    /**
     * Adapter position under the current press, or -1; it is set on down and cleared by cancel, by
     * resetState or by an event the detector does not consume.
     */
    protected int clickIndex;
    /**
     * Position being dragged, or -1 for none; resetState clears it.
     */
    public int dragIndex;
    protected boolean forceAutoSizeX;
    protected boolean forceAutoSizeY;
    /**
     * Cap in pixels on the measured height when rows are fitted to the item count, or -1 when
     * unset.
     */
    protected int maxHeight;
    protected int hoverIndex;
    protected int longClickIndex;
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    protected GestureDetector gestureDetector;
    /**
     * Keyed by adapter position; the entries are created lazily in onMeasure and reused.
     * createMoveAnimator moves these same objects, so drawing follows the animation.
     */
    protected SparseArray<Rect> rects;
    protected boolean wrapContent;
    /**
     * 正在拖动
     */
    public boolean dragging;

    /**
     * Wobble angle in degrees, between -3 and 3 while wobbling; it is package-visible because
     * WobbleAnimatorListener writes it.
     */
    float rotateDegree;
    private ValueAnimator wobbleAnimator;
    private boolean rotatable;

    public DragGridWorkspace(Context context) {
        this(context, null);
    }

    public DragGridWorkspace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridWorkspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.dataObserver = new WorkspaceDataObserver(this, (byte) 0);
        this.rects = new SparseArray<Rect>();
        this.dragging = false;
        this.dragIndex = -1;

        this.hoverIndex = -1;
        this.clickIndex = -1;
        this.longClickIndex = -1;
        this.wrapContent = false;

        this.rotateDegree = 0f;
        this.rotatable = true;
        this.gestureDetector = new GestureDetector(getContext(), new WorkspaceGestureListener(this, (byte) 0));
    }

    /**
     * Maps a view-local point to an adapter position on the current page, or returns -1 when the
     * point falls outside the matched cell. Column and row come from dividing by cell plus
     * spacing. When width/cellCountX is smaller than a cell, the rects are searched instead, and
     * because the loop runs downward the lowest matching index sets column and row. The cell is
     * accepted with a margin of cellCountX pixels horizontally and cellCountY pixels vertically.
     * For example, in a 4x4 grid on page 2, column 1 and row 2 give 4*2+1+2*16 = 41.
     */
    public final int pointToIndex(int x, int y) {
        int columnIndex, rowIndex, i;
        int partialPageWidth = this.gridData.width;
        int totalPageWidth = this.gridData.cellCountX;
        int widthPercentage;
        widthPercentage = partialPageWidth / totalPageWidth;
        columnIndex = this.getColumnAt(x);
        rowIndex = this.getRowAt(y);
        if (widthPercentage < this.gridData.cellWidth) {
            for (i = this.rects.size() - 1; i >= 0; i--) {
                if (this.rects.get(i).contains(x, y)) {
                    columnIndex = i % this.gridData.cellCountX;
                    rowIndex = i / this.gridData.cellCountX;
                }
            }
        }

        float horizontalPadding = this.getPaddingLeft() + columnIndex
                * (this.gridData.cellWidth + this.gridData.spacingX);
        float x2 = horizontalPadding + this.gridData.cellWidth + this.gridData.spacingX;
        float verticalPadding = this.getPaddingTop() + rowIndex
                * (this.gridData.cellHeight + this.gridData.spacingY);
        float y2 = verticalPadding + this.gridData.cellHeight + this.gridData.spacingY;
        boolean xInCell = horizontalPadding - this.gridData.cellCountX <= x
                && x <= x2 + this.gridData.cellCountX;
        boolean yInCell = verticalPadding - this.gridData.cellCountY <= y
                && y <= y2 + this.gridData.cellCountY;

        if (xInCell && yInCell) {
            i = this.gridData.cellCountX * rowIndex + columnIndex;
        } else {
            i = -1;
        }
        if (i == -1)
            return i;

        i += getCurrPage() * this.gridData.cellCountX * this.gridData.cellCountY;
        return i;
    }

    @Override
    public final View getPageAt(int index) {
        // Pages are drawn rather than held as child views, so when there is no child at the index
        // the view itself is returned as the page.
        View child = getChildAt(index);
        if (child == null) {
            child = this;
        }
        return child;
    }

    /**
     * The animator is created once and reused until stopWobble drops it; it swings from -1 to 1
     * and back every 300 ms without end, and its listener scales the value to ±3 degrees.
     */
    protected final void startWobble() {
        if (wobbleAnimator == null) {
            wobbleAnimator = new ValueAnimator();
            wobbleAnimator.setFloatValues(-1f, 1f);
            wobbleAnimator.setDuration(300L);
            wobbleAnimator.setRepeatMode(ValueAnimator.REVERSE);
            wobbleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            wobbleAnimator.addUpdateListener(new WobbleAnimatorListener(this));
        }
        wobbleAnimator.start();
    }

    @Override
    protected final void init(Context context,
            AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        // Attributes are read by index: 0 to 3 are the auto-size flags, 4 is long click, 5 and 6
        // are the column and row counts (default 4), 7 is the height cap, 8 is cell height and 9
        // is cell width, with the last two falling back to dimension resources.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DoodleDragGrid, defStyle, 0);
        this.gridData = new GridData();
        this.autoSizeX = a.getBoolean(0, false);
        this.autoSizeY = a.getBoolean(1, false);
        this.forceAutoSizeX = a.getBoolean(2, false);
        this.forceAutoSizeY = a.getBoolean(3, false);
        // A forced flag switches auto-size on here, and setAutoSizeX and setAutoSizeY keep it on
        // afterwards.
        if (this.forceAutoSizeX) {
            this.autoSizeX = true;
        }
        if (this.forceAutoSizeY) {
            this.autoSizeY = true;

        }

        this.allowLongClick = a.getBoolean(4, false);
        this.gridData.cellCountX = a.getInteger(5, 4);
        this.gridData.cellCountY = a.getInteger(6, 4);
        this.maxHeight = a.getDimensionPixelSize(7, -1);
        Resources r = context.getResources();
            int defaultWidth = r.getDimensionPixelSize(R.dimen.cell_width), defaultHeight = r
                .getDimensionPixelSize(R.dimen.cell_height);
            this.gridData.cellWidth = a.getDimensionPixelSize(
                    9, defaultWidth);
            this.gridData.cellHeight = a.getDimensionPixelSize(
                    8, defaultHeight);
        // Spacing stays at -1 until onMeasure computes it.
        this.gridData.spacingY = this.gridData.spacingX = -1f;
        this.gridData.maxSpacing = r
                .getDimensionPixelSize(R.dimen.cell_max_spacing);
        this.gridData.maxSpacing = 10000;
        a.recycle();
        this.setDuplicateParentStateEnabled(false);
    }

    /**
     * The off-range pages are translated by the width or height of all pages, because their rects
     * sit at their real positions. With 3 pages 480 px wide, the last page's rects start at 960,
     * and shifting by -1440 places them at -480, just before page 0.
     */
    @Override
    public final boolean drawPage(Canvas canvas, int page) {
        if (adapter == null)
            return false;
        // when looping, page -1 and page count show the last and first page
        if (!isLooping() || (page != getPageCount() && page != -1)) {
            adapter.drawItems(canvas, page, this);
            return true;
        } else if (page == -1) {
            canvas.save();
            if (horizontal) {
                canvas.translate(-getWidth() * getPageCount(), 0);
            } else {
                canvas.translate(0, -getHeight() * getPageCount());

            }
            adapter.drawItems(canvas, getPageCount() - 1, this);
            canvas.restore();
        } else if (page == getPageCount()) {
            canvas.save();
            if (horizontal) {
                canvas.translate(getWidth() * getPageCount(), 0);
            } else {
                canvas.translate(0, getHeight() * getPageCount());
            }

            adapter.drawItems(canvas, 0, this);
            canvas.restore();
        }
        return true;
    }

    /**
     * Handles the same wraparound as drawPage, but for a single cell. A negative page maps to
     * getPageCount()+page, and a page at or past the count maps to page-getPageCount(). The
     * position is then page*cellsPerPage + row*cellCountX + column. Unlike drawItems, this calls
     * drawItem even when the item or the rect is null, so drawItem must accept null for both.
     */
    @Override
    public final boolean drawCell(Canvas canvas,
            int page, int column, int row, Rect rect) {
        if (adapter == null)
            return false;
        boolean loop = isLooping();
        if (loop && page < 0) {
            int pos = (getPageCount() + page) * this.gridData.cellCountX
                    * this.gridData.cellCountY + this.gridData.cellCountX * row + column;
            canvas.save();
            if (horizontal) {
                canvas.translate(-getWidth() * getPageCount(), 0);
            } else {
                canvas.translate(0, -getHeight() * getPageCount());

            }
            T data = adapter.getItem(pos);
            adapter.drawItem(canvas, pos, data, rects.get(pos), this);
            canvas.restore();
        } else if (loop && page >= getPageCount()) {
            int pos = (page - getPageCount()) * this.gridData.cellCountX
                    * this.gridData.cellCountY + this.gridData.cellCountX * row + column;
            canvas.save();
            if (horizontal) {
                canvas.translate(getWidth() * getPageCount(), 0);
            } else {
                canvas.translate(0, getHeight() * getPageCount());
            }

            T data = adapter.getItem(pos);
            adapter.drawItem(canvas, pos, data, rects.get(pos), this);
            canvas.restore();
        } else {
            int pos = this.gridData.cellCountX * page * this.gridData.cellCountY
                    + this.gridData.cellCountX * row + column;
            T data = this.adapter.getItem(pos);
            adapter.drawItem(canvas, pos, data, rects.get(pos), this);
        }

        return true;
    }

    /**
     * Each page is one view width wide, matching the page offset that onMeasure gives the rects in
     * horizontal mode.
     */
    @Override
    public final int getPageScrollX(int page) {
        return getWidth() * page;
    }

    /**
     * Resetting the angle makes getRotateDegree report 0, and the next startWobble builds a fresh
     * animator.
     */
    protected final void stopWobble() {
        if (wobbleAnimator != null) {
            wobbleAnimator.cancel();
        }
        wobbleAnimator = null;
        rotateDegree = 0;
    }

    /**
     * Returns the centre, in view coordinates, of a cell on the first page, using the same
     * half-spacing inset as the rects. With no padding, spacing 20 and cell width 100, column 1 is
     * centred at 10+120+50 = 180.
     */
    public final int[] getCellCenter(int cell_x, int cell_y) {
        int vx, vy;
        vx = (int) (this.getPaddingLeft() + this.gridData.spacingX / 2f
                + cell_x * (this.gridData.cellWidth + this.gridData.spacingX)
                + this.gridData.cellWidth / 2f);
        vy = (int) (this.getPaddingTop() + this.gridData.spacingY / 2f
                + cell_y * (this.gridData.cellHeight + this.gridData.spacingY)
                + this.gridData.cellHeight / 2f);

        return new int[] { vx, vy };
    }

    @Override
    public final int getPageScrollY(int page) {
        return getHeight() * page;
    }

    /**
     * Builds, but does not start, a 150 ms animator that slides the rect stored at preIndex to
     * where finalIndex's rect is now. Both rects are copied first so the endpoints stay fixed
     * while the listener moves the live rect at preIndex. Returns null for -1 or for a position
     * without a rect.
     */
    public final ValueAnimator createMoveAnimator(int preIndex, int finalIndex) {
        ValueAnimator animator;
        if (preIndex == -1 || finalIndex == -1) {
            return null;
        }

        Rect r1, r3;

        r1 = this.rects.get(preIndex);
        r3 = this.rects.get(finalIndex);

        if (r1 == null || r3 == null)
            return null;

        final Rect rectf = new Rect(r1), rectt = new Rect(r3);
        final Rect rectc = this.rects.get(preIndex);
        animator = new ValueAnimator();
        animator.setFloatValues(0f, 1f);
        animator.setDuration(150L);
        animator.addUpdateListener(new RectMoveAnimatorListener(this, rectf, rectt, rectc));
        return animator;
    }

    protected void resetState() {
        this.dragIndex = this.hoverIndex = this.clickIndex = this.longClickIndex = -1;
        this.invalidate();
    }

    /**
     * The cast truncates toward zero, so a point up to one cell left of the padding still gives
     * column 0, and points on later pages give columns past cellCountX.
     */
    public final int getColumnAt(int x) {
        return (int) ((x - this.getPaddingLeft()) / (this.gridData.cellWidth + this.gridData.spacingX));
    }

    @Override
    protected final void refresh() {
        super.refresh();
        updatePages();
    }

    /**
     * setAutoSize skips the force checks, so this turns off even forced auto-size.
     */
    public final void setGridSize(int cellCountX, int cellCountY) {
        this.gridData.cellCountX = cellCountX;
        this.gridData.cellCountY = cellCountY;
        setAutoSize(false);
    }

    public final int getRowAt(int y) {
        return (int) ((y - this.getPaddingTop()) / (this.gridData.cellHeight + this.gridData.spacingY));
    }

    /**
     * Expects content coordinates, so callers add the scroll offset. The scan runs from the last
     * position down, so where rects overlap, for example during a move animation, the highest
     * position wins.
     */
    protected final int findItemIndex(int x, int y) {
        int i;
        Rect rect;
        if (this.rects == null || this.adapter == null)
            return -1;

        for (i = this.adapter.getCount() - 1; i >= 0; i--) {
            rect = this.rects.get(i);
            if (rect != null) {
                if (rect.contains(x, y))
                    return i;
            }
        }

        return -1;
    }

    public Adapter<T> getAdapter() {
        return adapter;
    }

    public int getCellCountX() {
        return gridData.cellCountX;
    }

    public int getCellCountY() {
        return gridData.cellCountY;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    public GridData getGridData() {
        return gridData;
    }

    public int getLongClickIndex() {
        return longClickIndex;
    }

    /**
     * Returns the ceiling of item count over cells per page. In a 4x4 grid, 16 items give 0+1 = 1
     * page and 17 give 1+1 = 2. An empty adapter gives 0, while a missing adapter or a zero-cell
     * grid gives 1.
     */
    @Override
    public int getPageCount() {
        int pages = 1;
        if (this.adapter == null || this.gridData.cellCountX * this.gridData.cellCountY == 0)
            return pages;

        if (this.adapter.getCount() % (this.gridData.cellCountX * this.gridData.cellCountY) == 0) {
            pages = 0;
        }
        pages += this.adapter.getCount() / (this.gridData.cellCountX * this.gridData.cellCountY);

        return pages;
    }

    public SparseArray<Rect> getRects() {
        return this.rects;
    }

    public boolean getRotatable() {
        return this.rotatable;
    }

    /**
     * Returns 0 when rotation is disabled, even while the wobble animator keeps running.
     */
    public float getRotateDegree() {
        return this.getRotatable() ? this.rotateDegree : 0;
    }

    @Override
    public boolean isHardwareAccelerated() {
        return super.isHardwareAccelerated();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null)
            return;

        // The scroll offsets are stored just before drawing so that drawVisibleItems can work out
        // the visible window from GridData.
        this.gridData.scrollX = this.getScrollX();
        this.gridData.scrollY = this.getScrollY();

        adapter.drawVisibleItems(canvas, this.gridData, this);
    }

    /**
     * With auto-size on, the base measure runs first so the measured width can set the column
     * count, which is at least 1. When maxHeight is set, the rows are fitted to the item count and
     * the height is capped. For example, 10 items in 4 columns give 3 rows, so with 100 px cells
     * and maxHeight 250 the height becomes 250, which auto-size Y then turns into 2 rows.
     * Auto-size Y also forces an exact height spec for the final measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (this.autoSizeX || this.autoSizeY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (this.autoSizeX) {
                this.gridData.cellCountX = (int) (this.getMeasuredWidth() / this.gridData.cellWidth);
                this.gridData.cellCountX = Math.max(this.gridData.cellCountX, 1);
            }
            if (maxHeight != -1 && getAdapter() != null) {
                this.gridData.cellCountY = ((getAdapter().getCount() % getCellCountX() == 0) ? 0 : 1)
                        + getAdapter().getCount() / getCellCountX();
                desiredHeight = (int) Math.min(this.gridData.cellHeight
                        * this.gridData.cellCountY, maxHeight);
            }
            if (this.autoSizeY) {
                this.gridData.cellCountY = (int) (desiredHeight / this.gridData.cellHeight);
                this.gridData.cellCountY = Math.max(this.gridData.cellCountY, 1);
                // Wrap mode shrinks an inexact height to the total height of the rows, capped by
                // maxHeight when it is positive; an exact spec keeps its given size.
                if (this.wrapContent) {
                    int wrapHeight;
                    if (heightMode != MeasureSpec.EXACTLY) {
                        if (maxHeight > 0) {
                            wrapHeight = (int) Math.min(this.gridData.cellHeight
                                    * this.gridData.cellCountY, maxHeight);
                        } else {
                            wrapHeight = (int) this.gridData.cellHeight
                                    * this.gridData.cellCountY;
                        }
                    } else {
                        wrapHeight = desiredHeight;
                    }
                    if (desiredHeight > 0) {
                        desiredHeight = Math.min(wrapHeight, desiredHeight);
                    } else {
                        desiredHeight = wrapHeight;
                    }
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY);
            }
        }

        // These are spec sizes that include the padding; the rects use them as the stride between
        // pages.
        this.gridData.width = desiredWidth;
        this.gridData.height = desiredHeight;

        // horizontalPadding and verticalPadding hold the column and row counts and serve as the
        // divisors below.
        int horizontalPadding = this.gridData.cellCountX, verticalPadding = this.gridData.cellCountY;
        // The space left after the cells is shared evenly per column and per row, capped at
        // maxSpacing, and each rect is inset by half of that share. A width of 480 with no padding
        // and 4 columns of 100 leaves 80, which gives a spacing of 20.
        int hPadding = (int) ((desiredWidth - this.getPaddingLeft() - this
                .getPaddingRight()) - this.gridData.cellCountX * this.gridData.cellWidth);
        int vPadding = (int) ((desiredHeight - this.getPaddingTop() - this
                .getPaddingBottom()) - this.gridData.cellCountY * this.gridData.cellHeight);
        float actualHPadding, actualVPadding;
        actualHPadding = Math.min(this.gridData.maxSpacing,
                horizontalPadding > 0 ? hPadding * 1f / horizontalPadding : hPadding);

        // without rows the horizontal remainder is used
        actualVPadding = Math.min(this.gridData.maxSpacing,
                verticalPadding > 0 ? vPadding * 1f / verticalPadding : hPadding);

        this.gridData.paddingLeft = this.getPaddingLeft();
        this.gridData.paddingTop = this.getPaddingTop();
        this.gridData.spacingX = actualHPadding;
        this.gridData.spacingY = actualVPadding;

        int i, col, row, pageItemCount;
        Rect rect;
        if (this.adapter != null) {
            pageItemCount = this.gridData.cellCountX * this.gridData.cellCountY;
            boolean horizontal = getIsHorizontal();
            // Position i falls on page i / cellsPerPage, and that page shifts it right by that
            // many widths in horizontal paging, or down by that many heights otherwise. In a 4x4
            // grid, position 21 is on page 1 with remainder 5, which is column 1, row 1.
            for (i = 0; i < this.adapter.getCount(); i++) {
                rect = this.rects.get(i);
                if (rect == null) {
                    rect = new Rect();
                    this.rects.put(i, rect);
                }
                int wRatio = i / pageItemCount;
                int rem = i % pageItemCount;
                col = rem % this.gridData.cellCountX;
                row = rem / this.gridData.cellCountX;
                if (horizontal) {
                    rect.left = (int) ((this.gridData.paddingLeft)
                            + (wRatio * this.gridData.width) + this.gridData.spacingX / 2f
                            + col * (this.gridData.spacingX + this.gridData.cellWidth));
                    rect.top = (int) (this.gridData.paddingTop + this.gridData.spacingY / 2f
                            + row * (this.gridData.spacingY + this.gridData.cellHeight));
                } else {
                    rect.left = (int) (this.gridData.paddingLeft + this.gridData.spacingX / 2f + col
                            * (this.gridData.spacingX + this.gridData.cellWidth));
                    rect.top = (int) (this.gridData.paddingTop + wRatio
                            * this.gridData.height + this.gridData.spacingY / 2f + row
                            * (this.gridData.spacingY + this.gridData.cellHeight));
                }
                rect.right = (int) (rect.left + this.gridData.cellWidth);
                rect.bottom = (int) (rect.top + this.gridData.cellHeight);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Down stops any running fling, and up snaps to the nearest page when touchState is 1 and
        // then clears all indexes. The gesture listener's onDown always returns true, so the
        // detector consumes every down event and the pager's own handler never receives it.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                }
                onTouchDown();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (this.touchState == 1)
                    snapToNearestPage();
                resetState();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {

                this.clickIndex = this.longClickIndex = -1;
                break;
            }

        }
        boolean ret = this.gestureDetector.onTouchEvent(ev);
        if (!ret) {
            this.clickIndex = this.longClickIndex = -1;
            ret = super.onTouchEvent(ev);
        }

        return ret;
    }

    /**
     * A null adapter is ignored and the current one is kept. Setting the same adapter again makes
     * the observable throw, which Adapter.registerObserver catches.
     */
    public void setAdapter(Adapter<T> adapter) {
        if (adapter == null)
            return;
        this.adapter = adapter;
        this.adapter.registerObserver(this.dataObserver);
    }

    public void setAllowLongClick(boolean allowLongClick) {
        this.allowLongClick = allowLongClick;
    }

    /**
     * Unlike setAutoSizeX and setAutoSizeY, this ignores the force flags.
     */
    public void setAutoSize(boolean autoSize) {
        this.autoSizeX = autoSize;
        this.autoSizeY = autoSize;
    }

    public void setAutoSizeX(boolean autoSize) {
        if (this.forceAutoSizeX)
            this.autoSizeX = true;
        else
            this.autoSizeX = autoSize;
    }

    public void setAutoSizeY(boolean autoSize) {
        if (this.forceAutoSizeY)
            this.autoSizeY = true;
        else
            this.autoSizeY = autoSize;
    }

    /**
     * When auto-size X is forced, the next measure recomputes the column count from the width and
     * overwrites this value.
     */
    public void setCellCountX(int countX) {
        this.gridData.cellCountX = countX;
        setAutoSizeX(false);
    }

    public void setCellCountY(int countY) {
        this.gridData.cellCountY = countY;
        setAutoSizeY(false);
    }

    /**
     * Cell width feeds the column count, the spacing and every rect, so a new layout is requested.
     */
    public void setColumnWidth(int w) {
        this.gridData.cellWidth = w;
        requestLayout();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(
            OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    public void setRowHeight(int h) {
        this.gridData.cellHeight = h;
        requestLayout();
        invalidate();
    }
}
