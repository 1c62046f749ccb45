/*
 * Passes adapter change and invalidation notices on to the grid as a relayout, which rebuilds the
 * item rects, followed by a redraw. The byte parameter of the package constructor is ignored.
 */
package com.rallario.draggrid;

import android.database.DataSetObserver;

final class WorkspaceDataObserver extends DataSetObserver {
    final DragGridWorkspace dragGridView;

    private WorkspaceDataObserver(DragGridWorkspace dragGridView) {
        super();
        this.dragGridView = dragGridView;
    }

    WorkspaceDataObserver(DragGridWorkspace dragGridView, byte unused) {
        this(dragGridView);
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        this.dragGridView.requestLayout();
        this.dragGridView.invalidate();
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
        this.dragGridView.requestLayout();
        this.dragGridView.invalidate();
    }

}
