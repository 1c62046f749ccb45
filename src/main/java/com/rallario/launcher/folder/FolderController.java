/*
 * Singleton that opens a folder from an icon source and handles the open and close lifecycle that
 * FolderAnimator drives. openFolder builds, binds and measures a Folder and fills the animator's
 * shared fields from the launcher window. It then calls computeLayout, show and playOpenAnimation,
 * in that order. The callbacks hide launcher views while the folder is open and derive the cut
 * line and anchor position from the holder. When the anchor folder icon is highlighted, they turn
 * off labels in its row and restore everything after closing.
 */
package com.rallario.launcher.folder;

import android.view.View;
import android.view.ViewGroup;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.LauncherState;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.IFolderActor;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.itemview.FolderIcon;
import com.rallario.launcher.workspace.CellLayout;

@SuppressWarnings("rawtypes")
public final class FolderController extends FolderAnimator {
	
    /**
     * Created on the first getInstance call; later calls ignore their launcher argument and return
     * the same controller.
     */
    private static FolderController instance;
    private Folder folder = null;
    /**
     * Holds the raw type passed to openFolder, -1 before any open. 0 and 1 choose which launcher
     * views are hidden and shown again; other values touch none.
     */
    private int openType = -1;
    /**
     * Records whether the anchor icon was highlighted at attach time; restoreFolderIcon undoes the
     * label changes only when it is set.
     */
    boolean iconHighlighted = false;
    Launcher launcher2;
    
    private FolderController(Launcher launcher) {
		super(launcher);
		launcher2 = launcher;
	}
    
    public static FolderController getInstance(Launcher launcher) {
    	if (instance == null) {
    		instance = new FolderController(launcher);   	
    	}
    	return instance;
    }

    /**
     * Closing entry point for Back and outside taps: starts the close animation if a folder is
     * open.
     */
    @Override	
    public final void onPrepare() {
    	initAnimators();
	}

    public final void openFolder(Launcher launcher, IconSource source, int type, boolean showLabel) {
        // Sources whose tag is not an IFolderActor are ignored. Any type other than 1 builds a
        // type 0 folder, but openType keeps the raw value.
        if (source != null && source.getTag() != null && source.getTag() instanceof IFolderActor) {
            launcher2 = launcher;
            IFolderActor actor = (IFolderActor) source.getTag();
            int folderType = type == 1 ? 1 : 0;
            Folder newFolder = Folder.create(launcher2, folderType);
            newFolder.setShowLabel(showLabel);
            // A dock folder (-1001) opens above its icon; the flag is recomputed on every open.
            if (actor instanceof DeskFolderItem && ((DeskFolderItem) actor).getContainer() == -1001) {
                contentAboveIcon = true;
            } else {
                contentAboveIcon = false;
            }
            ViewGroup.LayoutParams layoutParams = newFolder.getLayoutParams();
            ViewGroup.LayoutParams params = layoutParams == null
                    ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : layoutParams;
            // Both folder source classes implement FolderCallbacks and supply the holder whose
            // folder data the new Folder binds to.
            FolderCallbacks callback = null;
            if (source instanceof FolderIconSource) {
                callback = (FolderCallbacks) source;
            } else if (source instanceof FolderAppSource) {
                callback = (FolderCallbacks) source;
            }
            newFolder.bind(callback.getFolderHolder());
            // Items are sorted after binding, so the measured height reflects the bound contents.
            newFolder.sortItems();
            // Width is capped at the root layout's width. The height mode is UNSPECIFIED, so the
            // measured height becomes contentHeight.
            newFolder.measure(View.MeasureSpec.makeMeasureSpec(launcher2.getDragLayer().getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.UNSPECIFIED));
            newFolder.getContent().invalidate();
            openType = type;
            folder = newFolder;
            folder.setOnFolderOperationListener(new FolderRenameHandler(this));
            launcher2.state = LauncherState.OPEN_FOLDER;
            View decorView = launcher2.getWindow().getDecorView();
            parentView = launcher2.getDragLayer();
            anchor = source;
            contentView = launcher2.getDragLayer();
            windowWidth = decorView.getWidth();
            windowHeight = decorView.getHeight();
            // visibleRect receives the part of the window not covered by system decorations.
            decorView.getWindowVisibleDisplayFrame(visibleRect);
            folderView = newFolder;
            contentHeight = newFolder.getMeasuredHeight();
            computeLayout();
            show();
            playOpenAnimation();
        }
    }
	
