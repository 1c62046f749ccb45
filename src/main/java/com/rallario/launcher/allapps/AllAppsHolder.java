/*
 * Hosts the app drawer: the app grid, a page-preview strip with left and right snap edges, the
 * page indicators, a dock with home, search and menu buttons, and a popup menu. onFinishInflate
 * looks these child views up, wires their listeners, then applies the stored preferences and the
 * current theme. show and hide hand the animation to the current drawer style and do nothing while
 * the animating flag is set. tempState and launcher.state together decide whether refresh enters
 * edit mode or is already in it, and endEdit leaves it. A background bitmap loaded on the model's
 * worker thread arrives through setBackgroundBitmap and is stretched over the whole view in
 * onDraw.
 */
package com.rallario.launcher.allapps;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.rallario.draggrid.OnItemClickListener;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.LauncherState;
import com.rallario.launcher.AppPreferences;
import com.rallario.launcher.R;
import com.rallario.launcher.appgrid.AppDrawerAdapter;
import com.rallario.launcher.custom.AppDrawerDialog;
import com.rallario.launcher.custom.SortOrderDialog;
import com.rallario.launcher.custom.PopupDialog;
import com.rallario.launcher.custom.ThemeIndicator;
import com.rallario.launcher.custom.ThemeView;
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.FolderContentObserver;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.folder.FolderAppSource;
import com.rallario.launcher.folder.FolderController;
import com.rallario.launcher.folder.FolderDialog;
import com.rallario.launcher.preference.AppDrawerSettings;
import com.rallario.launcher.search.SearchActivity;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;
import com.rallario.launcher.userguide.UserGuideFactory;
import com.rallario.launcher.userguide.UserGuideTip;
import com.rallario.launcher.workspace.DockBarBackground;
import com.rallario.pagedview.PagedViewIndicator;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The class which holds all the Apps Drawer components
 * 
 */
public class AllAppsHolder extends FrameLayout implements DrawerRefreshable {

    /**
     * refresh treats a tempState of APPS_EDIT the same as a launcher.state of APPS_EDIT, so a
     * value set here can change what refresh does.
     */
    public void setTempState(LauncherState tempState) {
        this.tempState = tempState;
    }

    /**
     * Application Icons pane
     * 
     */
    public AllAppsWorkspace appsWorkspace;
    private ScreenWorkspace previewWorkspace;

    private WorkspaceMode mode = WorkspaceMode.DRAG_GRID_MODE;
    /**
     * While true, show and hide return without doing anything; nothing in this class sets it.
     */
    boolean animating = false;

    private Animation.AnimationListener showAnimListener = new AnimationStateListener(this);
    private Animation.AnimationListener hideAnimListener = new AnimationInvalidateListener(this);

    private OnClickListener buttonClickListener = new DockClickListener(this);
    private OnClickListener menuItemListener = new MenuClickListener(this);

    private OnItemClickListener previewItemListener = new PageSelectListener(this);
    private OnItemClickListener appItemListener = new DrawerItemClickListener(this);
    protected Launcher launcher;
    Paint bitmapPaint;
    AppComponents prefsManager;
    private PagedViewIndicator primaryIndicator;
    private PagedViewIndicator secondaryIndicator;
    Bitmap backgroundBitmap;
    /**
     * Registered on each folder item that openFolder opens.
     */
    FolderContentObserver folderListener = new DrawerFolderListener(this);
    /**
     * Built by openFolder from a drag bitmap of the folder's cell plus the grid's offset rect,
     * then handed to the folder controller.
     */
    FolderAppSource openFolderSource;
    public ThemeView homeButton;
    public ThemeView searchButton;

