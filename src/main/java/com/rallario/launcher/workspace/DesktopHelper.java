/*
 * Turns drags over a row of CellLayout pages into placements, reorders and folder operations.
 * Every drag state shares one mode, which is none, create folder, add to folder or reorder.
 * onDragEnter clears the pending folder flags and records the drag scale. Each onDragOver maps the
 * touch point into page coordinates, picks the nearest cell and refreshes the folder hover state.
 * When the cell changes, it schedules a delayed reorder. acceptDrop latches pending folder flags
 * from the mode, and onDrop then places a foreign item or moves the workspace's own dragged cell.
 * Both paths try, in order, a new folder, adding to an existing folder, then a reorder. Separate
 * helpers post per-page tasks for package removal, refresh icon styles and invalidate every page.
 */
package com.rallario.launcher.workspace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskIconTitleItem;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.db.model.IFolderActor;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.drag.DragController;
import com.rallario.launcher.drag.DragListener;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.drag.DragSource;
import com.rallario.launcher.drag.DragView;
import com.rallario.launcher.drag.DropTarget;
import com.rallario.launcher.effect.ShadowRenderer;
import com.rallario.launcher.effect.SharedTemp;
import com.rallario.launcher.itemview.ApplicationIcon;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.itemview.DoodleShortcut;
import com.rallario.launcher.itemview.FolderBubble;
import com.rallario.launcher.itemview.FolderIcon;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Subclasses must implement animateViewToCell and may override the empty onViewPlaced and onDropAt
 * hooks, which the folder-combining path calls.
 */
public abstract class DesktopHelper extends ScreenPagedView implements DropTarget {
	/**
	 * Desktop helper that contains encapsulated drag-drop logic.
	 */
	protected View.OnLongClickListener longClickListener;
	
	/**
	 * Delegates to the three-argument constructor with no attributes and default style 0.
	 */
	public DesktopHelper(Context context) {
		this(context, null);
	}
	
	public DesktopHelper(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public DesktopHelper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// hitRadius is 55% of a dimension resource. For example, a 100 px dimension gives a 55 px
		// radius. A drop whose distance from its target cell exceeds this can neither create nor
		// join a folder.
		hitRadius = 0.55f * context.getResources().getDimensionPixelSize(2131361868);
	}
	
	/**
	 * Setting the last target to -1 makes the next onDragOver treat any cell as new, so a reorder
	 * can be scheduled again. The pending reorder is cancelled only when asked, so leaving folder
	 * mode keeps an already scheduled reorder.
	 */
	private void resetDropTarget(boolean removeAllRunnables) {
		if (removeAllRunnables) {
			reorderTimer.cancel();
		}
		lastTargetX = -1;
		lastTargetY = -1;
	}
	