    /**
     * Runs when the open animation starts. Type 0 hides the bottom view; type 1 also hides the
     * all-apps holder.
     */
    @Override
    public final void onOpened() {
        if (openType == 0) {
            launcher2.getBottomView().setVisibility(View.GONE);
        } else if (openType == 1) {
            launcher2.getAllAppsHolder().setVisibility(View.GONE);
            launcher2.getBottomView().setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClosing() {
       
    }
	
    /**
     * Only a folder still flagged open is detached and has its order saved. Clearing the flag
     * first means a repeated call skips this block.
     */
    @Override
    public final void onClosed() {
        if (folder != null && folder.getInfo() != null &&
        		folder.getInfo().isOpened()) {
            folder.getInfo().setOpened(false);
            ViewGroup parent = (ViewGroup) folder.getParent();
            if (parent != null) {
                parent.removeView(folder);
            }
   
            // save items after closed
            folder.saveOrder();
        }
        
        // recover folder icon
        restoreFolderIcon(); 
        // folder is cleared after the icon is restored, so initAnimators returns false until
        // another folder opens.
        folder = null;
        if (anchor instanceof FolderIconSource) {
            FolderIcon icon = ((FolderIconSource) anchor).getFolderIcon();
            icon.updatePressedIcon();
        }
        // The bottom view is shown again only for type 0; type 1 shows only the all-apps holder
        // again.
        if (openType == 0) {
            launcher2.getBottomView().setVisibility(View.VISIBLE);
        } else if (openType == 1) {
            launcher2.getAllAppsHolder().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses anchorLocation, the anchor's screen x and y. For a FolderIcon, anchorY adds the icon
     * size and top paddings, and cutOffY subtracts the bottom paddings and the icon size from it.
     * maxHeight is the x where the centered icon image starts: x 100, width 160, icon 96 gives 100
     * + 80 - 48 = 132. Other holders use their top-left corner, with anchorY one holder height
     * lower.
     */
    @Override
    public final void onLayout() {
        FolderCallbacks callback = null;
        if (anchor instanceof FolderIconSource) {
            callback = (FolderCallbacks) anchor;
        } else if (anchor instanceof FolderAppSource) {
            callback = (FolderCallbacks) anchor;
        }
        
        FolderHolder holder = callback.getFolderHolder();
        if (holder instanceof FolderIcon) {
            FolderIcon icon = (FolderIcon) holder;
            anchorY = anchorLocation[1] + icon.getIconSize() + icon.getPaddingTop() + icon.getNewPaddingTop();
            cutOffY = anchorY - icon.getPaddingBottom() - icon.getCompoundPaddingBottom() - icon.getIconSize();
            maxHeight = anchorLocation[0] + icon.getWidth() / 2 - icon.getIconSize() / 2;
        } else {
            cutOffY = anchorLocation[1];
            anchorY = cutOffY + holder.getHeight();
            maxHeight = anchorLocation[0];
        }
    }

    @Override
    public final void onAttach() {
    	// The dimming mask is drawn only for type 1 folders.
    	overlay.setShouldDrawMask(openType == 1);
        FolderCallbacks callback = null;
        if (anchor instanceof FolderIconSource) {
            callback = (FolderCallbacks) anchor;
        } else if (anchor instanceof FolderAppSource) {
            callback = (FolderCallbacks) anchor;
        }
        
        FolderHolder holder = callback.getFolderHolder();
        if (holder instanceof FolderIcon) {
            FolderIcon icon = (FolderIcon) holder;
            
            // If highlighted, every BubbleTextView in the icon's cell row gets
            // setTextAndCentered(false, its current centering) and automatic label choice turned
            // off; restoreFolderIcon reverses this.
            iconHighlighted = icon.isHighlighted();
            
            if (iconHighlighted) {
                // Icons outside a CellLayout have no row to compare, so nothing is changed.
                if (!(icon.getLayoutParams() instanceof CellLayout.LayoutParams)) {
                    return;
                }
                
                CellLayout.LayoutParams params = (CellLayout.LayoutParams) icon.getLayoutParams();
                View view = (View) icon.getParent();
                if (view != null && view instanceof CellLayout) {
                    CellLayout cell = (CellLayout) view;
                    for (int i = 0; i < cell.getChildCount(); i++) {
                        View child = cell.getChildAt(i);
                        if ((child instanceof BubbleTextView)) {
                            CellLayout.LayoutParams childParam = (CellLayout.LayoutParams) child.getLayoutParams();
                            if (childParam.getCellY() == params.getCellY()) {
                                boolean wasCentered = ((BubbleTextView) child).isCentered();
                                ((BubbleTextView) child).setTextAndCentered(false, wasCentered);
                                ((BubbleTextView) child).setAutoDecideShowText(false);
                                child.invalidate();
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns the open folder, or null when none is open.
     */
    public final Folder ensureListeners() {
    	return folder;
    }
    
    /**
     * Starts the close animation and returns true only when a folder is flagged open and the close
     * animator exists; otherwise it does nothing and returns false.
     */
    public final boolean initAnimators() {
        if (folder != null && closeAnimator != null) {
            if (folder != null && folder.getInfo() != null && folder.getInfo().isOpened()) {
                closeAnimator.start();
                return true;
            }
        }
        return false;
    }
    
    /**
     * Called from onClosed. It redraws the anchor folder icon and, if that icon was highlighted at
     * attach time, turns labels back on for each BubbleTextView in its cell row.
     */
    public final void restoreFolderIcon() {
        if (anchor != null) {
            FolderCallbacks callback = null;
            if (anchor instanceof FolderIconSource) {
                callback = (FolderCallbacks) anchor;
            } else if (anchor instanceof FolderAppSource) {
                callback = (FolderCallbacks) anchor;
            }
            
            FolderHolder holder = callback.getFolderHolder();
            if (holder instanceof FolderIcon) {
                final FolderIcon icon = (FolderIcon) holder;
                icon.invalidate();
                
                if (iconHighlighted) {
                    if (!(icon.getLayoutParams() instanceof CellLayout.LayoutParams)) {
                        return;
                    }
                    
                    CellLayout.LayoutParams params = (CellLayout.LayoutParams) icon.getLayoutParams();
                    View view = (View) icon.getParent();
                    if (view != null && view instanceof CellLayout) {
                        CellLayout cell = (CellLayout) view;
                         if (cell != null) {
                        		for (int i = 0; i < cell.getChildCount(); i++) {
                        			 View child = cell.getChildAt(i);
                        			 if ((child instanceof BubbleTextView)) {
                        				 CellLayout.LayoutParams childParam = (CellLayout.LayoutParams) child.getLayoutParams();
                        				 if (childParam.getCellY() == params.getCellY()) {
                        					 ((BubbleTextView) child).setTextAndCentered(true, ((BubbleTextView) child).isCentered());
                        					 ((BubbleTextView) child).setAutoDecideShowText(true);
                        					 child.invalidate();
                        				 }
                        			 }
                        		}
                         }
                    }
                }
            }
        }
    }    
}