    /**
     * Gets the indicator selected in the settings and hides the other one
     * 
     * @return the visible indicator
     */
    private PagedViewIndicator getIndicator() {
        // Falls back to BOTTOM when nothing is stored. Only the first entry of
        // indicator_pos_values selects the primary indicator; every other value selects the
        // secondary one.
        String indicatorConfig = this.prefsManager.getSettings().getStringResOr(R.string.indicator_position_key,
                "BOTTOM");
        String[] flagValues = getResources().getStringArray(R.array.indicator_pos_values);
        PagedViewIndicator indicator;
        PagedViewIndicator toHide;
        if (indicatorConfig.equals(flagValues[0])) {
            indicator = this.primaryIndicator;
            toHide = this.secondaryIndicator;
        } else {
            indicator = this.secondaryIndicator;
            toHide = this.primaryIndicator;
        }
        // Hiding the other indicator means only the chosen one can be visible after this call.
        toHide.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);
        return indicator;
    }

    /**
     * Maps the display setting onto the chosen indicator: the first entry of indicator_mode_values
     * shows it all the time, the second hides it, and any value that matches neither shows it with
     * auto-hide on.
     */
    private void applyIndicatorSettings() {
        PagedViewIndicator indicator = this.getIndicator();
        // Attached before the display mode is applied, so the grid's auto-hide acts on the
        // indicator that was just chosen.
        this.appsWorkspace.setIndicator(indicator);
        String indicatorQuery = this.prefsManager.getSettings().getStringResOr(
                R.string.indicator_display_key, "SHOW");
        String[] flagValues = getResources().getStringArray(R.array.indicator_mode_values);
        if (indicatorQuery.equals(flagValues[0])) {
            this.appsWorkspace.setAutoHideIndicator(false);
            indicator.setVisibility(View.VISIBLE);
        } else if (indicatorQuery.equals(flagValues[1])) {
            this.appsWorkspace.setAutoHideIndicator(false);
            indicator.setVisibility(View.GONE);
        } else {
            this.appsWorkspace.setAutoHideIndicator(true);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    private View dockContainer;

    /**
     * DockBar of All Apps View
     * 
     */
    private DockBarBackground dockBar;

    View bottomBar;
    private View editBar;
    public ThemeView menuButton;
    private SnapEdge leftSnapEdge;
    private SnapEdge rightSnapEdge;
    PopupDialog popupDialog;
    AppDrawerAdapter helper;
    View animTarget;
    LauncherState tempState;

    /**
     * Handler for processing incoming message
     */
    Handler handler = new AllAppsHandler(this);

    public AllAppsHolder(Context context) {
        this(context, null);
    }

    public AllAppsHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast directly, so inflating this view with anything other than a Launcher
        // throws ClassCastException.
        this.launcher = (Launcher) context;
        this.bitmapPaint = new Paint();
        // Antialiasing and bitmap filtering smooth the background when onDraw scales it to the
        // view's size.
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
        this.prefsManager = AppComponents.getInstance();
        // FrameLayout skips onDraw by default; clearing the flag lets onDraw paint the background
        // bitmap.
        this.setWillNotDraw(false);
    }

    static void postOpenFolder(AllAppsHolder holder, DrawerFolderItem item) {
        // View.post queues the OpenFolderTask on the UI thread instead of running it inline.
        holder.post(new OpenFolderTask(holder, item));
    }

    /**
     * Opens the given drawer folder while hiding the label row of its cell
     */
    static void openFolder(AllAppsHolder holder, DrawerFolderItem item, int index) {
        // Rotation is off and the folder's label row is hidden only while the drag bitmap is
        // captured and the folder opens. Both are restored at the end, where -1 means no row is
        // hidden.
        holder.appsWorkspace.setRotatable(false);
        holder.appsWorkspace.setHideLabelCellY(holder.appsWorkspace.getRowOf(index));
        holder.appsWorkspace.invalidate();
        item.setFolderListener(holder.folderListener);
        holder.openFolderSource = new FolderAppSource(holder.appsWorkspace.createDragBitmap(item, index, true),
                holder.appsWorkspace.getOffsetRect(), item);
        FolderController controller = holder.launcher.getFolderManager();
        // Keeps the launcher state from before the folder opens. refresh checks this saved value
        // as well as launcher.state.
        holder.tempState = holder.launcher.state;
        controller.addListener(new FolderVisibilityListener(holder));
        controller.openFolder(holder.launcher, holder.openFolderSource, 1, holder.appsWorkspace.getShowLabel());
        holder.appsWorkspace.setRotatable(true);
        holder.appsWorkspace.setHideLabelCellY(-1);
    }

    /**
     * Shows the user guide tips once the drawer has been opened often enough
     */
    static void showUserGuide(AllAppsHolder holder) {
        // The stored open count starts at 1 and grows by one per call until it reaches 30. Each
        // tip also needs its own flag to be false, and that flag is set once the tip is shown, so
        // each tip appears at most once.
        int openCount = holder.prefsManager.getSettings().getIntRes(2131493412, 1);
        if (!holder.prefsManager.getSettings().getBooleanRes(2131493413, false) && openCount >= 30
                && holder.launcher.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            UserGuideTip tip = UserGuideFactory.create(holder.launcher.findViewById(2131099939),
                    2130837766, 2131493188);
            holder.launcher.setGuideTip(tip);
            holder.prefsManager.getSettings().setBooleanRes(2131493413, true);
        }
        // The second tip needs only 14 opens, but the launcher must also allow a guide to show.
        if (!holder.prefsManager.getSettings().getBooleanRes(2131493414, false) && openCount >= 14
                && holder.launcher.canShowGuide()) {
            UserGuideTip tip = UserGuideFactory.create(holder.launcher.findViewById(2131099939),
                    2130837767, 2131493189);
            holder.launcher.setGuideTip(tip);
            holder.prefsManager.getSettings().setBooleanRes(2131493414, true);
        }
        // The count is raised after the checks. A stored 13 fails the 14 test, becomes 14, and the
        // second tip can appear on the next open; from 30 on the value is no longer written.
        if (openCount < 30) {
            AppPreferences settings = holder.prefsManager.getSettings();
            openCount++;
            settings.setIntRes(2131493412, openCount);
        }
    }

    static void goToWorkspace(AllAppsHolder holder) {
        // The popup menu is closed before the launcher returns to the workspace.
        holder.dismissPopup();
        holder.launcher.returnToWorkspace();
    }

    static void startSearch(AllAppsHolder holder) {
        Intent intent = new Intent(holder.launcher, SearchActivity.class);
        // 14 is passed as the request code, and the launcher gets it back along with the search
        // result.
        holder.launcher.startActivityForResult(intent, 14);
    }

    static void showItemListDialog(AllAppsHolder holder) {
        // Nothing happens until the grid and its adapter exist. The dialog receives the adapter's
        // current item list together with the grid.
        if (holder.appsWorkspace != null && holder.appsWorkspace.getAdapter() != null) {
            List<ItemActor> items = holder.appsWorkspace.getAdapter().getItems();
            new SortOrderDialog(holder.launcher, items, holder.appsWorkspace, true).create().show();
        }
    }

    static void showFolderDialog(AllAppsHolder holder) {
        Dialog dialog = new FolderDialog(holder.launcher, null, true).create();
        // A dismiss listener runs however the dialog is closed, whether confirmed or cancelled.
        dialog.setOnDismissListener(new RefreshOnDismissListener(holder));
        dialog.show();
    }

    static void showOptionsDialog(AllAppsHolder holder) {
        Dialog dialog = new AppDrawerDialog(holder.launcher, holder).create();
        // The options dialog gets this holder, and closing it triggers a relayout listener.
        dialog.setOnDismissListener(new RelayoutOnDismissListener(holder));
        dialog.show();
    }

    static void openSettings(AllAppsHolder holder) {
        Intent intent = new Intent(holder.launcher, AppDrawerSettings.class);
        holder.launcher.startActivity(intent);
    }

    /**
     * Update and apply the dock bar background according to the preference
     * setting
     */
    public final void updateDockBar() {
        final boolean enable = this.prefsManager.getSettings().getDrawerSettings().isDockVisible();
        // GONE takes the dock out of the layout, so the grid can use its space.
        this.dockBar.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public final void updateThemeButtons() {
        boolean hide = this.prefsManager.getSettings().getDrawerSettings().isIconsHidden();
        this.searchButton.setVisibility(hide ? View.GONE : View.VISIBLE);
        this.menuButton.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public final void applyScrollSettings() {
        // Copies the drawer's show-label preference onto the grid.
        boolean scroll = this.prefsManager.getSettings().getDrawerSettings().isShowLabel();
        this.appsWorkspace.setShowLabel(scroll);
    }

    public final void applyCirculateSetting() {
        boolean circ = this.prefsManager.getSettings().getDrawerSettings().isAllowCirculate();
        this.appsWorkspace.setAllowCirculate(circ);
    }

    /**
     * Apply the remaining settings after a short delay
     */
    public final void postDelayedSetup() {
        // View.postDelayed runs an AllAppsRefreshTask on the UI thread 500 ms later.
        this.postDelayed(new AllAppsRefreshTask(this), 500l);
    }

    /**
     * Run the background loader on the worker thread
     */
    public final void loadAppsAsync() {
        // The dark-background preference is passed to a BackgroundImageLoader that runs on the
        // model's worker thread. An OutOfMemoryError thrown while building or queuing it is
        // swallowed, and the current background stays.
        boolean darkTheme = this.prefsManager.getSettings().getDrawerSettings().isDarkBackground();
        try {
            BackgroundImageLoader loader = new BackgroundImageLoader(this, darkTheme);
            launcher.getModel().runOnWorkerThread(loader);
        } catch (OutOfMemoryError ex) {
        }
    }

    /**
     * Apply all the preference settings to the apps drawer
     */
    public final void applyAllSettings() {
        // An exception in any step skips every step after it and is only printed. For example, a
        // failure in updateDockBar leaves the indicators and the style unapplied.
        try {
            this.updateDockBar();
            this.updateThemeButtons();
            this.applyScrollSettings();
            this.applyCirculateSetting();
            this.postDelayedSetup();
            this.loadAppsAsync();
            this.applyIndicatorSettings();
            DrawerStyleManager.getInstance().updateStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void dismissPopup() {
        // Safe to call when no popup exists or it is already closed.
        if (this.popupDialog != null && this.popupDialog.isShowing()) {
            this.popupDialog.dismiss();
        }
    }

    public final void applyTheme(ThemePackage themePackage) {
        // A null theme is ignored. The cast assumes the grid's current indicator is a
        // ThemeIndicator.
        if (themePackage != null) {
            ((ThemeIndicator) this.appsWorkspace.getIndicator()).applyTheme(themePackage);
            this.dockBar.applyTheme(themePackage);
            this.searchButton.applyTheme(themePackage);
            this.homeButton.applyTheme(themePackage);
            this.menuButton.applyTheme(themePackage);
        }
    }

    public final void updateItems(ArrayList<ItemActor> apps) {
        // Posting runs the adapter update on the UI thread, so this method can be called from any
        // thread.
        post(new AdapterUpdateTask(this, apps));
    }

    public AllAppsWorkspace getAllAppsWorkspace() {
        return this.appsWorkspace;
    }

    public FolderContentObserver getFolderListener() {
        return folderListener;
    }

    public PopupDialog getPopupSettings() {
        return this.popupDialog;
    }

    public LauncherState getTempState() {
        return this.tempState;
    }

    /**
     * Show the bottom bar
     */
    public final void showBottomBar() {
        this.bottomBar.setVisibility(View.VISIBLE);
    }

    public final void show() {
        if (!animating) {
            // The dock visibility is applied again from the preference before the style's show
            // animation starts.
            boolean dockVisible = this.prefsManager.getSettings().getDrawerSettings().isDockVisible();
            if (dockVisible) {
                this.dockBar.setVisibility(View.VISIBLE);
            } else {
                this.dockBar.setVisibility(View.GONE);

            }
            // The current drawer style animates this holder together with the launcher's bottom
            // view and reports to showAnimListener.
            DrawerStyleManager.getInstance().getStyle()
                    .run(this, this.launcher.getBottomView(), showAnimListener);
            // The grid takes clicks and long clicks again; hide turns both off.
            this.appsWorkspace.setAllowLongClick(true);
            this.appsWorkspace.setClickable(true);
            // Each show advances the open counter that showUserGuide uses.
            showUserGuide(this);
        }
    }

    /**
     * Called after a drawer folder's content changed: a folder left with one app gives way to
     * that app, an empty one is deleted (closing the open folder), else the grid is relaid out.
     */
    final void startCloseFolderAnim(DrawerFolderItem folder) {
        // The cleanup runs synchronously on the calling thread, not posted.
        new FolderCleanupTask(this, folder).run();
    }

    /**
     * Hide All Apps Drawer
     */
    public final void hide() {
        if (!animating) {
            // Input is turned off before the reverse animation, so the grid ignores touches while
            // it closes.
            this.appsWorkspace.setAllowLongClick(false);
            this.appsWorkspace.setClickable(false);
            DrawerStyleManager.getInstance().getStyle()
                    .runReverse(this.launcher.getBottomView(), this, hideAnimListener);
        }
    }

    public final boolean isAnimating() {
        return animating;
    }

    /**
     * Enters the apps edit mode and shows the ScreenWorkspace when the dock is
     * visible
     */
    @Override
    public final void refresh() {
        // If the saved state or the launcher's state is already APPS_EDIT, the only effect is that
        // a visible dock is hidden.
        if (this.tempState == LauncherState.APPS_EDIT || this.launcher.state == LauncherState.APPS_EDIT) {
            if (this.prefsManager.getSettings().getDrawerSettings().isDockVisible()) {
                // INVISIBLE hides the dock but keeps its layout space.
                this.dockBar.setVisibility(View.INVISIBLE);
            }
        } else {
            // Every entry into edit mode is logged as an analytics event. If previewWorkspace is
            // null, the event is still logged but nothing else changes.
            FlurryAgent.logEvent("App_drawer_start_edit");
            if (previewWorkspace != null) {
                boolean dockVisible = this.prefsManager.getSettings().getDrawerSettings().isDockVisible();
                if (dockVisible) {
                    // Thumbnails are rebuilt before the edit bar replaces the dock, so the strip
                    // shows the current pages.
                    previewWorkspace.buildThumbnails();
                    this.dockBar.setVisibility(View.INVISIBLE);
                    this.editBar.setVisibility(View.VISIBLE);
                    previewWorkspace.invalidate();
                    previewWorkspace.invalidate();
                    // Each snap edge updates its visibility for the strip's current page.
                    rightSnapEdge.updateVisibility(previewWorkspace.getCurrPage());
                    leftSnapEdge.updateVisibility(previewWorkspace.getCurrPage());
                }
                // While a folder is open, launcher.state stays OPEN_FOLDER and edit mode is
                // recorded only in tempState; otherwise the launcher itself switches to APPS_EDIT.
                if (launcher.state == LauncherState.OPEN_FOLDER) {
                    tempState = LauncherState.APPS_EDIT;
                } else {
                    launcher.state = LauncherState.APPS_EDIT;
                }
            }

        }
    }

    public final void endEdit() {
        // Only tempState is set here; launcher.state is left as it is.
        this.tempState = LauncherState.APPS_CUSTOMIZE;
        this.editBar.setVisibility(View.GONE);
        boolean dockViable = this.prefsManager.getSettings().getDrawerSettings().isDockVisible();
        // The dock comes back only if its preference allows it.
        if (dockViable) {
            this.dockBar.setVisibility(View.VISIBLE);
        }
        this.appsWorkspace.reset();
    }

    public final void togglePopup() {
        if (this.popupDialog != null && this.popupDialog.isShowing()) {
            this.dismissPopup();
        } else {
            this.positionPopup();
        }
    }

    /**
     * Anchors the popup to the menu button when both the dock and the button are shown, and to the
     * grid otherwise. Example: in portrait with the dock shown it uses RIGHT|TOP on the button
     * with the menu at RIGHT|BOTTOM; in landscape without the dock it uses RIGHT|TOP on the grid
     * with the menu at RIGHT|TOP.
     */
    public final void positionPopup() {
        int gravity = Gravity.RIGHT | Gravity.BOTTOM;
        int menuGravity = Gravity.RIGHT | Gravity.TOP;
        // Does nothing if the popup is missing or already showing.
        if (this.popupDialog != null && !this.popupDialog.isShowing()) {
            // Show the popup window
            if (this.dockBar.getVisibility() != View.GONE && menuButton.getVisibility() != View.GONE) {
                int anchorGravity;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    anchorGravity = Gravity.LEFT | Gravity.TOP;
                } else {
                    anchorGravity = Gravity.RIGHT | Gravity.TOP;
                    menuGravity = Gravity.RIGHT | Gravity.BOTTOM;
                }
                this.popupDialog.showPopup(menuButton, anchorGravity, menuGravity);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    gravity = Gravity.RIGHT | Gravity.TOP;
                } else {
                    menuGravity = Gravity.RIGHT | Gravity.BOTTOM;
                }
                this.popupDialog.showPopup(this.appsWorkspace, gravity, menuGravity);
            }
        }
    }
    /**
     * Reused on every draw rather than allocated in onDraw.
     */
    private Rect drawRect = new Rect();

    @Override
    protected void onDraw(Canvas canvas) {
        // A null source rect draws the whole bitmap stretched to the view's size, beneath this
        // view's own content and its children.
        if (backgroundBitmap != null) {
            this.drawRect.set(0, 0, this.getWidth(), this.getHeight());
            canvas.drawBitmap(backgroundBitmap, null, this.drawRect, bitmapPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        // The indicators must be looked up before applyIndicatorSettings runs a few lines below.
        this.primaryIndicator = (PagedViewIndicator) this.findViewById(R.id.apps_indicator);
        this.secondaryIndicator = (PagedViewIndicator) this.findViewById(R.id.apps_indicator_top);

        this.appsWorkspace = (AllAppsWorkspace) this.findViewById(R.id.apps_workspace);
        this.applyIndicatorSettings();
        this.appsWorkspace.setDragController(launcher.getDragController());
        this.appsWorkspace.setAllAppsListener(this);
        this.appsWorkspace.setOnItemClickListener(this.appItemListener);

        this.bottomBar = this.findViewById(R.id.bottom_bar);
        this.previewWorkspace = (ScreenWorkspace) this.findViewById(R.id.preview_workspace);
        this.previewWorkspace.setOnItemClickListener(this.previewItemListener);
        this.previewWorkspace.setLauncher(this.launcher);

        this.editBar = this.findViewById(R.id.edit_bar);
        this.leftSnapEdge = (SnapEdge) this.findViewById(R.id.snap_left);
        this.rightSnapEdge = (SnapEdge) this.findViewById(R.id.snap_right);
        // Both edges are registered with the preview strip and bound to it. The left edge snaps to
        // the previous page (setSnapNext false) and the right edge snaps to the next page.
        previewWorkspace.addSnapEdge(rightSnapEdge);
        previewWorkspace.addSnapEdge(leftSnapEdge);
        this.leftSnapEdge.setPagedView(previewWorkspace);
        this.rightSnapEdge.setPagedView(previewWorkspace);
        this.leftSnapEdge.setSnapNext(false);
        rightSnapEdge.setSnapNext(true);

        this.dockBar = (DockBarBackground) this.findViewById(R.id.dock_bar);
        dockContainer = this.findViewById(R.id.dock);
        this.animTarget = this.findViewById(R.id.all_apps_workspace_frame);
        this.homeButton = (ThemeView) this.findViewById(R.id.home_dock);
        this.homeButton.setNodeAttrs("AllAppDock", "home_unselected", "AllAppDock",
                "home_selected");
        // All three dock buttons share one click listener.
        this.homeButton.setOnClickListener(this.buttonClickListener);

        this.searchButton = (ThemeView) this.findViewById(R.id.search_dock);
        this.searchButton.setNodeAttrs("AllAppDock", "search_unselected", "AllAppDock",
                "search_selected");
        this.searchButton.setOnClickListener(this.buttonClickListener);

        this.menuButton = (ThemeView) this.findViewById(R.id.menu_dock);
        this.menuButton.setNodeAttrs("AllAppDock", "menu_unselected", "AllAppDock",
                "menu_selected");
        this.menuButton.setOnClickListener(this.buttonClickListener);
        // The popup is built from the menu layout at wrap-content size, and all four menu entries
        // share one listener.
        this.popupDialog = new PopupDialog(this.launcher, View.inflate(this.launcher, R.layout.all_apps_menu_popup, null),
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (byte) 0);
        this.popupDialog.setOnClickById(R.id.appdrawer_menu_reorder, this.menuItemListener);
        this.popupDialog.setOnClickById(R.id.appdrawer_menu_new_folder, this.menuItemListener);
        this.popupDialog.setOnClickById(R.id.appdrawer_menu_hide, this.menuItemListener);
        this.popupDialog.setOnClickById(R.id.appdrawer_menu_setting, this.menuItemListener);
        // Runs only after every view it touches (grid, indicators, dock, buttons, preview strip)
        // has been looked up above; moved earlier, it would hit null fields.
        this.applyAllSettings();
        // The buttons' node names are set above; the current theme gives them their drawables.
        this.applyTheme(ThemeManager.getInstance(this.launcher).getCurrentTheme());
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // Passing the current bitmap again does nothing. Otherwise the previous bitmap is recycled
        // before it is replaced, so it must not be drawn anywhere else afterwards.
        if (this.backgroundBitmap != bitmap) {
            if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
                this.backgroundBitmap.recycle();
            this.backgroundBitmap = bitmap;
            // postInvalidate lets this method be called from the worker thread that loads the
            // image.
            this.postInvalidate();
        }
    }
}
