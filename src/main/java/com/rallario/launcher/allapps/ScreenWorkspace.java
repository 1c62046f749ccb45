/*
 * Shows quarter-scale snapshots of the launcher's home screen pages as a drop target for items
 * dragged out of the drawer. setLauncher and then buildThumbnails must run before drag events
 * arrive, because buildThumbnails creates the adapter that onDrop and onDragOver read. Hovering
 * records hoverIndex and a signed offset from the cell centre (fromCenter), and after a delay of
 * 1000 runs a DragToScreenListener. A drop converts the drawer item into a desk item, creates a
 * view for it on that page and draws the view into the thumbnail.
 */
package com.rallario.launcher.allapps;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.appgrid.HoverIndicatorDrawer;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.drag.DropTarget;
import com.rallario.launcher.workspace.CellLayout;
import com.rallario.launcher.workspace.DelayedTrigger;
import com.rallario.launcher.workspace.Workspace;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

/**
 * A view that displays the mini-views of the workspace pages.
 *
 */
public class ScreenWorkspace
            extends DragGridWorkspace<Bitmap>
            implements DropTarget {

    Launcher launcher;
    private HoverIndicatorDrawer thumbnailAdapter;
    private int hoverIndex = -1;
    private final DelayedTrigger hoverTimer = new DelayedTrigger();
    protected float fromCenter = 0f;

    public ScreenWorkspace(final Context ctx) {
        this(ctx, null);
    }
    public ScreenWorkspace(final Context ctx, final AttributeSet attrs) {
        this(ctx, attrs, 0);
    }
    public ScreenWorkspace(final Context ctx, final AttributeSet attrs,
            final int defStyle) {
        super(ctx, attrs, defStyle);
    }

    /**
     * Returns null for any item that is neither a drawer app nor a drawer folder; the cast fails
     * if dragInfo is not an ItemActor.
     */
    static DeskItem toDeskItem(final DragObject object) {
        final ItemActor draggedItem = (ItemActor) object.dragInfo;
        DeskItem deskItem = null;
        if (draggedItem instanceof DrawerAppItem) {
            deskItem = new DeskAppItem((DrawerAppItem) draggedItem);
        } else if (draggedItem instanceof DrawerFolderItem) {
            deskItem = new DeskFolderItem((DrawerFolderItem) draggedItem);
        }
        return deskItem;
    }

    @Override
    public final void onDrop(final DragObject object) {
        fromCenter = 0f;
        hoverTimer.cancel();
        // A drop outside a valid thumbnail only resets fromCenter and cancels the hover timer.
        if (this.hoverIndex >= 0 &&
                this.hoverIndex < thumbnailAdapter.getCount()) {
            final DeskItem deskItem = toDeskItem(object);
            final View view =
                    launcher.createViewForItem(this.hoverIndex, deskItem);
            // When createViewForItem returns null, nothing is drawn and hoverIndex stays set.
            if (view != null) {
                final Workspace w = launcher.getWorkspace();
                final CellLayout cell =
                        (CellLayout) w.getPageAt(this.hoverIndex);
                final int item = this.hoverIndex;
                final Bitmap b =
                        (Bitmap) thumbnailAdapter.getItems().get(item);
                // The thumbnail is a quarter of the page's size, so the view is drawn through a
                // 0.25 scale after translating to its cell position; e.g. a view at (200, 400)
                // lands at (50, 100) in the thumbnail.
                final Matrix scaleMatrix = new Matrix();
                scaleMatrix.setScale(0.25f, 0.25f);
                final Canvas canvas = new Canvas(b);
                canvas.concat(scaleMatrix);

                final CellLayout.LayoutParams ps = (CellLayout.LayoutParams)
                        view.getLayoutParams();
                cell.setup(ps);
                canvas.translate(ps.getPixelX(), ps.getPixelY());
                // The view is laid out at its cell position and size so that draw renders it at
                // that place.
                view.layout(ps.getPixelX(), ps.getPixelY(),
                        ps.getPixelX() + ps.width, ps.getPixelY() + ps.height);

                view.requestLayout();
                view.invalidate();
                view.draw(canvas);
                requestLayout();

                this.hoverIndex = -1;
                
                FlurryAgent.logEvent("App_drawer_drop_to_screen");
            }
        }
    }

    @Override
    public final void onDragEnter(final DragObject object) {

    }

    @Override
    public final void onDragOver(final DragObject object) {
        // The index is computed from the raw point, while x and y below are shifted by the page
        // offset to compare against the cell rects.
        final int idx = pointToIndex(object.x, object.y);

        // In portrait the pages run horizontally, so the page offset is added to x; in landscape
        // it is added to y.
        final int x = isPortrait() ?
                object.x + getCurrPage() * getWidth() :
                    object.x;
        final int y = isPortrait() ?
                object.y
                    :
                    object.y + getCurrPage() * getHeight();

        Rect r = getRects().get(idx);
        // fromCenter keeps its previous value when the index has no rect.
        if (r != null) {
            final int dx = (x - r.centerX());
            final int dy = (y - r.centerY());
            if (isPortrait()) {
                // fromCenter is the distance from the centre divided by half the cell pitch,
                // running from about -1 to +1; e.g. dx 30 with width 100 and spacing 20 gives 60 /
                // 120 = 0.5.
                fromCenter =
                        dx * 2.0f / (r.width() + gridData.spacingX);
            } else {
                fromCenter =
                        dy * 2.0f / (r.height() + gridData.spacingY);
            }
        }

        // The timer is re-armed when nothing was hovered before or when the hover moves to another
        // valid thumbnail; staying on one cell keeps the pending timer.
        if (hoverIndex == -1 || (idx != hoverIndex &&
                hoverIndex >= 0 && hoverIndex < adapter.getCount())) {
            hoverTimer.cancel();
            DragToScreenListener c = new DragToScreenListener(this, idx, object);

            hoverTimer.setListener(c);
            hoverTimer.schedule(1000);

        }
        hoverIndex = idx;
        this.invalidate();
    }

    @Override
    public final void onDragExit(final DragObject object) {
        hoverIndex = -1;
        fromCenter = 0f;
        hoverTimer.cancel();
        this.invalidate();
    }

    public final void buildThumbnails() {
        Workspace workspace = launcher.getWorkspace();
        ArrayList<Bitmap> items = new ArrayList<Bitmap>();
        int total = workspace.getChildCount();
        // Each page is snapshotted and scaled to a quarter of its size, at least 1 px per side;
        // e.g. 720x1280 becomes 180x320.
        for (int i = 0; i < total; i++) {
            CellLayout cell = (CellLayout) launcher.getWorkspace().getChildAt(i);
            cell.buildSnapshot();
            // A mutable quarter-size copy: onDrop draws dropped views into it at a quarter scale.
            items.add(Bitmap.createScaledBitmap(cell.snapshot, Math.max(1, cell.snapshot.getWidth() / 4),
                    Math.max(1, cell.snapshot.getHeight() / 4), true).copy(Bitmap.Config.ARGB_8888, true));
        }
        // A new adapter replaces any previous thumbnails, and list positions match the workspace's
        // child indices.
        this.thumbnailAdapter = new HoverIndicatorDrawer(launcher, items);
        this.setAdapter(thumbnailAdapter);
    }

    @Override
    public final boolean acceptDrop(final DragObject object) {
        return true;
    }

    public final boolean isPortrait() {
        return getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT;

    }

    public final DropTarget getDropTargetDelegate() {
        return null;
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    public float getFromCenter() {
        return fromCenter;
    }
    public int getHoverIndex() {
        return hoverIndex;
    }

}
