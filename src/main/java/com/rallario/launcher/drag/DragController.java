/*
 * Runs a drag across the launcher's drag layer. startDrag takes the grab offset from the last
 * touch-down, builds a DragView and DragObject and marks the drag active; from then on
 * onInterceptTouchEvent returns true and onTouchEvent passes each clamped point to
 * dispatchDragMove, which hit-tests targets, sends enter, over and exit, tracks the drop-zone
 * highlight and posts the EdgeScroller near the sides. Release runs drop then endDrag, cancel runs
 * cancelDrag, and both finish by recycling the view and source and calling each listener's
 * onDragEnd. setDragLayer must be called before any touch or drag.
 */
package com.rallario.launcher.drag;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.anim.AnimatorFactory;
import com.rallario.launcher.screen.DraggableGridView;
import com.rallario.launcher.workspace.CellLayout;
import com.rallario.launcher.workspace.DeleteZone;
import com.rallario.launcher.workspace.DesktopHelper;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public final class DragController
{

    /**
     * The Handler is bound to the creating thread's looper, so the posted EdgeScroller runs on the
     * same thread as touch handling.
     */
    public DragController(Launcher launcher2)
    {
        edgeScroller = new EdgeScroller(this);
        hitRect = new Rect();
        lastTouch = new int[2];
        clampedTouch = new int[2];
        visibleRect = new Rect();
        dropLocation = new int[2];
        active = false;
        totalMoved = 0;
        needsStatusBarOffset = false;
        dragView = null;
        velocityTracker = null;
        edgeScrollState = 0;
        Resources resources = launcher2.getResources();
        launcher = launcher2;
        handler = new Handler();
        excludedViews = new ArrayList<View>();
        dragListeners = new ArrayList<DragListener>();
        edgeMargin = resources.getDimensionPixelSize(R.dimen.scroller_mar_len);
        dragView = null;
    }

    /**
     * Searches depth first for the drop target under (x, y), moving the point into each child's
     * space with the scroll offsets. Hidden and excluded children are skipped; the child drawn on
     * top (the last) is tried first, so a zone shown over the pages takes the drop. On success
     * location holds the target-local point. A ViewGroup that is itself a DropTarget is returned
     * without acceptDrop and leaves location unchanged.
     */
    private DropTarget findDropTarget(ViewGroup group, int x, int y, int location[])
    {
        DropTarget droptarget;
        if(group instanceof DropTarget)
        {
            droptarget = (DropTarget)group;
        } else
        {
            int count = group.getChildCount();
            int scrolledX = x + group.getScrollX();
            int scrolledY = y + group.getScrollY();
            for(int index = count - 1; index >= 0; index--) {
            	View view = group.getChildAt(index);
            	if(view.getVisibility() == View.VISIBLE && !excludedViews.contains(view)) {
            		view.getHitRect(hitRect);
            		// acceptDrop sees the point in this group's coordinates, not the child's and
            		// not scroll adjusted; dragInfo already exists because every caller runs only
            		// while a drag is active.
            		dragInfo.x = x;
            		dragInfo.y = y;
            		if(hitRect.contains(scrolledX, scrolledY)) {
                		int childX = scrolledX - view.getLeft();
                		int childY = scrolledY - view.getTop();
                		if ((view instanceof ViewGroup))
                		{
                			droptarget = findDropTarget((ViewGroup)view, childX, childY, location);
                		} else
                		{
                			droptarget = null;
                		}
                		if (droptarget != null)
                        {
                			return droptarget;
                        }
                        if (view instanceof DropTarget)
                        {
                            if (((DropTarget)view).acceptDrop(dragInfo))
                            {
                                location[0] = childX;
                                location[1] = childY;
                                return (DropTarget) view;
                            }
                            // A refusing target ends the search within this group, so siblings
                            // beneath it are skipped; the parent level still goes on with its own
                            // remaining children.
                            return null;
                        }
                    }
                }
            }
            droptarget = null;
        }

        return droptarget;
    }

    /**
     * i and j are drag-layer coordinates already clamped to its visible rect; motionevent is null
     * from refreshDropTarget, which limits the work to target updates and the movement count.
     */
    private void dispatchDragMove(int i, int j, MotionEvent motionevent)
    {
        int ai[] = dropLocation;
        DropTarget droptarget = findDropTarget(dragLayer, i, j, ai);
        if(droptarget != null)
        {
            // target changed: leave the old one and enter the new one
            if(currentTarget != droptarget)
            {
                if(currentTarget != null)
                {
                	currentTarget.onDragExit(dragInfo);
                }
                droptarget.onDragEnter(dragInfo);
            }
            droptarget.onDragOver(dragInfo);
        } else
        if(currentTarget != null)
        {
        	currentTarget.onDragExit(dragInfo);
        }
        // Storing null when nothing is hit makes the next hit target receive onDragEnter again.
        currentTarget = droptarget;

        int slop = ViewConfiguration.get(launcher).getScaledWindowTouchSlop();
        // Sums the truncated straight-line length of each step, e.g. (100, 100) to (103, 104) adds
        // 5; EdgeScroller resets it after each page scroll.
        totalMoved += (int)Math.sqrt(Math.pow(lastTouch[0] - i, 2D) + Math.pow(lastTouch[1] - j, 2D));

        lastTouch[0] = i;
        lastTouch[1] = j;

        // Delay before an edge scroll fires: 750 ms while movement since the last reset is under
        // the window touch slop, 500 ms otherwise, so a finger held still waits longer.
        int dt;
        if (totalMoved < slop)
        {
        	dt = 750;
        } else
        {
        	dt = 500;
        }
        
        if(motionevent != null) {
	        int k = dragLayer.getScrollX();
	        int l = dragLayer.getScrollY();
	        float f = grabOffsetX;
	        float f1 = grabOffsetY;
	        if (dragView != null)
	        {
	        	// move gets the previous point, because touchX and touchY are only updated below,
	        	// so the area the view last covered is invalidated.
	        	dragView.move(((float)k + touchX) - f, ((float)l +  touchY) - f1);
	        }
	
	        touchX = i;
	        touchY = j;
	        
	        // true only when the touch has just entered the drop zone
	        boolean flag1;

            if (dropZoneBounds != null)
            {
            	// Tested with raw screen coordinates, so setDropZoneBounds needs a screen-space
            	// rectangle; the highlight changes only when the border is crossed.
            	boolean contains = dropZoneBounds.contains(motionevent.getRawX(), motionevent.getRawY());
            	if (!hoveringOverZone && contains)
            	{
                	if (dragView != null)
                	{
                		dragView.enableHighlight();
                	}
                	hoveringOverZone = true;
                	flag1 = true;
            	} else
            	{
                    if (hoveringOverZone && !contains)
                    {
                    	if (dragView != null)
                    	{
                    		dragView.disableHighlight();
                    	}
                    	hoveringOverZone = false;
                    }
                    flag1 = false;
            	}
            } else
            {
            	flag1 = false;
            }
    
        	// Fixed 30 px strips on each side trigger scrolling, e.g. on a 720 px layer x < 30
        	// scrolls left and x > 690 right; a move that just entered the drop zone counts as
        	// outside both and cancels any pending scroll.
        	if (flag1 || i >= 30) {
        		if (flag1 || i <= dragLayer.getWidth() - 30) {
        			handler.removeCallbacks(edgeScroller);
                    // State 1 outside the strips means a scroll was pending or refused; resetting
                    // it lets the next entry into a strip schedule again.
                    if (edgeScrollState == 1)
                    {
                    	edgeScrollState = 0;
                    	edgeScroller.setDirection(1);
                    	launcher.getDropTarget().finishScroll();
                    	launcher.getDragLayer().onEdgeScrollEnd();
                    }
        		} else {
	        		// The state becomes 1 even when canScrollTo refuses, so no retry happens until
	        		// the finger leaves the strip and returns.
	        		if (edgeScrollState == 0)
	                {
	                	edgeScrollState = 1;
	                	if (launcher.getDropTarget().canScrollTo(i, j, 1))
	                	{
	                    	launcher.getDragLayer().onEdgeScrollStart();
	                    	edgeScroller.setDirection(EDGE_RIGHT); 
	                    	handler.postDelayed(edgeScroller, dt);
	                	}
	                }
        		}
	        } else {
        		if (edgeScrollState == 0)
                {
                	edgeScrollState = 1;
                	if (launcher.getDropTarget().canScrollTo(i, j, 0))
                	{
	                	launcher.getDragLayer().onEdgeScrollStart();
	                	edgeScroller.setDirection(EDGE_LEFT);
	                	handler.postDelayed(edgeScroller, dt);
					}
                }        			
	        }
        }
    }

    /**
     * Hit-tests the release point, lets the target accept or refuse, and tells the
     * HighlightListener which view was hit and whether the drop went in; true means some target
     * was found, accepted or not.
     */
    private boolean drop(float f, float f1)
    {
        DropTarget droptarget = findDropTarget(dragLayer, (int)f, (int)f1, dropLocation);
        boolean flag;
        if(droptarget != null)
        {
        	dragInfo.dragComplete = true;
            if (droptarget.acceptDrop(dragInfo))
            {
            	droptarget.onDrop(dragInfo);
            	dragInfo.dragSource.setHighlighted((View)droptarget, true);
            } else
            {
            	dragInfo.dragSource.setHighlighted((View)droptarget, false);
            }
            // onDragExit follows in both cases so the target can clear its hover state.
            droptarget.onDragExit(dragInfo);
            flag = true;
        } else
        {
        	dragInfo.dragSource.setHighlighted((View)null, false);
            flag = false;
        }
        return flag;
    }

    private int[] clampToVisible(float f, float f1)
    {
        dragLayer.getLocalVisibleRect(visibleRect);
        // Right and bottom are exclusive, hence minus one: with a visible rect 0..720, x = 800
        // becomes 719 and x = -5 becomes 0. The shared array is rewritten on each call, so callers
        // read both values at once.
        clampedTouch[0] = (int)Math.max(visibleRect.left, Math.min(f, visibleRect.right - 1));
        clampedTouch[1] = (int)Math.max(visibleRect.top, Math.min(f1, visibleRect.bottom - 1));
        return clampedTouch;
    }

    private void trackVelocity(MotionEvent motionevent)
    {
        if(velocityTracker == null)
        {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionevent);
    }

    /**
     * No acceptDrop is asked; the current target only gets onDragExit, and the HighlightListener a
     * refusal for that target, which may be null.
     */
    private void cancelDrag()
    {
        if(active)
        {
            if(currentTarget != null)
            {
            	currentTarget.onDragExit(dragInfo);
            }
        	dragInfo.dragSource.setHighlighted((View)currentTarget, false);
        }
        endDrag();
    }

    private void endDrag()
    {
        if(active)
        {
            active = false;
            // The view's bitmap is recycled before the source's recycle, which skips bitmaps
            // already recycled.
            if(!keepDragView && dragView != null)
            {
                dragView.recycleBitmap();
                dragView = null;
            }
            if(dragSource != null)
            {
                dragSource.recycle();
                dragSource = null;
            }
            DragListener dragListener;
            
            // The update clause calls onDragEnd after each listener is fetched, so every listener
            // is told once, in the order added.
            for (Iterator iterator = dragListeners.iterator(); iterator.hasNext(); dragListener.onDragEnd())
            {
                dragListener = (DragListener)iterator.next();
            }

        }
        // Released even with no active drag, because onInterceptTouchEvent tracks every event,
        // dragging or not.
        if(velocityTracker != null)
        {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * The view's top-left is the touch point minus the grab offset, keeping the item under the
     * finger where it was grabbed.
     */
    public final void draw(Canvas canvas)
    {
        if(active && dragView != null)
        {
        	float f = touchY - grabOffsetY;
            // One-shot: the status bar top is added for this frame only, since the flag is cleared
            // right after on the launcher's drag controller.
            if(needsStatusBarOffset)
            {
                Rect rectWithStatusbar = launcher.getWorkspace().getRectWithStatusbar();
                if(launcher.isBottomViewVisible() && !launcher.getWorkspace().isFullScreen() && rectWithStatusbar != null)
                {
                    f += rectWithStatusbar.top;
                }
                launcher.getDragController().needsStatusBarOffset = false;
            }

            dragView.draw(canvas, touchX - grabOffsetX, f);
        }
    }

    public final void setDropZoneBounds(RectF rectf)
    {
        dropZoneBounds = rectf;
    }

    public final void setDragLayer(DragLayer draglayer)
    {
        dragLayer = draglayer;
    }

    public final void addDragListener(DragListener draglistener)
    {
        if(dragListeners != null)
        {
            dragListeners.add(draglistener);
        }
    }

	/**
	 * Needs a prior touch-down seen by onInterceptTouchEvent, since the grab offset comes from
	 * touchX and touchY. i goes on to the source's createScaledBitmap; obj becomes the DragObject
	 * payload.
	 */
	public final void startDrag(DragSource dragsource, HighlightListener highlightlistener, Object obj, int i)
    {
        if(inputMethodManager == null)
        {
            inputMethodManager = (InputMethodManager)launcher.getSystemService("input_method");
        }
        windowToken = dragLayer.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);

        // Desktop drags notify every listener with onDrop(obj, false) as the drag begins, grid
        // drags only DeleteZone listeners, other sources none.
        if (highlightlistener instanceof DesktopHelper)
        {
            DragListener dragListener;
            
            for (Iterator iterator = dragListeners.iterator(); iterator.hasNext(); dragListener.onDrop(obj, false))
            {
                dragListener = (DragListener)iterator.next();
            }
        } else if (highlightlistener instanceof DraggableGridView){
        	DragListener dragListener;

        	for (Iterator iterator = dragListeners.iterator(); iterator.hasNext();) {
        		dragListener = (DragListener)iterator.next();
				if (dragListener instanceof DeleteZone) {
					((DeleteZone)dragListener).onDrop(obj, false);
				}
			}
        }
        
        hitRect.setEmpty();
        Rect rect = hitRect;
        dragsource.getDragBounds(rect);
        
        int l1 = 0;
        float f3 = 1.0F;
        float f4 = 1.0F;
        // On a CellLayout page, bounds are scaled by its helper scales and shifted right by the
        // margin centring the page plus the relative child offset, e.g. a 720 px workspace, 680 px
        // page and offset 0 give l1 = 20.
        if (launcher.getWorkspace().getCurrChild() instanceof CellLayout)
        {
            launcher.getWorkspace().getCurrPage();
            CellLayout celllayout = (CellLayout) launcher.getWorkspace().getCurrChild();
            f4 = celllayout.getHelperScaleX();
            f3 = celllayout.getHelperScaleY();
            int k1 = launcher.getWorkspace().getRelativeChildOffset() + 0;
            l1 = (launcher.getWorkspace().getMeasuredWidth() - launcher.getWorkspace().getChildWidth(celllayout)) / 2 + k1;
        }
        
        // Continuing, bounds.left = 100 at scale 0.9 gives j = 110, and a touch at x = 150 gives
        // grabOffsetX = 40.
        int j = (int)((float)l1 + (float)rect.left * f4);
        int k = (int)((float)rect.top * f3 + 0.0F);
        grabOffsetX = touchX - (float)j;
        grabOffsetY = touchY - (float)k;
        Rect rectWithStatusbar = launcher.getWorkspace().getRectWithStatusbar();
        // Only touchY is shifted, after the grab offset was taken, so the view is drawn lower by
        // the status bar top; this applies when the bottom view shows outside full screen, or
        // during screen overview.
        boolean flag = (launcher.isBottomViewVisible() && !launcher.getWorkspace().isFullScreen() || launcher.isScreenOverviewShowing()) && rectWithStatusbar != null;
        
        float f7 = touchY;
        touchY = (float)(flag ? rectWithStatusbar.top : 0) + f7;

        dragView = new DragView(launcher, dragsource, i, f4 * 1.0F, f3 * 1.0F);
        	
        active = true;
        dragSource = dragsource;
        dragInfo = new DragObject();
        dragInfo.dragComplete = false;
        dragInfo.xOffset = (int)grabOffsetX;
        dragInfo.yOffset = (int)grabOffsetY;

        dragInfo.dragSource = highlightlistener;
        dragInfo.dragInfo = obj;
        dragInfo.dragView = dragView;
        
        ((Vibrator)launcher.getSystemService("vibrator")).vibrate(15L);
        hoveringOverZone = false;
        // Invalidates the drag layer every frame for 200 ms, the length of the DragView's grow-in,
        // so it plays out even if the finger stays still.
        int l = 200;
        ValueAnimator valueanimator = AnimatorFactory.ofFloat(new float[] {
                0.0F, 1.0F
        });
        valueanimator.setDuration(l);
        valueanimator.addUpdateListener(new DragInvalidateListener(this));
        valueanimator.start();
    }

    public final boolean isDragging()
    {
        return active;
    }

    public final DragSource getDragSource()
    {
        return dragSource;
    }

    /**
     * Actions: 0 down, 1 up, 2 move, 3 cancel. Down only records the point for a later startDrag
     * and forgets the last target. Returning active takes over the gesture once a drag has begun.
     */
    public final boolean onInterceptTouchEvent(MotionEvent motionevent)
    {
        trackVelocity(motionevent);
        int ai[] = clampToVisible(motionevent.getX(), motionevent.getY());
        int i = ai[0];
        int j = ai[1];
        switch(motionevent.getAction()) {
        	case 0:
                touchX = i;
                touchY = j;
                currentTarget = null;
            	break;
        	case 1:
                if(active)
                {
                    drop(i, j);
                }
                endDrag();
            	break;
        	case 3:
                cancelDrag();
            	break;
        	case 2:
        	default:
                break;        	
        }

        boolean flag = active;
        return flag;
    }

    public final boolean onTouchEvent(MotionEvent motionevent)
    {
        boolean flag = false;
        if(active)
        {
            trackVelocity(motionevent);
            int i = motionevent.getAction();
            int ai[] = clampToVisible(motionevent.getX(), motionevent.getY());
            int j = ai[0];
            int k = ai[1];
            switch(i) {
            	case 0:
                    touchX = j;
                    touchY = k;
                    // A drag beginning within edgeMargin of either side schedules the scroller
                    // after 500 ms.
                    if(j < edgeMargin || j > dragLayer.getWidth() - edgeMargin)
                    {
                    	edgeScrollState = 1;
                    	handler.postDelayed(edgeScroller, 500L);
                    } else
                    {
                    	edgeScrollState = 0;
                    }
                	break;
            	case 1:
                    // The final position is dispatched first so the target under the release point
                    // is current, and the pending scroll is removed so it cannot fire after the
                    // drop.
                    dispatchDragMove(j, k, motionevent);
                    handler.removeCallbacks(edgeScroller);
                    if(active)
                    {
                        drop(j, k);
                    }
                    endDrag();
                	break;
            	case 2:
            		dispatchDragMove(j, k, motionevent);
                	break;
            	case 3:
                    handler.removeCallbacks(edgeScroller);
                    cancelDrag();
                	break;
            	default:
                	break;        	
            }

            flag = true;
        }
        return flag;
    }

    /**
     * Re-runs hit testing at the last point without an event, e.g. after a page scroll moved new
     * content under a still finger.
     */
    public final void refreshDropTarget()
    {
        if(active)
        {
            dispatchDragMove((int)touchX, (int)touchY, null);
        }
    }

    public final void clearDragListeners()
    {
        if(dragListeners != null)
        {
            dragListeners.clear();
        }
    }

    /**
     * Values for EdgeScroller.setDirection, also passed to ScrollTarget.canScrollTo.
     */
    public static int EDGE_LEFT;
    public static int EDGE_RIGHT;
    private ArrayList<DragListener> dragListeners;
    private DragSource dragSource;
    private DropTarget currentTarget;

    /**
     * 0: no edge scroll pending; 1: one is pending or was refused and no other may start.
     * EdgeScroller sets it back to 0.
     */
    int edgeScrollState;
    private EdgeScroller edgeScroller;
    private boolean hoveringOverZone;
    private Rect hitRect;
    private InputMethodManager inputMethodManager;

    private float grabOffsetX;
    private float grabOffsetY;

    private float touchX;
    private float touchY;

    private IBinder windowToken;
    Launcher launcher;
    private DragLayer dragLayer;
    private Handler handler;
    private int edgeMargin;
    private DragObject dragInfo;
    private boolean keepDragView;
    private ArrayList<View> excludedViews;
    private int lastTouch[];
    private int clampedTouch[];
    private RectF dropZoneBounds;
    private Rect visibleRect;
    private final int[] dropLocation;
    private boolean active;
    int totalMoved;
    public boolean needsStatusBarOffset;
    private DragView dragView;
    private VelocityTracker velocityTracker;

    static {
    	EDGE_LEFT = 0;
    	EDGE_RIGHT = 1;
    }
}
