/*
 * Draggable overlay view that moves its own window through the WindowManager. On ACTION_DOWN it
 * records where inside the view the finger landed. On each move it places the window so that point
 * stays under the finger, clamped to the screen. On release the window slides horizontally to the
 * nearer side edge, and a release without movement past the touch slop counts as a click. The
 * params object held here is the one the service adds to the window manager, so later updates move
 * that same window.
 */
package com.rallario.launcher.facebook;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

public class FloatView extends View {

    /**
     * Finger position inside the view at ACTION_DOWN; subtracting it from the raw position gives
     * the window's top-left corner.
     */
    float touchX, touchY;
    /**
     * x and y are the latest raw screen coordinates; downX and downY are the raw coordinates at
     * ACTION_DOWN, used to measure drag distance.
     */
    float x, y, downX, downY;
    /**
     * When false, animation frames still change params but are not pushed to the window manager.
     */
    boolean visible = true;

    WindowManager wm;
    WindowManager.LayoutParams params;
    /**
     * Read once in the constructor and not refreshed on rotation; the orientation checks below
     * swap width and height instead.
     */
    DisplayMetrics metrics;
    int statusbarHeight;
    /**
     * Set once the finger drifts beyond the touch slop, and then suppresses the click on release.
     */
    boolean moved = false;
    Context mContext;
    View.OnClickListener mOnClickListener;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        statusbarHeight = getStatusBarHeight();
    }

    /**
     * Clamps the current horizontal position to the screen and animates params.x over 200 ms to 0
     * or to the right edge, whichever side of the midpoint it lies on: with a 1080 px width and a
     * 120 px view, a start of 470 goes to 0 and a start of 700 goes to 960.
     */
    private void animateToEdge() {
        final int orientation = mContext.getResources().getConfiguration().orientation;
        final int start = Math.min(
                (orientation == Configuration.ORIENTATION_LANDSCAPE ? metrics.heightPixels : metrics.widthPixels) - getMeasuredWidth(),
                Math.max(0, (int) (x - touchX)));
        ValueAnimator animator;
        if (start > (orientation == Configuration.ORIENTATION_LANDSCAPE ? metrics.heightPixels / 2 : metrics.widthPixels / 2)) {
            animator = ValueAnimator.ofInt(start, (orientation == Configuration.ORIENTATION_LANDSCAPE ? metrics.heightPixels : metrics.widthPixels) - getMeasuredWidth());
        } else {
            animator = ValueAnimator.ofInt(start, 0);
        }

        // The vertical position stays fixed for the whole animation and is clamped the same way as
        // in updateViewPostion.
        params.y = Math.min(Math.max(statusbarHeight, (int) (y - touchY)), (orientation == Configuration.ORIENTATION_LANDSCAPE ? metrics.widthPixels : metrics.heightPixels) - getMeasuredHeight());
        params.y -= statusbarHeight;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // updateViewLayout throws IllegalArgumentException when the view is no longer
                // attached, for example if it is removed mid-animation; that frame is then
                // skipped.
                try {
                    params.x = (Integer) animation.getAnimatedValue();
                    if (visible) {
                        wm.updateViewLayout(FloatView.this, params);
                    }
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            }
        });
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Top-left is the raw touch point minus the in-view offset, clamped so the view stays on
     * screen. For example, raw y 300, touchY 20 and a 60 px status bar give 280, which is within
     * range, so params.y becomes 220.
     */
    private void updateViewPostion() {
        final int orientation = mContext.getResources().getConfiguration().orientation;
        params.x = Math.min(Math.max(0, (int) (x - touchX)), (orientation == Configuration.ORIENTATION_LANDSCAPE ? metrics.heightPixels : metrics.widthPixels) - getMeasuredWidth());
        params.y = Math.min(Math.max(statusbarHeight, (int) (y - touchY)), (orientation == Configuration.ORIENTATION_LANDSCAPE ? metrics.widthPixels : metrics.heightPixels) - getMeasuredHeight());
        params.y -= statusbarHeight;
        wm.updateViewLayout(FloatView.this, params);
    }

    public DisplayMetrics getMetrics() {
        return metrics;
    }

    /**
     * Looks up the system status_bar_height dimension by name and returns 0 when the resource is
     * not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public WindowManager.LayoutParams getWindowManagerLayoutParams() {
        return params;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are taken for every action, so ACTION_UP and ACTION_CANCEL snap using
        // the final finger position.
        x = event.getRawX();
        y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchX = event.getX();
                touchY = event.getY();
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                break;
            }
            // Falls through into ACTION_CANCEL, so both a release and a cancel snap the view to an
            // edge and reset the touch state.
            case MotionEvent.ACTION_UP:
                if (mOnClickListener != null && !moved) {
                    mOnClickListener.onClick(this);
                }
            case MotionEvent.ACTION_CANCEL: // no break here
                animateToEdge();
                touchX = touchY = 0;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once moved is true it stays true until the next down or release, so a drag that
                // returns to its start is still not a click.
                if (Math.abs(x - downX) > ViewConfiguration.getTouchSlop()
                        || Math.abs(y - downY) > ViewConfiguration.getTouchSlop()) {
                    moved = true;
                }
                updateViewPostion();
                break;
        }
        // Consumes every event so the view keeps receiving the whole gesture.
        return true;
    }

    /**
     * The listener is kept in a field rather than handed to View, so only onTouchEvent decides
     * when it fires.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
