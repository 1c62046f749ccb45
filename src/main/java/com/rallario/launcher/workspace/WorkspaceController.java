/*
 * Runs the workspace edit overlay: a tabbed panel whose general page shows icon grids for menu
 * actions, wallpapers, themes and transition effects, with an apps page and a widget-preview page
 * that swap in beneath it. Tab clicks arrive through onScreenSelected and icon clicks through
 * onClick, and both lead to onItemSelected, which branches on the type and value of the
 * ShortcutItem stored as the clicked view's tag. Opening a sub-page pushes its item onto backStack
 * through updateTitle, and goBack pops it and replays the previous item with back set to true.
 * toggleOpen animates the overlay in and out while animated listeners rescale the workspace using
 * the shared static scale fields. bindViews, which the constructor calls, fills the views holder
 * that every other method reads.
 */
package com.rallario.launcher.workspace;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rallario.acetheme.AceThemeActivity;
import com.rallario.draggrid.Adapter;
import com.rallario.draggrid.OnItemClickListener;
import com.rallario.inject.AnnotatedFieldInjector;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.BitmapUtils;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.LauncherState;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AllAppsWorkspace;
import com.rallario.launcher.anim.AnimatorFactory;
import com.rallario.launcher.appgrid.BaseAppAdapter;
import com.rallario.launcher.db.model.DeskAceShortcutItem;
import com.rallario.launcher.db.model.DeskFolderItem;
import com.rallario.launcher.db.model.DeskScreenItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.doodlecustom.ShortcutRepository;
import com.rallario.launcher.effects.EffectFactory;
import com.rallario.launcher.effects.EffectManager;
import com.rallario.launcher.itemview.DoodleShortcut;
import com.rallario.launcher.itemview.FolderIcon;
import com.rallario.launcher.itemview.GeneralIcon;
import com.rallario.launcher.model.ItemSorter;
import com.rallario.launcher.preference.EffectMultiSelectDialog;
import com.rallario.launcher.screen.ScreenItemCallback;
import com.rallario.launcher.stats.Placeholder;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;
import com.rallario.pagedview.PagedView;
import com.rallario.pagedview.PagedViewIndicator;
import com.rallario.pagedview.effect.EffectInfo;
import com.flurry.android.FlurryAgent;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

final public class WorkspaceController implements View.OnClickListener, ScreenListener {
	/**
	 * Each size divides ScreenPagedView.extraHeight by a fraction and truncates to int; if
	 * extraHeight were 50, SMALL_SCALE_SIZE would be 200. toggleOpen copies one of the two into
	 * activeScaleSize according to the home-screen scrolling setting.
	 */
	private static final int SMALL_SCALE_SIZE = (int) (ScreenPagedView.extraHeight / 0.25f);
	private static final int LARGE_SCALE_SIZE = (int) (ScreenPagedView.extraHeight / 0.35000002f);
	/**
	 * The scales are static and package-visible so the animator listener classes built here can
	 * read them; toggleOpen rewrites largeScale on each open, to 0.75 with scrolling enabled and
	 * 0.65 without.
	 */
	static float largeScale = 0.75f;
	static float smallScale = 0.4f;
	static int activeScaleSize = SMALL_SCALE_SIZE;

	/**
	 * Set in bindViews to 11/25 of the display height using integer math, so 1920 px gives 21120 /
	 * 25 = 844.
	 */
	private int workspaceHeight;
	private int cellSize;
	/**
	 * Icons per row on each CellLayout page of the general page; bindViews never lets it fall
	 * below 4.
	 */
	private int columnCount;
	/**
	 * One interpolator is shared by every overlay animation here, so all of them ease out the same
	 * way.
	 */
	private DecelerateInterpolator interpolator = new DecelerateInterpolator(2.5f);

	/**
	 * Compared with the workspace's current child: when the user is on this trailing add-screen
	 * page, adding a folder, widget or shortcut first calls addScreen so the item lands on a real
	 * screen.
	 */
	NewPageCellLayout newPageLayout;
	/**
	 * Sub-page items the user has opened, newest on top; updateTitle pushes without duplicates,
	 * goBack pops, and toggleOpen clears it each time the overlay opens.
	 */
	Stack<ShortcutItem> backStack = new Stack<ShortcutItem>();
	/**
	 * The icon that currently shows the angle marker; populateIcons shows the marker again when
	 * this icon is placed on a page.
	 */
	private GeneralIcon selectedIcon;
	private Drawable angleDrawable;
	/**
	 * Reused by every show method and by the widget case; each clears it before refilling, so
	 * icons from the previous tab are dropped.
	 */
	private List<GeneralIcon> iconList;

	Resources resources;
	private PackageManager packageManager;
	private AppWidgetManager widgetManager;
	DisplayMetrics metrics;
	/**
	 * goBack ignores calls while this is true.
	 */
	boolean isBusy = false;
	int maxScreenCount = 9;
	ScreenItemCallback screenListener;
	FolderIcon openFolder;
	BaseAppAdapter allAppsAdapter;
	ShortcutItemAdapter appListAdapter;
	public WorkspaceViews views;
	Launcher launcher;

	/**
	 * The apps page gets one of these three listeners depending on what it lists: the shortcut
	 * list, all apps for a new shortcut, or all apps for a new folder. Each holds this controller.
	 */
	private OnItemClickListener appListClickListener = new AceShortcutDropListener(this);
	private OnItemClickListener allAppsClickListener = new AppDropListener(this);
	private OnItemClickListener folderClickListener = new FolderDropListener(this);

	/**
	 * Screens created through addScreen; addScreen stops adding once this reaches 9.
	 */
	int screenCount = 0;

	/**
	 * Ends with bindViews, so the launcher's layout must already contain the overlay views or the
	 * lookups there fail.
	 */
	public WorkspaceController(Launcher launcher) {
		this.launcher = launcher;
		this.packageManager = launcher.getPackageManager();
		widgetManager = AppWidgetManager.getInstance(launcher);
		resources = launcher.getResources();
		angleDrawable = resources.getDrawable(R.drawable.ic_angle);
		iconList = new ArrayList<GeneralIcon>();
		bindViews();
	}

