/*
 * Holds the list shown by DragGridWorkspace and draws its items at the cell rects that the
 * workspace computes while measuring, while subclasses supply drawItem and onItemTouch. The
 * workspace calls drawItems for one page, or drawVisibleItems for whatever overlaps the viewport.
 * The edit methods change the shared list in place without notifying anyone, so callers follow
 * them with notifyDataChanged. The registered workspace observer turns that call into a relayout
 * and a redraw.
 */
package com.rallario.draggrid;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.MotionEvent;

import java.util.Collections;
import java.util.List;

public abstract class Adapter<T> {
    protected Context context;
    private DataSetObservable observable;
    protected Paint paint;
    /**
     * May be null, in which case the count is 0 and every edit method returns without doing
     * anything.
     */
    protected final List<T> items;

    public Adapter(Context context, List<T> items) {
        this.observable = new DataSetObservable();
        this.context = context;
        this.items = items;
        this.paint = new Paint(1);
        this.paint.setFilterBitmap(true);
        this.paint.setAntiAlias(true);
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Returns null instead of throwing for a null list or an out-of-range position, so callers may
     * pass any cell index, including -1 or an empty cell on the last page.
     */
    public T getItem(final int position) {
        if (this.items == null || position < 0 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    /**
     * Moves the item at m to n by swapping it through each neighbour in turn, which shifts the
     * items in between by one: on [a,b,c,d,e], m=1 and n=4 give [a,c,d,e,b]. A swap that throws is
     * printed, and the loop goes on with the next one.
     */
    public final void moveItem(final int m, int n) {
        if (this.getItem(m) == null)
            return;
        if (n < m) {
            for (int i = m; i > n; --i) {
                try {
                    Collections.swap(this.items, i, i - 1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            for (int i = m; i < n; ++i) {
                try {
                    Collections.swap(this.items, i, i + 1);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
    }

    /**
     * An item equal to one already in the list is refused; n must lie in 0..size or List.add
     * throws.
     */
    public final void insertItem(int n, T obj) {
        if (this.items == null || this.items.contains(obj)) {
            return;
        }
        this.items.add(n, obj);
    }

    public final void registerObserver(DataSetObserver dataSetObserver) {
        try {
            this.observable.registerObserver(dataSetObserver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws page i, which covers positions i*cells to i*cells+cells-1, where cells is
     * cellCountX*cellCountY; page 2 of a 4x4 grid is positions 32 to 47. Positions that lack an
     * item or a rect are skipped.
     */
    public final void drawItems(final Canvas canvas, final int i, DragGridWorkspace<T> dragGridView) {
        final SparseArray<Rect> rects = dragGridView.getRects();
        final int n = dragGridView.getCellCountX() * dragGridView.getCellCountY();
        final int n2 = i * n;
        int j = n2;

        final int n3 = n2 + n;
        while (j < n3) {
            final T item = this.getItem(j);
            final Rect rect = rects.get(j);
            if (item != null && rect != null) {
                final Rect clipBounds = canvas.getClipBounds();
                boolean visible;
                if (clipBounds.left >= rect.right && clipBounds.top >= rect.bottom
                        && clipBounds.right <= rect.left && clipBounds.bottom <= rect.top) {
                    visible = false;
                } else {
                    visible = true;
                }
                if (visible) {
                    this.drawItem(canvas, j, item, rect, dragGridView);
                }
            }
            ++j;
        }
    }

    public abstract void drawItem(final Canvas p0, final int p1, final T p2, final Rect p3,
            final DragGridWorkspace<T> p4);

    /**
     * Draws every item whose rect overlaps the scrolled window, which runs from scroll plus
     * padding to scroll plus measured size with edges inclusive. This covers all pages, not just
     * one.
     */
    public void drawVisibleItems(final Canvas canvas, final GridData gridData,
            final DragGridWorkspace<T> dragGridView) {
        final int n = gridData.scrollX + gridData.paddingLeft;
        final int n2 = gridData.scrollY + gridData.paddingTop;
        final int n3 = gridData.scrollX + gridData.width;
        final int n4 = gridData.scrollY + gridData.height;
        final SparseArray<Rect> rects = dragGridView.getRects();
        for (int count = this.getCount(), i = 0; i < count; ++i) {
            final T item = this.getItem(i);
            final Rect rect = rects.get(i);
            if (item != null && rect != null
                    && rect.right >= n && rect.bottom >= n2 && rect.left <= n3 && rect.top <= n4) {
                this.drawItem(canvas, i, item, rect, dragGridView);
            }
        }
    }

    public final void addItem(T obj) {
        if (this.items == null || this.items.contains(obj)) {
            return;
        }
        this.items.add(obj);
    }

    public abstract boolean onItemTouch(final MotionEvent p0, final int p1, final T p2,
            final Rect p3, final DragGridWorkspace<T> p4);

    public final List<T> getItems() {
        return this.items;
    }

    public final void removeItem(final T obj) {
        if (this.items == null || !this.items.contains(obj)) {
            return;
        }
        this.items.remove(obj);
    }

    /**
     * The workspace's observer reacts with requestLayout, which rebuilds the rects for the new
     * count.
     */
    public final void notifyDataChanged() {
        try {
            if (this.observable != null) {
                this.observable.notifyChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
