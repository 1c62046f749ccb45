/*
 * Shows an overlay of page previews where the user picks, adds, moves, deletes or sets the default
 * workspace page. show() locks orientation, snapshots each workspace CellLayout into a bitmap,
 * fills the DraggableGridView with one preview per page plus the add button while fewer than nine
 * exist, and plays the show animation. hide() restores orientation and plays the hide animation;
 * when it ends the overlay is hidden and the bitmaps are recycled. moveScreen, removeScreen and
 * setDefaultScreen use the ScreenItemCallback without a null check, so setListener must come
 * first.
 */
package com.rallario.launcher.screen;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.db.model.DeskScreenItem;
import com.rallario.launcher.effect.DimensionHelper;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.launcher.userguide.UserGuideFactory;
import com.rallario.launcher.userguide.UserGuideTip;
import com.rallario.launcher.workspace.CellLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScreenSwitcher implements Animation.AnimationListener {

    ScreenItemCallback callback;
    /**
     * Snapshot bitmaps built by show() and recycled when the hide animation ends.
     */
    private ArrayList<Bitmap> bitmaps;
    private ViewGroup container;
    Animation hideAnimation;
    Animation showAnimation;
    /**
     * Set by a move; on older platforms it makes the end of hiding reload the workspace.
     */
    boolean needsReload=false;
    Launcher launcher;
    DraggableGridView gridView;
    View addButton;
	/**
	 * True from the start to the end of the hide animation; hide() does nothing while it is set.
	 */
	private boolean animating;
    int orientation;
    private ItemChangedListener itemChangedListener = new ItemRemoveListener(this);
    private DragListener dragListener = new GridOverflowListener(this);
    PreviewActionListener previewListener = new ItemDropListener(this);
    
    /**
     * Shows the hint view while the grid holds six or fewer children, add button included, and
     * hides it otherwise.
     */
    void updateAddButton()
    {
      if (gridView.getChildCount() <= 6)
      {
         container.findViewById(R.id.desktop_screens_hint).setVisibility(View.VISIBLE);
      }
      else 
      {
         container.findViewById(R.id.desktop_screens_hint).setVisibility(View.GONE);
      }

    }

    void selectScreen(DeskScreenItem item)
    {
        if(callback != null)
        {
            callback.onItemSelected(item);
        }
        hide();
    }

    /**
     * Negative positions are ignored; a real move marks the workspace for reload and goes to the
     * callback.
     */
    void moveScreen(DeskScreenItem item, int position)
    {
        if(position >= 0)
        {
            needsReload = true;
            callback.onItemMoved(item, position);
        }
    }

    void removeScreen(DeskScreenItem item)
    {
        callback.onItemDeleted(item);
        // After a deletion the add button comes back if fewer than nine children remain and it is
        // not already in the grid.
        if(gridView.getChildCount() < 9 && gridView.indexOfChild(addButton) < 0)
        {
            gridView.addView(addButton);
        }
        updateAddButton();
    }

    void setDefaultScreen(DeskScreenItem item)
    {
        gridView.setDefaultScreenItem(item);
        gridView.refreshPreviews();
        callback.onItemEdited(item);
        // Marks the guide setting as shown, which stops onAnimationEnd from showing the tip later.
        AppComponents.getInstance().getSettings().setBooleanRes(R.string.notification_dropdown_user_guide_shown, true);
    }
    
    public final boolean isAnimating()
    {
        return animating;
    }

    public final boolean isShown()
    {
        int i;
        if(container.getVisibility() == View.VISIBLE)
            i = 1;
        else
            i = 0;
        return i != 0;
    }

    public ScreenSwitcher(Launcher launcher1)
    {
        launcher = launcher1;
        // Inflates the overlay from its ViewStub, so the launcher's layout must already be set;
        // the container starts hidden.
        container = (ViewGroup)((ViewStub)launcher1.findViewById(R.id.desktop_screens_stub)).inflate();
        container.setVisibility(View.GONE);
        showAnimation = AnimationUtils.loadAnimation(launcher, R.anim.show);
        showAnimation.setAnimationListener(this);
        hideAnimation = AnimationUtils.loadAnimation(launcher, R.anim.hide);
        hideAnimation.setAnimationListener(this);
        gridView = (DraggableGridView)container.findViewById(R.id.desktop_screen_grid);
        gridView.setDraglistener(dragListener);
        gridView.setOnItemClickListener(new PreviewClickListener(this));
        gridView.setOnItemChangedListener(itemChangedListener);
        gridView.setOnRearrangeListener(new ItemPositionListener(this));
        gridView.setDragController(launcher.getDragController());
        // The add button is made once here and moved in and out of the grid by show(),
        // removeScreen and the add click listener.
        addButton = new Button(launcher);
        ((Button) addButton).setText(R.string.add_screen);
        addButton.setBackgroundResource(R.drawable.ic_add_screen);
        addButton.setOnLongClickListener(new PreviewLongClickListener(this));
        addButton.setOnClickListener(new AddScreenClickListener(this));
    }

    public final void setListener(ScreenItemCallback callback1)
    {
        callback = callback1;
    }

    public final void show()
    {
        // Saves the current request and locks the activity to its present orientation (1 is
        // portrait and 0 is landscape in ActivityInfo) while the overlay is up.
        orientation = launcher.getRequestedOrientation();
        if(launcher.isPortrait())
        {
            launcher.setRequestedOrientation(1);
        } else
        {
            launcher.setRequestedOrientation(0);
        }
        bitmaps = new ArrayList<Bitmap>();
        int i = launcher.getWorkspace().getChildCount();
        // Builds a snapshot of each workspace page and keeps a bitmap made from it, in page order.
        for(int k = 0; k < i; k++)
        {
            CellLayout celllayout = (CellLayout)launcher.getWorkspace().getChildAt(k);
            celllayout.buildSnapshot();
            Bitmap bitmap = Bitmap.createBitmap(celllayout.snapshot);
            bitmaps.add(bitmap);
        }

        gridView.removeAllViews();
        int j = bitmaps.size();
        LauncherModel launchermodel = launcher.getModel();
        // Pairs the sorted screen items with the bitmaps by index, so the model list must hold at
        // least one item per page.
        List<DeskScreenItem> list = launchermodel.getSortedWorkspaceScreenItems();
        for(int l = 0; l < j; l++)
        {
            DeskScreenItem screenitem = list.get(l);
            DesktopScreenPreview desktopscreenpreview = DesktopScreenPreview.createPreview(launcher, screenitem, bitmaps.get(l));
            desktopscreenpreview.setOnButtonClickedListener(previewListener);
            gridView.addView(desktopscreenpreview);
        }

        gridView.setCurrentScreenItem(launchermodel.getDeskScreenItemByIndex(launcher.getWorkspace().getCurrPage()));
        DeskScreenItem deskscreenitem = launchermodel.getDeskScreenItemByIndex(AppComponents.getInstance().getSettings().getHomeSettings().getDefaultScreenIndex());
        gridView.setDefaultScreenItem(deskscreenitem);
        gridView.refreshPreviews();
        // The add button sits after the previews, and only while fewer than nine pages exist.
        if(bitmaps.size() < 9)
        {
           gridView.addView(addButton);
        }
        container.setVisibility(View.VISIBLE);
        container.startAnimation(showAnimation);
        if(gridView.getChildCount() > 6)
           container.findViewById(R.id.desktop_screens_hint).setVisibility(View.GONE);
    }

    public final void hide()
    {
        // Ignored while a hide animation runs, so repeated calls do not restart it.
        if(!animating)
        {
            launcher.setRequestedOrientation(orientation);
            container.startAnimation(hideAnimation);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        if(animation == hideAnimation)
        {
            animating = false;
            container.setVisibility(View.GONE);
            launcher.getBottomView().setVisibility(View.VISIBLE);
            Iterator<Bitmap> iterator = bitmaps.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Bitmap bitmap = iterator.next();
                if(bitmap != null && !bitmap.isRecycled())
                {
                    bitmap.recycle();
                }
            } while(true);
            // After a move, on platforms below API level 14, the workspace views are cleared and
            // the model loader restarted.
            if( this.needsReload && Build.VERSION.SDK_INT < 14){
               launcher.getWorkspace().removeAllViews();
               launcher.getModel().startLoader(false);
            }
        }
        if(animation == showAnimation && !AppComponents.getInstance().getSettings().getBooleanRes(R.string.notification_dropdown_user_guide_shown, false))
        {
            // Until the guide is marked shown, counts shows from a stored default of 1. The tip
            // appears once the count reaches 3, and only on large screens, which also marks it
            // shown. Example: with nothing stored, the first two shows store 2 and 3, and the
            // third shows the tip.
            int i = AppComponents.getInstance().getSettings().getIntRes(R.string.screen_setting_user_guide_already_show_count, 1);
            if(i < 3)
            {
                AppComponents.getInstance().getSettings().setIntRes(R.string.screen_setting_user_guide_already_show_count, i + 1);
            } else
            {
                if(DimensionHelper.isLargeScreen(launcher))
                {
                    UserGuideTip userguidetip = UserGuideFactory.create(launcher.findViewById(R.id.desktop_screens), R.drawable.tip_up, R.string.software_notification_user_guide_content);
                    launcher.setGuideTip(userguidetip);
                    AppComponents.getInstance().getSettings().setBooleanRes(R.string.notification_dropdown_user_guide_shown, true);
                }
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        // The container is made visible for either animation, but only the hide animation sets
        // animating.
        container.setVisibility(View.VISIBLE);
        if(animation == hideAnimation)
        {
            animating = true;
        }
    }

}