	/**
	 * A view whose temporary cell differs from its permanent cell is only shown at a reorder
	 * preview position, so it does not count as a folder under the drag. Only a FolderIcon that
	 * accepts the drag qualifies.
	 */
	private boolean isOverFolderIcon(DragObject dragObject, CellLayout layout, int[] targetCell, float distance) {
		if (distance > hitRadius) {
            return false;
        }
        View p = layout.getChildAt(targetCell[0], targetCell[1]);
        if (p != null) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) p.getLayoutParams();
            if (lp.useTempCell) {
                if (!(lp.tempCellX == lp.getCellX()
                        && lp.tempCellY == lp.getCellY()))
                    return false;
            }
        }
        return p instanceof FolderIcon && ((FolderIcon)p).acceptDrop(dragObject);
	}
	
	/**
	 * Folder creation needs an ItemActor payload, a hit within hitRadius and an occupant that is
	 * not displaced by a reorder preview. The occupant must not be the dragged view itself, and
	 * both items must be app items or DeskAceShortcutItem items.
	 */
	private boolean canCreateFolder(DragObject dragObject, CellLayout layout, int[] targetCell, float distance, boolean external){
		if (dragObject.dragInfo instanceof ItemActor) {
            ItemActor dragItem = (ItemActor) dragObject.dragInfo;
            if (distance > hitRadius) {
                return false;
            }
            View v = layout.getChildAt(targetCell[0], targetCell[1]);
            if (v != null) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
                if (lp.useTempCell) {
                    if (!(lp.tempCellX == lp.getCellX()
                            && lp.tempCellY == lp.getCellY())) 
                        return false;
                }
            }
            // Hovering over the dragged view's own original spot must not fold the item into
            // itself.
            boolean makeUpMove = dragInfo != null && v == dragInfo.view;
            if (v != null && !makeUpMove) {
               // External drags qualify only once acceptDrop has latched pendingFolderCreate, so
               // during hovering (external false) this check is skipped.
               if (external && !pendingFolderCreate) return false;
                boolean baseItem = v.getTag() instanceof DeskAppItem || v.getTag() instanceof DeskAceShortcutItem;
                boolean dragItemValid = dragItem instanceof DeskAppItem || dragItem instanceof DeskAceShortcutItem;
                return (baseItem && dragItemValid);
            }
        }
		return false;
	}
	
	/**
	 * Shrinks the folder ring preview if one is registered and cancels any pending
	 * StartIconDragTask.
	 */
	private void cancelFolderHover() {
		if (folderRingAnimator != null) {
            folderRingAnimator.startShrinkAnimation();
        }
        hoverTimer.cancel();
	}
	
	/**
	 * Tells the folder under the drag that the drag left it and forgets it, so a later
	 * add-to-folder entry calls onDragEnter again.
	 */
	private void closeOpenFolder(){
		if (openFolderIcon != null) {
            openFolderIcon.onDragExit();
            openFolderIcon = null;
        }
	}
	
	/**
	 * Linear search over all pages. Returns null when the child belongs to none of them.
	 */
	public final CellLayout getCellLayoutOf (View child) {
		CellLayout parent = null;
		for (CellLayout cellLayout : getWorkspaceAndHotseatCellLayouts()) {
			if (cellLayout.indexOfChild(child) >= 0) {
				parent = cellLayout;
				break;
			}
		}
		return parent;
	}
	
	/**
	 * Called by onDrop with animate false when a cell moves to another page, and by
	 * placeDroppedItem with its dropOnMove flag.
	 */
	public abstract void animateViewToCell(final View view, int index,
            final int cellX, final int cellY, final int spanX, final int spanY, boolean animate);
    /**
     * Hook invoked by tryCombineItems with the view at the target cell, which may be null, before
     * it decides whether to combine.
     */
    protected void onViewPlaced(View view, int[] targetCell) {
    }
	
	public final void clearDragListeners() {
        if (dragListeners != null) {
            dragListeners.clear();
        }
    }
	
	/**
	 * The coordinates are cell indices, not pixels. Any change of cell drops the mode back to
	 * none, closing a hovered folder and cancelling the folder hover. onDragOver then calls
	 * updateHoverState in the same pass, which can re-enter a folder mode for the new cell.
	 */
	public final void setDragPosition(int x, int y) {
        if (x != this.x || y != this.y) {
            this.x = x;
            this.y = y;

            setDragMode(DRAG_MODE_NONE);
        }
    }
	
    /**
     * Out-of-range page indices are ignored, so removal from a page that does not exist does
     * nothing.
     */
    public final void removeChildFromPage(View child, int index) {
    	if (index >= 0 && index<getChildCount()) {
            ((ViewGroup)getChildAt(index)).removeView(child);
		}
    }
	/**
	 * Current drag mode. Change it only through setDragMode, which performs the cleanup for each
	 * transition.
	 */
	protected int dragMode = DRAG_MODE_NONE;
	private static final int DRAG_MODE_NONE = 0;
	private static final int DRAG_MODE_CREATE_FOLDER = 1;
	private static final int DRAG_MODE_ADD_TO_FOLDER = 2;
	private static final int DRAG_MODE_REORDER = 3;
	
	protected float hitRadius;
	/**
	 * Folder icon that received onDragEnter in add-to-folder mode. closeOpenFolder sends it
	 * onDragExit.
	 */
	protected FolderIcon openFolderIcon = null;
	/** Set when a drop is accepted while in create-folder mode. */
    protected boolean pendingFolderCreate = false;
    /**
     * Latched by acceptDrop in add-to-folder mode and required by tryAddToFolder. Only onDragEnter
     * resets it.
     */
    protected boolean pendingFolderAdd = false;
    /**
     * Runs a ResolveDropTargetTask 250 ms after the drag settles on a new cell in none or reorder
     * mode.
     */
    protected final DelayedTrigger reorderTimer = new DelayedTrigger();
    
    /**
     * Listeners are appended as given, and duplicates are not filtered.
     */
    public final void addDragListener(DragListener l) {
        if (dragListeners != null) {
            dragListeners.add(l);
        }
    }
    
    /**
     * The bitmap is 2 px larger than the source's drag size in each direction, for example 102 by
     * 122 for a 100 by 120 view. The drag view is drawn first, then a glow with the padding from
     * the icon settings is drawn over it. The width and height arguments are stored as cell spans,
     * which onDragOver uses for nearest-area search and drop visualization.
     */
    public final void createDragOutline(DragSource d,
    						int dragWidth,
                            int dragHeight) {
        final Canvas canvas = new Canvas();
        int pad = AppComponents.getInstance().getSettings().getIconSettings().getOutlinePadding();
        Bitmap b = Bitmap.createBitmap(d.getDragWidth() + 2, d.getDragHeight() + 2, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(b);
        d.drawDragView(canvas, tempRect);
        outlineHelper.drawGlow(b, canvas, pad, pad);
        dragBitmap = b;
        dragSpanX = dragWidth;
        dragSpanY = dragHeight;
    }
    
    /**
     * Computes the drag point for the given touch position and touch offset,
     * shifted to the center of the drag bounds when they are known.
     */
    public final int[] computeDragOffset(int x, int y, int touchOffsetX, int touchOffsetY, int[] dragPoint) {
        // A caller-supplied array is filled and returned, so repeated drags reuse dragPoint
        // without allocating.
        if (dragPoint == null) {
            dragPoint = new int[2];
        }
        x += getResources().getDimensionPixelSize(2131362102);
        y += getResources().getDimensionPixelSize(2131362103);
        // The touch offset is subtracted so the point refers to the drag view's corner rather than
        // the finger.
        x -= touchOffsetX;
        y -= touchOffsetY;

        // Adjust based on drag view bound if it is available
        dragPoint[0] = (int) (dragBounds == null ?
                x : x + dragBounds.width() * dragViewScale / 2.0f);
        dragPoint[1] = (int) (dragBounds == null ?
                y : y + dragBounds.height() * dragViewScale / 2.0f);

        return dragPoint;
    }
    
    /**
     * Maps a point in this view's coordinates into the given layout's local
     * coordinates, then through the given matrix (inverseMatrix if null).
     */
    public final float[] mapPointToLayout(CellLayout layout, float[] point, Matrix m) {
    	Matrix inverse;
    	if (m == null) inverse = inverseMatrix;
    	else inverse = m;
    	
        // The page is centered after scaling, so half the unused width is removed before dividing
        // by the scale. For example, with this view 1080 wide, a 1000-wide page at scale 0.9 and
        // no scroll or left offset, x = 500 maps to (500 - 90) / 0.9 ≈ 455.6.
        point[0] = (point[0] + getScrollX() - layout.getLeft()
                - (getMeasuredWidth() - layout.getMeasuredWidth()*layout.getHelperScaleX()) / 2.0f)
                / layout.getHelperScaleX();
        point[1] = (point[1] + getScrollY() - layout.getTop()) / layout.getHelperScaleY();
        // With no matrix supplied, inverseMatrix is applied. It starts as the identity matrix.
        inverse.mapPoints(point);
        
    	return point;
    }
    
    public final void removeFromCurrentPage(View child) {
        removeChildFromPage(child, currentPage);
    }
    
    /** The following variables are used in the dragging procedure */
	protected final ShadowRenderer outlineHelper = new ShadowRenderer();

	/**
	 * Outline image from createDragOutline, passed to visualizeDropLocation while dragging.
	 */
	protected Bitmap dragBitmap = null;
    protected int dragSpanX = 1;
    protected int dragSpanY = 1;
    /**
     * Null until a drag from another source enters. computeDragOffset centers on it when set.
     */
    protected Rect dragBounds = null;
    /** Scale of the drag view, that of the page the drag started on. */
    protected float dragViewScale = 1.0f;
    /**
     * Schedules StartIconDragTask with no delay once folder creation becomes possible under the
     * drag.
     */
    protected final DelayedTrigger hoverTimer = new DelayedTrigger();
    /**
     * Compared with targetCell in onDragOver to avoid rescheduling a reorder for the same cell.
     * The value -1 means no cell.
     */
    protected int lastTargetX = -1;

    protected int lastTargetY = -1;
    /**
     * Holds view-space pixels after computeDragOffset and page-local pixels after
     * mapPointToLayout. placeDroppedItem reads it to find the drop cell.
     */
    protected int[] dragPoint = new int[2];
    protected Matrix inverseMatrix = new Matrix();
    /**
     * Last cell passed to setDragPosition. The value -1 means none.
     */
    protected int x = -1;

    protected int y = -1;
    protected final Rect tempRect = new Rect();
    /**
     * Chooses how a drop records its page: -1000 looks up a desk screen and -1001 a dock screen by
     * page index. Other values leave the item's screen unchanged. It is also written to items as
     * their container.
     */
    protected int container = -1000;

    protected ArrayList<DragListener> dragListeners = new ArrayList<DragListener>();
    
    /**
     * Must be set before a drop, because acceptDrop, onDrop and placeDroppedItem use it for the
     * model, icon creation and the out-of-space toast.
     */
    protected Launcher launcher;
    
    public void setLauncher(Launcher launcher) {
    	this.launcher = launcher;
    }
    
    @Override
    public void onDragEnter(DragObject dragObject) {
    	pendingFolderCreate = false;
        pendingFolderAdd = false;
        
        CellLayout page = getCurrentDropLayout();
        dragViewScale = page != null ? page.getHelperScaleX() : 1.0f;
        // Use the drag view's region as bounds for drags from another source
        if (dragObject.dragSource != this) {
            dragBounds = new Rect(0, 0, dragObject.dragView.getDragWidth(),
                    dragObject.dragView.getDragHeight());
        }
    }
    
    @Override
    public void onDragOver(DragObject dragObject) {
    	final View dragView;
    	
    	new Rect();
    	// Subtracting left and top moves the global drag coordinates into this view's space before
    	// the offset is applied.
    	dragPoint = computeDragOffset(dragObject.x - getLeft(), dragObject.y - getTop(), dragObject.xOffset, dragObject.yOffset, dragPoint);
    	if (dragInfo == null) dragView = null;
    	else dragView = dragInfo.view;
    	
    	final CellLayout newDropLayout = getCurrentDropLayout();
    	// Switching pages reverts the old page's preview and cancels the pending reorder and
    	// folder hover.
    	if (newDropLayout != currentDropLayout) {
    		setCurrentDropLayout(newDropLayout);
    	}
    	
    	if (currentDropLayout != null) {
    		float[] localDragPos = mapPointToLayout(currentDropLayout, SharedTemp.toFloats(dragPoint), null);
    		dragPoint[0] = (int) localDragPos[0]; 
    		dragPoint[1] = (int) localDragPos[1];
    		
    		// The span comes from createDragOutline, so multi-cell items search for an area of
    		// their full size.
    		targetCell = currentDropLayout.findNearestArea(dragPoint[0], dragPoint[1], dragSpanX, dragSpanY, targetCell);
    		// A new cell here resets the mode to none before updateHoverState decides again.
    		setDragPosition(targetCell[0], targetCell[1]);
    		
    		final View targetCellView = currentDropLayout.getChildAt(targetCell[0], targetCell[1]);
    		final float distance = currentDropLayout.getDistanceFromCell(dragPoint[0], dragPoint[1], targetCell);
    		updateHoverState(dragObject, currentDropLayout, targetCell, distance, targetCellView);
    		
    		// When this result is false, the layout renders the drop location. When it is true, a
    		// reorder is scheduled only in none or reorder mode, with no timer pending and a cell
    		// different from the last resolved one.
    		final boolean dragViewFits = currentDropLayout.isNearestDropLocationOccupied(dragPoint[0], dragPoint[1], dragSpanX, dragSpanY,
                    dragView, targetCell);
    		
    		if (!dragViewFits) {
                // Render the drag view into the currentDropLayout if can not fit
                currentDropLayout.visualizeDropLocation(dragView, dragBitmap, dragObject.x - dragObject.xOffset, dragObject.y
                        - dragObject.yOffset, targetCell[0], targetCell[1], dragSpanX, dragSpanY);
            } else if ((dragMode == DRAG_MODE_NONE || dragMode == DRAG_MODE_REORDER)
                    && !reorderTimer.isActive()
                    && (lastTargetX != targetCell[0] || lastTargetY != targetCell[1])) {
                // Run reorder timer if there is space to be allocated
                ResolveDropTargetTask r = new ResolveDropTargetTask(this, dragSpanX, dragSpanY,
                        dragSpanX, dragSpanY,
                        dragView);
                reorderTimer.setListener(r);
                reorderTimer.schedule(250L);
            }
            // In either folder mode, or when the result above is false, any temporary reorder
            // displacement on the page is reverted.
            if (dragMode == DRAG_MODE_CREATE_FOLDER || dragMode == DRAG_MODE_ADD_TO_FOLDER
                    || !dragViewFits) {
                if (currentDropLayout != null) {
                    currentDropLayout.revertTempState();
                }
            }
    	}
    }
    
    @Override
    public void onDragExit(DragObject dragObject) {
        if (currentDropLayout != null) {
        	currentDropLayout.onDragExit();
        }

        setCurrentDropLayout(null);
    }
    
    @Override
    public boolean acceptDrop(DragObject dragObject) {
    	if (dragMode == DRAG_MODE_CREATE_FOLDER) {
    		pendingFolderCreate = true;
    	} else if (dragMode == DRAG_MODE_ADD_TO_FOLDER) {
    		pendingFolderAdd = true;
    	}
    	
    	CellLayout dropLayout = getCurrentDropLayout();
    	if (dragObject.dragSource != this) {
    		if (dropLayout == null) {
    			return false;
    		}
    		dragPoint = computeDragOffset(dragObject.x - getLeft(), dragObject.y - getTop(), dragObject.xOffset, dragObject.yOffset, dragPoint);
    		float[] localPos = mapPointToLayout(dropLayout, SharedTemp.toFloats(dragPoint), null);
    		dragPoint[0] = (int) localPos[0];
    		dragPoint[1] = (int) localPos[1];
    		
    		int spanX;
    		int spanY;
    		// An internal cell's own span wins. Otherwise the outline span from createDragOutline
    		// is used.
    		if (dragInfo != null) {
    			spanX = dragInfo.spanX;
    			spanY = dragInfo.spanY;
    		} else {
    			spanX = dragSpanX;
    			spanY = dragSpanY;
    		}
    		
    		targetCell = dropLayout.findNearestArea(dragPoint[0], dragPoint[1], spanX, spanY, targetCell);
    		float distance = dropLayout.getDistanceFromCell(dragPoint[0], dragPoint[1], targetCell);
    		if (canCreateFolder(dragObject, dropLayout, targetCell, distance, true)) {
    			return true;
    		}
    		if (isOverFolderIcon(dragObject, dropLayout, targetCell, distance)) {
    			return true;
    		}
    		
    		int[] resultSpan = new int[2];
    		// A negative coordinate in the result means no room. That leaves the drop rejected,
    		// with a toast.
    		targetCell = dropLayout.performReorder(dragPoint[0], dragPoint[1], spanX, spanY, spanX, spanY, null, targetCell, resultSpan, 3);
    		boolean foundCell = targetCell[0] >= 0 && targetCell[1] >= 0;
    		if (!foundCell) {
    			launcher.showOutOfSpaceToast();
    			return false;
    		}
    	}
    	return true;
    }
    
    @Override
    public void onDrop(DragObject dragObject) {
    	dragPoint = computeDragOffset(dragObject.x - getLeft(), dragObject.y - getTop(), dragObject.xOffset, dragObject.yOffset, dragPoint);
    	CellLayout current = getCurrentDropLayout();
    	if (current != null) {
    		// Transfer the pixel coordinates into the layout's local coordinates
			float[] localPos = mapPointToLayout(current, SharedTemp.toFloats(dragPoint), null);
    		dragPoint[0] = (int) localPos[0]; 
    		dragPoint[1] = (int) localPos[1];
    	}
    	 
    	if (dragObject.dragSource != this) {
    		// The array is a copy of dragPoint's values, while placeDroppedItem reads the field
    		// itself.
    		placeDroppedItem(new int[]{dragPoint[0], dragPoint[1]}, dragObject.dragInfo, current, false, dragObject);
    	} else if (dragInfo != null) {
    		final View cell = dragInfo.view;
            DeskItem info = (DeskItem) cell.getTag();
            
            if (current != null) {
            	// Computed before any move, because later steps detach the cell from its old page.
            	boolean changePage = getCellLayoutOf(cell) != current;
            	int indexOfPage = indexOfChild(current);
            	int spanX = dragInfo != null ? dragInfo.spanX : 1;
                int spanY = dragInfo != null ? dragInfo.spanY : 1;
                
                targetCell = current.findNearestArea(dragPoint[0], dragPoint[1], spanX, spanY, targetCell);
                float distance = current.getDistanceFromCell(dragPoint[0], dragPoint[1], targetCell);

                // Order matters: a new folder is tried first, then an existing folder, and only
                // then is a cell found by reorder, with the dragged cell view passed to the
                // layout.
                if (!tryCombineItems(cell, container, current, targetCell, distance, false, dragObject.dragView)
                        && !tryAddToFolder(cell, current, targetCell, distance, dragObject, false)) {
                    int[] resultSpan = new int[2];
                    targetCell = current.performReorder(dragPoint[0], dragPoint[1], spanX, spanY, spanX, spanY, cell, targetCell, resultSpan,
                            1);
                    boolean foundCell = targetCell[0] >= 0 && targetCell[1] >= 0;
                    
                    // Snaps to the drop page so the moved cell is visible.
                    if (currentPage != indexOfPage) {
                        snapToPage(indexOfPage);
                    }
                    
                    // On success, layout params and model coordinates are both set to the target,
                    // and the item is saved through syncWorkspaceItem.
                    if (foundCell && info != null) {
                        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) cell.getLayoutParams();
                        // Temporary and permanent coordinates are both set to the target, so later
                        // `useTempCell` checks see them as equal and treat this view as the
                        // cell's settled occupant.
                        lp.tempCellX = targetCell[0];
                        lp.setCellX(lp.tempCellX);
                        lp.tempCellY = targetCell[1];
                        lp.setCellY(lp.tempCellY);
                        lp.spanX = dragInfo.spanX;
                        lp.spanY = dragInfo.spanY;
                        lp.autoLayout = true;
                        
                        if (info instanceof DeskIconTitleItem) {
                            ((DeskIconTitleItem)info).setContainer(container);
                        }
                        info.setCellX(lp.getCellX());
                        info.setCellY(lp.getCellY());

                        // The screen id comes from the model entry for this page index in the desk
                        // or dock list, chosen by container.
                        if (container == -1000) {
                        	info.setScreen(launcher.getModel().getDeskScreenItemByIndex(indexOfPage).getScreenId());
                        } else if (container == -1001) {
						    info.setScreen(launcher.getModel().getDeskDockScreenItemByIndex(indexOfPage).getScreenId());
					    }
                        // The view is detached from its old page before animateViewToCell places
                        // it on the new one without animation.
                        if (changePage) {
                        	getCellLayoutOf(cell).removeView(cell);
                        	animateViewToCell(cell, indexOfPage, targetCell[0], targetCell[1],
                                    lp.spanX, lp.spanY, false);
                        }
                        launcher.getModel().syncWorkspaceItem(info, null);
                    } else {
                    	// With no room, or no item tag, the cell keeps its old coordinates and
                    	// re-marks its cells occupied in its current page, staying where it was.
                    	CellLayout.LayoutParams lp = (CellLayout.LayoutParams) cell.getLayoutParams();
                    	targetCell[0] = lp.getCellX();
                    	targetCell[1] = lp.getCellY();
                    	CellLayout curParent = (CellLayout) cell.getParent();
                        curParent.markCellsAsOccupiedForView(cell);
                    }
                }
            }
    	}
    }
    
    /**
     * Hook invoked by tryCombineItems with the target cell just before the folder is added.
     */
    protected void onDropAt(int dragPointX, int dragPointY) {
    }
    
    public final void updateHoverState(DragObject dragObject, CellLayout layout, int[] targetCell, float distance, View targetCellView) {
		// Folder creation is scheduled only from none mode and only when no hover task is pending.
		// Otherwise the view under the drag is checked for an existing folder.
		boolean folderCreation = canCreateFolder(dragObject, layout, targetCell, distance, false);
		if (dragMode == DRAG_MODE_NONE && folderCreation && !hoverTimer.isActive()) {
			StartIconDragTask f = new StartIconDragTask(this, layout, targetCell[0], targetCell[1], (BubbleTextView)targetCellView);
			hoverTimer.setListener(f);
			hoverTimer.schedule(0L);
		} else {
    		boolean overOpenFolder = isOverFolderIcon(dragObject, layout, targetCell, distance);
    		
    		// Entering add-to-folder mode notifies the folder and clears the page's drag outlines.
    		// Leaving the folder, or losing the folder-creation condition, returns to none mode.
    		if (overOpenFolder && dragMode == DRAG_MODE_NONE) {
    			openFolderIcon = (FolderIcon)targetCellView;
    			openFolderIcon.onDragEnter();
    			if (layout != null) layout.clearDragOutlines();
    			setDragMode(DRAG_MODE_ADD_TO_FOLDER);
            } else {
            	if (dragMode == DRAG_MODE_ADD_TO_FOLDER && !overOpenFolder) {
                    setDragMode(DRAG_MODE_NONE);
                }
            	
                if (dragMode == DRAG_MODE_CREATE_FOLDER && !folderCreation) {
                    setDragMode(DRAG_MODE_NONE);
                }
            }
    	}
	}
    
    /**
     * Builds a view for a foreign item: an icon for app items, a FolderIcon for folders and a
     * DoodleShortcut for DeskAceShortcutItem. It then tries a folder combine or add before placing
     * the view in a cell and saving the item.
     */
    public void placeDroppedItem(int[] pos, Object data, CellLayout layout, boolean dropOnMove, DragObject dragObject){
    	DeskItem item = (DeskItem)data;
        final int spanX = item.getSpanX();
        final int spanY = item.getSpanY();
        // A local copy of the field, used for both the folder attempts and the screen lookup.
        final int container = this.container;
        
        final int indexOfPage = indexOfChild(layout);
        View view = null;
        
        if (item instanceof DeskAppItem) {
            view = launcher.createIconView(layout, (DeskAppItem) item);
		} else if (item instanceof DeskFolderItem) {
			view = FolderIcon.create(launcher, (ViewGroup) getChildAt(currentPage), (DeskFolderItem) item);
		} else if (item instanceof DeskAceShortcutItem) {
			view = DoodleShortcut.create(launcher, (ViewGroup) getChildAt(getCurrPage()), (DeskAceShortcutItem) item);
		}
        
        // Passing external true keeps these attempts from removing any source view in this
        // workspace. Each success logs an analytics event and returns before placement.
        if (this.dragPoint != null) {
        	//Check folder creation
            targetCell = layout.findNearestArea(this.dragPoint[0], this.dragPoint[1], spanX, spanY, targetCell);
            float distance = layout.getDistanceFromCell(this.dragPoint[0], this.dragPoint[1], targetCell);
            if (tryCombineItems(view, container, layout, targetCell, distance, true, dragObject.dragView)) {
                FlurryAgent.logEvent("Desktop_drag_folder_create");
            	return;
            } else if (tryAddToFolder(view, layout, targetCell, distance, dragObject, true)) {
            	FlurryAgent.logEvent("Desktop_drag_folder_add_to");
            	return;
            }
        }
    	
        // With a drag point, a 1x1 reorder picks the cell. Without one, the first vacant 1x1 cell
        // is used.
        if (this.dragPoint != null) {
            // Reposition the cell based on where it was dropped
            targetCell = layout.performReorder(this.dragPoint[0], this.dragPoint[1], 1, 1, 1,
                    1, null, targetCell, null, 2);
        } else {
            layout.findVacantCell(targetCell, 1, 1);
        }
        
        // The tag is attached before the view is animated and added, so listeners and lookups see
        // the item.
        view.setTag(data);
        
        // Prepare the animation
        animateViewToCell(view, indexOfPage, targetCell[0], targetCell[1], spanX, spanY, dropOnMove);
        // The listener stored by the overridden setOnLongClickListener is installed on each
        // dropped view.
        view.setOnLongClickListener(longClickListener);
        layout.onDropChild(view, targetCell);
        

        // Record the page the item now belongs to
        if (container == -1000) {
        	item.setScreen(launcher.getModel().getDeskScreenItemByIndex(indexOfPage).getScreenId());
		} else if (container == -1001) {
			item.setScreen(launcher.getModel().getDeskDockScreenItemByIndex(indexOfPage).getScreenId());
		}
       
        if (item instanceof DeskIconTitleItem) {
			((DeskIconTitleItem)item).setContainer(container);
		}
        // Model coordinates follow the chosen cell, and the item is then saved.
        item.setCellX(targetCell[0]);
        item.setCellY(targetCell[1]);
        
        launcher.getModel().syncWorkspaceItem(item, null);
        
        // Items dropped from all apps inside a folder move to the desktop container
        if (dragObject.dragSource instanceof AllAppsWorkspace &&
        		item instanceof IFolderActor) {
        	// Each child is switched to container -1000 and saved individually.
        	List<DeskIconTitleItem> list = ((IFolderActor)(item)).getApps();
        	if (list != null) {
        		for (int i = 0; i < list.size(); i++) {
        			DeskIconTitleItem subItem = list.get(i);
        			subItem.setContainer(-1000);
        			launcher.getModel().syncWorkspaceItem(subItem, null);
        		}
        	}
        }
        
    }
    
    public final void removeAppsByPackage(String[] packages) {
        // The package names go into a set for lookup. One removal task per page is posted to run
        // later on the UI thread.
        final HashSet<String> packageNames = new HashSet<String>();
        packageNames.addAll(Arrays.asList(packages));

        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            RemovePackageViewsTask r = new RemovePackageViewsTask(this, layout, packageNames);
            post(r);
        }
    }
    
    public final void refreshAppsByPackage(String[] packages) {
    	 // Posts one icon refresh task per page with the raw package array.
    	 for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
    		 RefreshPackageIconsTask r = new RefreshPackageIconsTask(this, layout, packages);
             post(r);
         }
    }
    
    /**
     * Folder contents get updated item icons before `refreshIcons`. Loose icons are updated on
     * their views. App items are only updated when they carry no custom icon.
     */
    public final void refreshIconStyles() {
    	// Visits every page. Folder contents are refreshed before the folder's pressed icon is
    	// updated, and each loose view is invalidated after its icon changes.
    	for (int i = 0; i < getChildCount(); i++) {
    		View view = getChildAt(i);
    		if (view instanceof CellLayout) {
    			CellLayout layout = (CellLayout)view;
    			for (int j = 0; j < layout.getChildCount(); j++) {
    				view = layout.getChildAt(j);
    				if (view instanceof FolderIcon) {
    					List<DeskIconTitleItem> children = ((FolderIcon)view).getFolderInfo().getApps();
    					for (DeskIconTitleItem item : children) {
    						if (item instanceof DeskAceShortcutItem) {
								DeskAceShortcutItem shortCutItem = (DeskAceShortcutItem) item;
								// A throwaway DoodleShortcut with no parent recomputes the
								// shortcut's display icon, which is then copied back onto the
								// folder item.
								View shortCut = DoodleShortcut.create(this.launcher, null, shortCutItem);
								if (shortCut != null && shortCut instanceof DoodleShortcut) {
									((DoodleShortcut) shortCut).setIconBitmap(shortCutItem.getDisplayIcon());
									shortCutItem.setIcon(((DoodleShortcut) shortCut).getItemInfo()
											.getDisplayIcon());
									((DoodleShortcut) shortCut).onInfoRefreshed();
								}
								continue;
					        }
    						if (item instanceof DeskAppItem) {
        						if (((DeskAppItem) item).getIconCustomType() == 0) {
    								item.setListener(AppComponents.getInstance().getDataProvider());
    							} 
        					}
    					}
    					((FolderIcon)view).updatePressedIcon();
    				} else {
						Object child = view.getTag();
						if (child instanceof DeskAppItem) {
							if (((DeskAppItem) (child)).getIconCustomType() == 0) {
								((ApplicationIcon) view).getAppInfo().setListener(AppComponents.getInstance().getDataProvider());
								((ApplicationIcon)view).setCompoundBitmapTop(((DeskAppItem)(child)).getDisplayIcon());
							}
						} else if (view instanceof DoodleShortcut){
							((DoodleShortcut) view).setIconBitmap(((DoodleShortcut) view).getItemInfo().getDisplayIcon());
							((DoodleShortcut) view).onInfoRefreshed();
						}
						view.invalidate();
    				}
    			}
    			
    		}
    		// This is the overridden invalidate, which also invalidates every page. It runs once
    		// per page.
    		invalidate();
    	}
    }
    
    /**
     * Invalidates only the views inside each page, not the pages themselves.
     */
    public final void invalidateAllCells() {
    	for (int i = 0; i < getChildCount(); i++) {
    		View view = getChildAt(i);
    		if (view instanceof CellLayout) {
    			CellLayout layout = (CellLayout)view;
    			for (int j = 0; j < layout.getChildCount(); j++) {
    				layout.getChildAt(j).invalidate();
    			}
    			
    		}
    	}
    }

    /**
     * Creates a folder from the dragged view and the occupant of the target cell. It proceeds only
     * within hitRadius, with an occupant present, when the target is not the dragged item's own
     * cell in its own page, and with pendingFolderCreate latched. Both tags must be app items or
     * DeskAceShortcutItem items.
     */
    public boolean tryCombineItems(View dragView, int container, CellLayout cellLayout,
			int[] targetCell, float distance, boolean external, DragView d) {
        if (distance > hitRadius) {
            return false;
        }
        View v = cellLayout.getChildAt(targetCell[0], targetCell[1]);
        boolean makeUpMove = false;
        if (dragInfo != null) {
        	CellLayout parent = getCellLayoutOf(dragInfo.view);
        	makeUpMove = dragInfo.cellX == targetCell[0] && dragInfo.cellY == targetCell[1]
        			&& parent == cellLayout;
        }
        
        onViewPlaced(v, targetCell);
        if (v != null && !makeUpMove && pendingFolderCreate) {
        	// The flag is cleared before the type check, so an invalid pair still consumes it.
        	pendingFolderCreate = false;
        	final int indexOfPage;
        	if (targetCell == null) {
        		indexOfPage = dragInfo.screen;
        	} else {
        		indexOfPage = indexOfChild(cellLayout);
        	}
        	
        	// Combine app icons and shortcuts
        	boolean baseItem = v.getTag() instanceof DeskAppItem || v.getTag() instanceof DeskAceShortcutItem;
            boolean dragItemValid = dragView.getTag() instanceof DeskAppItem || dragView.getTag() instanceof DeskAceShortcutItem;
            if (!(baseItem && dragItemValid)) {
                return false;
            }
            // The local dragInfo is the dragged item. this.dragInfo below is the workspace's drag
            // cell, whose view is removed.
            DeskIconTitleItem dragInfo = (DeskIconTitleItem)dragView.getTag();
            DeskIconTitleItem info = (DeskIconTitleItem)v.getTag();
            
            // Internal drags detach the dragged view from its source page. External ones have no
            // view there yet.
            if (!external) {
            	CellLayout sourceLayout = getCellLayoutOf(this.dragInfo.view);
            	sourceLayout.removeView(this.dragInfo.view);
            }
            
            new Rect();
            
            DeskIconTitleItem[] items = new DeskIconTitleItem[2];
            items[0] = dragInfo;
            items[1] = info;
            
            cellLayout.removeView(v);
            // Both items get cell -1 because they now live inside the folder rather than on the
            // grid.
            info.setCellX(-1);
			info.setCellY(-1);
			dragInfo.setCellX(-1);
			dragInfo.setCellY(-1);
			
			onDropAt(targetCell[0], targetCell[1]);
			
            // Add the Folder
            launcher.addFolderIcon(cellLayout, container, indexOfPage, targetCell[0], targetCell[1], items);
            
            return true;
        }
        return false;
	}

    /**
     * Try add dragView to an existing folder
     * @param dragView the view that is being dragged
     * @param targetLayout the layout under the drag
     * @param targetCell the target cell to add the folder
     * @param targetDistance distance to the target cell
     * @param sourceContainer DragObject of the source
     * @param external if the item come from other containers.
     * @return true if successfully add to a folder; otherwise false
     */
	public boolean tryAddToFolder(View dragView, CellLayout targetLayout,
			int[] targetCell, float targetDistance, DragObject sourceContainer, boolean external) {
		// Acts only when acceptDrop latched pendingFolderAdd and the cell holds a FolderIcon that
		// accepts the drag. This method does not clear the flag.
		if (targetDistance > hitRadius) {
            return false;
        }
		View v = targetLayout.getChildAt(targetCell[0], targetCell[1]);
		
		if (pendingFolderAdd) {
			if (v instanceof FolderIcon) {
				FolderIcon fi = (FolderIcon) v;
				if (fi.acceptDrop(sourceContainer)) {
					fi.onDrop(sourceContainer);
					
					// For internal drags the source view leaves its page, since the folder now
					// holds the item.
					if (!external) {
		            	CellLayout sourceLayout = getCellLayoutOf(dragInfo.view);
		            	sourceLayout.removeView(dragInfo.view);
					}
					return true;
				}
			}
		}
		return false;
	}
	
    /**
     * Helper method to return all CellLayouts that are children of this view.
     */
    public ArrayList<CellLayout> getWorkspaceAndHotseatCellLayouts() {
        // Every child is cast to CellLayout, so each child of this view must be a page layout.
        ArrayList<CellLayout> layouts = new ArrayList<CellLayout>();
        
		int screenCount = getChildCount();

		for (int screen = 0; screen < screenCount; screen++) {
			CellLayout cl = (CellLayout) getChildAt(screen);
			layouts.add(cl);
		}
		
		return layouts;
    }
    
    /**
     * No delegate target is offered, so drops are handled here.
     */
    public DropTarget getDropTargetDelegate() {
        return null;
    }

    /**
     * Returns the {@link CellLayout} of the current page.
     */
    public CellLayout getCurrentDropLayout() {
        return (CellLayout) getChildAt(getCurrPage());
    }
    
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
    	longClickListener = l;
    }
    
    /** Helper methods to propagate the invalidate() call to children */
    @Override
    public void invalidate() {
    	super.invalidate();
    	
    	final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).invalidate();
		}
    }
    
    /**
     * Used by drops to choose the container and screen lookup.
     */
    public void setContainer(int container) {
    	this.container = container;
    }
    
	
	/**
     * Sets the layout the drag currently overlaps and informs it.
     * 
     * @param layout
     */
    void setCurrentDragOverlappingLayout(CellLayout layout) {
        // Passing null clears the flag on the previous layout without setting a new one.
        if (this.dragOverlappingLayout != null) {
            this.dragOverlappingLayout.setIsDragOverlapping(false);
        }
        this.dragOverlappingLayout = layout;
        if (this.dragOverlappingLayout != null) {
            this.dragOverlappingLayout.setIsDragOverlapping(true);
        }
        invalidate();
    }
	
	/**
     * Sets the current drop layout to be target layout
     * 
     * @param layout
     * 
     */
    public void setCurrentDropLayout(CellLayout layout) {
        // The old page first reverts any reorder preview and is notified of exit before the new
        // page is entered.
        if (currentDropLayout != null) {
            currentDropLayout.revertTempState();
            currentDropLayout.onDragExit();
        }

        this.currentDropLayout = layout;

        if (layout != null) {
            layout.onDragEnter();
        }
        // Cancelling timers and resetting the cell to -1 also drops the mode to none whenever a
        // cell was being tracked.
        resetDropTarget(true);

        cancelFolderHover();
        setDragPosition(-1, -1);
    }
	
	/**
	 * The ring is shrunk by cancelFolderHover.
	 */
	public void setDragFolderRingAnimator(FolderBubble fr) {
        folderRingAnimator = fr;
    }
	
	void setDragMode(int dragMode) {
        // Setting the current mode again does nothing. Each new mode cleans up what conflicts with
        // it: none closes the folder and hover without cancelling reorder, add-to-folder cancels
        // reorder and hover, create-folder closes the folder and cancels reorder, and reorder
        // closes the folder and hover.
        if (dragMode != this.dragMode) {
            if (dragMode == DRAG_MODE_NONE) {
                closeOpenFolder();
                resetDropTarget(false);
                cancelFolderHover();
            } else if (dragMode == DRAG_MODE_ADD_TO_FOLDER) {
                resetDropTarget(true);
                cancelFolderHover();
            } else if (dragMode == DRAG_MODE_CREATE_FOLDER) {
                // Closing folder
                closeOpenFolder();
                // Cancel any pending reorder
                resetDropTarget(true);
            } else if (dragMode == DRAG_MODE_REORDER) {
                closeOpenFolder();
                cancelFolderHover();
            }
            this.dragMode = dragMode;
        }
    }

    public void setDraggController(DragController dragcontroller) {
        this.dragController = dragcontroller;
    }
    protected DragController dragController;
    
    protected FolderBubble folderRingAnimator = null;
    /**
     * Non-null for drags started in this workspace. Its view, spans, cell and screen drive
     * internal drops and self-hover checks.
     */
    protected Cell dragInfo;
    protected CellLayout dragOverlappingLayout = null;
    /**
     * Page currently under the drag. It is changed only through setCurrentDropLayout.
     */
    protected CellLayout currentDropLayout;
    /**
     * Shared result array filled by findNearestArea and performReorder across onDragOver,
     * acceptDrop, onDrop and placeDroppedItem.
     */
    protected int[] targetCell = null;
}
