package com.rallario.launcher.drag;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.anim.AnimatorFactory;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.workspace.CellLayout;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * Top view of the launcher window: it hands every touch to the DragController first, so that a
 * running drag takes the touches, and draws the drag view above its children.
 */
public class DragLayer extends FrameLayout {
    /** Width of the edge strips that light up while an edge scroll waits, as in DragController. */
    private static final int EDGE_WIDTH = 30;

    private DragController dragController;
    private boolean edgeScrolling;
    private final Paint edgePaint = new Paint();

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMotionEventSplittingEnabled(false);
        edgePaint.setColor(0x40ffffff);
    }

    public void setup(Launcher launcher, DragController controller) {
        this.dragController = controller;
    }

    public boolean isDragging() {
        return dragController != null && dragController.isDragging();
    }

    /**
     * Cancels a running drag (the source gets its item back) and forgets the edge scroll.
     */
    public void clear() {
        if (isDragging()) {
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            dragController.onTouchEvent(cancel);
            cancel.recycle();
        }
        onEdgeScrollEnd();
    }

    public void onEdgeScrollStart() {
        edgeScrolling = true;
        invalidate();
    }

    public void onEdgeScrollEnd() {
        if (edgeScrolling) {
            edgeScrolling = false;
            invalidate();
        }
    }

    /**
     * Lets a dropped view settle from a slightly larger size into its cell.
     */
    public void animateViewDrop(DeskItem item, View view, CellLayout layout) {
        if (view == null || view.getParent() != layout) {
            return;
        }
        ViewHelper.setPivotX(view, view.getWidth() / 2f);
        ViewHelper.setPivotY(view, view.getHeight() / 2f);
        AnimatorSet set = AnimatorFactory.createAnimatorSet();
        set.playTogether(AnimatorFactory.newObjectAnimator(view, "scaleX", 1.1f, 1f),
                AnimatorFactory.newObjectAnimator(view, "scaleY", 1.1f, 1f));
        set.setDuration(200);
        set.start();
    }

    /**
     * A moved Android widget is told its new size (its cell span on the layout) before it
     * settles like any dropped view.
     */
    public void animateTargetDrop(DeskItem item, View target, CellLayout layout) {
        if (target instanceof AppWidgetHostView && item != null && layout != null) {
            float density = getResources().getDisplayMetrics().density;
            int w = (int) ((item.getSpanX() * layout.getCellWidth() + (item.getSpanX() - 1) * layout.getWidthGap()) / density);
            int h = (int) ((item.getSpanY() * layout.getCellHeight() + (item.getSpanY() - 1) * layout.getHeightGap()) / density);
            ((AppWidgetHostView) target).updateAppWidgetSize(null, w, h, w, h);
        }
        animateViewDrop(item, target, layout);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragController != null && dragController.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return dragController != null && dragController.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (edgeScrolling && isDragging()) {
            canvas.drawRect(0, 0, EDGE_WIDTH, getHeight(), edgePaint);
            canvas.drawRect(getWidth() - EDGE_WIDTH, 0, getWidth(), getHeight(), edgePaint);
        }
        if (dragController != null) {
            dragController.draw(canvas);
        }
    }
}
