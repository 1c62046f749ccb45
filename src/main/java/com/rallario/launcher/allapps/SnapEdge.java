/*
 * An image view that pages a PagedView one page forward or back, depending on snapNext, when it is
 * clicked or when a drag rests on it. Each drag-over cancels and re-arms a timer with a
 * SnapEdgeListener and a delay of 1000, so the listener can fire only after drag-over events pause
 * for that long without a drag exit. setPagedView must be called before page changes are reported,
 * since updateVisibility reads the paged view. The edge hides on the first page when it points
 * back and on the last page when it points forward, and it draws rotated in landscape.
 */
package com.rallario.launcher.allapps;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.drag.DropTarget;
import com.rallario.launcher.workspace.DelayedTrigger;
import com.rallario.pagedview.PageChangeListener;
import com.rallario.pagedview.PagedView;

/**
 * 
 * A {@link DropTarget} that is used to page between screens
 * 
 */
public class SnapEdge extends ImageView implements OnClickListener,
            DropTarget,
            PageChangeListener {

    protected PagedView pagedView;
    protected boolean snapNext = true;
    protected final DelayedTrigger snapTimer = new DelayedTrigger();

    public SnapEdge(Context context) {
        this(context, null);
    }

    public SnapEdge(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SnapEdge(final Context context, final AttributeSet attrs, final  int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);

    }

    protected final void snapPage() {
        if (pagedView != null) {
            if (snapNext) {
                pagedView.scrollRight();
            } else if (!snapNext) {
                pagedView.scrollLeft();
            }
        }
    }

    @Override
    public final void onPageChanged(final int newPage) {
        updateVisibility(newPage);
    }

    @Override
    public final void onDrop(final DragObject object) {
    }

    /**
     * e.g. with 5 pages, a forward edge hides on page 4 and a back edge on page 0.
     */
    public final void updateVisibility(final int newPage) {
        if (newPage == 0 && !snapNext) {
            setVisibility(View.INVISIBLE);
        } else if (newPage == pagedView.getPageCount() - 1 && snapNext) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDragEnter(final DragObject object) {

    }

    @Override
    public final void onDragOver(final DragObject object) {
        // Cancelling first means every drag-over restarts the delay instead of stacking listeners.
        snapTimer.cancel();
        final SnapEdgeListener listener = new SnapEdgeListener(this);
        snapTimer.setListener(listener);
        snapTimer.schedule(1000);

    }

    @Override
    public final void onDragExit(final DragObject object) {
        snapTimer.cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        boolean isPortrait = this.getResources().getConfiguration().orientation == 
                Configuration.ORIENTATION_PORTRAIT;
        if (!isPortrait) {
            // Landscape turns the image a quarter turn about its centre; save and restore keep the
            // rotation from reaching later drawing.
            canvas.rotate(90, this.getWidth() / 2, this.getHeight() / 2);
        }
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public final boolean acceptDrop(final DragObject object) {
        return true;
    }

    public final DropTarget getDropTargetDelegate() {
        return null;
    }

    @Override
    public void onClick(final View v) {
        this.snapPage();
    }

    @Override
    public void setPagedView(PagedView pagedView) {
        this.pagedView = pagedView;
        // Visibility is synced to the current page at once, so a null paged view throws here.
        updateVisibility(this.pagedView.getCurrPage());
    }

    public void setSnapNext(boolean snapNext) {
        this.snapNext = snapNext;
    }

}
