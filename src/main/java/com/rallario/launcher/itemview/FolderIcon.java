/*
 * Displays a folder item as an icon on the desktop or dock bar and keeps it in step with the
 * folder's contents. create inflates the layout and binds title, tag and click handling. It then
 * renders the icon through FolderIconRenderer, subscribes the icon to changes of the folder item
 * and registers it with the workspace. Content callbacks are posted to the view's message queue as
 * tasks. handleItemRemoved replaces a folder left with one item by a plain shortcut in the same
 * cell, and removes an empty folder. Drag callbacks switch the rendered icon between its normal
 * and highlighted styles, and onDrop moves dropped items into the folder.
 */
package com.rallario.launcher.itemview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskDockScreenItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskIconTitleItem;
import com.rallario.launcher.db.model.FolderContentObserver;
import com.rallario.launcher.db.model.IFolderActor;
import com.rallario.launcher.drag.DragObject;
import com.rallario.launcher.folder.FolderController;
import com.rallario.launcher.folder.FolderHolder;
import com.rallario.launcher.folder.FolderIconRenderer;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.launcher.workspace.DockBarCellLayout;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

public class FolderIcon extends BubbleTextView implements
        FolderContentObserver, FolderHolder<DeskIconTitleItem> {

    public static Drawable defaultDrawable = null;
    public static boolean animationEnabled = true;

    /**
     * Its container, screen and cell decide where draw, handleItemRemoved and removeFromWorkspace
     * look for the icon.
     */
    DeskFolderItem folderItem;
    Launcher launcher;
    private Paint paint;
    /**
     * Mirrors the style last passed to updateIcon.
     */
    private boolean highlighted;

    public FolderIcon(Context context) {
        super(context);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
    }

    public static FolderIcon create(Launcher launcher, ViewGroup group,
            DeskFolderItem folderInfo) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(
                R.layout.folder_icon, group, false);

        icon.setShowBubble(false);
        icon.setText( folderInfo.getTitle() );
        
        icon.setTag(folderInfo);
        icon.setOnClickListener(launcher);

        // Both fields are set before updateIcon, which renders from folderItem.
        icon.folderItem = folderInfo;
        icon.launcher = launcher;

        icon.updateIcon( false );

        // The icon becomes the folder's listener only after the fields its callbacks read have
        // been set.
        icon.folderItem.setListener(icon);

        launcher.getWorkspace().registerFolderIcon( icon );

        return icon;
    }

    /**
     * Handles the removal of a child: a folder left with one item is replaced
     * by that item, an empty folder is removed.
     */
    void handleItemRemoved(IFolderActor actor) {
        int size = actor.getApps().size();
        // With zero or one item left, any open folder is closed before the icon is changed.
        if (size == 1 || size == 0) {
            launcher.closeOpenFolder();
        }
        if (size == 1) {
            DeskIconTitleItem item = folderItem.getApps().get(0);
            // Folder id 0 takes the item out of the folder, and it inherits the folder's
            // container, screen and cell, so it lands exactly where the folder was.
            item.setFolderId(0L);
            item.setContainer(folderItem.getContainer());
            item.setScreen(folderItem.getScreen());
            item.setCellX(folderItem.getCellX());
            item.setCellY(folderItem.getCellY());
            View view = launcher.createShortcut(item);
            // Centring the pivot makes the scale animation grow from the middle of the icon's
            // footprint.
            ViewHelper.setPivotX(view, getWidth() / 2);
            ViewHelper.setPivotY(view, getHeight() / 2);
            // The folder is removed before the item is inserted and placed, so the cell is empty
            // when the new view is added.
            removeFromWorkspace();
            Launcher.getModel().insertWorkspaceItem(item, null);
            // -1000: desktop, -1001: dock bar
            if (item.getContainer() == -1000) {
                // On the desktop, the page index is looked up from the screen id; on the dock bar,
                // the view is animated into its cell and the layout is then refitted.
                launcher.getWorkspace().addViewToPage(view,
                        Launcher.getModel().getDeskScreenItemByScreenId(item.getScreen()).getScreenIndex(),
                        item.getCellX(), item.getCellY(), 1, 1);
            } else if (item.getContainer() == -1001) {
                int screenIndex = Launcher.getModel().getDeskDockScreenItemById(item.getScreen()).getScreenIndex();
                DockBarCellLayout layout = (DockBarCellLayout) launcher.getDockBar().getChildAt(screenIndex);
                launcher.getDockBar().animateViewToCell(view, screenIndex, item.getCellX(), item.getCellY(), 1, 1, false);
                layout.refreshAutoFit();
            }
            // A 150ms animation from 0 to 1, with listeners that are given both this icon and the
            // new view.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(150L);
            animator.addUpdateListener(new ScaleUpdateListener(this, view));
            animator.addListener(new ClearAnimationListener(this, view));
            animator.start();
        } else if (size == 0) {
            removeFromWorkspace();
        }
    }

    /**
     * Regenerates the folder icon bitmap, highlighted or not.
     * 
     * @param highlight
     */
    private void updateIcon(boolean highlight) {
        // The bitmap is rebuilt from the current folder contents on every call; highlighted is
        // stored so that isHighlighted matches what is shown.
        Bitmap b = FolderIconRenderer.createFolderIcon(getContext(), folderItem,
                highlight);

        setCompoundBitmapTop(b);
        highlighted = highlight;

        invalidate();
    }

    /**
     * Posted after an item is added: binds the icon to the folder that reported the change.
     */
    static void bindFolderItem(FolderIcon icon, DeskFolderItem item) {
        // Only swaps the bound item and does not render the icon again.
        icon.folderItem = item;
    }

    final void removeFromWorkspace() {
        // The folder is restored before the item is deleted from the model and the view is taken
        // off the page of its container.
        FolderController.getInstance(launcher).restoreFolderIcon();
        LauncherModel model = Launcher.getModel();
        model.deleteWorkspaceItem(folderItem, null);

        // -1000: desktop, -1001: dock bar
        if ( folderItem.getContainer() == -1000 ) {
            launcher.getWorkspace().removeChildFromPage( this, model.getDeskScreenItemByScreenId( folderItem.getScreen()).getScreenIndex());
        }
        else if ( folderItem.getContainer() == -1001 ) {
            DeskDockScreenItem deskDockScreen = model.getDeskDockScreenItemById(folderItem.getScreen());
            // If no dock screen matches, the view stays in place; otherwise the dock page shown at
            // that moment is refitted.
            if ( null != deskDockScreen ) {
                launcher.getDockBar().removeChildFromPage(this, deskDockScreen.getScreenIndex() );
                ((DockBarCellLayout)launcher.getDockBar().getCurrChild()).refreshAutoFit();
            }
        }
    }

    @Override
    public final void onContentReset() {
        post(new FolderRefreshTask(this));
    }

    @Override
    public final void onItemAdded(IFolderActor child) {
        DeskFolderItem folderInfo = (DeskFolderItem) child;
        post(new FolderItemRetryTask(this, folderInfo));
    }

    public final void onDrop(DragObject d) {
        // The cast is unconditional; acceptDrop is what checks that dragInfo is a
        // DeskIconTitleItem.
        final DeskIconTitleItem dragItem = (DeskIconTitleItem) d.dragInfo;
       
        if (dragItem instanceof DeskFolderItem) {
            // When another folder's contents are dropped onto this one.
            DeskFolderItem dragFolder = (DeskFolderItem) dragItem;

             List<DeskIconTitleItem> pList = dragFolder.getApps();
             
            // Items are taken from the front and each one is placed at the end. For example, a
            // target holding 3 apps gives the first moved item position 3 and the next one
            // position 4.
            while ( null != pList && pList.size() > 0) {
                DeskIconTitleItem item = pList.remove(0);
                item.setPosition(this.folderItem.getApps().size());

                folderItem.addChild( item, true);
            }

            // Do not want the folder in here
            AppComponents.getInstance().getModel().deleteWorkspaceItem(dragItem,null);

        } else {

            folderItem.addChild(dragItem, true);

        }

    }

    @Override
    protected final void updateIconSize() {
        iconSize = AppComponents.getInstance().getSettings().getIconSettings().getIconSize();
    }

    @Override
    public final void onItemRemoved(IFolderActor child) {
        DeskFolderItem info = (DeskFolderItem) child;

        post(new FolderItemTask(this, info));
    }

    public final boolean acceptDrop(DragObject d) {
        boolean accept = false;
        if (d != null && d.dragInfo != null) {
            final Object dragInfo = d.dragInfo;
            if (dragInfo instanceof DeskIconTitleItem) {
                // An item is refused when its folder id equals this folder item's folder id.
                accept = ((DeskIconTitleItem)dragInfo).getFolderId() != folderItem
                        .getFolderId();
            }
        }
        return accept;
    }

    @Override
    protected final void refreshMetrics() {
        super.refreshMetrics();
    }

    @Override
    public void draw(Canvas canvas) {
        // -1000: item lies on the desktop
        if (folderItem.getContainer() == -1000
                && autoDecideShowText) {
            // As with other icons, only a desktop folder takes its title visibility from the home
            // settings, and centring is kept.
            setTextAndCentered(AppComponents.getInstance().getSettings().getHomeSettings().isShowTitles(),
                    centered);
        }
        super.draw(canvas);
    }

    /**
     * Redraws the folder icon without highlight.
     */
    public final void updatePressedIcon() {
        // This public method does not override BubbleTextView's private updatePressedIcon; the
        // pressed-state code there still calls its own version.
        updateIcon(false);
    }

    /**
     * True while the icon shows its highlighted (open) style.
     */
    public final boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Called just before the icon is hidden for the folder open: the open style is what the
     * opening folder shows at the icon's place.
     */
    public final void onHide() {
        updateIcon(true);
    }

    public final boolean isEmpty() {
        // A null item list counts as empty.
        return (folderItem.getApps() == null || folderItem.getApps().size() == 0);
    }

    @Override
    public IFolderActor<DeskIconTitleItem> getFolderInfo() {
        return folderItem;
    }

    /**
     * Redraws the folder icon in its highlighted style.
     */
    public final void onDragEnter() {
        // The highlighted style stays until onDragExit, updatePressedIcon or a drop calls
        // updateIcon(false).
        updateIcon(true);
    }

    public final void onDragExit() {
        updateIcon(false);
    }

    public void setInfo(DeskFolderItem folderInfo) {
        folderItem = folderInfo;
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

}