	/**
	 * Takes one of two paths. For the customize id it opens a multi-select dialog seeded from the
	 * stored custom list and lets TransitionPrefListener apply the choice; for any other id it
	 * marks the origin icon, sets that effect type and refreshes at once.
	 */
	private void applyEffect(int resId, View origin) {
		boolean shouldRefresh = false;
		EffectManager effectManager = launcher.getWorkspace().getEffectManager();
		if (resId == R.string.customize) {
			EffectMultiSelectDialog dialog = new EffectMultiSelectDialog(launcher);
			String str = AppComponents.getInstance().getSettings()
					.getString2("pref_string_home_screen_transition_animation_custom", "");
			// The stored value is ids joined by underscores; "_3__7" splits to "", "3", "", "7",
			// the empty pieces are skipped and the set becomes {3, 7}. A piece that is not a
			// number makes parseInt throw.
			String[] idsStr = str.split("_");
			Set<Integer> selected = new TreeSet<Integer>();
			for (int i = 0; i < idsStr.length; ++i) {
				if (idsStr[i].length() > 0) {
					selected.add(Integer.parseInt(idsStr[i]));
				}
			}
			dialog.setSelected(selected);
			dialog.setTitleRes(R.string.pref_home_screen_transition_animation_title);
			dialog.setSelectionListener(new TransitionPrefListener(this, effectManager, resId, origin));
			dialog.create().show();
		} else {
			selectIcon(origin);
			effectManager.setEffectByType(resId);
			shouldRefresh = true;
		}

		// Only the direct path refreshes here; on the customize path the refresh is left to the
		// dialog's listener.
		if (shouldRefresh) {
			EffectManager.refresh();
		}
	}

	/**
	 * Moves the angle marker to the origin icon and clears it from the previous one. A null
	 * origin, or one that is not a GeneralIcon, leaves the selection unchanged.
	 */
	void selectIcon(View origin) {
		if (origin != null && origin instanceof GeneralIcon) {
			if (selectedIcon != null) {
				selectedIcon.setAngleVisible(false);
			}
			GeneralIcon gi = (GeneralIcon) origin;
			// The drawable is set only when the icon holds a different one.
			if (gi.getAngle() != angleDrawable) {
				gi.setAngle(angleDrawable);
			}
			gi.setAngleVisible(true);
			selectedIcon = gi;
		}
	}

	// Adds the picked widget preview to the workspace, first creating a screen when the new-page screen is current
	void addWidget(WidgetPreview preview) {
		if (preview != null) {
			if (launcher.getWorkspace().getCurrChild() == newPageLayout) {
				addScreen();
			}
			launcher.addWidgetItem(preview);
		}
	}

	// Inflates the given layout and, if it is a DoodleShortcut, adds its item to the workspace
	void addShortcutFromLayout(int layoutId) {
		View view = launcher.getLayoutInflater().inflate(layoutId, null);
		if (view instanceof DoodleShortcut) {
			if (launcher.getWorkspace().getCurrChild() == newPageLayout) {
				addScreen();
			}
			DeskAceShortcutItem itemInfo = ((DoodleShortcut) view).getItemInfo();
			launcher.addAceShortcut(itemInfo);
		}
	}

