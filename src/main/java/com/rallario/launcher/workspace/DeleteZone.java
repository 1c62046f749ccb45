/*
 * Shows a delete strip during workspace drags and removes items dropped on it. A drag start
 * reaches onDrop(Object, boolean), which hides the status bar when it can, fades the view in and
 * registers a fixed screen rectangle with the DragController. onDragEnd fades the strip out,
 * clears that rectangle and may restore the status bar. The static sDragActive flag makes the
 * start logic run once per drag. While an app or widget item hovers, a package Uri is prepared and
 * a delayed handler message is queued. A drop deletes the item from the model, releases a widget's
 * id, and opens the system uninstall screen when uninstallPending is set and a Uri exists.
 */
package com.rallario.launcher.workspace;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.LauncherState;
import com.rallario.launcher.R;
import com.rallario.launcher.anim.AnimatorFactory;
import com.rallario.launcher.appwidget.LauncherAppWidgetHost;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskAppWidgetItem;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.drag.DragController;
import com.rallario.launcher.drag.DragListener;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.drag.DropTarget;
import com.rallario.launcher.screen.DesktopScreenPreview;
import com.flurry.android.FlurryAgent;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Drop target that deletes the workspace items or screen previews dropped on it.
 */
public class DeleteZone extends ImageView implements DragListener, DropTarget {

    /**
     * Static, so it is shared by every instance; it is set at the first drag-start call and
     * cleared only in onDragEnd, which keeps the show logic from running twice in one drag.
     */
    public static boolean sDragActive = false;
    /**
     * Must be set through setLauncher before any drag callback, since each callback reads its
     * state or workspace.
     */
    private Launcher launcher;
    /**
     * Constructor used when instantiated from code.
     * 
     * @param context
     *            The application's context.
     */
    public DeleteZone(Context context) {
        super(context);
    }

