/*
 * Runs the home screen. It inflates the workspace pages, the dock, the drag layer, the page
 * indicators and the app drawer, wires them to one DragController, and receives the model's bind
 * callbacks, which turn stored desk items into views on workspace pages (container -1000) or dock
 * pages (container -1001). Most items the user adds go through a vacant-cell search, are saved
 * with model.syncWorkspaceItem and are then placed as views. Pickers and configuration screens are
 * started with request codes and finish in onActivityResult, with pendingWidgetItem, pendingItem
 * and pendingView carrying state across that round trip. The state field routes back, menu and
 * long-click handling, while preference callbacks mostly set dirty flags that onResume acts on;
 * bindViews must run before anything touches workspace, dockBar or dragLayer.
 */
package com.rallario.launcher;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.rallario.launcher.allapps.AllAppsHolder;
import com.rallario.launcher.allapps.DrawerStyleManager;
import com.rallario.launcher.allapps.AppIconRenderer;
import com.rallario.launcher.appwidget.LauncherAppWidgetHost;
import com.rallario.launcher.appwidget.WidgetHelper;
import com.rallario.launcher.content.LauncherProvider;
import com.rallario.launcher.crash.CrashHandler;
import com.rallario.launcher.choice.ArrayChoiceDialog;
import com.rallario.launcher.custom.PopupDialog;
import com.rallario.launcher.custom.TextDialog;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.db.model.DeskAceWidgetItem;
import com.rallario.launcher.db.model.DeskAppItem;
import com.rallario.launcher.db.model.DeskAppWidgetItem;
import com.rallario.launcher.db.model.DeskDockScreenItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskIconTitleItem;
import com.rallario.launcher.db.model.DeskItem;
import com.rallario.launcher.db.model.DeskScreenItem;
import com.rallario.launcher.db.model.DrawerAppItem;
import com.rallario.launcher.db.model.IDeskItemActor;
import com.rallario.launcher.db.model.IFolderActor;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.db.model.StatisticItem;
import com.rallario.launcher.desktopdatarecorder.DesktopImporter;
import com.rallario.launcher.desktopdatarecorder.LauncherInfo;
import com.rallario.launcher.drag.DragController;
import com.rallario.launcher.drag.DragLayer;
import com.rallario.launcher.drag.DragListener;
import com.rallario.launcher.drag.DragSource;
import com.rallario.launcher.drag.ScrollTarget;
import com.rallario.launcher.facebook.FloatViewService;
import com.rallario.launcher.folder.Folder;
import com.rallario.launcher.folder.FolderController;
import com.rallario.launcher.folder.FolderIconSource;
import com.rallario.launcher.itemview.ApplicationIcon;
import com.rallario.launcher.itemview.DoodleShortcut;
import com.rallario.launcher.itemview.FolderIcon;
import com.rallario.launcher.grid.GridAdapter;
import com.rallario.launcher.model.BitmapIconDrawable;
import com.rallario.launcher.model.IconCache;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.launcher.model.ModelCallbacks;
import com.rallario.launcher.popup.ActionItem;
import com.rallario.launcher.preference.DialogFactory;
import com.rallario.launcher.screen.ScreenItemCallback;
import com.rallario.launcher.screen.ScreenSwitcher;
import com.rallario.launcher.theme.ThemeChangeListener;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;
import com.rallario.launcher.userguide.IntroductionGuideActivity;
import com.rallario.launcher.userguide.UserGuideFactory;
import com.rallario.launcher.userguide.UserGuideTip;
import com.rallario.launcher.util.AppInfoUtils;
import com.rallario.launcher.effect.DebugLog;
import com.rallario.launcher.effect.DimensionHelper;
import com.rallario.launcher.effect.LocalePrefsCache;
import com.rallario.launcher.workspace.Cell;
import com.rallario.launcher.workspace.CellLayout;
import com.rallario.launcher.workspace.DeleteZone;
import com.rallario.launcher.workspace.DockBar;
import com.rallario.launcher.workspace.DockBarBackground;
import com.rallario.launcher.workspace.DockBarCellLayout;
import com.rallario.launcher.workspace.WidgetPreview;
import com.rallario.launcher.workspace.Workspace;
import com.rallario.launcher.workspace.WorkspaceController;
import com.rallario.launcher.workspace.WorkspaceTooltip;
import com.rallario.menu.DoodlePopupMenuActivity;
import com.rallario.menu.core.MenuAdapter;
import com.rallario.menu.core.PopupMenuItem;
import com.rallario.pagedview.PagedViewIndicator;
import com.flurry.android.FlurryAgent;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Launcher extends DoodlePopupMenuActivity implements View.OnClickListener, View.OnLongClickListener,
		PreferenceChangeListener, ThemeChangeListener, ModelCallbacks {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to finish
	 * the matching add, pick or update.
	 */
	private static final int REQUEST_CREATE_SHORTCUT = 1;
	private static final int REQUEST_CREATE_APPWIDGET = 5;
	private static final int REQUEST_PICK_APPLICATION = 6;
	private static final int REQUEST_PICK_SHORTCUT = 7;
	private static final int REQUEST_PICK_APPWIDGET = 9;
	private static final int REQUEST_PREFERENCES = 10;
	private static final int REQUEST_UPDATE_SHORTCUT = 11;
	private static final int REQUEST_PICK_DOCK_SHORTCUT = 12;
	private static final int REQUEST_CREATE_DOCK_SHORTCUT = 13;
	private static final int REQUEST_CREATE_ACEWIDGET = 15;

	// Result code sent back by the preferences screen when the launcher has to restart
	private static final int RESULT_EXIT = 101;

	/**
	 * Decides how back, menu and long click are handled. returnToWorkspace resets it to WORKSPACE.
	 */
	public LauncherState state = LauncherState.WORKSPACE;
	/**
	 * Read only by isDrawerLoaded, which also counts APPS_CUSTOMIZE held here as a loaded drawer.
	 */
	private LauncherState previousState = LauncherState.NONE;

	private FrameLayout frameContainer;

	/**
	 * Created in onCreate and handed by bindViews to the drag layer, workspace, dock and delete
	 * zone, so all of them share one drag session.
	 */
	DragController dragController;
	LayoutInflater inflater;

	/**
	 * Set in onCreate when the saved bundle holds a pending add or a folder rename. It delays
	 * model.startLoader until onResume, and while it is set onActivityResult saves a new app
	 * widget without creating its host view.
	 */
	private boolean isRestoring;
	/**
	 * True until onWorkspaceChanged ends the first load. While it is true, long clicks are refused
	 * and new views are placed without animation, since callers pass !loading as the animate flag.
	 */
	private boolean loading = true;
	/**
	 * When set, onResume reapplies the fullscreen setting to the workspace and clears this flag.
	 */
	boolean dockDirty = true;
	/**
	 * When set, onResume reruns applyIndicatorPrefs and clears this flag.
	 */
	boolean indicatorsDirty = true;
	/**
	 * Set by almost every preference callback; onResume then invalidates the drag layer and the
	 * current page and clears it.
	 */
	boolean viewDirty = false;
	/**
	 * Sentinel for savedOrientation meaning no orientation is held; restoreOrientation acts only
	 * when savedOrientation differs from it.
	 */
	int unsetOrientation = -10;
	int savedOrientation = unsetOrientation;
	/**
	 * Page index that bindScreenItems gives the workspace; onCreate sets it to the default page
	 * and onConfigurationChanged to the page shown before the rebuild.
	 */
	int currentScreen;

	Dialog dialog = null;

	private ProgressBar loadingBar;
	private PagedViewIndicator primaryIndicator;
	private PagedViewIndicator secondaryIndicator;

	private boolean needsRecenter;
	private boolean reloading;

	/**
	 * Last orientation seen by onCreate or onConfigurationChanged. Each new configuration is
	 * compared with it to decide on a rebuild, and isPortrait and lockOrientation read it.
	 */
	int orientation;
	/**
	 * Compared in onConfigurationChanged; a different locale reloads the model.
	 */
	Locale locale;

	private IFolderActor<ItemActor> renameFolder;

	/**
	 * View whose icon is refreshed when a REQUEST_UPDATE_SHORTCUT result arrives; cleared after
	 * use.
	 */
	View pendingView = null;
	/**
	 * Set by addWidgetItem before a configuration activity starts; REQUEST_CREATE_ACEWIDGET
	 * inflates it on success and deletes it from the model on failure or any other result.
	 */
	DeskAceWidgetItem pendingWidgetItem;
	/**
	 * Item that receives the icon and icon custom type of a REQUEST_UPDATE_SHORTCUT result; it is
	 * saved and then cleared.
	 */
	DeskIconTitleItem pendingItem = null;
	/**
	 * Created on the first theme change and reused afterwards; it is shown while icons are rebuilt
	 * and dismissed in onThemeChangeCompleted.
	 */
	ProgressDialog progressDialog;

	/**
	 * Set by applyIndicatorPrefs and read by updateIndicator: 0 keeps the indicator invisible, 1
	 * shows it, and any other value shows it after resetting its fade.
	 */
	int indicatorMode = 2;

	WorkspaceController pageController;
	AllAppsHolder allAppsHolder;

	private View bottomView;

	private boolean workspaceReady = true;
	/**
	 * Set by isWorkspaceLoaded when a bind arrives during onCreate; onResume then restarts the
	 * loader and clears it.
	 */
	private boolean pendingReload;
	/**
	 * True until onCreate has run bindViews; isWorkspaceLoaded reads it.
	 */
	private boolean initializing = true;

	/**
	 * Static so that getModel and the static helpers can reach it. onCreate takes it from the
	 * application, and onDestroy stops it and detaches it from this activity.
	 */
	static LauncherModel model;
	private IconCache appSettings;
	/**
	 * Set by startActivityForResult for a non-negative request code and cleared by every
	 * onActivityResult. onSaveInstanceState saves a pending add or folder rename only while it is
	 * set.
	 */
	private boolean awaitingResult;
	/**
	 * Created lazily by toggleScreenOverview; the back and menu keys check whether it is shown
	 * before doing anything else.
	 */
	ScreenSwitcher screenOverview;
	/**
	 * Last guide tip created. While it is set and a guide is showing, the back key does nothing.
	 */
	private UserGuideTip guideOverlay;
	public DeleteZone deleteZone;

	/**
	 * Dock page that bindScreenItems and onConfigurationChanged restore.
	 */
	int currentDockScreen = 1;
	/**
	 * Main-thread handler for deferred work: opening the edit panel, package changes, the confirm
	 * dialog and the page restore after a new intent.
	 */
	private final Handler uiHandler = new Handler();

	Workspace workspace;
	DockBar dockBar;
	private ThemeManager iconLoader;
	private WidgetHelper helper;
	/**
	 * Shared two-slot output buffer. checkSpaceAt writes the vacant cell's x and y into it, and
	 * each caller reads it at once, before another search reuses it.
	 */
	private final int[] cellXY = new int[2];
	/**
	 * updateIndicatorVisibility removes any pending message 0 and posts a new one 1200 ms out, so
	 * only the latest indicator update schedules the handler's work.
	 */
	public Handler indicatorHandler = new LauncherHandler(this);
	DragLayer dragLayer;
	private FolderController folderManager;
	DockBarBackground dockBarBackground;
	/**
	 * Rebuilt from the saved bundle in onCreate and written back by onSaveInstanceState while a
	 * result is awaited.
	 */
	private Cell pendingAddInfo;
	private static boolean resumeFlag = false;

	/**
	 * Buffer that collects typed keys in onKeyDown; onCreate creates it with the cursor at
	 * position 0.
	 */
	private SpannableStringBuilder searchText = null;
	/**
	 * One listener instance shared by the page controller and the screen overview.
	 */
	private ScreenItemCallback screenListener = new ScreenItemListener(this);
	/**
	 * The bundle onCreate received. onWorkspaceChanged uses it once to restore focus, the open
	 * folder and the drawer, then clears it.
	 */
	private Bundle savedState;
	/**
	 * Bundle stashed by onRestoreInstanceState; its view states are applied only in
	 * onWorkspaceChanged, after the items are bound.
	 */
	private Bundle savedViewState;

	LauncherAppWidgetHost appWidgetHost;
	private AppWidgetManager appWidgetManager;

	/**
	 * add item to desktop
	 */
	private View placeAppItem(final int desktopIndex, final DeskAppItem deskAppItem) {
		Cell pendingInfo = pendingAddInfo;
		// Animates only after the first load has finished; while loading, the view is added
		// without animation.
		return placeAppItemAt(desktopIndex, deskAppItem, !loading);
	}

	/**
	 * add app item to desktop
	 */
	private View placeAppItemAt(final int desktopIndex, final DeskAppItem deskAppItem, boolean animating) {
		int[] arrayOfInt = cellXY;

		// checkSpaceAt fills cellXY with a free 1x1 cell on that page. A null item is refused too,
		// but only after the space check, so a full page still shows its hint.
		if ((!(checkSpaceAt(desktopIndex, arrayOfInt, 1, 1))) || (deskAppItem == null))
			return null;

		// Returns the new view, or null when nothing was placed.
		View localView = workspace.addAppItem(deskAppItem, desktopIndex, arrayOfInt[0], arrayOfInt[1], animating);

		return localView;
	}

	/**
	 * decide whether position is empty
	 */
	private boolean checkSpaceAt(final int screen, int[] cellXY, final int spanX, final int spanY) {
		boolean place = true;
		CellLayout cellLayout = (CellLayout) workspace.getPageAt(screen);
		// hasSpace writes the found cell into cellXY. When none fits, the page shows its
		// out-of-space background, ClearOutOfSpaceBgTask is posted to remove it after 800 ms, and
		// a toast appears; on false, callers skip placement.
		if (!cellLayout.hasSpace(cellXY, spanX, spanY)) {
			cellLayout.setShowOutofSpaceBg(true);
			workspace.invalidate();
			cellLayout.postDelayed(new ClearOutOfSpaceBgTask(this, cellLayout), 800);
			Toast.makeText(this, getString(R.string.noSpace), Toast.LENGTH_SHORT).show();
			place = false;
		}
		return place;
	}

	/**
	 * create app item
	 */
	private static DeskAppItem createAppItem(final Context context, final Intent intent) {
		DeskAppItem deskAppItem = null;

		ComponentName componentName = intent.getComponent();

		PackageManager pm = context.getPackageManager();

		ActivityInfo activityInfo = null;

		// A component the package manager doesn't know is logged, and null is returned;
		// placeAppItemAt then refuses it.
		try {
			activityInfo = pm.getActivityInfo(componentName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			android.util.Log.e("Launcher", "Couldn't find ActivityInfo for selected application", e);
		}

		if (activityInfo != null)
			deskAppItem = new DeskAppItem(pm, activityInfo);

		return deskAppItem;
	}

	/**
	 * create shortcut item from the result of a shortcut creation activity
	 */
	private static DeskAppItem createShortcutItem(final Context context, final Intent data) {
		// The icon is chosen in this order: a bitmap extra scaled with fitBitmapToTarget, then an
		// icon resource resolved in the sending package's resources, then the system default
		// activity icon. Any failure while loading the resource falls through to the default.
		Intent shortcutIntent = (Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
		Bitmap bitmap = (Bitmap) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
		Drawable icon;
		if (bitmap != null) {
			icon = new BitmapIconDrawable(BitmapUtils.fitBitmapToTarget(bitmap));
		} else {
			Parcelable extra = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
			if (extra != null && extra instanceof Intent.ShortcutIconResource) {
				try {
					Intent.ShortcutIconResource iconResource = (Intent.ShortcutIconResource) extra;
					Resources resources = context.getPackageManager()
							.getResourcesForApplication(iconResource.packageName);
					// getIdentifier with a null type and package needs a fully qualified name of
					// the form package:type/entry, which ShortcutIconResource.resourceName
					// carries.
					icon = resources.getDrawable(resources.getIdentifier(iconResource.resourceName, null, null));
				} catch (Exception e) {
					Log.w("Launcher", "Could not load shortcut icon: " + extra);
					icon = null;
				}
			} else {
				icon = null;
			}
		}
		// Whatever the source, the item ends up with a non-null default icon bitmap.
		Drawable shortcutIcon = icon == null ? context.getPackageManager().getDefaultActivityIcon() : icon;
		DeskAppItem item = new DeskAppItem();
		item.setDefaultIcon(BitmapUtils.drawableToBitmap(shortcutIcon));
		// This path writes custom type 0 and item type 1. onClick opens the market page only for
		// type 2, and showQuickActions offers uninstall only for type 0, so these shortcuts get
		// neither.
		item.setIconCustomType(0);
		item.setTitle(name);
		// The shortcut's own name is kept: a reload does not replace it with an app label.
		item.markTitleCustomed();
		item.setIntent(shortcutIntent);
		item.setItemType(1);
		return item;
	}

	/**
	 * add widget to the current desktop page
	 */
	private boolean inflateAceWidgetOnPage(DeskAceWidgetItem deskAceWidgetItem)
			throws PackageManager.NameNotFoundException {
		// Targets the current page and animates; if the widget package isn't installed,
		// NameNotFoundException goes to the caller.
		int screen = workspace.getCurrPage();
		return inflateAceWidget(screen, deskAceWidgetItem, true);
	}

	/**
	 * deal with orientation
	 */
	private void lockOrientation(int flag) {
		// Turns off long press, saves the requested orientation for restoreOrientation, forces
		// portrait and then opens the panel tab given by flag through PanelUpdateTask.
		workspace.setAllowLongPress(false);
		int i = orientation;
		savedOrientation = getRequestedOrientation();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		PanelUpdateTask panelUpdateTask = new PanelUpdateTask(this, i, flag);

		// From portrait the task runs at once; from any other orientation it is posted 1200 ms
		// later, after the forced switch to portrait has had time to apply.
		switch (i) {
		case Configuration.ORIENTATION_PORTRAIT:
			uiHandler.postDelayed(panelUpdateTask, 0L);
			break;
		default:
			uiHandler.postDelayed(panelUpdateTask, 1200L);
		}

	}

	/**
	 * Starts the given shortcut picker result, or the application picker when
	 * the "applications" entry was chosen.
	 */
	private void launchIntentOrPick(Intent intent, int requestCode) {
		String applicationsName = getResources().getString(2131492941);
		String shortcutName = intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
		// The chosen entry is matched by its shortcut name against a string from this app's
		// resources. On a match, ACTION_PICK_ACTIVITY over all MAIN/LAUNCHER activities starts,
		// and its result comes back as REQUEST_PICK_APPLICATION instead of requestCode.
		if (applicationsName != null && applicationsName.equals(shortcutName)) {
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
			pickIntent.putExtra(Intent.EXTRA_INTENT, mainIntent);
			startActivityForResult(pickIntent, REQUEST_PICK_APPLICATION);
		} else {
			startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * After the restore prompt closes, lists the other installed launchers; the one picked is
	 * imported by RecorderSelectListener.
	 */
	static void handleConfirmDismiss(Launcher launcher) {
		ArrayList<String> names = new ArrayList<>();
		ArrayList<String> packageNames = new ArrayList<>();
		DesktopImporter recorder = new DesktopImporter(launcher);
		List<LauncherInfo> launcherInfos = recorder.getAvailableLaunchers();
		// With no other launcher found, only an informational dialog without a cancel button is
		// shown. Otherwise names and packageNames are filled in the same order, so the index
		// picked in the list selects the matching package in RecorderSelectListener.
		if (launcherInfos.size() == 0) {
			TextDialog dialog = new TextDialog(launcher);
			dialog.setTitle(launcher.getString(2131493171));
			dialog.setMessage(launcher.getString(2131493231));
			dialog.hideCancelButton();
			dialog.create().show();
		} else {
			for (LauncherInfo info : launcherInfos) {
				names.add(info.getName());
				packageNames.add(info.getPackageName());
			}
			ArrayChoiceDialog listDialog = DialogFactory.createListDialog(launcher, names);
			listDialog.setChoiceCallback(new RecorderSelectListener(launcher, recorder, packageNames));
			listDialog.create().show();
		}
	}

	static void addScreen(Launcher launcher, DeskScreenItem item) {
		// Inflates a page sized to the current grid rows and columns and inserts it at the item's
		// screen index. It saves the screen with the model, then sets the workspace long-click
		// listener and drag controller again.
		CellLayout layout = (CellLayout) launcher.inflater.inflate(R.layout.micro_workspace_screen, null);
		layout.setScreenItem(item);
		int y = AppComponents.getInstance().getSettings().getHomeSettings().gridRows;
		layout.setCountX(AppComponents.getInstance().getSettings().getHomeSettings().gridColumns);
		layout.setCountY(y);
		launcher.workspace.addView(layout, item.getScreenIndex());
		launcher.workspace.requestLayout();
		launcher.workspace.invalidate();
		model.insertDeskScreenItem(item, null);
		launcher.workspace.setOnLongClickListener(launcher);
		launcher.workspace.setDraggController(launcher.dragController);
	}

	static void handleCellLongClick(Launcher launcher, Cell cellInfo) {
		// An empty cell on the plain workspace gives a 15 ms vibration and opens the general tab of the edit
		// panel with the orientation locked. An occupied cell that isn't a folder starts a drag;
		// folders are ignored.
		if (launcher.workspace.isAllowLongPress()) {
			if (cellInfo.view == null && launcher.state == LauncherState.WORKSPACE) {
				((Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(15L);
				launcher.lockOrientation(R.id.tab_general_menu);
				FlurryAgent.logEvent("Desktop_long_click_to_edit_mode");
			} else if (!(cellInfo.view instanceof Folder)) {
				launcher.workspace.startDrag(cellInfo);
			}
		}
	}

	static void restartLoader() {
		// Clears the model's loaded flags and starts its loader on the background path;
		// restartLoaderFromBackground makes the same two calls.
		model.resetLoadedState(false, true);
		model.startLoaderFromBackground();
	}

	static void restartLoaderFromBackground() {
		model.resetLoadedState(false, true);
		model.startLoaderFromBackground();
	}

	static void startAppWidgetListening(Launcher launcher) {
		// Host views receive updates only while the host is listening; onStart and onStop also
		// switch this.
		launcher.appWidgetHost.startListening();
	}

	/**
	 * init default settings
	 */
	private void applyPreferences() {
		if (workspace != null) {
			// Before bindViews has set workspace, only the drawer settings are applied. Note that
			// the stored wallpaper-lock flag is negated before it is passed to setLockWallpaper.
			workspace.setLockWallpaper(!AppComponents.getInstance().getSettings().getBooleanRes(
					R.string.wallpaper_lock_key, true));

			workspace.refreshFolderIcons();

			int y = AppComponents.getInstance().getSettings().getHomeSettings().gridRows;
			int x = AppComponents.getInstance().getSettings().getHomeSettings().gridColumns;

			workspace.setGridSize(x, y);

			workspace.setAllowCirculate(AppComponents.getInstance().getSettings().getBooleanRes(R.string.enable_job, true));
			workspace.setSnapDuration(AppComponents.getInstance().getSettings().getHomeSettings().snapDuration);

			// The icon size is set first because the drawer page's column width and row height are
			// read back from AppIconRenderer's spacing values.
			AppIconRenderer.setIconSize(AppComponents.getInstance().getSettings().getIconSettings().iconSize);
			pageController.views.appsPage.setColumnWidth(AppIconRenderer.getSpacingTop());
			pageController.views.appsPage.setRowHeight(AppIconRenderer.getSpacingBottom());

			dockBar.updateBackground();
			dockBar.setAutoFitIcon(AppComponents.getInstance().getSettings().getHomeSettings().dockAutoFitIcon);
			dockBar.setAllowCirculate(AppComponents.getInstance().getSettings().getHomeSettings().dockCirculate);

			// showDock is applied without animation and without saving, and the workspace frame
			// padding is shifted to match.
			setDockVisible(AppComponents.getInstance().getSettings().getHomeSettings().showDock, false, false, true);
		}

		if (allAppsHolder != null)
			allAppsHolder.applyAllSettings();

	}

	/********************* View setting **************************************************/
	@SuppressLint("NewApi")
	private void bindViews() {

		DragController localDragController = dragController;
		// Runs from onCreate and after each setContentView in onConfigurationChanged, so every
		// view reference is fetched again and every listener is registered on the new view tree.
		dragLayer = ((DragLayer) findViewById(R.id.drag_layer));

		dragLayer.setup(this, localDragController);

		DragLayer localDragLayer = dragLayer;

		workspace = ((Workspace) localDragLayer.findViewById(R.id.workspace));
		bottomView = localDragLayer.findViewById(R.id.app_drawer_panel);

		Workspace ws = workspace;

		localDragController.setDragLayer(dragLayer);

		dockBar = ((DockBar) localDragLayer.findViewById(R.id.dock_bar));
		dockBarBackground = ((DockBarBackground) localDragLayer.findViewById(R.id.dock_bar_background));
		loadingBar = ((ProgressBar) localDragLayer.findViewById(R.id.loading_bar));
		primaryIndicator = ((PagedViewIndicator) localDragLayer.findViewById(R.id.paged_view_indicator));
		secondaryIndicator = ((PagedViewIndicator) localDragLayer.findViewById(R.id.secondary_indicator));
		deleteZone = ((DeleteZone) localDragLayer.findViewById(R.id.delete_zone));

		frameContainer = ((FrameLayout) localDragLayer.findViewById(R.id.fl));

		ws.setOnLongClickListener(this);
		ws.setDraggController(localDragController);
		ws.setLauncher(this);

		dockBar.setOnLongClickListener(this);
		dockBar.setLauncher(this);
		dockBar.setDragController(localDragController);

		deleteZone.setLauncher(this);
		deleteZone.setDragController(localDragController);

		allAppsHolder = ((AllAppsHolder) findViewById(R.id.app_drawer_container));

		// Drag listeners are cleared before the delete zone is added, so a rebuild after rotation
		// doesn't register it twice.
		dragController.clearDragListeners();

		workspace.clearDragListeners();

		dragController.addDragListener(deleteZone);

		workspace.addDragListener((DragListener) deleteZone);

		pageController = new WorkspaceController(this);
		helper = WidgetHelper.getInstance(this);

		pageController.setScreenListener(screenListener);

		WallpaperManager localWallpaperManager = WallpaperManager.getInstance(this);
		Display localDisplay = getWindowManager().getDefaultDisplay();

		WallpaperManager wallpaperManager = localWallpaperManager;
		// The wallpaper is requested two short sides wide by one long side tall, whatever the
		// rotation. Example: a 480x800 portrait display and an 800x480 landscape display both ask
		// for 960x800.
		boolean isPortrait = localDisplay.getWidth() < localDisplay.getHeight();

		int h = localDisplay.getHeight();

		int i1 = localDisplay.getWidth();

		int i2 = isPortrait ? i1 : h;

		int i3 = isPortrait ? h : i1;

		wallpaperManager.suggestDesiredDimensions(2 * i2, i3);

		// Only on the first run after a theme is applied does the theme's wallpaper image become
		// the system wallpaper. The flag is cleared even when loading fails, so this is tried
		// once.
		if (AppComponents.getInstance().getSettings().getBooleanRes(R.string.theme_first_apply, true)) {
			ThemePackage themePackage = ThemeManager.getInstance((Context) this).getCurrentTheme();

			try {
				localWallpaperManager.setBitmap(BitmapUtils.drawableToBitmap(themePackage.getIconDrawable("Wallpaper",
						"image", true)));
			} catch (IOException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			AppComponents.getInstance().getSettings().setBooleanRes(R.string.theme_first_apply, false);
		}

	}

	/**
	 * update indicator preference
	 */
	private void applyIndicatorPrefs() {
		// The stored display value is compared with the first two entries of
		// indicator_mode_values: the first gives mode 1, the second mode 0, and anything else mode
		// 2.
		String str = AppComponents.getInstance().getSettings()
				.getStringResOr(R.string.indicator_display_key, "SHOW");

		String str1 = getResources().getStringArray(R.array.indicator_mode_values)[0];

		if (str.equals(str1))
			indicatorMode = 1;
		else if (str.equals(getResources().getStringArray(R.array.indicator_mode_values)[1]))
			indicatorMode = 0;
		else
			indicatorMode = 2;

		// If the stored position equals the first entry of indicator_pos_values, the primary
		// indicator is used, otherwise the secondary one. The unused indicator is hidden and the
		// chosen one is attached to the workspace.
		str = AppComponents.getInstance().getSettings()
				.getStringResOr(R.string.indicator_position_key, "BOTTOM");
		str1 = getResources().getStringArray(R.array.indicator_pos_values)[0];
		PagedViewIndicator localObject1 = primaryIndicator;
		PagedViewIndicator localObject2 = secondaryIndicator;

		if (!(str.equals(str1))) {
			localObject1 = secondaryIndicator;
			localObject2 = primaryIndicator;
		}

		workspace.setIndicator(localObject1);

		localObject2.setVisibility(View.GONE);
		localObject1.setVisibility(View.VISIBLE);

		updateIndicatorVisibility();
		dragLayer.requestLayout();
		dragLayer.invalidate();
	}

	final void refreshFolder() {
		// The folder controller's ensureListeners may return a folder; if it does, that folder's
		// content is laid out and redrawn. It is called after a REQUEST_UPDATE_SHORTCUT result.
		Folder folder = FolderController.getInstance(this).ensureListeners();
		if (folder != null) {
			folder.getContent().requestLayout();
			folder.getContent().invalidate();
		}
	}

	private void updateIndicatorVisibility() {
		if (workspace.getIndicator() != null) {
			updateIndicator();
			// Any pending message 0 is dropped before a new one is posted, so repeated calls keep
			// moving the 1200 ms deadline back.
			indicatorHandler.removeMessages(0);
			indicatorHandler.sendEmptyMessageDelayed(0, 1200);
		}
	}

	public static LauncherModel getModel() {
		return model;
	}

	@Override
	public final void refreshAllViews() {
		// Uses the same icon sizing order as applyPreferences and rebuilds the drawer later
		// through postDelayedSetup.
		workspace.refreshIconStyles();
		dockBar.refreshIconStyles();

		AppIconRenderer.setIconSize(AppComponents.getInstance().getSettings().getIconSettings().iconSize);
		pageController.views.appsPage.setColumnWidth(AppIconRenderer.getSpacingTop());
		pageController.views.appsPage.setRowHeight(AppIconRenderer.getSpacingBottom());

		allAppsHolder.postDelayedSetup();
		viewDirty = true;
	}

	@Override
	public final void onIconsRefreshed() {
		// The model rebuilds its icons and runs WorkspaceRefreshTask when it is done.
		model.refreshIcons(new WorkspaceRefreshTask(this));
		viewDirty = true;
	}

	@Override
	public final void markViewsDirty() {
		// This callback and the ones below apply their setting at once where a view can take it;
		// all of them set viewDirty, so onResume redraws when the launcher comes back to the
		// front.
		viewDirty = true;
	}

	@Override
	public final void markIndicatorsDirty() {
		indicatorsDirty = true;
		viewDirty = true;
	}

	@Override
	public final void markIndicatorsAndViewsDirty() {
		indicatorsDirty = true;
		viewDirty = true;
	}

	@Override
	public final void updateWallpaperLock() {
		workspace.setLockWallpaper(!AppComponents.getInstance().getSettings().getBooleanRes(
				R.string.wallpaper_lock_key, true));
		viewDirty = true;
	}

	@Override
	public final void updateGridSize() {
		final int y = AppComponents.getInstance().getSettings().getHomeSettings().gridRows;
		final int x = AppComponents.getInstance().getSettings().getHomeSettings().gridColumns;
		workspace.setGridSize(x, y);
		viewDirty = true;
	}

	@Override
	public final void updateDockVisibility() {
		boolean fullscreen = AppComponents.getInstance().getSettings().getHomeSettings().fullscreen;
		// Applies the fullscreen setting to the workspace, without animation.
		workspace.setFullscreen(fullscreen, false, true);
		viewDirty = true;
	}

	@Override
	public final void invalidateViews() {
		dragLayer.invalidate();
		workspace.getCurrChild().invalidate();
		viewDirty = true;
	}

	@Override
	public final void updateSnapDuration() {
		final String speed = "speed:" + AppComponents.getInstance().getSettings().getHomeSettings().snapDuration;
		workspace.setSnapDuration(AppComponents.getInstance().getSettings().getHomeSettings().snapDuration);
		viewDirty = true;
	}

	@Override
	public final void onBackgroundChanged() {
		viewDirty = true;
	}

	@Override
	public final void updateCirculation() {
		workspace.setAllowCirculate(AppComponents.getInstance().getSettings().getBooleanRes(R.string.enable_job, true));
		viewDirty = true;
	}

	@Override
	public final void updateDockLayout() {
		setDockVisible(AppComponents.getInstance().getSettings().getHomeSettings().showDock, false, false, true);
		viewDirty = true;
	}

	@Override
	public final void updateDockCirculation() {
		dockBar.setAllowCirculate(AppComponents.getInstance().getSettings().getHomeSettings().dockCirculate);
		viewDirty = true;
	}

	@Override
	public final void updateDockAutoFit() {
		dockBar.setAutoFitIcon(AppComponents.getInstance().getSettings().getHomeSettings().dockAutoFitIcon);
		viewDirty = true;
	}

	@Override
	public final void refreshAppDrawer() {
		allAppsHolder.postDelayedSetup();
		viewDirty = true;
	}

	@Override
	public final void updateAppDrawerIcons() {
		allAppsHolder.updateThemeButtons();
		viewDirty = true;
	}

	@Override
	public final void updateAppDrawerLabels() {
		allAppsHolder.applyScrollSettings();
		viewDirty = true;
	}

	@Override
	public final void updateAppDrawerState() {
		allAppsHolder.applyCirculateSetting();
		viewDirty = true;
	}

	@Override
	public final void resetAppDrawer() {
		allAppsHolder.updateDockBar();
		viewDirty = true;
	}

	@Override
	public final void onAppsRefreshed() {
		DrawerStyleManager.getInstance().updateStyle();
		viewDirty = true;
	}

	@Override
	public final void onDisplaySettingChanged() {
		viewDirty = true;
	}

	@Override
	public final void refreshAppDrawerCache() {
		allAppsHolder.loadAppsAsync();
		viewDirty = true;
	}

	@Override
	public final void refreshAppDrawerOnChange() {
		allAppsHolder.loadAppsAsync();
		viewDirty = true;
	}

	public final void enterSpringLoadedState() {
		// Only an actual change of state refreshes the indicator; onClick ignores taps while the
		// state is spring-loaded or small.
		if (state != LauncherState.WORKSPACE_SPRING_LOADED) {
			state = LauncherState.WORKSPACE_SPRING_LOADED;
			updateIndicatorVisibility();
		}
	}

	public final void enterSmallState() {
		if (state != LauncherState.WORKSPACE_SMALL) {
			state = LauncherState.WORKSPACE_SMALL;
			updateIndicatorVisibility();
		}
	}

	public final View createViewForItem(final int desktopIndex, final DeskItem item) {
		// App items go through placeAppItem, and folder items get the same 1x1 search on the given
		// page. Any other item type, or a full page, returns null.
		View view = null;
		if (item instanceof DeskAppItem) {
			view = placeAppItem(desktopIndex, (DeskAppItem) item);
		} else if (item instanceof DeskFolderItem) {
			DeskFolderItem folderItem = (DeskFolderItem) item;
			Cell pendingInfo = pendingAddInfo;
			int[] cellXY = this.cellXY;
			if (checkSpaceAt(desktopIndex, cellXY, 1, 1) && folderItem != null) {
				view = workspace.addFolderItem(folderItem, desktopIndex, cellXY[0], cellXY[1], !loading);
			}
		}
		return view;
	}

	public final View createFolderView(ViewGroup viewGroup, DeskFolderItem deskFolderItem) {
		return FolderIcon.create(this, viewGroup, deskFolderItem);

	}

	public final View createIconView(ViewGroup viewGroup, DeskIconTitleItem deskIconTitleItem) {
		View view;
		if ((deskIconTitleItem instanceof DeskAceShortcutItem)) {
			view = DoodleShortcut.create(this, viewGroup, (DeskAceShortcutItem) deskIconTitleItem);
			return view;
		}
		if (deskIconTitleItem instanceof DeskAppItem) {
			view = ApplicationIcon.create(this, viewGroup, (DeskAppItem) deskIconTitleItem);
			return view;
		}
		// Only these two item types get views; any other type throws instead of returning null.
		throw new IllegalStateException("Unknown item type for item: " + deskIconTitleItem.getTitle());
	}

	public final View createShortcut(final DeskIconTitleItem iconItem) {
		// The view is created against the workspace's current page for container -1000 and against
		// the dock's current page for any other container; the caller still has to place it.
		if (iconItem.getContainer() == -1000)
			return createIconView((ViewGroup) workspace.getChildAt(workspace.getCurrPage()), iconItem);

		return createIconView((ViewGroup) dockBar.getChildAt(dockBar.getCurrPage()), iconItem);
	}

	public final DoodleShortcut addAceShortcut(final DeskAceShortcutItem startInfo) {
		DoodleShortcut result = null;

		// Searches only the current page. On success the item is saved with container -1000, the
		// page's screen id and the found cell before its view is added and returned; null input or
		// a full page returns null.
		if (startInfo != null) {
			Cell pendingInfo = pendingAddInfo;
			int[] cellXY = this.cellXY;
			final boolean foundCellSpan = checkSpaceAt(workspace.getCurrPage(), cellXY, 1, 1);
			if (foundCellSpan) {
				startInfo.setContainer(-1000);
				startInfo.setScreen(model.getDeskScreenItemByIndex(workspace.getCurrPage()).getScreenId());

				startInfo.setCellX(cellXY[0]);
				startInfo.setCellY(cellXY[1]);
				model.syncWorkspaceItem(startInfo, null);
				DoodleShortcut shortcut = DoodleShortcut.create(this,
						(ViewGroup) workspace.getChildAt(workspace.getCurrPage()), startInfo);

				workspace.addViewToCurrentPage(shortcut, cellXY[0], cellXY[1], 1, 1, true);
				result = shortcut;
			}
		}
		return result;
	}

	public final FolderIcon addFolderIcon(final CellLayout cellLayout, final int containerId, final int desktopIndex,
			final int cellX, final int cellY, final DeskIconTitleItem[] icons) {

		DeskFolderItem deskFolderItem = new DeskFolderItem();
		// The folder id comes from System.nanoTime(). The screen id is looked up by index in the
		// workspace list for container -1000 and in the dock list otherwise; only -1000 and -1001
		// get a view placed, but the item is saved either way.
		deskFolderItem.setFolderId(System.nanoTime());
		String tempString = getText(R.string.folder_name).toString();
		deskFolderItem.setTitle(tempString);
		deskFolderItem.setContainer(containerId);

		if (containerId == -1000) {
			deskFolderItem.setScreen(model.getDeskScreenItemByIndex(desktopIndex).getScreenId());
		} else {
			deskFolderItem.setScreen(model.getDeskDockScreenItemByIndex(desktopIndex).getScreenId());
		}

		deskFolderItem.setCellX(cellX);
		deskFolderItem.setCellY(cellY);

		FolderIcon icon = FolderIcon.create(this, cellLayout, deskFolderItem);
		if (containerId == -1000) {
			workspace.animateViewToCell(icon, desktopIndex, cellX, cellY, 1, 1, !loading);
		} else if (containerId == -1001) {
			dockBar.addViewToCell(desktopIndex, icon, cellX, cellY, false, false);
		}
		model.syncWorkspaceItem(deskFolderItem, null);
		if (icons != null) {
			for (int i = 0; i < icons.length; i++) {
				deskFolderItem.addChild(icons[i], true);
			}
			// Re-render the folder icon now that the child items were added
			icon.invalidate();
		}
		return icon;
	}

	@Override
	public final MenuAdapter createMenuAdapter(Context context, ArrayList<PopupMenuItem> menuItems) {
		return new GridAdapter(context, menuItems);
	}

	public final void handleAppWidgetIntent(Intent intent) {
		// The id arrives under the platform's appWidgetId extra; a missing id reads as -1.
		int appWidgetId = intent.getIntExtra("appWidgetId", -1);

		// The custom search widget only frees its allocated id here and gets no view.
		if ("search_widget".equals(intent.getStringExtra("custom_widget"))) {
			appWidgetHost.deleteAppWidgetId(appWidgetId);
		} else {
			AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);

			try {
				Bundle meta = getPackageManager().getReceiverInfo(appWidgetInfo.provider,
						PackageManager.GET_META_DATA).metaData;
				if (meta != null && meta.containsKey("LauncherMetadata.Requirements.APIVersion")
						&& meta.getInt("LauncherMetadata.Requirements.APIVersion") > 2) {
					onActivityResult(REQUEST_CREATE_APPWIDGET, RESULT_CANCELED, intent);
					return;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}

			// Reached also when the receiver lookup failed, since that exception is ignored.
			// Providers whose metadata declares an API version above 2 were sent to the cancel
			// branch, which frees the id; providers with a configure activity start it, and the
			// rest go straight to the success branch.
			if (appWidgetInfo.configure != null) {
				final Intent intentNew = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
				intentNew.setComponent(appWidgetInfo.configure);
				intentNew.putExtra("appWidgetId", appWidgetId);
				startActivityForResult(intentNew, REQUEST_CREATE_APPWIDGET);
			} else {
				onActivityResult(REQUEST_CREATE_APPWIDGET, RESULT_OK, intent);
			}
		}
	}

	public final void addAppToDock(final DeskAppItem deskAppItem) {
		if (deskAppItem == null)
			return;

		// A negative slot means no room on the current dock page; then nothing is added or saved.
		int slot = dockBar.reserveSlot();
		if (slot >= 0) {
			deskAppItem.setContainer(-1001);

			deskAppItem.setScreen(model.getDeskDockScreenItemByIndex(dockBar.getCurrPage()).getScreenId());

			// The id is reset to 0 and the item forced to 1x1 at the slot's column on row 0 before
			// saving.
			deskAppItem.setId(0);
			deskAppItem.setSpanX(1);
			deskAppItem.setSpanY(1);
			deskAppItem.setCellX(slot);
			deskAppItem.setCellY(0);

			model.syncWorkspaceItem(deskAppItem, null);

			View view = createShortcut(deskAppItem);

			dockBar.addViewToCurrentPage(view, slot);
		}
	}

	@Override
	public final void bindItem(final DeskItem item) {
		// System app widgets get a host view from appWidgetHost and are placed at their saved cell
		// without animation; the page index comes from the model's screen-id lookup.
		if ((item instanceof DeskAppWidgetItem)) {
			DeskAppWidgetItem appWidgetItem = (DeskAppWidgetItem) item;
			Workspace ws = workspace;
			int appWidgetId = appWidgetItem.getAppWidgetId();
			AppWidgetProviderInfo appWidgetProviderInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);

			appWidgetItem.hostView = appWidgetHost.createView(this, appWidgetId, appWidgetProviderInfo);
			appWidgetItem.hostView.setTag(appWidgetItem);

			ws.animateViewToCell(appWidgetItem.hostView,
					model.getDeskScreenItemByScreenId(appWidgetItem.getScreen()).getScreenIndex(),
					appWidgetItem.getCellX(), appWidgetItem.getCellY(),
					appWidgetItem.getSpanX(),
					appWidgetItem.getSpanY(), false);

			ws.requestLayout();

		} else if ((item instanceof DeskAceWidgetItem)) {
			DeskAceWidgetItem aceWidgetItem = (DeskAceWidgetItem) item;
			if (aceWidgetItem != null) {
				Workspace ws = workspace;
				try {
					// An item without a positive id gets a new one, so inflateAceWidget has an id
					// to pass to the widget's setAceWidgetId.
					if (aceWidgetItem.getAceWidgetId() <= 0) {
						aceWidgetItem.setAceWidgetId(AppComponents.getInstance().getSettings().getIdGenerator()
								.nextId());
					}

					inflateAceWidget(model.getDeskScreenItemByScreenId(aceWidgetItem.getScreen()).getScreenIndex(),
							aceWidgetItem, false);
				} catch (Exception e) {
					e.printStackTrace();

					// Show the widget preview instead; clicking it retries
					ImageView placeholder = new ImageView(this);
					placeholder.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					placeholder.setImageBitmap(aceWidgetItem.getPreview());
					placeholder.setOnClickListener(new WidgetClickListener(this, aceWidgetItem));
					placeholder.setTag(aceWidgetItem);

					ws.animateViewToCell(placeholder,
							model.getDeskScreenItemByScreenId(aceWidgetItem.getScreen()).getScreenIndex(),
							aceWidgetItem.getCellX(),
							aceWidgetItem.getCellY(), aceWidgetItem.getSpanX(),
							aceWidgetItem.getSpanY(), false);

					ws.requestLayout();
				}
			}
		}
	}

	/**
	 * drawer app drag to desktop
	 */
	public final void addDrawerApp(final DrawerAppItem mInfo) {
		// Wraps the drawer entry in a new desk item and places it on the current page through the
		// same 1x1 search; the created view is not returned.
		DeskAppItem startInfo = new DeskAppItem(mInfo);
		placeAppItem(workspace.getCurrPage(), startInfo);
	}

	/**
	 * Starts the activity of the given item. This method can be used to launch
	 * applications, shortcuts, and other intents.
	 */
	public final void launchActor(final ItemActor actor) {
		// A null intent does nothing. Launch failures are reported and swallowed: a missing
		// activity and a permission error each show a toast, and any other exception is only
		// printed.
		if (actor.getIntent() != null) {
			try {
				actor.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(actor.getIntent());
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
			} catch (SecurityException e) {
				Toast.makeText(this, 2131492940, Toast.LENGTH_SHORT).show();
				Log.e("Launcher", "Launcher does not have the permission to launch " + actor.getIntent()
						+ ". Make sure to create a MAIN intent-filter for the corresponding activity "
						+ "or use the exported attribute for this activity.", e);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * show quick actions menu for the dragged item
	 */
	public final void showQuickActions(final DragSource dragSource) {
		// Shown only for a real drag source while on the plain workspace or in an open folder.
		if (dragSource != null && (state == LauncherState.WORKSPACE || state == LauncherState.OPEN_FOLDER)) {
			Object item = dragSource.getDragData();
			Resources resources = getResources();

			WorkspaceTooltip quickAction = new WorkspaceTooltip(this);
			if (item instanceof DeskAceShortcutItem) {
				// The first ActionItem argument is the id QuickActionHandler receives: 1
				// replace icon, 2 rename, 3 remove, 4 add to folder, 5 resize, 6 uninstall.
				final ActionItem uninstall = new ActionItem(1, getString(R.string.tooltip_edit),
						resources.getDrawable(2130838219));
				final ActionItem edit = new ActionItem(2, getString(R.string.tooltip_rename),
						resources.getDrawable(2130838218));
				final ActionItem remove = new ActionItem(3, getString(R.string.tooltip_remove),
						resources.getDrawable(2130838217));

				quickAction.addActionItem(uninstall);
				quickAction.addActionItem(edit);
				quickAction.addActionItem(remove);
			} else if ((item instanceof DeskAppItem)) {
				final ActionItem uninstall = new ActionItem(1, getString(R.string.tooltip_edit),
						resources.getDrawable(2130838219));
				final ActionItem edit = new ActionItem(2, getString(R.string.tooltip_rename),
						resources.getDrawable(2130838218));
				final ActionItem remove = new ActionItem(3, getString(R.string.tooltip_remove),
						resources.getDrawable(2130838217));
				quickAction.addActionItem(uninstall);
				quickAction.addActionItem(edit);
				quickAction.addActionItem(remove);
				// Open in market
				try {
					// The uninstall entry (id 6) is added only for item type 0 with a component
					// whose statistic is absent or not flagged. Any exception during this check
					// just leaves that entry out.
					DeskAppItem itemInfo = (DeskAppItem) item;
					if (itemInfo != null && itemInfo.getIntent() != null
							&& itemInfo.getIntent().getComponent() != null) {
						Uri uri = Uri.fromParts("package", itemInfo.getIntent().getComponent().getPackageName(), null);
						StatisticItem statisticItemInfo = itemInfo.getStatistic();
						if (itemInfo.getItemType() == 0 && uri != null
								&& (statisticItemInfo == null || !statisticItemInfo.isFlagSet())) {
							ActionItem market = new ActionItem(6, getString(R.string.tooltip_uninstall),
									resources.getDrawable(2130838221));
							quickAction.addActionItem(market);
						}
					}
				} catch (Exception e) {
				}
			} else if ((item instanceof DeskAceWidgetItem)) {
				// Both widget kinds get only resize and remove, in that order; folders get edit,
				// rename, add and remove.
				final ActionItem remove = new ActionItem(3, getString(R.string.tooltip_remove),
						resources.getDrawable(2130838217));
				final ActionItem resize = new ActionItem(5, getString(R.string.tooltip_resize),
						resources.getDrawable(2130838220));
				quickAction.addActionItem(resize);
				quickAction.addActionItem(remove);
			} else if ((item instanceof DeskAppWidgetItem)) {
				final ActionItem remove = new ActionItem(3, getString(R.string.tooltip_remove),
						resources.getDrawable(2130838217));
				final ActionItem resize = new ActionItem(5, getString(R.string.tooltip_resize),
						resources.getDrawable(2130838220));
				quickAction.addActionItem(resize);
				quickAction.addActionItem(remove);
			} else if (item instanceof DeskFolderItem) {
				final ActionItem uninstall = new ActionItem(1, getString(R.string.tooltip_edit),
						resources.getDrawable(2130838219));
				final ActionItem edit = new ActionItem(2, getString(R.string.tooltip_rename),
						resources.getDrawable(2130838218));
				final ActionItem rename = new ActionItem(4, getString(R.string.tooltip_add),
						resources.getDrawable(2130838216));
				final ActionItem remove = new ActionItem(3, getString(R.string.tooltip_remove),
						resources.getDrawable(2130838217));

				quickAction.addActionItem(uninstall);
				quickAction.addActionItem(edit);
				quickAction.addActionItem(rename);
				quickAction.addActionItem(remove);
			}
			// An unrecognised item type gets no actions, and then nothing is shown. Otherwise
			// QuickActionHandler receives the drag source to act on, and PopupDismissListener runs
			// when the popup closes.
			if (quickAction.getItemCount() > 0) {
				quickAction.setOnActionClickListener(new QuickActionHandler(this, dragSource));
				quickAction.setOnDismissListener(new PopupDismissListener(this));
				quickAction.showNearDragItem(dragLayer, dragSource);
				FlurryAgent.logEvent("Desktop_quick_actionshow_");
			}
		}
	}

	/**
	 * theme refresh
	 */
	@Override
	public final void onThemeChanged(ThemePackage themePackage) {
		// One progress dialog is reused for every theme change; the user cannot cancel it, and it
		// stays up until onThemeChangeCompleted dismisses it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
			progressDialog.setTitle(R.string.pageLoadingTitle);
			progressDialog.setMessage(getString(R.string.pageLoadingMsg));
		}
		progressDialog.show();

		// FolderDragEndTask, built with the new theme, is handed to refreshIcons as the task to
		// run after the icons are rebuilt.
		model.refreshIcons(new FolderDragEndTask(this, themePackage));

	}

	public final void setGuideTip(UserGuideTip guideTip) {
		guideOverlay = guideTip;
	}

	public final void openMarketPage(final String packageName) {
		if (packageName != null) {
			// Any failure to start the market URI, including having no app to handle it, shows a
			// toast; a null package does nothing.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Uri marketURI = Uri.parse("market://details?id=" + packageName);
				intent.setData(marketURI);
				startActivity(intent);
			} catch (Exception e) {
				Log.i("Launcher", "No Android Market!");
				Toast.makeText(this, getString(R.string.no_android_market), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void bindDrawerItems(final ArrayList<ItemActor> drawerItemInfos) {
		allAppsHolder.updateItems(drawerItemInfos);
	}

	@Override
	public final void bindWorkspaceItems(final List<DeskItem> items, final int startIndex, final int endIndex) {
		// Binds the slice [startIndex, endIndex) of items. isWorkspaceLoaded is called only for
		// its side effect, which flags a reload when binding arrives during onCreate.
		isWorkspaceLoaded();
		Workspace ws = workspace;
		boolean loading = this.loading;

		DockBar dockBar = this.dockBar;
		int wsChildCount = ws.getChildCount();
		int dbChildCount = dockBar.getChildCount();
		for (int i = startIndex; i < endIndex; i++) {
			final DeskItem item = items.get(i);
			if ((item instanceof DeskAppItem)) {
				DeskAppItem appItem = (DeskAppItem) item;

				// Items with a positive folder id belong to a folder and are not placed on a page.
				if (appItem.getFolderId() > 0L) {
					continue;
				}
				View iconView = createShortcut(appItem);
				if (appItem.getContainer() == -1000) {
					DeskScreenItem screenInfo = model.getDeskScreenItemByScreenId(item.getScreen());
					// Items whose screen is unknown, or whose page index is past the pages that
					// exist, are skipped silently; bindScreenItems has to create the pages first.
					// Example: with 3 pages, an item on index 3 is dropped.
					if ((screenInfo != null) && (screenInfo.getScreenIndex() < wsChildCount)) {
						ws.animateViewToCell(iconView, screenInfo.getScreenIndex(), appItem.getCellX(), appItem.getCellY(),
								1, 1, !loading);
					}
				} else if (appItem.getContainer() == -1001) {
					DeskDockScreenItem dockScreenInfo = model.getDeskDockScreenItemById(item.getScreen());
					if ((dockScreenInfo != null) && (dockScreenInfo.getScreenIndex() < dbChildCount)) {
						dockBar.addViewToCell(dockScreenInfo.getScreenIndex(), iconView, appItem.getCellX(),
								appItem.getCellY(), true, false);
					}
				}
			} else if ((item instanceof DeskFolderItem)) {
				DeskFolderItem folderItem = (DeskFolderItem) item;

				if (folderItem.getContainer() == -1000) {
					DeskScreenItem screenInfo = model.getDeskScreenItemByScreenId(folderItem.getScreen());
					if ((screenInfo != null) && (screenInfo.getScreenIndex() < wsChildCount)) {
						// Folder icons are created against the current page but placed on their
						// saved page.
						FolderIcon icon = FolderIcon.create(this, (ViewGroup) ws.getChildAt(ws.getCurrPage()),
								folderItem);
						ws.animateViewToCell(icon, screenInfo.getScreenIndex(), folderItem.getCellX(),
								folderItem.getCellY(), 1, 1, !loading);
					}
				} else if (folderItem.getContainer() == -1001) {
					DeskDockScreenItem dockScreenInfo = model.getDeskDockScreenItemById(folderItem.getScreen());
					if ((dockScreenInfo != null) && (dockScreenInfo.getScreenIndex() < dbChildCount)) {
						FolderIcon icon = FolderIcon.create(this, (ViewGroup) dockBar.getChildAt(dockBar.getCurrPage()),
								folderItem);
						dockBar.addViewToCell(dockScreenInfo.getScreenIndex(), icon, folderItem.getCellX(),
								folderItem.getCellY(), true, false);
					}
				}
			} else if ((item instanceof DeskAceShortcutItem)) {
				DeskAceShortcutItem shortcutItem = (DeskAceShortcutItem) item;
				if (shortcutItem.getFolderId() > 0L) {
					continue;
				}
				if (shortcutItem.getContainer() == -1000) {
					DeskScreenItem screenInfo = model.getDeskScreenItemByScreenId(shortcutItem.getScreen());
					if ((screenInfo != null) && (screenInfo.getScreenIndex() < wsChildCount)) {
						DoodleShortcut shortcut = DoodleShortcut.create(this,
								(ViewGroup) ws.getChildAt(ws.getCurrPage()), shortcutItem);
						ws.animateViewToCell(shortcut, screenInfo.getScreenIndex(), shortcutItem.getCellX(),
								shortcutItem.getCellY(), 1, 1, !loading);
					}
				} else if (shortcutItem.getContainer() == -1001) {
					DeskDockScreenItem dockScreenInfo = model.getDeskDockScreenItemById(item.getScreen());
					if ((dockScreenInfo != null) && (dockScreenInfo.getScreenIndex() < dbChildCount)) {
						DoodleShortcut shortcut = DoodleShortcut.create(this,
								(ViewGroup) dockBar.getChildAt(dockBar.getCurrPage()), shortcutItem);
						dockBar.addViewToCell(dockScreenInfo.getScreenIndex(), shortcut, shortcutItem.getCellX(),
								shortcutItem.getCellY(), true, false);
					}
				}
			}
		}
		ws.requestLayout();
	}

	@Override
	public final void bindScreenItems(final List<DeskScreenItem> screenItems,
			final List<DeskDockScreenItem> dockScreenItems) {
		Workspace ws = workspace;
		// Makes the page count match the model: missing pages are appended with the current grid
		// size, and extra ones are removed from the end. Example: 5 page views and 3 screen items
		// remove indexes 4 and then 3.
		int screenCount = screenItems.size();
		int childCount = ws.getChildCount();
		if (childCount < screenCount) {
			int y = AppComponents.getInstance().getSettings().getHomeSettings().gridRows;
			int x = AppComponents.getInstance().getSettings().getHomeSettings().gridColumns;
			for (int i = childCount; i < screenCount; i++) {
				CellLayout screen = (CellLayout) inflater.inflate(R.layout.micro_workspace_screen, null);
				screen.setScreenItem(screenItems.get(i));
				screen.setCountX(x);
				screen.setCountY(y);
				ws.addView(screen);
			}
			ws.setOnLongClickListener(this);
		} else if (childCount > screenCount) {
			for (int i = childCount - 1; i >= screenCount; i--) {
				try {
					// A removal that throws is printed, and the loop goes on.
					ws.removeViewAt(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		ws.setCurrPage(currentScreen);
		ws.setDefaultPage(AppComponents.getInstance().getSettings().getHomeSettings().defaultPage);

		DockBar db = dockBar;
		// The dock is resized the same way, but added dock pages are plain inflated layouts
		// without a screen item or grid size.
		int screenCountD = dockScreenItems.size();
		int childCountD = db.getChildCount();
		if (childCountD < screenCountD) {
			for (int i = childCountD; i < screenCountD; i++) {
				DockBarCellLayout splitScreen = (DockBarCellLayout) inflater.inflate(2130903118, null);
				db.addView(splitScreen);
			}
		} else if (childCountD > screenCountD) {
			for (int i = childCountD - 1; i >= screenCountD; i--) {
				db.removeViewAt(i);
			}
		}
		db.setCurrPage(currentDockScreen);
	}

	public final void setDockVisible(boolean visible, boolean animate, boolean persistent, boolean shiftWallpaper) {
		// Fades the dock's parent container over 200 ms when animate is set, with a show or hide
		// listener attached; for a hide, visibility isn't set to GONE in this method. A container
		// already in the requested state is left alone.
		View dockbarContainer = (View) dockBar.getParent();
		if (visible) {
			if (dockbarContainer.getVisibility() != View.VISIBLE) {
				if (animate) {
					Animator alpha = ObjectAnimator.ofFloat(dockbarContainer, "alpha", 0, 1).setDuration(200);
					alpha.addListener(new ShowViewAnimatorListener(this, dockbarContainer));
					alpha.start();
				} else {
					dockbarContainer.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (dockbarContainer.getVisibility() == View.VISIBLE) {
				if (animate) {
					Animator alpha = ObjectAnimator.ofFloat(dockbarContainer, "alpha", 1, 0).setDuration(200);
					alpha.addListener(new HideViewAnimatorListener(this, dockbarContainer));
					alpha.start();
				} else {
					dockbarContainer.setVisibility(View.GONE);
				}
			}
		}
		// persistent writes the choice to the dock-show preference.
		if (persistent) {
			AppComponents.getInstance().getSettings().setBooleanRes(R.string.desktop_dock_show_key, visible);
		}

		// shiftWallpaper also toggles the dock background and pads the workspace's parent by
		// dock_bar_back_height, on the right in landscape and at the bottom in portrait; that
		// padding is set to 0 when the dock is hidden.
		if (shiftWallpaper) {
			if (visible) {
				dockBarBackground.setVisibility(View.VISIBLE);
				View frame = (View) workspace.getParent();
				if (!isPortrait()) {
					frame.setPadding(frame.getPaddingLeft(), frame.getPaddingTop(),
							getResources().getDimensionPixelSize(R.dimen.dock_bar_back_height), frame.getPaddingBottom());
				} else {
					frame.setPadding(frame.getPaddingLeft(), frame.getPaddingTop(), frame.getPaddingRight(),
							getResources().getDimensionPixelSize(R.dimen.dock_bar_back_height));
				}
			} else {
				dockBarBackground.setVisibility(View.GONE);
				View frame = (View) workspace.getParent();
				if (!isPortrait()) {
					frame.setPadding(frame.getPaddingLeft(), frame.getPaddingTop(), 0, frame.getPaddingBottom());
				} else {
					frame.setPadding(frame.getPaddingLeft(), frame.getPaddingTop(), frame.getPaddingRight(), 0);
				}
			}
		}
	}

	@Override
	public final void onPackagesUnavailable(final String[] packages) {
		// Deferred through uiHandler; onPackagesAdded and onPackagesUpdated do the same with their
		// own tasks.
		uiHandler.post(new LayoutUpdateTask(this, packages));
	}

	public final boolean inflateAceWidget(int screen, DeskAceWidgetItem item, boolean animate)
			throws PackageManager.NameNotFoundException {
		boolean value = false;
		if (item != null) {
			// Loads the widget from its own package: a context that includes that package's code,
			// the layout id looked up by name, and the view inflated with that context. An unknown
			// package throws NameNotFoundException; an unknown layout name gives id 0, and
			// inflating it throws.
			Context widgetContext = createPackageContext(item.getPackageName(), Context.CONTEXT_INCLUDE_CODE
					| Context.CONTEXT_IGNORE_SECURITY);
			int id = widgetContext.getResources().getIdentifier(item.getLayoutResource(), "layout",
					item.getPackageName());
			View widget = LayoutInflater.from(widgetContext).inflate(id, null);
			widget.setTag(item);
			try {
				// Send the widget preference id to the widget
				widget.getClass().getMethod("setAceWidgetId", long.class).invoke(widget, item.getAceWidgetId());
			} catch (NoSuchMethodError ex) {
			} catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			} catch (InvocationTargetException ex) {
				ex.printStackTrace();
			}

			// The reflection call is optional: a widget without setAceWidgetId is still placed,
			// and true is returned whenever item is non-null and nothing threw.
			workspace.animateViewToCell(widget, screen, item.getCellX(), item.getCellY(),
					item.getSpanX(), item.getSpanY(), animate);
			workspace.requestLayout();
			workspace.invalidate();
			value = true;
		}
		return value;
	}

	/**
	 * Find a blank cell on the given page; shows a hint when there is none.
	 */
	public final boolean checkSpaceAtPage(final int desktopIndex, final int[] outXY) {
		// Works like checkSpaceAt but fixed to 1x1, writes into the caller's outXY array, and uses
		// HideOutOfSpaceBgTask to clear the 800 ms background.
		boolean place = true;
		CellLayout cellLayout = (CellLayout) workspace.getPageAt(desktopIndex);
		if (!cellLayout.hasSpace(outXY, 1, 1)) {
			cellLayout.setShowOutofSpaceBg(true);
			workspace.invalidate();
			cellLayout.postDelayed(new HideOutOfSpaceBgTask(this, cellLayout), 800);
			Toast.makeText(this, getString(R.string.noSpace),
					Toast.LENGTH_SHORT).show();
			place = false;
		}
		return place;
	}

	public final boolean addWidgetItem(final WidgetPreview widgetpreview) {
		if (widgetpreview != null) {
			// A new widget id is taken before the space check, so a full page still uses one up.
			int widgetId = AppComponents.getInstance().getSettings().getIdGenerator().nextId();
			DeskAceWidgetItem startInfo = new DeskAceWidgetItem();
			startInfo.setSpanX(widgetpreview.spanX);
			startInfo.setSpanY(widgetpreview.spanY);
			startInfo.setLayoutResource(widgetpreview.layoutResource);
			startInfo.setPackageName(widgetpreview.packageName);
			startInfo.setConfigClass(widgetpreview.configClass);

			Cell pendingInfo = pendingAddInfo;
			int[] cellXY = this.cellXY;
			// The preview's span is searched on the current page, and the item is saved before its
			// view exists.
			if (checkSpaceAt(workspace.getCurrPage(), cellXY, startInfo.getSpanX(), startInfo.getSpanY())) {
				startInfo.setScreen(model.getDeskScreenItemByIndex(workspace.getCurrPage()).getScreenId());
				startInfo.setCellX(cellXY[0]);
				startInfo.setCellY(cellXY[1]);
				startInfo.setAceWidgetId(widgetId);

				model.syncWorkspaceItem(startInfo, null);
				pendingWidgetItem = startInfo;
				try {
					// Without a configuration class, the widget is inflated at once and true is
					// returned. Otherwise the configuration activity starts with the id under
					// ace_widget_id, false is returned, and REQUEST_CREATE_ACEWIDGET finishes the
					// add.
					if ((startInfo.getConfigClass() == null) || ("".equals(startInfo.getConfigClass()))) {
						inflateAceWidgetOnPage(pendingWidgetItem);
						return true;
					}
					ComponentName cn = new ComponentName(startInfo.getPackageName(), startInfo.getConfigClass());
					Intent intent = new Intent();
					intent.setComponent(cn);
					intent.putExtra("ace_widget_id", pendingWidgetItem.getAceWidgetId());
					startActivityForResult(intent, REQUEST_CREATE_ACEWIDGET);
				} catch (Exception e) {
					e.printStackTrace();
					model.deleteWorkspaceItem(pendingWidgetItem, null);
				}
			}
		}
		return false;
	}

	/**
	 * return to the workspace from whatever state we are in
	 */
	public final void returnToWorkspace() {
		// Ignored while the drawer is animating. The folder controller's initAnimators is called
		// first, the same call closeOpenFolder makes.
		if (allAppsHolder.isAnimating())
			return;
		FolderController controller = FolderController.getInstance(this);
		controller.initAnimators();
		// The drawer states hide the drawer, WORKSPACE hides it only if it is visible, and any
		// other state closes the edit panel through toggleOpen(false).
		if (state == LauncherState.APPS_EDIT) {
			allAppsHolder.endEdit();
			allAppsHolder.hide();
		} else if (state == LauncherState.APPS_CUSTOMIZE) {
			allAppsHolder.hide();
		} else if (state == LauncherState.WORKSPACE) {
			if (allAppsHolder.getVisibility() == View.VISIBLE) {
				allAppsHolder.hide();
			}
		} else {
			pageController.toggleOpen(false, R.id.tab_general_menu);
		}
		state = LauncherState.WORKSPACE;
		allAppsHolder.setTempState(null);
		updateIndicatorVisibility();

		// Guide and count bookkeeping run only when no drag is active. The count starts at 1 and
		// rises by one per return up to 20; the effect guide shows once from 5 and the gesture
		// guide once from 20, both only on large screens. Example: a stored 5 shows the effect
		// guide and stores 6.
		if (!dragController.isDragging()) {

			int launchedTimes = AppComponents.getInstance().getSettings().getIntRes(R.string.launch_time_key, 1);

			if (!AppComponents.getInstance().getSettings().getBooleanRes(R.string.guide_screen_key, false)
					&& launchedTimes >= 5 && DimensionHelper.isLargeScreen(this)) {
				guideOverlay = UserGuideFactory.create(findViewById(R.id.drag_layer), R.drawable.guide_effect,
						R.string.guide_effect);
				AppComponents.getInstance().getSettings().setBooleanRes(R.string.guide_screen_key, true);
			}
			boolean gestureGuideShown = AppComponents.getInstance().getSettings().getIdGenerator().settings
					.getBooleanRes(R.string.guide_gesture_key, false);
			if (launchedTimes >= 20 && !gestureGuideShown && DimensionHelper.isLargeScreen(this)) {
				guideOverlay = UserGuideFactory.create(findViewById(R.id.drag_layer), R.drawable.guide_gesture,
						R.string.guide_gesture);
				AppComponents.getInstance().getSettings().getIdGenerator().settings.setBooleanRes(
						R.string.guide_gesture_key, true);
			}
			if (launchedTimes < 20) {
				AppComponents.getInstance().getSettings().setIntRes(R.string.launch_time_key, launchedTimes + 1);
			}
		}

	}

	/**
	 * Only ends drawer edit mode and records the state; it does not show the drawer.
	 */
	public final void showAppsCustomize() {
		allAppsHolder.endEdit();
		state = LauncherState.APPS_CUSTOMIZE;
	}

	public final void showAppsCustomizeIfReady() {
		// Does nothing while the drawer is animating; otherwise shows it, leaves edit mode and
		// records the state.
		if (allAppsHolder.isAnimating()) {
			return;
		}
		allAppsHolder.show();
		allAppsHolder.endEdit();
		state = LauncherState.APPS_CUSTOMIZE;
	}

	public final void hidePageHints() {
		pageController.goBack();
	}

	public final boolean isAppDrawerVisible() {
		return (allAppsHolder.getVisibility() == View.VISIBLE);
	}

	/** Closes the drawer's settings popup if it is showing. */
	final void dismissPopupIfAny() {
		PopupDialog popup = allAppsHolder.getPopupSettings();
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	/** Guide tips are shown only on screens large enough for them. */
	public final boolean canShowGuide() {
		return DimensionHelper.isLargeScreen(this);
	}

	public final boolean isWorkspaceLocked() {
		return AppComponents.getInstance().getSettings().getHomeSettings().isLocked();
	}

	public final boolean isBottomViewVisible() {
		return (bottomView.getVisibility() == View.VISIBLE);
	}

	@Override
	public final int[] getMenuResourceIds() {
		return new int[] { R.menu.menu_items };
	}

	/**
	 * show configuration page
	 */
	public final void openPreferences() {
		// A RESULT_EXIT reply finishes the activity and ends the process; see onActivityResult.
		startActivityForResult(new Intent(this, PrefActivity.class), REQUEST_PREFERENCES);
	}

	public final LauncherState getState() {
		return state;
	}

	/**
	 * Show Toast when no place
	 */
	public final void showOutOfSpaceToast() {
		Toast.makeText(this, getString(R.string.noSpace), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final boolean isWorkspaceLoaded() {
		// While the activity is still starting, ask for a reload on resume
		if (initializing) {
			pendingReload = true;
			return true;
		} else {
			// Once onCreate has finished, it returns false and has no side effect.
			return false;
		}
	}

	@Override
	public final int getScreenCount() {
		return this.workspace != null ? this.workspace.getCurrPage() : 1;
	}

	@Override
	public final int getDockCount() {
		return this.dockBar != null ? this.dockBar.getCurrPage() : 0;
	}

	@Override
	public final void onLoadFinished() {
		// Empties every page and dock page without a layout pass before the items are bound again.
		// reloading stays true until onWorkspaceChanged.
		reloading = true;
		final Workspace ws = workspace;
		final int count = ws.getChildCount();
		for (int i = 0; i < count; i++) {
			((CellLayout) ws.getChildAt(i)).removeAllViewsInLayout();
		}
		for (int i = 0; i < dockBar.getChildCount(); i++) {
			((CellLayout) dockBar.getChildAt(i)).removeAllViewsInLayout();
		}
	}

	@Override
	public final void onWorkspaceChanged() {
		// The final step of a load: restored state is applied once, then the loading bar is hidden
		// and loading and reloading are cleared.
		isWorkspaceLoaded();

		workspaceReady = false;

		if (savedState != null) {
			if (!workspace.hasFocus()) {
				workspace.getChildAt(workspace.getCurrPage()).requestFocus();
			}

			// Only the presence of the saved folder array matters here; its values aren't read.
			if (savedState.getLongArray("launcher.user_folder") != null) {
				Folder folder = workspace.getOpenFolder();
				if (folder != null) {
					folder.requestFocus();
				}
			}
			if (savedState.getBoolean("launcher.all_apps_folder", false)) {
				showAppsCustomizeIfReady();
			}

			savedState = null;
		}

		// View states are applied only now because onRestoreInstanceState stashed them instead of
		// restoring them into pages that had no items yet.
		if (savedViewState != null) {
			super.onRestoreInstanceState(savedViewState);
			savedViewState = null;
		}

		loading = false;

		loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		reloading = false;
	}

	public final boolean isReloading() {
		return reloading;
	}

	public final void onThemeChangeCompleted() {
		// After dismissing the progress dialog, an implicit broadcast announces that the theme
		// change is complete.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		Intent broadIntent = new Intent("com.rallario.launcher.acetheme.change_theme_completed");
		sendBroadcast(broadIntent);
	}

	public final void addShortcutToDock(final DeskAceShortcutItem startInfo) {
		// Uses the same slot handling as addAppToDock, but startInfo is used without a null check;
		// the view is created against the current workspace page and then added to the dock.
		int slot = dockBar.reserveSlot();
		if (slot >= 0) {
			startInfo.setContainer(-1001);
			startInfo.setScreen(model.getDeskDockScreenItemByIndex(dockBar.getCurrPage()).getScreenId());
			startInfo.setId(0);
			startInfo.setSpanX(1);
			startInfo.setSpanY(1);
			startInfo.setCellX(slot);
			startInfo.setCellY(0);
			model.syncWorkspaceItem(startInfo, null);
			DoodleShortcut shortcut = DoodleShortcut.create(this, (ViewGroup) workspace.getChildAt(workspace
					.getCurrPage()), startInfo);
			dockBar.addViewToCurrentPage(shortcut, slot);
		}
	}

	@Override
	public final void onThemeRemoved(final ThemePackage iconTheme) {
		ThemePackage currentTheme = getIconLoader().getCurrentTheme();
		ThemePackage defaultTheme = getIconLoader().getDefaultTheme();
		// Icons are rebuilt with the default theme only when the removed theme, matched by package
		// name, is the current one.
		if (currentTheme.getPackageName().equals(iconTheme.getPackageName())) {
			// Use default
			model.refreshIcons(new FolderDragRemoveTask(this, defaultTheme));
		}
	}

	/**
	 * update workspace in certain cases
	 * 
	 * @param key
	 *            the changed setting
	 */
	@Override
	public final void onSettingChanged(final String key) {
		// The three dock-related keys only refresh the dock background, and of the remaining keys
		// three drawer-related ones reload the drawer apps. Every key marks the views dirty.
		if (!key.equals(getString(R.string.dock_key)) && !key.equals(getString(R.string.dock_background_key))
				&& !key.equals(getString(2131493442))) {
			if (key.equals(getString(R.string.allapp_swipe_direction_key))
					|| key.equals(getString(R.string.allapp_stays_after_add_key))
					|| key.equals(getString(R.string.adapt_indicator_key))) {
				allAppsHolder.loadAppsAsync();
			}
		} else {
			dockBar.updateBackground();
		}
		viewDirty = true;
		// The same key onCreate reads to decide on the introduction guide schedules
		// ConfirmDialogTask after 2000 ms.
		if (key.equals(getString(2131493433))) {
			// Schedule to check and show a dialog if necessary
			uiHandler.postDelayed(new ConfirmDialogTask(this), 2000);
		}
	}

	@Override
	public final void onPackagesAdded(String[] packages) {
		uiHandler.post(new LayoutRefreshTask(this, packages));
	}

	@Override
	public final boolean isDrawerLoaded() {
		return (state == LauncherState.APPS_CUSTOMIZE || previousState == LauncherState.APPS_CUSTOMIZE);
	}

	public final void toggleScreenOverview() {
		// The first call creates and shows the overview, and later calls toggle it. Showing hides
		// bottomView; hiding leaves bottomView as it is.
		if (screenOverview == null) {
			screenOverview = new ScreenSwitcher(this);
			screenOverview.setListener(screenListener);
			screenOverview.show();
			bottomView.setVisibility(View.GONE);
		} else {
			if (screenOverview.isShown()) {
				screenOverview.hide();
			} else {
				bottomView.setVisibility(View.GONE);
				screenOverview.show();
			}
		}
	}

	@Override
	public final void onPackagesUpdated(String[] packages) {
		uiHandler.post(new WorkspaceReloadTask(this, packages));
	}

	public final boolean isScreenOverviewShowing() {
		return (screenOverview != null && screenOverview.isShown());
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// HOME and BACK are consumed on key down, so only key up acts on them; HOME does nothing
		// on key up either.
		boolean handle = true;
		int keyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_HOME:
				break;
			case KeyEvent.KEYCODE_BACK:
				break;
			default:
				handle = super.dispatchKeyEvent(event);
				break;
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_HOME:
				break;
			case KeyEvent.KEYCODE_BACK:
				// unless it is canceled, back out of whatever states we're in
				if (event.isCanceled()) {
					break;
				}
				// While a guide is showing, back does nothing else. An overview that is shown and
				// not animating is hidden, and back stops there.
				if (guideOverlay != null && UserGuideFactory.isShowing()) {
					break;
				}
				if (screenOverview != null && screenOverview.isShown() && !screenOverview.isAnimating()) {
					screenOverview.hide();
					break;
				}
				// The workspace sees the back event first, then initAnimators runs, then the
				// current state's handleBack; a drag in progress is cleared last.
				workspace.dispatchKeyEvent(event);
				FolderController controller = FolderController.getInstance(this);
				controller.initAnimators();

				state.handleBack(this);
				if (dragLayer.isDragging()) {
					dragLayer.clear();
				}
				break;
			default:
				handle = super.dispatchKeyEvent(event);
				break;
			}
		} else {
			handle = super.dispatchKeyEvent(event);
		}
		return handle;
	}

	public final LauncherAppWidgetHost getAppWidgetHost() {
		return appWidgetHost;
	}

	final void dismissDialogs() {
		// dismissDialog throws for an id that was never shown, so each id has its own try, and
		// closeOpenFolder runs only when that id's dismiss succeeded.
		getWindow().closeAllPanels();

		try {
			dismissDialog(1);
			workspace.closeOpenFolder();
		} catch (Exception e) {

		}

		try {
			dismissDialog(2);
			workspace.closeOpenFolder();
		} catch (Exception e) {

		}
	}

	public final boolean isPortrait() {
		return orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public final FolderIcon addFolderToWorkspace() {
		FolderIcon localFolderIcon;

		// Like addFolderIcon, but for the current page with a vacant-cell search; a full page
		// returns null and nothing is saved.
		DeskFolderItem localFolderItem = new DeskFolderItem();
		long l = System.nanoTime();
		localFolderItem.setFolderId(l);
		localFolderItem.setTitle(getText(R.string.folder_name).toString());

		Cell pendingInfo = pendingAddInfo;

		int[] arrayOfInt = cellXY;
		boolean bool = checkSpaceAt(workspace.getCurrPage(), arrayOfInt, 1, 1);

		if (bool) {
			localFolderItem.setContainer(-1000);
			localFolderItem.setScreen(model.getDeskScreenItemByIndex(workspace.getCurrPage()).getScreenId());
			localFolderItem.setCellX(arrayOfInt[0]);
			localFolderItem.setCellY(arrayOfInt[1]);
			model.syncWorkspaceItem(localFolderItem, null);
			localFolderIcon = FolderIcon.create(this, (ViewGroup) workspace.getChildAt(workspace.getCurrPage()),
					localFolderItem);

			workspace.addViewToCurrentPage(localFolderIcon, arrayOfInt[0], arrayOfInt[1], 1, 1, true);
		}

		else {
			localFolderIcon = null;
		}

		return localFolderIcon;
	}

	public final boolean closeOpenFolder() {
		return FolderController.getInstance(this).initAnimators();
	}

	public final boolean isLoading() {
		return loading;
	}

	public final DragLayer getDragLayer() {
		return dragLayer;
	}

	public final DragController getDragController() {
		return dragController;
	}

	public final FrameLayout getFrameContainer() {
		return frameContainer;
	}

	public final ScrollTarget getDropTarget() {
		// A visible drawer takes priority over the workspace; null when neither is visible.
		if (allAppsHolder != null && allAppsHolder.getVisibility() == View.VISIBLE) {
			return allAppsHolder.getAllAppsWorkspace();
		} else if (workspace != null && workspace.getVisibility() == View.VISIBLE) {
			return workspace;
		}
		return null;
	}

	public final void restoreOrientation() {
		// Undoes one lockOrientation; further calls do nothing until the next lock.
		if (savedOrientation != unsetOrientation) {
			setRequestedOrientation(savedOrientation);
			savedOrientation = unsetOrientation;
		}
	}

	@Override
	protected final void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
		// Every result ends the wait that startActivityForResult began, including a cancel.
		awaitingResult = false;

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Builds the shortcut from the result extras and places it on the current page; a full
			// page drops it.
			case REQUEST_CREATE_SHORTCUT: {
				Cell pendingInfo = pendingAddInfo;
				final boolean animate = !loading;

				DeskAppItem startInfo = createShortcutItem(this, intent);
				placeAppItemAt(workspace.getCurrPage(), startInfo, animate);
				break;
			}

			// Android adding widget
			case REQUEST_CREATE_APPWIDGET: {
				Cell pendingInfo = pendingAddInfo;
				final boolean animate = !loading;

				// An unknown widget id or provider frees the id, if there is one, and stops.
				int widgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

				AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(widgetId);
				if (appWidgetInfo == null) {
					if (widgetId != -1) {
						appWidgetHost.deleteAppWidgetId(widgetId);
					}
					break;
				}

				// When the current page is the page controller's new-page layout, addScreen runs
				// before placing.
				if ((CellLayout) workspace.getCurrChild() == pageController.getNewPageLayout()) {
					pageController.addScreen();
				}

				int[] spans = new int[2];
				ComponentName provider = appWidgetInfo.provider;
				int minWidth = appWidgetInfo.minWidth;
				int minHeight = appWidgetInfo.minHeight;
				CellLayout currChild = (CellLayout) workspace.getCurrChild();
				getResources();
				// spans receives the column and row span that findVacantCell derives from the
				// provider's minimum width and height; checkSpaceAt then looks for a cell of that
				// span, and a failure frees the id.
				currChild.findVacantCell(minWidth, minHeight, spans);

				int[] cellXY = this.cellXY;
				if (!checkSpaceAt(workspace.getCurrPage(), cellXY, spans[0], spans[1])) {
					if (widgetId != -1) {
						appWidgetHost.deleteAppWidgetId(widgetId);
					}
					break;
				}
				DeskAppWidgetItem startInfo = new DeskAppWidgetItem(widgetId);
				startInfo.setSpanX(spans[0]);
				startInfo.setSpanY(spans[1]);
				startInfo.setScreen(model.getDeskScreenItemByIndex(workspace.getCurrPage()).getScreenId());
				startInfo.setCellX(cellXY[0]);
				startInfo.setCellY(cellXY[1]);
				model.syncWorkspaceItem(startInfo, null);

				// During a restore the item is saved, but no host view is created here.
				if (!isRestoring) {
					startInfo.hostView = appWidgetHost.createView(this, widgetId, appWidgetInfo);
					startInfo.hostView.setAppWidget(widgetId, appWidgetInfo);
					startInfo.hostView.setTag(startInfo);
					workspace.addViewToCurrentPage(startInfo.hostView, cellXY[0], cellXY[1],
							startInfo.getSpanX(), startInfo.getSpanY(), animate);
				}
				if (appWidgetInfo != null) {
					ComponentName widgetProvider = appWidgetInfo.provider;
					// The provider gets an explicit broadcast that carries the widget id twice and
					// API version 2.
					sendBroadcast(new Intent("mobi.intuitit.android.hpp.ACTION_READY")
							.putExtra("mobi.intuitit.android.hpp.EXTRA_APPWIDGET_ID", widgetId)
							.putExtra("appWidgetId", widgetId)
							.putExtra("mobi.intuitit.android.hpp.EXTRA_API_VERSION", 2).setComponent(widgetProvider));
				}
				break;
			}

			case REQUEST_PICK_APPLICATION: {
				Cell pendingInfo = pendingAddInfo;
				final boolean animate = !loading;

				// createAppItem returns null for an unknown component, and placeAppItemAt refuses
				// null.
				DeskAppItem startInfo = createAppItem(this, intent);

				placeAppItemAt(workspace.getCurrPage(), startInfo, animate);
				break;
			}
			case REQUEST_PICK_SHORTCUT:
				launchIntentOrPick(intent, REQUEST_CREATE_SHORTCUT);
				break;
			case REQUEST_PICK_APPWIDGET:
				handleAppWidgetIntent(intent);
				break;
			case REQUEST_UPDATE_SHORTCUT: {
				// The updated item comes back as a parcelable extra and is saved; its icon is then
				// copied to pendingItem, and pendingView is rebound. A result without the extra
				// changes nothing.
				IDeskItemActor iteminfo = (IDeskItemActor) intent.getParcelableExtra("intent_extra_item_info");
				if (iteminfo != null) {
					model.updateItem(iteminfo, null);

					if (pendingItem != null) {
						pendingItem.setIcon(iteminfo.getDisplayIcon());
						pendingItem.setIconCustomType(iteminfo.getIconCustomType());
						model.updateItem(pendingItem, null);
						pendingItem = null;
					}
					if (pendingView != null) {
						// The view is refreshed only when its class matches the returned item:
						// FolderIcon for a folder item, ApplicationIcon or DoodleShortcut for an
						// icon item.
						if (iteminfo instanceof DeskFolderItem) {
							DeskFolderItem folderInfo = (DeskFolderItem) iteminfo;
							if (pendingView instanceof FolderIcon) {
								((FolderIcon) pendingView).getFolderInfo().setIcon(folderInfo.getDisplayIcon());
								((FolderIcon) pendingView).getFolderInfo().setIconCustomType(
										folderInfo.getIconCustomType());
								((FolderIcon) pendingView).updatePressedIcon();
							}
						} else if (iteminfo instanceof DeskIconTitleItem) {
							DeskIconTitleItem iconTitleInfo = (DeskIconTitleItem) iteminfo;
							if (pendingView instanceof ApplicationIcon) {
								((ApplicationIcon) pendingView).bind(this, (DeskAppItem) iconTitleInfo);
							} else if (pendingView instanceof DoodleShortcut) {
								((DoodleShortcut) pendingView).setItemInfo((DeskAceShortcutItem) iconTitleInfo);
								((DoodleShortcut) pendingView).setIcon(BitmapUtils.bitmapToDrawable(this, iconTitleInfo.getDisplayIcon()));
							}
						}
						pendingView.invalidate();
						pendingView = null;
					}
					refreshFolder();
				}
				break;
			}
			case REQUEST_PICK_DOCK_SHORTCUT:
				launchIntentOrPick(intent, REQUEST_CREATE_DOCK_SHORTCUT);
				break;
			case REQUEST_CREATE_DOCK_SHORTCUT:
				// createShortcutItem's result goes to the dock instead of a page.
				addAppToDock(createShortcutItem(this, intent));
				break;
			case REQUEST_CREATE_ACEWIDGET: {
				try {
					// A failing inflate deletes the item that addWidgetItem saved.
					inflateAceWidgetOnPage(pendingWidgetItem);
				} catch (Exception e) {
					model.deleteWorkspaceItem(pendingWidgetItem, null);
				}
				break;
			}

			default:
				break;
			}
		} else if ((requestCode == REQUEST_PICK_APPWIDGET || requestCode == REQUEST_CREATE_APPWIDGET)
				&& resultCode == RESULT_CANCELED && intent != null) {
			// A cancelled system widget pick or configuration releases the allocated widget id.
			final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
			if (appWidgetId != -1) {
				appWidgetHost.deleteAppWidgetId(appWidgetId);
			}
		} else if (resultCode == RESULT_EXIT && requestCode == REQUEST_PREFERENCES) {
			// The preferences screen can ask for a restart: the activity finishes, and the process
			// exits.
			finish();
			System.exit(0);
		} else if (requestCode == REQUEST_CREATE_ACEWIDGET) {
			model.deleteWorkspaceItem(pendingWidgetItem, null);
		}

	}

	@Override
	public final void onClick(final View view) {
		// Taps are ignored while the pages are shrunk or spring-loaded.
		if (this.state == LauncherState.WORKSPACE_SPRING_LOADED || this.state == LauncherState.WORKSPACE_SMALL) {
			return;
		}
		Object tag = view.getTag();
		if ((tag instanceof DeskAppItem)) {
			DeskAppItem deskAppItem = (DeskAppItem) tag;
			// Item type 2 opens the market page for the component's package instead of launching.
			if (deskAppItem.getItemType() == 2) {
				openMarketPage(deskAppItem.getComponentName().getPackageName());
				FlurryAgent.logEvent("Desktop_recommend_click");
			} else {
				Intent launchIntent = deskAppItem.getIntent();
				if (launchIntent != null) {
					// The icon's on-screen rectangle is set as the intent's source bounds before
					// launch.
					Rect bounds = new Rect();
					view.getGlobalVisibleRect(bounds);
					launchIntent.setSourceBounds(bounds);
				}
				launchActor(deskAppItem);
				FolderController folderController = FolderController.getInstance(this);
				folderController.initAnimators();
			}
			deskAppItem.bind(model);
		} else if ((tag instanceof IFolderActor)) {

			IFolderActor folder = (IFolderActor) view.getTag();
			// A closed folder is opened from its icon, which must be a FolderIcon, and the
			// listener records the state at the time of the tap. An open folder is marked closed,
			// and initAnimators runs.
			if (!folder.isOpened()) {
				FolderController localFolderController = FolderController.getInstance(this);
				localFolderController.initAnimators();
				FolderIconSource folderIconSource = new FolderIconSource((FolderIcon) view);
				FolderController folderController = FolderController.getInstance(this);
				folderController.addListener(new LauncherFolderListener(this, state));
				folderController.openFolder(this, folderIconSource, 0, AppComponents.getInstance()
						.getSettings().getHomeSettings().isShowTitles());
			} else {
				folder.setOpened(false);
				FolderController localFolderController1 = FolderController.getInstance(this);
				localFolderController1.initAnimators();
			}
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// An orientation change rebuilds the view tree in place: the loader stops, page positions
		// are remembered, the layout is set and bound again, then the loader restarts and the
		// settings are reapplied. bindViews has to run before anything touches the new workspace
		// or dock.
		if (newConfig.orientation != orientation) {
			orientation = newConfig.orientation;
			reloading = true;
			model.stopLoader();
			appWidgetHost.stopListening();
			appWidgetHost.startListening();
			// Recreate the launcher view using the new orientation.
			currentScreen = workspace.getCurrPage();
			currentDockScreen = dockBar.getCurrPage();
			PopupDialog popup = allAppsHolder.getPopupSettings();
			if (popup != null) {
				popup.dismiss();
			}
			setContentView(R.layout.launcher_workspace);
			bindViews();
			applyIndicatorPrefs();
			dockBar.setCurrPage(currentDockScreen);
			FolderController controller = FolderController.getInstance(this);
			controller.initAnimators();
			model.startLoader(false);
			applyPreferences();
			// The old state refreshes itself against the new views before the state is reset to
			// WORKSPACE.
			state.refresh(this);
			state = LauncherState.WORKSPACE;
			pendingReload = false;
			// An existing overview is recreated for the new views but not shown.
			if (screenOverview != null) {
				screenOverview = new ScreenSwitcher(this);
				screenOverview.setListener(screenListener);
			}
			workspace.cancelFolderHover();
		}
		// A locale change shows the drawer's bottom bar, marks a reload and reloads the model.
		if (!newConfig.locale.equals(locale)) {
			locale = newConfig.locale;
			allAppsHolder.showBottomBar();
			reloading = true;
			model.reload();
		}
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The model comes from the application, initialised with this activity as its callback
		// target.
		LauncherApplication launcherApplication = (LauncherApplication) getApplication();
		model = launcherApplication.initLauncherModel(this);
		this.appSettings = launcherApplication.getModelDelegate();
		inflater = getLayoutInflater();

		dragController = new DragController(this);
		appWidgetManager = AppWidgetManager.getInstance(this);
		appWidgetHost = new LauncherAppWidgetHost(this);
		orientation = getResources().getConfiguration().orientation;
		locale = getResources().getConfiguration().locale;
		// initializing becomes false only after setContentView and bindViews, so a bind that
		// arrives earlier turns into a pending reload.
		setContentView(R.layout.launcher_workspace);
		bindViews();
		initializing = false;
		// When LocalePrefsCache returns a save task, the icon cache is cleared, and the task runs
		// on the model's worker thread.
		Runnable r = LocalePrefsCache.prepareSave(this);
		if (r != null) {
			this.appSettings.clear();
			model.runOnWorkerThread(r);
		}

		// The receiver and observers registered here are unregistered in onDestroy.
		IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(closeDialogsReceiver, filter);

		getContentResolver().registerContentObserver(LauncherProvider.appWidgetResetUri, true, favoritesObserver);
		getContentResolver().registerContentObserver(LauncherProvider.screensUri, true, workspaceObserver);
		getContentResolver().registerContentObserver(LauncherProvider.dockScreensUri, true, dockObserver);

		// A restored bundle sets the shown pages, rebuilds a pending add and sets isRestoring,
		// which delays the first load until onResume.
		savedState = savedInstanceState;
		Bundle restoredState = savedState;
		if (restoredState != null) {
			int currentPage = restoredState.getInt("launcher.current_screen", -1);
			if (currentPage >= 0) {
				workspace.setCurrPage(currentPage);
			}
			int currentDockPage = restoredState.getInt("launcher.current_dock_screen", -1);
			if (currentDockPage >= 0) {
				dockBar.setCurrPage(currentDockPage);
			}
			int pendingScreen = restoredState.getInt("launcher.add_screen", -1);
			if (pendingScreen >= 0) {
				pendingAddInfo = new Cell();
				Cell pendingInfo = pendingAddInfo;
				pendingInfo.screen = pendingScreen;
				pendingInfo.cellX = restoredState.getInt("launcher.add_cellX");
				pendingInfo.cellY = restoredState.getInt("launcher.add_cellY");
				pendingInfo.spanX = restoredState.getInt("launcher.add_spanX");
				pendingInfo.spanY = restoredState.getInt("launcher.add_spanY");
				isRestoring = true;
			}
			if (restoredState.getBoolean("launcher.rename_folder", false)) {
				// The rename ids are read but not kept; only isRestoring results.
				restoredState.getLong("launcher.rename_folder_id");
				restoredState.getLong("launcher.rename_folder_container_id");
				isRestoring = true;
			}
			state = LauncherState.fromString(restoredState.getString("launcher.state"));
			state.refresh(this);
		}

		// currentScreen is the default page whatever page was restored; bindScreenItems applies it
		// later.
		currentScreen = AppComponents.getInstance().getSettings().getHomeSettings().defaultPage;
		if (!isRestoring) {
			model.startLoader(true);
			pendingReload = false;
		}
		searchText = new SpannableStringBuilder();
		Selection.setSelection(searchText, 0);

		pageController = new WorkspaceController(this);
		pageController.setScreenListener(screenListener);

		folderManager = FolderController.getInstance(this);

		applyPreferences();

		AppPreferences pref = AppComponents.getInstance().getSettings();
		if (pref != null) {
			pref.setListener((PreferenceChangeListener) this);
			// set floating button
			boolean hasFlb = pref.getBoolean2(getString(R.string.floating_button_key), false);
			// The floating view service is started every time; operation 1 or 0 tells it whether
			// the floating button is on.
			Intent intent = new Intent(this, FloatViewService.class);
			intent.putExtra("operation", hasFlb ? 1 : 0);
			startService(intent);
		}
		workspace.setDefaultPage(AppComponents.getInstance().getSettings().getHomeSettings().defaultPage);

		workspace.snapToDefaultPage();

		// The introduction guide opens while this flag, default true, is set; onSettingChanged
		// watches the same key.
		if (AppComponents.getInstance().getSettings().getBooleanRes(2131493433, true)) {
			final Intent i = new Intent(this, IntroductionGuideActivity.class);
			startActivity(i);
		}

		CrashHandler.init(this);
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		// don't show menu
		return true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		AppComponents.getInstance().shutdown();

		uiHandler.removeMessages(0);

		LauncherApplication launcherApplication = (LauncherApplication) getApplication();

		// The application's model is initialised again with null, so it no longer points at this
		// activity.
		model.stopLoader();
		launcherApplication.initLauncherModel((Launcher) null);
		appWidgetHost = null;

		TextKeyListener.getInstance().release();
		if (model != null) {
			model.unbindItemInfosAndClearQueuedBindRunnables();
		}

		getContentResolver().unregisterContentObserver(workspaceObserver);
		getContentResolver().unregisterContentObserver(dockObserver);
		getContentResolver().unregisterContentObserver(favoritesObserver);

		unregisterReceiver(closeDialogsReceiver);
		dragLayer.clear();
	}

	@Override
	public final void onDoodleMenuItemClick(View view) {
		// Add, effect, theme and wallpaper open the edit panel at different tabs through
		// lockOrientation; edit toggles the screen overview.
		if (view.getId() == R.id.popup_item_add) {
			lockOrientation(R.id.tab_general_menu);
			FlurryAgent.logEvent("Desktop_menu_add");
		} else if (view.getId() == R.id.popup_item_edit_home) {
			toggleScreenOverview();
			FlurryAgent.logEvent("Desktop_menu_edit");
		} else if (view.getId() == R.id.popup_item_desktop_animation) {
			lockOrientation(2131100061);
			FlurryAgent.logEvent("Desktop_menu_effect");
		} else if (view.getId() == R.id.popup_item_feedback) {
			// Feedback opens an email whose body lists the app name and version, the Android
			// release, the density, the device and the language.
			String appName = AppInfoUtils.getAppName(this);
			String appVersion = AppInfoUtils.getAppVersion(this);
			String androidVersion = "Android " + android.os.Build.VERSION.RELEASE;
			float density = getResources().getDisplayMetrics().density;
			String device = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
			String locale = Locale.getDefault().getCountry() + " : " + Locale.getDefault().getDisplayLanguage();

			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("message/rfc822");
			email.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
			email.putExtra(Intent.EXTRA_SUBJECT, "Ace Launcher Feedback");
			email.putExtra(Intent.EXTRA_TEXT, "\n\n\n\nApp Name: " + appName + "\nApp Version: " + appVersion
					+ "\nAndroid Version: " + androidVersion + "\nDensity: " + density + "\nDevice: " + device
					+ "\nLanguage: " + locale);
			startActivity(email);
			FlurryAgent.logEvent("Desktop_menu_feedback");
		} else if (view.getId() == R.id.popup_item_app_preference) {
			openPreferences();
			FlurryAgent.logEvent("Desktop_menu_preferences");
		} else if (view.getId() == R.id.popup_item_setting) {
			Intent settings = new Intent(Settings.ACTION_SETTINGS);
			settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(settings);
			FlurryAgent.logEvent("Desktop_menu_settings");
		} else if (view.getId() == R.id.popup_item_theme) {
			lockOrientation(2131100060);
			FlurryAgent.logEvent("Desktop_menu_theme");
		} else if (view.getId() == R.id.popup_item_wallpaper) {
			lockOrientation(2131100059);
			FlurryAgent.logEvent("Desktop_menu_wallpaper");
		}
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = true;
		// Menu is only tracked here, so onKeyUp can tell a short press from a long press.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			event.startTracking();
		} else {
			handled = super.onKeyDown(keyCode, event);
			if (!handled) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				boolean notFullscreenInput = !imm.isFullscreenMode();
				// Type-to-search only when the input method is not in fullscreen mode
				if (notFullscreenInput && keyCode != KeyEvent.KEYCODE_ENTER) {
					// Unhandled keys are typed into searchText through TextKeyListener; once it
					// holds text, onSearchRequested runs, which here only returns to the
					// workspace.
					boolean gotKey = TextKeyListener.getInstance().onKeyDown(workspace, searchText, keyCode,
							event);
					if (gotKey && searchText != null && searchText.length() > 0) {
						return onSearchRequested();
					}
				}
			}
		}
		return handled;
	}

	@Override
	public final boolean onKeyLongPress(final int keyCode, final KeyEvent event) {
		// hold menu key in launcher to do nothing
		if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;
		return super.onKeyLongPress(keyCode, event);
	}

	@Override
	public final boolean onKeyUp(final int keyCode, final KeyEvent event) {
		// A tracked, uncancelled menu release goes to the state's handleMenu unless the overview
		// is showing; it is consumed either way.
		if (keyCode == KeyEvent.KEYCODE_MENU && event.isTracking() && !event.isCanceled()) {
			if (screenOverview == null || !screenOverview.isShown()) {
				state.handleMenu(this);
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public final boolean onLongClick(final View view) {
		DebugLog.log("onlongclick " + view.getClass().getSimpleName());
		// Refused while loading, so the OS long-click handling continues.
		if (loading) {
			return false;
		} else {
			// find cellLayout
			View currentView = view;
			// Walks up to the first CellLayout, whose tag holds the Cell under the press; with no
			// CellLayout ancestor, the topmost view's tag is used, and a null tag consumes the
			// click without action.
			while (!(currentView instanceof CellLayout)) {
				if (currentView.getParent() != null)
					currentView = (View) currentView.getParent();
				else break;
			}
			Cell cellInfo = (Cell) currentView.getTag();
			if (cellInfo == null) {
				return true;
			}
			state.handleLongClick(this, cellInfo);
			return true;
		}
	}

	@Override
	protected final void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);

		// A MAIN intent closes dialogs and the drawer popup, marks the page for recentring on
		// resume and returns to the workspace.
		if (Intent.ACTION_MAIN.equals(intent.getAction())) {
			dismissDialogs();
			dismissPopupIfAny();
			needsRecenter = true;
			final int flags = intent.getFlags();
			// When the activity wasn't only brought to the front, the overview is hidden and the
			// soft keyboard is dismissed as well.
			if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
				if (screenOverview != null && screenOverview.isShown()) {
					screenOverview.hide();
				}
				returnToWorkspace();

				View v = getWindow().peekDecorView();
				if (v != null && v.getWindowToken() != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			} else {
				returnToWorkspace();
			}
		}
		// RestorePageTask runs 500 ms later for every new intent, MAIN or not.
		Runnable refreshTask = new RestorePageTask(this);
		uiHandler.postDelayed(refreshTask, 500);

	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected final void onPause() {
		super.onPause();
	}

	@Override
	public final boolean onPrepareOptionsMenu(final Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	@Override
	protected final void onRestoreInstanceState(final Bundle savedInstanceState) {
		SparseArray<Parcelable> savedViewHierarchyState = null;
		int focusedViewId = View.NO_ID;

		// The view states and the focused id are taken out before super runs, so nothing is
		// restored into pages that aren't bound yet. They are put back afterwards, the panel state
		// is dropped, and the bundle is kept for onWorkspaceChanged.
		Bundle windowState = savedInstanceState.getBundle("android:viewHierarchyState");
		if (windowState != null) {
			savedViewHierarchyState = windowState.getSparseParcelableArray("android:views");
			windowState.remove("android:views");
			focusedViewId = windowState.getInt("android:focusedViewId", View.NO_ID);
			windowState.remove("android:focusedViewId");
		}

		super.onRestoreInstanceState(savedInstanceState);

		if (windowState != null) {
			windowState.putSparseParcelableArray("android:views", savedViewHierarchyState);
			windowState.putInt("android:focusedViewId", focusedViewId);
			windowState.remove("android:Panels");
		}
		savedViewState = savedInstanceState;
	}

	@Override
	protected final void onResume() {
		super.onResume();

		initializing = false;
		resumeFlag = false;

		initializing = false;
		resumeFlag = false;
		// A restore, or a bind that arrived during onCreate, starts a full load here.
		if (isRestoring || pendingReload) {
			workspaceReady = true;
			model.startLoader(true);
			isRestoring = false;
			pendingReload = false;
		}

		// needsRecenter is set only by onNewIntent and is cleared on every resume.
		if (needsRecenter) {
			workspace.post(new RecenterTask(this));
		}

		needsRecenter = false;

		// The dirty flags let preference changes made while paused apply once, here.
		if (indicatorsDirty) {
			applyIndicatorPrefs();
			indicatorsDirty = false;
		}

		if (dockDirty) {
			boolean fullscreen = AppComponents.getInstance().getSettings().getHomeSettings().fullscreen;
			workspace.setFullscreen(fullscreen, false, true);
			dockDirty = false;
		}

		if (viewDirty) {
			dragLayer.invalidate();
			workspace.getCurrChild().invalidate();
			viewDirty = false;
		}
	}

	@Override
	protected final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// save the current folder, if any
		final ArrayList<Folder> folders = workspace.getOpenFolders();
		if (folders.size() > 0) {
			long[] ids = new long[folders.size()];
			outState.putLongArray("launcher.user_folder", ids);
		}

		// Drawer visibility is saved only across configuration changes.
		boolean changingConfigurations = getChangingConfigurations() != 0;
		if (isAppDrawerVisible() && changingConfigurations) {
			outState.putBoolean("launcher.all_apps_folder", true);
		}

		// A pending add is saved together with its page's grid size and occupied cells, and only
		// while a result is awaited; onCreate reads back the screen, the cell and the span.
		if (pendingAddInfo != null && awaitingResult) {
			Cell startInfo = pendingAddInfo;
			CellLayout cellLayout = (CellLayout) workspace.getChildAt(startInfo.screen);
			outState.putInt("launcher.add_screen", startInfo.screen);
			outState.putInt("launcher.add_cellX", startInfo.cellX);
			outState.putInt("launcher.add_cellY", startInfo.cellY);
			outState.putInt("launcher.add_spanX", startInfo.spanX);
			outState.putInt("launcher.add_spanY", startInfo.spanY);
			outState.putInt("launcher.add_countX", cellLayout.getCountX());
			outState.putInt("launcher.add_countY", cellLayout.getCountY());
			outState.putBooleanArray("launcher.add_occupied_cells", cellLayout.getOccupiedCells());
		}
		// Only the folder id is saved for a rename in progress.
		if (renameFolder != null && awaitingResult) {
			outState.putBoolean("launcher.rename_folder", true);
			outState.putLong("launcher.rename_folder_id", renameFolder.getFolderId());
		}
		if (workspace != null) {
			int currentPage = workspace.getCurrPage();
			outState.putInt("launcher.current_screen", currentPage);
		}
		if (dockBar != null) {
			outState.putInt("launcher.current_dock_screen", dockBar.getCurrPage());
		}
		// The state is saved by name and mapped back by LauncherState.fromString in onCreate.
		outState.putString("launcher.state", state.name());
	}

	@Override
	public final boolean onSearchRequested() {
		// Search requests only bring the workspace back; startSearch below does the same.
		returnToWorkspace();
		return true;
	}

	@Override
	protected final void onStart() {
		super.onStart();
		// Widget host views receive updates between onStart and onStop.
		appWidgetHost.startListening();
		try {
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onStop() {
		super.onStop();

		// A NullPointerException from stopping the host is logged instead of thrown.
		try {
			appWidgetHost.stopListening();
		} catch (NullPointerException ex) {
			Log.w("Launcher", "problem while stopping AppWidgetHost during Launcher destruction", ex);
		}
		try {
			FlurryAgent.onEndSession(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// On regaining focus with the pages settled, fullscreen is switched off again when the
		// setting says not fullscreen.
		if (hasFocus && workspace.isPageSettledState()
				&& !AppComponents.getInstance().getSettings().getHomeSettings().fullscreen) {
			workspace.setFullscreen(false, false, true);
		}
	}

	public final DockBar getDockBar() {
		return dockBar;
	}

	public final DockBarBackground getDockBarBackground() {
		return dockBarBackground;
	}

	public final Workspace getWorkspace() {
		return workspace;
	}

	@Override
	public final void startActivityForResult(final Intent intent, final int requestCode) {
		// Negative request codes expect no result, so awaitingResult is set only for codes 0 and
		// up.
		if (requestCode >= 0) {
			awaitingResult = true;
		}
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public final void startSearch(final String initialQuery, final boolean selectInitialQuery,
			final Bundle appSearchData, final boolean globalSearch) {
		returnToWorkspace();
	}

	public final FolderController getFolderManager() {
		return folderManager;
	}

	public final View getBottomView() {
		return bottomView;
	}

	public final WorkspaceController getPageController() {
		return pageController;
	}

	public final AllAppsHolder getAllAppsHolder() {
		return allAppsHolder;
	}

	public final ThemeManager getIconLoader() {
		// Fetched lazily on first use and then reused.
		if (iconLoader == null) {
			iconLoader = ThemeManager.getInstance((Context) this);
		}
		return iconLoader;
	}

	public final void updateIndicator() {
		PagedViewIndicator indicator = workspace.getIndicator();
		if (indicator != null) {
			// Modes 1 and 2 act only when the indicator isn't visible yet, and mode 2 resets its
			// fade first.
			if (indicatorMode == 0) {
				indicator.setVisibility(View.INVISIBLE);
			} else if (indicatorMode == 1) {
				if (indicator.getVisibility() != View.VISIBLE) {
					indicator.setVisibility(View.VISIBLE);
				}
			} else {
				if (indicator.getVisibility() != View.VISIBLE) {
					indicator.resetFade();
					indicator.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public final void onWorkspaceReset() {
		workspace.refreshFolderIcons();
		viewDirty = true;
	}

	/**
	 * Held in fields so that onCreate registers, and onDestroy unregisters, the same instances.
	 */
	private final BroadcastReceiver closeDialogsReceiver = new LauncherReceiver(this, (byte) 0);
	private final ContentObserver workspaceObserver = new LauncherItemsObserver(this);
	private final ContentObserver dockObserver = new LauncherContentObserver(this);
	private final ContentObserver favoritesObserver = new LauncherSettingsObserver(this);

}