	/**
	 * A null item means the top level: the tab bar shows and the title panel hides. A non-null
	 * item is pushed only if the stack does not already contain it, so replaying an item from
	 * goBack adds no duplicate.
	 */
	private void updateTitle(ShortcutItem item) {
		if (item != null && !backStack.contains(item)) {
			backStack.push(item);
		}

		if (item == null) {
			views.titleTab.setVisibility(View.VISIBLE);
			views.titlePanel.setVisibility(View.GONE);
		} else {
			views.titleTab.setVisibility(View.GONE);
			views.titlePanel.setVisibility(View.VISIBLE);

			views.titleText.setText(item.label);
			if (item.icon != null) {
				views.titleIcon.setBackgroundDrawable(item.icon);
			} else {
				views.titleIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Central dispatch. A null item returns to the top level and rebuilds whichever tab is
	 * selected. Integer data is a menu, effect or action id, a ThemePackage applies that theme,
	 * and a WidgetPackageInfo opens its previews. The back flag matters only for the app case,
	 * where it picks the page the apps list replaces.
	 */
	void onItemSelected(ShortcutItem item, View origin, boolean back) {
		if (item == null) {
			// When the apps page is showing, the general page is animated back in before the tab
			// content is rebuilt.
			if (views.appsPage.getVisibility() == View.VISIBLE) {
				transitionPages(views.generalPage, views.appsPage);
			}

			if (views.titleTab.getCurrentSelectedChild().getId() == R.id.tab_general_menu) {
				showGeneralMenu();
			} else if (views.titleTab.getCurrentSelectedChild().getId() == R.id.tab_wallpaper_menu) {
				showWallpapers();
			} else if (views.titleTab.getCurrentSelectedChild().getId() == R.id.tab_theme_menu) {
				showThemes();
			} else if (views.titleTab.getCurrentSelectedChild().getId() == R.id.tab_effect_menu) {
				showEffects();
			}
		} else if (item.data instanceof Integer) {
			int selectedId = (Integer) item.data;
			switch (selectedId) {
			// All apps must be loaded first; until then only a toast shows and nothing is pushed
			// onto backStack.
			case R.string.shortcut:
				if (!Launcher.getModel().isAllAppsLoaded()) {
					Toast.makeText(launcher, R.string.please_wait_for_loading_apps, Toast.LENGTH_SHORT).show();
				} else {
					updateTitle(item);
					initAllApps();
					// The adapter is built once and reused, so clearing and then re-enabling
					// selection drops picks from an earlier visit.
					allAppsAdapter.clearSelection();
					allAppsAdapter.enableSelection();
					swapPageContent(views.appsPage, views.generalPage, allAppsAdapter);
					views.appsPage.setOnItemClickListener(allAppsClickListener);
				}
				break;
			case R.string.folder:
				if (!Launcher.getModel().isAllAppsLoaded()) {
					Toast.makeText(launcher, R.string.please_wait_for_loading_apps, Toast.LENGTH_SHORT).show();
				} else {
					// The folder is created before the app list opens, on a new screen if the
					// add-screen page is current. It stays silent while being filled; closeFolder
					// later removes it if it is still empty or turns silent off.
					if (launcher.getWorkspace().getCurrChild() == newPageLayout) {
						addScreen();
					}
					openFolder = launcher.addFolderToWorkspace();
					if (openFolder != null) {
						((DeskFolderItem) openFolder.getFolderInfo()).setSilent(true);
						updateTitle(item);
						initAllApps();
						allAppsAdapter.clearSelection();
						allAppsAdapter.enableSelection();
						swapPageContent(views.appsPage, views.generalPage, allAppsAdapter);
						views.appsPage.setOnItemClickListener(folderClickListener);
						// The new folder grows from zero to full scale over 300 ms, both axes
						// together.
						AnimatorSet set = AnimatorFactory.createAnimatorSet();
						ObjectAnimator scaleX = ObjectAnimator.ofFloat(openFolder, "scaleX", 0.0f, 1.0f).setDuration(300);
						ObjectAnimator scaleY = ObjectAnimator.ofFloat(openFolder, "scaleY", 0.0f, 1.0f).setDuration(300);
						set.playTogether(scaleX, scaleY);
						set.start();
						FlurryAgent.logEvent("Desktop_workspace_controller_add_folder");
					}
				}

				break;
			case R.string.widget:
				// Coming back from the preview page, the general page is animated back first. Each
				// widget package then becomes an icon on the general page, and a click on one
				// reaches openPackageItem through onClick and onItemSelected.
				if (views.widgetPage.getVisibility() == View.VISIBLE) {
					transitionPages(views.generalPage, views.widgetPage);
				}

				updateTitle(item);

				iconList.clear();

				WidgetPackageInfo[] packages = WidgetPreviewLoader.getInstance(launcher).listWidgetPackages();
				if (packages != null) {
					for (int i = 0; i < packages.length; i++) {
						WidgetPackageInfo packageInfo = packages[i];
						GeneralIcon gi = GeneralIcon.create(launcher, packageInfo.getIcon(), packageInfo.getLabel());

						ShortcutItem info = new ShortcutItem();
						info.label = packageInfo.getLabel();
						info.data = packageInfo;
						info.icon = packageInfo.getIcon();

						gi.setTag(info);
						iconList.add(gi);
					}
				}

				populateIcons(iconList);
				
				break;
			case R.string.parameter:
				// Shows a toast and then allocates a widget id and opens the system widget picker
				// with request code 9, so the result reaches the launcher's activity-result
				// handling under that code.
				Toast.makeText(launcher, R.string.settings_is_coming, Toast.LENGTH_SHORT).show();
				int widgetId = launcher.getAppWidgetHost().allocateAppWidgetId();
				Intent widgetPickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
				widgetPickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
				launcher.startActivityForResult(widgetPickIntent, 9);
				FlurryAgent.logEvent("Desktop_workspace_controller_add_widget");
				break;
			case R.string.shortcuts_create:// add shortcut
				// Asks the system activity picker for apps that answer ACTION_CREATE_SHORTCUT,
				// with request code 7 for the result.
				Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
				pickIntent.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
				pickIntent.putExtra(Intent.EXTRA_TITLE, launcher.getText(R.string.title_select_shortcut));
				launcher.startActivityForResult(pickIntent, 7);
				FlurryAgent.logEvent("Desktop_workspace_controller_add_shortcut");
				break;
			case R.string.wallpaper:
				// lock holds the value before the flip. If looping was on (true), the setting
				// becomes false and the icon switches to lock_wallpaper with the autoloop-off
				// image; if it was off, the reverse.
				boolean lock = AppComponents.getInstance().getSettings()
						.getBooleanRes(R.string.key_loop_wallpaper, true);
				AppComponents.getInstance().getSettings().setBooleanRes(R.string.key_loop_wallpaper, !lock);

				if (origin instanceof GeneralIcon) {
					GeneralIcon icon = (GeneralIcon) origin;
					if (lock) {
						icon.setText(R.string.lock_wallpaper);
						icon.setIconResource(R.drawable.ic_autoloop_off);
					} else {
						icon.setText(R.string.unlock_wallpaper);
						icon.setIconResource(R.drawable.ic_autoloop_on);
					}
				}
				FlurryAgent.logEvent("Desktop_workspace_controller_lock_wallpaper", lock);
				break;
			case R.string.app:
				showAppPicker(item, back);
				break;
			case R.string.theme_more:
				Intent intent = new Intent(launcher, AceThemeActivity.class);
				launcher.startActivity(intent);
				break;
			default:
				// Any id without its own case is treated as an effect only if it is in
				// the effect sort orders (effect_sort_orders). The array is sorted first because binarySearch needs
				// sorted input. Ids not in the list are ignored.
				int[] effects = resources.getIntArray(R.array.effect_sort_orders);
				Arrays.sort(effects);
				if (Arrays.binarySearch(effects, selectedId) >= 0) {
					applyEffect(selectedId, origin);
					AnnotatedFieldInjector.inject(Placeholder.class, "Desktop_workspace_controller_effect_change",
							String.valueOf(selectedId));
				}
				break;
			}
		} else if (item.data instanceof ThemePackage) {
			// Marks the chosen theme's icon and hands the package to the broadcaster; the icon
			// list itself is not rebuilt.
			selectIcon(origin);

			ThemePackage theme = (ThemePackage) item.data;
			AppComponents.getInstance().getBroadcaster().setCurrentTheme(theme);
			FlurryAgent.logEvent("Desktop_workspace_controller_theme_change");
		} else if (item.data instanceof WidgetPackageInfo) {
			openPackageItem(item);
		}
	}

	/**
	 * Builds three parallel lists, widget packages first and ShortcutRepository entries after, so
	 * position i of each describes the same entry. A new adapter is made only when all three lists
	 * are the same length; otherwise the adapter from an earlier call stays in place.
	 */
	private void showAppPicker(ShortcutItem item, boolean back) {
		final List<String> labels = new ArrayList<String>();
		final List<Drawable> icons = new ArrayList<Drawable>();
		final List<ShortcutItem> mItems = new ArrayList<ShortcutItem>();

		WidgetPackageInfo[] packages = WidgetPreviewLoader.getInstance(launcher).listWidgetPackages();
		if (packages != null) {
			for (int i = 0; i < packages.length; i++) {
				WidgetPackageInfo packageInfo = packages[i];
				labels.add(packageInfo.getLabel());
				icons.add(packageInfo.getIcon());

				ShortcutItem info = new ShortcutItem();
				info.label = packageInfo.getLabel();
				info.data = packageInfo;
				info.icon = packageInfo.getIcon();

				mItems.add(info);
			}
		}

		labels.addAll(ShortcutRepository.getLabels(launcher));
		icons.addAll(ShortcutRepository.getIcons(launcher));
		mItems.addAll(ShortcutRepository.getShortcutItems(launcher));

		if (labels.size() == icons.size() && icons.size() == mItems.size()) {
			appListAdapter = new ShortcutItemAdapter(launcher, labels, icons, mItems, false);
		}
		updateTitle(item);
		// Coming back from the widget preview page, the apps page replaces that page; otherwise it
		// replaces the general page.
		if (back) {
			swapPageContent(views.appsPage, views.widgetPage, appListAdapter);
		} else {
			swapPageContent(views.appsPage, views.generalPage, appListAdapter);
		}

		views.appsPage.setOnItemClickListener(appListClickListener);
	}

	/**
	 * Brings oldPage back in over newPage, so the names run against the direction. Any open folder
	 * is closed first. The root slides by the height difference, the pages cross-fade and the
	 * workspace scale grows from smallScale to largeScale with relayout. With newPage 844 px and
	 * oldPage 300 px tall, the root moves from 0 to 544. HidePageAnimatorListener completes the
	 * switch.
	 */
	private void transitionPages(PagedView oldPage, PagedView newPage) {
		closeFolder();
		oldPage.setVisibility(View.VISIBLE);
		AnimatorSet set = AnimatorFactory.createAnimatorSet();
		ObjectAnimator ta = ObjectAnimator.ofFloat(views.root, "translationY", 0,
				newPage.getHeight() - oldPage.getHeight()).setDuration(300);
		ObjectAnimator fadeInA = ObjectAnimator.ofFloat(newPage, "alpha", 1.0f, 0.0f).setDuration(300);
		ObjectAnimator fadeInB = ObjectAnimator.ofFloat(oldPage, "alpha", 0.0f, 1.0f).setDuration(300);

		ValueAnimator scaleValue = ValueAnimator.ofFloat(smallScale, largeScale).setDuration(300);
		scaleValue.addUpdateListener(new ScaleRelayoutUpdateListener(this, activeScaleSize));

		set.setInterpolator(interpolator);
		set.playTogether(ta, fadeInA, fadeInB, scaleValue);
		set.addListener(new HidePageAnimatorListener(this, newPage, oldPage));
		set.start();
	}

	/**
	 * The reverse of transitionPages: oldPage is the page being shown and starts at its first
	 * page. Only the apps page takes a new adapter, and only when it differs, so the null passed
	 * for the widget page changes nothing.
	 */
	private void swapPageContent(PagedView oldPage, PagedView newPage, Adapter adapter) {
		oldPage.setCurrPage(0);
		if (oldPage == views.appsPage && views.appsPage.getAdapter() != adapter) {
			views.appsPage.setAdapter(adapter);
			views.appsPage.invalidate();
		}

		// With workspaceHeight 844 and a 300 px general page, the root starts 544 px down and
		// slides to 0 while the workspace shrinks from largeScale to smallScale. Other targets
		// switch visibility at once with no animation.
		if (newPage == views.generalPage) {
			float oldHeight = workspaceHeight - newPage.getHeight();
			AnimatorSet set = AnimatorFactory.createAnimatorSet();
			ObjectAnimator ta = ObjectAnimator.ofFloat(views.root, "translationY", oldHeight, 0).setDuration(300);
			ObjectAnimator fadeInA = ObjectAnimator.ofFloat(newPage, "alpha", 1.0f, 0.0f).setDuration(300);
			ObjectAnimator fadeInB = ObjectAnimator.ofFloat(oldPage, "alpha", 0.0f, 1.0f).setDuration(300);
			ValueAnimator scaleValue = ValueAnimator.ofFloat(largeScale, smallScale).setDuration(300);
			scaleValue.addUpdateListener(new ScaleUpdateLayoutListener(this, activeScaleSize));
			set.playTogether(ta, fadeInA, fadeInB, scaleValue);
			set.setInterpolator(interpolator);
			set.addListener(new SwapPageAnimatorListener(this, oldPage, newPage));
			set.start();
		} else {
			oldPage.setVisibility(View.VISIBLE);
			newPage.setVisibility(View.GONE);
		}
	}

	/**
	 * Gives the tab at index which the selected text color, background and padding, then rebuilds
	 * the general page for that tab's id. The id checks run even when the child is not a TextView.
	 */
	@Override
	public void onScreenSelected(int which) {
		View view = views.titleTab.getChildAt(which);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(launcher.getResources().getColor(R.color.title_selected));
			view.setBackgroundResource(R.drawable.tab_menu_triangle_background);
			int padding = resources.getDimensionPixelSize(R.dimen.tab_icon_padding);
			view.setPadding(padding, padding, padding, padding);
		}

		if (view.getId() == R.id.tab_general_menu) {
			showGeneralMenu();
		} else if (view.getId() == R.id.tab_wallpaper_menu) {
			showWallpapers();
		} else if (view.getId() == R.id.tab_theme_menu) {
			showThemes();
		} else if (view.getId() == R.id.tab_effect_menu) {
			showEffects();
		}
	}

	/**
	 * Puts the tab that lost selection back to the disabled color and plain icon background, with
	 * the same padding as the selected style.
	 */
	@Override
	public void onScreenChanged(int which) {
		View view = views.titleTab.getChildAt(which);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(launcher.getResources().getColor(R.color.title_disabled));
			view.setBackgroundResource(R.drawable.tab_icon_background);
			int padding = resources.getDimensionPixelSize(R.dimen.tab_icon_padding);
			view.setPadding(padding, padding, padding, padding);
		}
	}

	/**
	 * Lays icons out in pages of one row with columnCount cells each: icon i goes to page i /
	 * columnCount at column i % columnCount. Page sizes come from measurement, so an unmeasured
	 * general page (width 0) is first measured against the display width and the workspace_height
	 * dimension. An empty list leaves the page with no children.
	 */
	private void populateIcons(final List<GeneralIcon> shortcutItems) {
		views.generalPage.removeAllViews();

		if (views.generalPage.getMeasuredWidth() == 0) {
			DisplayMetrics metrics = new DisplayMetrics();
			launcher.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			views.generalPage.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(launcher.getResources().getDimensionPixelSize(R.dimen.workspace_height),
							View.MeasureSpec.EXACTLY));
		}

		List<CellLayout> pages = new ArrayList<CellLayout>();
		// Rounds up: 10 icons in 5 columns give 2 pages, 11 give 3.
		for (int i = 0, max = shortcutItems.size() / columnCount + (shortcutItems.size() % columnCount == 0 ? 0 : 1); i < max; i++) {
			CellLayout layout = (CellLayout) launcher.getLayoutInflater().inflate(R.layout.layout_cell, null);
			layout.setCountX(columnCount);
			pages.add(layout);
			views.generalPage.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, launcher.getResources()
					.getDimensionPixelSize(R.dimen.workspace_height)));
			// Each page is measured as soon as it is added so its cell width, height and gaps are
			// valid when icons are placed below.
			layout.measure(View.MeasureSpec.makeMeasureSpec(views.generalPage.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(views.generalPage.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
		}

		for (int i = 0; i < shortcutItems.size(); i++) {
			GeneralIcon gi = shortcutItems.get(i);
			gi.setOnClickListener(this);

			// Existing layout params are reused but reset to row 0 and a one-cell span, since an
			// icon can carry a position from an earlier layout.
			CellLayout.LayoutParams lp = (CellLayout.LayoutParams) gi.getLayoutParams();
			if (lp == null) {
				lp = new CellLayout.LayoutParams(i % columnCount, 0, 1, 1, launcher);
			} else {
				lp.setCellX(i % columnCount);
				lp.setCellY(0);
				lp.spanX = 1;
				lp.spanY = 1;
			}
			CellLayout page = pages.get(i / columnCount);
			lp.updateSizeAndPosition(page.getCellWidth(), page.getCellHeight(), page.getWidthGap(), page.getHeightGap());

			// showThemes and showEffects set selectedIcon to an icon they have just created, so
			// the marker is applied here as that icon is placed.
			if (selectedIcon != null && gi == selectedIcon) {
				gi.setAngle(angleDrawable);
				gi.setAngleVisible(true);
			}

			page.addView(gi, lp);
		}

		views.generalPage.setCurrPage(0);
	}

	/**
	 * Returns unless the item carries a WidgetPackageInfo. A package without Ace support opens its
	 * store page through a market URI, and any failure to start that shows a toast. A supported
	 * package gets one preview view per WidgetPreview on the widget page, and then that page
	 * replaces the apps page.
	 */
	void openPackageItem(ShortcutItem item) {
		if (item == null || !(item.data instanceof WidgetPackageInfo)) {
			return;
		}

		WidgetPackageInfo pkg = (WidgetPackageInfo) item.data;
		if (!pkg.isAceSupported()) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("market://details?id=" + pkg.getPackageName()));
				launcher.startActivity(intent);
			} catch (Exception e) {
				Log.i("Weather Genius", "No Android Market!");
				Toast.makeText(launcher, R.string.no_market, Toast.LENGTH_SHORT).show();
			}
		} else {
			updateTitle(item);
			views.widgetPage.removeAllViews();
			List<WidgetPreview> items = WidgetPreviewLoader.getInstance(launcher).loadPreviews((WidgetPackageInfo) item.data);
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					WidgetPreview info = items.get(i);
					View view = LayoutInflater.from(launcher).inflate(R.layout.layout_widget_preview, null);
					ImageView iconImg = (ImageView) view.findViewById(R.id.widget_preview_icon);
					ImageView badgeImg = (ImageView) view.findViewById(R.id.widget_preview_badge);
					TextView labelTxt = (TextView) view.findViewById(R.id.widget_preview_label);

					Resources res = info.context.getResources();
					// Icon, badge and label are looked up by name in the preview's own package
					// resources; getIdentifier returns 0 when a name is not found, so that part
					// keeps its layout default.
					int resourceId = res.getIdentifier(info.iconName, "drawable", info.packageName);
					if (resourceId > 0) {
						iconImg.setBackgroundDrawable(res.getDrawable(resourceId));
					}

					resourceId = res.getIdentifier(info.badgeName, "drawable", info.packageName);
					if (resourceId > 0) {
						badgeImg.setBackgroundDrawable(res.getDrawable(resourceId));
					}

					resourceId = res.getIdentifier(info.labelName, "string", info.packageName);
					if (resourceId > 0) {
						labelTxt.setText(res.getString(resourceId));
					}

					views.widgetPage.addView(view);
					// A click on a preview adds that widget through AddWidgetClickListener, which
					// ends in addWidget.
					view.setOnClickListener(new AddWidgetClickListener(this, info));
					views.appsPage.setVisibility(View.GONE);
				}
			}

			swapPageContent(views.widgetPage, views.appsPage, null);
		}
	}

	/**
	 * Reads three parallel resource arrays for labels, icons and data ids, and builds icons only
	 * when all three are present and of equal length; otherwise the page is emptied. Each data id
	 * becomes the Integer that onItemSelected branches on, and selectedIcon is cleared so no menu
	 * icon is marked.
	 */
	private void showGeneralMenu() {
		updateTitle(null);
		iconList.clear();

		int[] nameIds = BitmapUtils.getResourceIdArray(resources, R.array.text_ids);
		int[] iconIds = BitmapUtils.getResourceIdArray(resources, R.array.image_ids);
		int[] dataIds = BitmapUtils.getResourceIdArray(resources, R.array.data_ids);
		if (nameIds != null && iconIds != null && dataIds != null && nameIds.length == iconIds.length
				&& nameIds.length == dataIds.length) {
			for (int i = 0; i < nameIds.length; i++) {
				GeneralIcon gi = GeneralIcon.create(launcher, iconIds[i], nameIds[i]);
				ShortcutItem info = new ShortcutItem();
				info.label = resources.getString(nameIds[i]);
				info.data = dataIds[i];
				info.icon = resources.getDrawable(iconIds[i]);
				gi.setTag(info);
				iconList.add(gi);
				selectedIcon = null;
			}
		}

		populateIcons(iconList);
	}

	/**
	 * Lists every activity that answers ACTION_SET_WALLPAPER as a framed icon whose data is an
	 * explicit Intent, which onClick starts directly. This launcher's own picker goes to the
	 * front, and the loop toggle is then put ahead of it, giving toggle, own picker, then the
	 * rest.
	 */
	private void showWallpapers() {
		updateTitle(null);
		iconList.clear();

		Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
		List<ResolveInfo> wallpapers = packageManager.queryIntentActivities(intent, 0);

		for (int i = 0; i < wallpapers.size(); i++) {
			ResolveInfo resolve = wallpapers.get(i);
			Bitmap icon = BitmapUtils.drawableToBitmap(resolve.loadIcon(packageManager));
			Drawable framedIcon = BitmapUtils.createFramedIcon(launcher, icon);
			String name = resolve.loadLabel(packageManager).toString();

			GeneralIcon gi = GeneralIcon.create(launcher, framedIcon, name);
			Intent wallpaper = new Intent();
			wallpaper.setComponent(new ComponentName(resolve.activityInfo.packageName, resolve.activityInfo.name));
			ShortcutItem info = new ShortcutItem();
			info.label = name;
			info.data = wallpaper;
			gi.setTag(info);

			if (wallpaper.getComponent().getPackageName().equalsIgnoreCase(launcher.getPackageName())) {
				iconList.add(0, gi);
			} else {
				iconList.add(gi);
			}
		}

		// lock is true when looping is off; the image and label follow the same mapping as the
		// wallpaper case in onItemSelected.
		boolean lock = !AppComponents.getInstance().getSettings()
				.getBooleanRes(R.string.key_loop_wallpaper, true);
		int resourceId = lock ? R.drawable.ic_autoloop_off : R.drawable.ic_autoloop_on;
		BitmapDrawable icon = (BitmapDrawable) launcher.getResources().getDrawable(resourceId);
		// Scales the bitmap to the screen density so the toggle icon matches the framed icons.
		icon.setTargetDensity(launcher.getResources().getDisplayMetrics());
		String label = lock ? launcher.getString(R.string.lock_wallpaper) : launcher.getString(R.string.unlock_wallpaper);
		GeneralIcon gi = GeneralIcon.create(launcher, icon, label);
		ShortcutItem info = new ShortcutItem();
		info.label = label;
		info.data = R.string.wallpaper;
		info.icon = icon;

		gi.setTag(info);
		iconList.add(0, gi);

		populateIcons(iconList);
	}

	/**
	 * Initializes the theme manager, then lists its themes in the order LauncherFirstComparator
	 * gives. Themes without a config or a preview are skipped, and the first preview is loaded at
	 * the all-apps icon size and framed. The current theme's icon becomes selectedIcon, and a last
	 * "More theme" entry carries R.string.theme_more, which opens AceThemeActivity.
	 */
	private void showThemes() {
		ThemeManager.getInstance((Context) launcher).init();
		updateTitle(null);
		iconList.clear();

		ThemeManager broadcaster = AppComponents.getInstance().getBroadcaster();
		Map<Pair<String, String>, ThemePackage> themes = broadcaster.getThemes();
		ThemePackage currentTheme = broadcaster.getCurrentTheme();
		List<Pair<String, String>> list = new ArrayList<Pair<String, String>>(themes.keySet());
		Collections.sort(list, new LauncherFirstComparator(this));

		for (int i = 0; i < list.size(); i++) {
			ThemePackage themePackage = themes.get(list.get(i));
			if (themePackage == null || themePackage.getConfig() == null
					|| themePackage.getConfig().getPreviews() == null
					|| themePackage.getConfig().getPreviews().size() <= 0) {
				continue;
			}

			Bitmap source = themePackage.loadBitmap(themePackage.getConfig().getPreviews().get(0),
					(int) launcher.getResources().getDimension(R.dimen.icon_allapps_size),
					(int) launcher.getResources().getDimension(R.dimen.icon_allapps_size), false);
			if (source != null) {
				Drawable framedIcon = BitmapUtils.createFramedIcon(launcher, source);
				GeneralIcon gi = GeneralIcon.create(launcher, framedIcon, themePackage.getConfig().getName());
				ShortcutItem info = new ShortcutItem();
				info.label = themePackage.getConfig().getName();
				info.data = themePackage;
				info.icon = framedIcon;

				gi.setTag(info);
				iconList.add(gi);
				if (themePackage.equals(currentTheme)) {
					selectedIcon = gi;
				}
			}
		}

		GeneralIcon gi = GeneralIcon.create(launcher, R.drawable.theme_store, "More theme");
		ShortcutItem info = new ShortcutItem();
		info.data = R.string.theme_more;
		gi.setTag(info);
		iconList.add(gi);

		populateIcons(iconList);
	}

	/**
	 * One icon per effect, with the effect's sort order as its data; the icon whose sort order
	 * equals the current effect's becomes selectedIcon so populateIcons marks it.
	 */
	private void showEffects() {
		updateTitle(null);
		iconList.clear();

		EffectInfo[] effects = EffectFactory.getInstance(launcher).getEffectInfos();
		EffectInfo current = launcher.getWorkspace().getEffectManager().getEffectInfo();
		if (effects != null) {
			for (int i = 0; i < effects.length; i++) {
				EffectInfo effectInfo = effects[i];
				GeneralIcon gi = GeneralIcon.create(launcher, effectInfo.getIconId(), effectInfo.getName());
				ShortcutItem info = new ShortcutItem();
				info.label = effectInfo.getName();
				// The sort order doubles as the id that onItemSelected dispatches. It only takes
				// effect if it appears in effect_sort_orders or matches one of the named
				// cases.
				info.data = effectInfo.getSortOrder();
				gi.setTag(info);
				iconList.add(gi);
				if (effectInfo.getSortOrder() == current.getSortOrder()) {
					selectedIcon = gi;
				}
			}
		}

		populateIcons(iconList);
	}

	/**
	 * Builds the all-apps adapter on first use from a sorted copy of the drawer apps and reuses
	 * that snapshot afterwards.
	 */
	private void initAllApps() {
		if (allAppsAdapter == null) {
			List<ItemActor> items = new ArrayList<ItemActor>();
			items.addAll(Launcher.getModel().getDrawerApps());
			allAppsAdapter = new BaseAppAdapter(launcher, ItemSorter.sortItems(items));
			allAppsAdapter.enableSelection();
		}
	}

	/**
	 * An empty open folder shrinks to zero scale and FolderRemoveAnimatorListener handles it when
	 * the animation ends; a folder that holds items has silent mode turned off. Without an open
	 * folder nothing happens.
	 */
	private void closeFolder() {
		if (openFolder != null) {
			if (openFolder.isEmpty()) {
				AnimatorSet set = AnimatorFactory.createAnimatorSet();
				ObjectAnimator scaleX = ObjectAnimator.ofFloat(openFolder, "scaleX", 1.0f, 0.0f).setDuration(300);
				ObjectAnimator scaleY = ObjectAnimator.ofFloat(openFolder, "scaleY", 1.0f, 0.0f).setDuration(300);
				set.addListener(new FolderRemoveAnimatorListener(this));
				set.playTogether(scaleX, scaleY);
				set.start();
			} else {
				((DeskFolderItem) openFolder.getFolderInfo()).setSilent(false);
			}
		}
	}

	/**
	 * Fills the views holder from the overlay root, sets up the page indicator, and derives layout
	 * numbers from the display. For example a 1080 px width with 180 px cells gives 1080 / 180 - 1
	 * = 5 columns, while 600 px gives 2, which is raised to 4. The apps and widget pages are sized
	 * to workspaceHeight, and the general menu is built last.
	 */
	public void bindViews() {
		views = new WorkspaceViews();
		views.root = launcher.findViewById(R.id.workspace_overlay_view);
		views.titleTab = (TitleTab) views.root.findViewById(R.id.title_tab_bar);
		views.titlePanel = (LinearLayout) views.root.findViewById(R.id.tab_title_text_panel);
		views.titleText = (TextView) views.root.findViewById(R.id.tab_title);
		views.titleIcon = (ImageView) views.root.findViewById(R.id.tab_title_icon);
		views.generalPage = (ScreenPagedView) views.root.findViewById(R.id.general_menu);
		views.appsPage = (AllAppsWorkspace) views.root.findViewById(R.id.appview);
		views.widgetPage = (PagedView) views.root.findViewById(R.id.widgetPreview);
		views.indicator = (PagedViewIndicator) views.root.findViewById(R.id.widgetPreview_indicator);

		Drawable indicatorBackground = launcher.getResources().getDrawable(R.drawable.indicator_background);
		Drawable indicatorActive = launcher.getResources().getDrawable(R.drawable.indicator_active);
		views.indicator.setIndicatorActive(indicatorActive);
		views.indicator.setIndicatorNormal(indicatorBackground);
		views.indicator.setIndicatorPressed(indicatorBackground);
		views.generalPage.setIndicator(views.indicator);

		cellSize = launcher.getResources().getDimensionPixelSize(R.dimen.workspace_icon_size);
		metrics = new DisplayMetrics();
		launcher.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		workspaceHeight = metrics.heightPixels * 11 / 25;
		columnCount = (metrics.widthPixels / cellSize) - 1;
		columnCount = columnCount < 4 ? 4 : columnCount;
		views.titleTab.setOnChildClickListener(this);
		views.titlePanel.setOnClickListener(new CancelClickListener(this));
		views.appsPage.getLayoutParams().height = workspaceHeight;
		views.appsPage.setAnimateWhileScrolling(false);
		views.appsPage.requestLayout();
		views.appsPage.invalidate();
		views.widgetPage.getLayoutParams().height = workspaceHeight;
		views.widgetPage.requestLayout();
		views.widgetPage.invalidate();

		showGeneralMenu();
	}

	public void setScreenListener(ScreenItemCallback screenListener) {
		this.screenListener = screenListener;
	}

	/**
	 * Opening picks the scale by the scrolling setting, hides the dock, shows the general page,
	 * clears backStack, selects the tab with id active as if tapped, then fades and slides the
	 * root up while the workspace scales from 1 to largeScale. Closing closes any folder, restores
	 * the dock and scales back to 1 from smallScale or largeScale without relayout. A missing root
	 * returns before the editing flag is saved.
	 */
	public void toggleOpen(boolean open, int active) {
		if (views.root == null) {
			return;
		}
		
		boolean enableScroll = AppComponents.getInstance().getSettings()
				.getBooleanRes(R.string.key_homescreen_scrolling, true);
		
		if (open) {
			largeScale = enableScroll ? 0.75f : 0.65f;
			activeScaleSize = enableScroll ? SMALL_SCALE_SIZE : LARGE_SCALE_SIZE;
			launcher.setDockVisible(false, true, false, false);
			views.root.setVisibility(View.VISIBLE);
			views.appsPage.setVisibility(View.GONE);
			views.generalPage.setVisibility(View.VISIBLE);
			backStack.clear();
			View t = views.titleTab.findViewById(active);
			views.titleTab.onClick(t);
			// The pivot is set to the bottom centre before any animation starts.
			ViewHelper.setPivotX(views.root, views.root.getWidth() / 2f);
			ViewHelper.setPivotY(views.root, views.root.getHeight());
			AnimatorSet set = AnimatorFactory.createAnimatorSet();
			ObjectAnimator fadeIn = ObjectAnimator.ofFloat(views.root, "alpha", 0.0f, 1.0f).setDuration(300);
			ObjectAnimator translation = ObjectAnimator.ofFloat(views.root, "translationY", views.root.getHeight(), 0)
					.setDuration(300);
			ValueAnimator scale = ValueAnimator.ofFloat(1f, largeScale).setDuration(300);
			scale.addUpdateListener(new ScaleUpdateListener(this, activeScaleSize));
			set.addListener(new EnterEditAnimatorListener(this));
			set.setInterpolator(interpolator);
			set.playTogether(fadeIn, translation, scale);
			set.start();
		} else {
			closeFolder();
			launcher.setDockVisible(enableScroll, true, false, false);
			ViewHelper.setPivotX(views.root, views.root.getWidth() / 2f);
			ViewHelper.setPivotY(views.root, views.root.getHeight());
			AnimatorSet set = AnimatorFactory.createAnimatorSet();
			ObjectAnimator fadeOut = ObjectAnimator.ofFloat(views.root, "alpha", 1.0f, 0.0f).setDuration(300);
			ObjectAnimator translation = ObjectAnimator.ofFloat(views.root, "translationY", 0, views.root.getHeight())
					.setDuration(300);
			ValueAnimator scale = ValueAnimator.ofFloat(
					launcher.getState() == LauncherState.WORKSPACE_SMALL ? smallScale : largeScale, 1f).setDuration(300);
			scale.addUpdateListener(new ScaleUpdateNoLayoutListener(this, activeScaleSize));
			set.setInterpolator(interpolator);
			set.playTogether(fadeOut, translation, scale);
			set.addListener(new ExitEditAnimatorListener(this));
			set.start();
		}

		AppComponents.getInstance().getSettings()
				.setBooleanRes(R.string.key_editing_workspace, open);
	}

	/**
	 * Ignored while isBusy. Resets the general page to wrap its content, then pops the current
	 * item and replays the new top with back true, or null to show the tabs again. With [widget,
	 * package] on the stack, popping the package replays the widget list; with [app], the stack
	 * empties and the tabs return. An empty stack returns to the workspace instead.
	 */
	public void goBack() {
		if (!isBusy) {
			ViewGroup.LayoutParams lp = views.generalPage.getLayoutParams();
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			views.generalPage.setLayoutParams(lp);
			views.generalPage.requestLayout();
			views.generalPage.invalidate();

			if (!backStack.empty()) {
				backStack.pop();
				onItemSelected(backStack.empty() ? null : backStack.peek(), null, true);
			} else {
				launcher.returnToWorkspace();
			}
		}
	}

	public CellLayout getNewPageLayout() {
		return newPageLayout;
	}

	/**
	 * Adds at most 9 screens. The model screen is created first and the view is built on the UI
	 * thread through ShortcutPlaceRunnable; once the workspace holds 9 or more children the
	 * add-screen page is removed to make room.
	 */
	public void addScreen() {
		if (screenCount < 9) {
			++screenCount;
			// add cell to model
			DeskScreenItem screenInfo = Launcher.getModel().generalNewScreen();
			// remove last "add screen" screen in view
			if (launcher.getWorkspace().getChildCount() >= 9) {
				launcher.getWorkspace().removeView(newPageLayout);
			}
			// create new screen
			launcher.runOnUiThread(new ShortcutPlaceRunnable(this, screenInfo));
		}
	}

	/**
	 * Branches on the clicked view's tag. An Intent is started directly, as with wallpaper
	 * pickers. An AppWidgetProviderInfo gets a new id, is bound if the platform allows, and is
	 * passed to the launcher. Any other ShortcutItem goes to onItemSelected with back false.
	 * Exceptions are printed and swallowed, so a failed launch does not end the click handler with
	 * an error. The lint suppression covers bindAppWidgetIdIfAllowed, added in a later platform
	 * API level.
	 */
	@SuppressLint("NewApi")
    @Override
	public void onClick(View v) {
		try {			
			Object tag = v.getTag();
			if (tag != null && tag instanceof ShortcutItem) {
				ShortcutItem info = (ShortcutItem) tag;
				if (info.data instanceof Intent) {
					launcher.startActivity((Intent) info.data);
				} else if (info.data instanceof AppWidgetProviderInfo) {
					AppWidgetProviderInfo widget = (AppWidgetProviderInfo) info.data;

					int id = launcher.getAppWidgetHost().allocateAppWidgetId();
					widgetManager.bindAppWidgetIdIfAllowed(id, widget.provider);
					Intent widgetData = new Intent();
					widgetData.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);

					launcher.handleAppWidgetIntent(widgetData);
				} else {
					onItemSelected(info, v, false);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}
}