    /**
     * Constructor used when instantiated from XML.
     * 
     * @param context
     *            The application's context.
     * @param attrs
     *            The various attributes set in the XML.
     */
    public DeleteZone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor used when instantiated from XML.
     * 
     * @param context
     *            The application's context.
     * @param attrs
     *            The various attributes set in the XML.
     * @param defStyle
     *            The default style inflating.
     */
    public DeleteZone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray array = context.obtainStyledAttributes(
                attrs, R.styleable.DeleteZone, defStyle, 0);
        array.recycle();
    }

    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated on each drag start.
     */
    private final int[] location = new int[2];
    private final RectF dropRect = new RectF();

    private TransitionDrawable backgroundTransition;
    private TransitionDrawable imageTransition;

    /**
     * Rebuilt on every onDraw; it holds only the horizontal centring offset and the fixed downward
     * shift of 3.
     */
    private Matrix drawMatrix;

    private DragController dragController;

    private boolean isShowing;
    private AnimatorSet fadeInAnimator;
    private AnimatorSet fadeOutAnimator;

    /**
     * Builds the two 300 ms alpha animations only once, so repeated drags reuse them. The caller
     * sets isShowing before calling this, and onDragEnd fades out only when isShowing is true, so
     * fadeOutAnimator is always built by then.
     */
    private void initAnimators() {
        if (fadeInAnimator == null) {
            fadeInAnimator = AnimatorFactory.createAnimatorSet();
            AnimatorSet set = fadeInAnimator;
            set.play(ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f).setDuration(300));
            set.setInterpolator(new AccelerateInterpolator());
        }

        if (fadeOutAnimator == null) {
            fadeOutAnimator = AnimatorFactory.createAnimatorSet();
            AnimatorSet set = fadeOutAnimator;
            set.play(ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f).setDuration(300));
            set.setInterpolator(new AccelerateInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A new drag may set isShowing again while the fade-out runs; this check keeps
                    // the view visible in that case instead of hiding it.
                    if (!isShowing) {
                        setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public final void onDragEnd() {
        if (sDragActive) {
            if (isShowing) {
                isShowing = false;
                // Passing null removes the rectangle given to the DragController at drag start.
                dragController.setDropZoneBounds(null);
                fadeOutAnimator.start();
                invalidate();
            }
            sDragActive = false;
            // show the status bar again, if no layout showing
            if (launcher.getState() != LauncherState.APPS_CUSTOMIZE 
            		&& launcher.getState() != LauncherState.APPS_EDIT
            		&& launcher.getWorkspace().isFullScreen() && !launcher.getWorkspace().getKeepStatusbarHidden()) {
            	launcher.getWorkspace().setFullscreen(true, false, false);
            }
        }
    }

    @Override
    public final void onDrop(final DragObject dragObject) {
    	// Screen previews are only logged here; no item is deleted from the model.
    	if (dragObject.dragInfo instanceof DesktopScreenPreview) {
    		FlurryAgent.logEvent("Preview_delete");
    	} else {
           	// Cancels the delayed message queued in onDragEnter, so it cannot fire after the item
           	// is gone.
           	handler.removeMessages(0);
            DeskItem item = (DeskItem)dragObject.dragInfo;
            if (item instanceof DeskAppWidgetItem) {
                // Release the widget id held by this item
                DeskAppWidgetItem launcherAppWidgetInfo = (DeskAppWidgetItem) item;
                final LauncherAppWidgetHost appWidgetHost = launcher.getAppWidgetHost();
                if (appWidgetHost != null) {
                    // The widget id is returned to the host before the model row is deleted; with
                    // no host the id is left as it is.
                    appWidgetHost.deleteAppWidgetId(launcherAppWidgetInfo.getAppWidgetId());
                }
            }

            // Remove the item from the workspace
            Launcher launcher = this.launcher;
        	launcher.getModel().deleteWorkspaceItem(item, null);
        	// The uninstall screen opens only when uninstallPending is true and onDragEnter
        	// resolved a package Uri. The flag is cleared first, so a later drop does not repeat
        	// the request. If the activity cannot start, the exception is caught and the delete
        	// still stands.
        	if (uninstallPending && packageUri != null) {
        		uninstallPending = false;
        		try {
        			Intent idt = new Intent(Intent.ACTION_DELETE, packageUri);
					getContext().startActivity(idt);
				} catch (Exception exception) {
				}
        	}
        	FlurryAgent.logEvent("Desktop_delete_by_delete_zone");
    	}
    }

    @Override
    public final void onDrop(final Object object, boolean trial) {
    	// Called at drag start. The guard means only the first call of a drag shows the strip.
    	if (!sDragActive) {
    		// hide the status bar while dragging
    		if (launcher.getState() != LauncherState.APPS_CUSTOMIZE 
    				&& launcher.getState() != LauncherState.APPS_EDIT 
    				&& !launcher.getWorkspace().isFullScreen()
    		) {
    			launcher.getWorkspace().setFullscreen(false, false, false);
    			// The status-bar offset is asked for only when the caller passes trial and the bar
    			// was just hidden here.
    			if (trial) {
    				dragController.needsStatusBarOffset = true;
    			}
    		}
    		
        	if (object instanceof DesktopScreenPreview) {
            	isShowing = true;
            	initAnimators();

            	final int[] location = this.location;
            	getLocationOnScreen(location);
            	// The drop area uses the view's screen x and width, but a fixed vertical band from
            	// rectTop to rectTop + rectHeight. For example, a view at screen x 100 with width
            	// 200 gives the rectangle (100, 0, 300, 60).
            	dropRect.set(location[0], 
            			rectTop,
            			location[0] + getRight() - getLeft(), 
            			rectTop + rectHeight
            	);
                dragController.setDropZoneBounds(dropRect);
                // Both transitions go back to their first layer, so the reverse calls on enter and
                // exit start from a known state.
                backgroundTransition.resetTransition();
                imageTransition.resetTransition();
                setVisibility(View.VISIBLE);
                fadeInAnimator.start();
        	} else {
            	// In the apps states, or for a null item, the strip stays hidden, but sDragActive
            	// is still set below.
            	DeskItem item = (DeskItem) object;
                if ((item != null) && 
                		(launcher.getState() != LauncherState.APPS_CUSTOMIZE) &&
                		(launcher.getState() != LauncherState.APPS_EDIT))
                {
                	isShowing = true;
                	initAnimators();
                	final int[] location = this.location;
                	getLocationOnScreen(location);
                	dropRect.set(location[0], 
                			rectTop,
                			location[0] + getRight() - getLeft(), 
                			rectTop + rectHeight
                	);
                    dragController.setDropZoneBounds(dropRect);
                    backgroundTransition.resetTransition();
                    imageTransition.resetTransition();
                    setVisibility(View.VISIBLE);
                    fadeInAnimator.start();
                }
        	}
        	sDragActive = true;
    	}
    }

    @Override
    public final void onDragEnter(final DragObject dragObject) {
        // Enter and exit each reverse both transitions, so they toggle between the two layers: the
        // background over 300 ms and the image almost at once.
        backgroundTransition.reverseTransition(300);
        imageTransition.reverseTransition(1);
        // Stale uninstall data from a previous hover is cleared before any new Uri is worked out.
        uninstallPending = false;
        packageUri = null;
        try {
	        if (dragObject.dragInfo instanceof DeskAppWidgetItem) {
	            lastWidgetItem = (DeskAppWidgetItem) dragObject.dragInfo;
	            handler.removeMessages(0);
	            // If the widget id has no provider info, the exception is caught below, packageUri
	            // stays null and no message is queued.
	            AppWidgetProviderInfo info = AppWidgetManager.getInstance(launcher).
	                    getAppWidgetInfo(lastWidgetItem.getAppWidgetId());
	            packageUri = Uri.fromParts("package", info.provider.getPackageName(), null);
	            // Message code 0 is the only message this class posts or removes; it is queued
	            // 1000 ms after entry, and exit or drop removes it.
	            handler.sendEmptyMessageDelayed(0, 1000);
	        } else if (dragObject.dragInfo instanceof DeskAppItem) {
	            lastAppItem = (DeskAppItem) dragObject.dragInfo;
	            if (lastAppItem == null) return;
	            Intent intent = lastAppItem.getIntent();
	            if (intent == null) return;
	            handler.removeMessages(0);
	            // The package comes from the item's launch intent component; a null component
	            // throws and is caught, leaving packageUri null.
	            packageUri = Uri.fromParts("package", lastAppItem.getIntent().getComponent().getPackageName(), null);
	            handler.sendEmptyMessageDelayed(0, 1000);
	        }
        } catch (Exception e) {
        }
    }
    
    @Override
    public final void onDragOver(final DragObject dragObject) {
    }

    @Override
    public final void onDragExit(final DragObject dragObject) {
        backgroundTransition.reverseTransition(300);
        imageTransition.reverseTransition(1);
        // Leaving before the 1000 ms delay cancels the queued message; packageUri is kept until
        // the next entry resets it.
        handler.removeMessages(0);
    }

    @Override
    public final boolean acceptDrop(final DragObject dragObject) {
    	// Every dragged object is accepted, so any drop here goes through onDrop.
    	return true;
    }

    public final DropTarget getDropTargetDelegate() {
        return null;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int width = getMeasuredWidth();
        final Drawable drawable = getDrawable();
        // Assumes the view always has an image drawable; its intrinsic width sets the horizontal
        // centring.
        final int drawableWidth = drawable.getIntrinsicWidth();

        canvas.save();
        drawMatrix = new Matrix();
        // Centres the image and rounds half up. For example, a width of 480 and a drawable width
        // of 64 gives (416 × 0.5 + 0.5) = 208.5, which truncates to 208, with the image shifted 3
        // px down.
        drawMatrix.setTranslate((int) ((width - drawableWidth) * 0.5f + 0.5f), 3);
        canvas.concat(drawMatrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The transition fields are set only here, so the view must be inflated from a layout
        // whose background and image are both TransitionDrawables.
        backgroundTransition = (TransitionDrawable) getBackground();
        imageTransition = (TransitionDrawable) getDrawable();
        // Cross-fading lets the first layer fade out while the second fades in, instead of drawing
        // the second over it.
        imageTransition.setCrossFadeEnabled(true);
    }

    public void setDragController(final DragController dragController) {
    	// Must be set before a drag starts; the show and hide paths pass the drop rectangle to
    	// this controller.
    	this.dragController = dragController;
    }

    /**
     * Sets the Launcher reference in this view.
     * 
     * @param launcher
     *            The Launcher instance.
     */
    public void setLauncher(final Launcher launcher) {
        this.launcher = launcher;
    }

    private DeskAppWidgetItem lastWidgetItem;
    private DeskAppItem lastAppItem;
    /**
     * Read and cleared in onDrop; in this class it is only ever cleared, never set to true.
     */
    boolean uninstallPending = false;
    Uri packageUri = null;
    /**
     * rectTop and rectHeight set the drop area's fixed vertical band in screen coordinates, 0 to
     * 60, whatever the view's own y position is.
     */
    private int rectTop = 0;
    private int rectHeight = 60;
    /**
     * Takes this view as its argument; it receives the delayed message code 0 posted in
     * onDragEnter.
     */
    Handler handler = new UninstallHintHandler(this);
}
