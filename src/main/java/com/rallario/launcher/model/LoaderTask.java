/*
 * Loads the launcher's desktop and app-drawer contents from the SQLite store on a background
 * thread and hands them to the UI through small Runnables posted with runOnMainThread. run
 * performs two steps, workspace then drawer or the reverse, and between them lowers thread
 * priority and waits for StepDoneTask. Shared model lists are filled and copied under
 * model.sBgLock, while the stopped flag and LauncherModel's loaded flags decide whether a phase is
 * skipped, abandoned or marked complete. The screen, item and workspace start and end tasks call
 * getActiveCallbacks when they run, so a stopped loader or replaced callbacks bind nothing.
 */
package com.rallario.launcher.model;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.rallario.inject.AnnotatedFieldInjector;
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
import com.rallario.launcher.db.model.DrawerFolderItem;
import com.rallario.launcher.db.model.IFolderActor;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.db.model.StatisticItem;
import com.rallario.launcher.stats.Placeholder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Runnable for the thread that loads the contents of the launcher: - workspace icons - widgets -
 * all apps icons
 */
final class LoaderTask implements Runnable {

	/**
	 * Set only by stop(). Each load phase checks it before marking itself loaded, and
	 * getActiveCallbacks returns null once it is set, so queued bind tasks then do nothing.
	 */
	private boolean stopped;
	boolean workspaceLoading;
	/**
	 * Read by the loop in waitForPreviousStep and written by StepDoneTask, both while holding this
	 * object's monitor.
	 */
	boolean stepDone; // set to true on UI thread when done binding
	private boolean defaultPriority; // priority to use while binding
	private Context context;

	/**
	 * Owns every list, flag, lock and handler this loader reads or fills; the loader keeps no item
	 * state of its own.
	 */
	final LauncherModel model;


	LoaderTask(LauncherModel model, Context context, boolean defaultPriority) {
		this.model = model;
		this.context = context;
		this.defaultPriority = defaultPriority;
	}

	/**
	 * Replaces the five desktop item lists in the model with fresh rows, all under sBgLock, so a
	 * reader that also takes that lock, such as the copy step in loadAndBindWorkspace, never sees
	 * a half-filled list. Only apps get icons and titles refreshed here.
	 */
	private void loadWorkspaceFromDb() {
		synchronized (this.model.sBgLock) {
			this.model.mDeskAppList.clear();
			this.model.mDeskAceShortcutList.clear();
			this.model.mDeskFolderList.clear();
			this.model.mDeskAppWidgetList.clear();
			this.model.mDeskAceWidgetList.clear();

			ArrayList<DeskAppItem> apps = this.model.mSqlite.selectAllSync(DeskAppItem.class);
			ArrayList<DeskAceShortcutItem> shortcuts = this.model.mSqlite
					.selectAllSync(DeskAceShortcutItem.class);
			ArrayList<DeskFolderItem> folders = this.model.mSqlite
					.selectAllSync(DeskFolderItem.class);
			ArrayList<DeskAppWidgetItem> appwidgets = this.model.mSqlite
					.selectAllSync(DeskAppWidgetItem.class);
			ArrayList<DeskAceWidgetItem> acewidgets = this.model.mSqlite
					.selectAllSync(DeskAceWidgetItem.class);

			List<ItemActor> items = new ArrayList<ItemActor>();
			items.addAll(apps);
			loadIcons(items);
			// Runs after the folder rows are read; each app or shortcut with a nonzero folder id
			// is added to the matching folders' app lists.
			attachItemsToFolders(apps, folders);
			attachItemsToFolders(shortcuts, folders);

			this.model.mDeskAppList.addAll(apps);
			this.model.mDeskAceShortcutList.addAll(shortcuts);
			this.model.mDeskFolderList.addAll(folders);
			this.model.mDeskAppWidgetList.addAll(appwidgets);
			this.model.mDeskAceWidgetList.addAll(acewidgets);

			// Each count is taken after the lists are published, so it reflects the rows just
			// loaded.
			AnnotatedFieldInjector.inject(Placeholder.class, "Desktop_count_app",
					this.model.mDeskAppList.size());
			AnnotatedFieldInjector.inject(Placeholder.class, "Desktop_count_shortcut",
					this.model.mDeskAceShortcutList.size());
			AnnotatedFieldInjector.inject(Placeholder.class, "Desktop_count_folder",
					this.model.mDeskFolderList.size());
			AnnotatedFieldInjector.inject(Placeholder.class, "Desktop_count_widget",
					this.model.mDeskAppWidgetList.size());
			AnnotatedFieldInjector.inject(Placeholder.class, "Desktop_count_ace_widget",
					this.model.mDeskAceWidgetList.size());

			// Folder contents are sorted with ItemSorter.orderComparator because attachment adds
			// them in the order the rows came back.
			for (DeskFolderItem folder : this.model.mDeskFolderList) {
				if (folder.getApps() != null) {
					Collections.sort(folder.getApps(), ItemSorter.orderComparator());
					// This inject runs once per folder with a non-null app list, each time with
					// that folder's own size.
					AnnotatedFieldInjector.inject(Placeholder.class, "Desktop_count_folder_app",
							folder.getApps().size());
				}
			}
		}
	}

	/**
	 * Rebuilds the drawer from the database. When the package scan has run, the stored app rows
	 * are first reconciled with mAppsFromPm, so the drawer and the table both end up holding the
	 * installed apps.
	 */
	private void loadAllAppsFromDb() {
		synchronized (this.model.sBgLock) {

			this.model.mDrawerManager.clear();
			this.model.mStatisticItems.clear();

			List<DrawerAppItem> apps = this.model.mSqlite.selectAllSync(DrawerAppItem.class);
			List<DrawerFolderItem> folders = this.model.mSqlite
					.selectAllSync(DrawerFolderItem.class);

			ArrayList<StatisticItem> statistics = this.model.mSqlite
					.selectAllSync(StatisticItem.class);


			// Example: stored {A, B}, installed {B, C}. toInsert becomes {C}, apps becomes {A, B,
			// C} and C is inserted; toDelete becomes {A}, apps becomes {B, C} and A's row is
			// deleted. Matching uses the items' equals.
			if (this.model.mPackageManagerLoaded) {
				List<DrawerAppItem> toInsert = new ArrayList<DrawerAppItem>();

				toInsert.addAll(this.model.mAppsFromPm);
				toInsert.removeAll(apps);
				apps.addAll(toInsert);
				for (DrawerAppItem app : toInsert) {
					this.model.mSqlite.insert(app, null);
				}

				// toDelete is computed after the inserts, but the inserted apps came from
				// mAppsFromPm, so removeAll takes them out and they are never deleted.
				List<DrawerAppItem> toDelete = new ArrayList<DrawerAppItem>();
				toDelete.addAll(apps);
				toDelete.removeAll(this.model.mAppsFromPm);
				apps.removeAll(toDelete);
				for (DrawerAppItem app : toDelete) {
					this.model.mSqlite.delete(app, null);
				}
			}

			// Icons and titles are refreshed only after reconciliation, so removed apps are
			// skipped and newly inserted ones are included.
			List<ItemActor> items = new ArrayList<ItemActor>();
			items.addAll(apps);
			loadIcons(items);


			// Folders receive apps only after reconciliation, so an uninstalled app is not
			// attached to its old folder.
			LoaderTask.attachItemsToFolders(apps, folders);

			for (DrawerFolderItem folder : folders) {
				if (folder.getApps() != null) {
					Collections.sort(folder.getApps(), ItemSorter.orderComparator());
				}
			}

			for (DrawerAppItem app : apps) {
				app.getStatistic();
			}

			// The drawer manager, cleared at the start, gets the reconciled apps and folders in
			// one call.
			this.model.mDrawerManager.setItems(apps, folders);
			this.model.mStatisticItems.addAll(statistics);


		}
	}

	/**
	 * Queues main-thread bind tasks for one group of desktop items. Folders, apps, shortcuts and
	 * dock items are merged in that order, duplicates dropped, and sent in chunks of six; each
	 * widget then gets its own BindItemTask.
	 */
	private void bindWorkspaceItems(final ModelCallbacks callbacks, List<DeskItem> apps,
			List<DeskItem> shortcuts, List<DeskItem> folders, List<DeskItem> appwidgets,
			List<DeskItem> acewidgets, List<DeskItem> deskdocks) {

		// Bind the workspace items
		int N;

		List<DeskItem> allItems = new ArrayList<DeskItem>();
		List<DeskItem> newApps = new ArrayList<DeskItem>();

		allItems.addAll(folders);
		allItems.addAll(apps);
		allItems.addAll(shortcuts);
		allItems.addAll(deskdocks);

		// contains uses equals, so an item appearing in two input lists is bound once, at its
		// first position.
		for (int i = 0; i < allItems.size(); i++) {
			DeskItem item = allItems.get(i);
			if (!newApps.contains(item)) {
				newApps.add(item);
			}
		}

		// bind in chunks of 6 items
		N = newApps.size();
		// chunkEnd holds a count, not an index, and BindItemsTask adds it to i. Example with 14
		// items: i=0 gives 6, i=6 gives 6, i=12 gives 14-12=2, so the tasks cover 0-6, 6-12 and
		// 12-14.
		for (int i = 0; i < N; i += 6) {
			int chunkEnd = i + 6;
			if (chunkEnd <= N) {
				chunkEnd = 6;
			} else {
				chunkEnd = N - i;
			}
			// Every chunk task shares the same newApps list, which this method does not change
			// after the loop, so each index range still matches when its task runs.
			final BindItemsTask r = new BindItemsTask(this, callbacks, newApps, i, chunkEnd);
			this.model.runOnMainThread(r);
		}
		List<DeskItem> allWidgets = new ArrayList<DeskItem>();
		allWidgets.addAll(appwidgets);
		allWidgets.addAll(acewidgets);
		N = allWidgets.size();
		// Widgets are queued after all the non-widget chunks of this group.
		for (int i = 0; i < N; i++) {
			final DeskItem widget = allWidgets.get(i);
			final BindItemTask r = new BindItemTask(this, callbacks, widget);
			this.model.runOnMainThread(r);
		}
	}

	/**
	 * Fills only a missing display icon, so stored icons are kept. A cached title replaces the
	 * stored one unless the user customised it; a null cached title changes nothing. A drawer
	 * app's new title is saved in its row.
	 */
	private void loadIcons(List<ItemActor> items) {
		for (ItemActor item : items) {
			if (item.getDisplayIcon() == null) {
				item.setIcon(this.model.mIconCache.getIcon(item.getIntent()));
			}

			String label = this.model.mIconCache.getLabel(item.getIntent());
			// Only a drawer app is written back, and only when the cached label differs, so an
			// unchanged title causes no database update.
			if (item instanceof DrawerAppItem && label != null && !label.equals(item.getTitle())) {
				item.setTitle(label);
				this.model.mSqlite.update(item, null);
			}
			if (item instanceof DeskIconTitleItem) {
				DeskIconTitleItem icondesk = (DeskIconTitleItem) item;

				String title = this.model.mIconCache.getLabel(item.getIntent());
				if ((title != null) && (!icondesk.isTitleCustomed())) {
					item.setTitle(title);
				}

				// A default icon is set only when missing, using the same cache lookup as the
				// display icon.
				if (icondesk.getDefaultIcon() == null) {
					icondesk.setDefaultIcon(this.model.mIconCache.getIcon(item.getIntent()));
				}
			}
		}
	}

	/**
	 * Adds each item whose folder id is nonzero to every folder with the same folder id; folder id
	 * 0 means the item is in no folder, and a null list makes this a no-op. The cost is items
	 * times folders, and an item matching no folder stays unattached.
	 */
	private static void attachItemsToFolders(
			List<? extends ItemActor> items, List<? extends IFolderActor> folders) {
		if ((items == null) || (folders == null)) {
			return;
		}

		for (ItemActor item : items) {
			if (item.getFolderId() != 0) {
				for (IFolderActor folder : folders) {
					if (item.getFolderId() == folder.getFolderId()) {
						folder.addApp(item, true);
					}
				}
			}
		}
	}

	/**
	 * Gets the callbacks object. If we've been stopped, or if the launcher object has somehow
	 * already been garbage collected, return null instead.
	 */
	/* package */final ModelCallbacks getActiveCallbacks(ModelCallbacks oldCallbacks) {
		synchronized (this.model.mLock) {
			if (stopped) {
				return null;
			}

			if (this.model.mCallbacks == null) {
				return null;
			}

			// check that the models callback is still the same as what was
			// passed in
			final ModelCallbacks currentCallbacks = this.model.mCallbacks.get();
			// This is an identity check: callbacks replaced after a task was created make that
			// task bind nothing, even while the old object is still alive.
			if (currentCallbacks != oldCallbacks) {
				return null;
			}

			return currentCallbacks;
		}
	}

	/**
	 * Blocks the loader thread until the idle task posted through mHandler.postIdle sets stepDone,
	 * or until stop() wakes it. The post and the wait happen under this object's monitor, and
	 * StepDoneTask needs that monitor to set the flag and notify, so the wakeup cannot slip in
	 * before wait().
	 */
	private void waitForPreviousStep() {

		synchronized (this) {

			// Make sure that if we sent the previous task for binding,
			// we wait until that has gone through before we throw another set at it.

			long now = SystemClock.uptimeMillis();
			this.model.mHandler.postIdle(new StepDoneTask(this));

			// Both flags are re-checked after each wakeup, so spurious wakeups and ignored
			// interrupts just wait again.
			while ((!stopped) && (!stepDone)) {
				try {
					wait();
				} catch (InterruptedException ex) {
					// Ignore
				}
			}
			Log.d("Launcher.Model", "waited " + (SystemClock.uptimeMillis() - now)
					+ "ms for previous step to finish binding");
		}
	}

	/**
	 * Drops null items and splits the rest into those on the given desktop screen and elsewhere,
	 * and those on the given dock screen and elsewhere.
	 */
	private static void distributeDeskItems(long begin_screen, long dock_begin_screen,
			List<DeskItem> items, List<DeskItem> listOnScreen, List<DeskItem> listElsewhere,
			List<DeskItem> dockListOnScreen, List<DeskItem> dockListElsewhere) {

		// Nulls are removed from the caller's list in place; loadAndBindWorkspace passes copies,
		// so the model's lists are untouched.
		Iterator<DeskItem> ite = items.iterator();
		while (ite.hasNext()) {
			DeskItem item = ite.next();
			if (item == null) {
				ite.remove();
			}
		}

		// A DeskIconTitleItem whose container is neither value goes into no list; other item types
		// are split by screen alone and never reach the dock lists.
		for (DeskItem item : items) {
			if (item instanceof DeskIconTitleItem) {
				DeskIconTitleItem di = (DeskIconTitleItem) item;
				// -1000: desktop container
				if (di.getContainer() == -1000) {
					if (di.getScreen() == begin_screen) {
						if (listOnScreen != null) {
							listOnScreen.add(di);
						}
					} else {
						if (listElsewhere != null) {
							listElsewhere.add(di);
						}

					}
				// -1001: dock container
				} else if (di.getContainer() == -1001) {
					if (di.getScreen() == dock_begin_screen) {
						if (dockListOnScreen != null) {
							dockListOnScreen.add(di);
						}
					} else {
						if (dockListElsewhere != null) {
							dockListElsewhere.add(di);
						}
					}
				}
			} else {
				if (item.getScreen() == begin_screen) {
					if (listOnScreen != null) {
						listOnScreen.add(item);
					}
				} else {
					if (listElsewhere != null) {
						listElsewhere.add(item);
					}
				}
			}
		}
	}

	/**
	 * Loads desktop screens and items when their flags say they are not loaded, then queues the
	 * screen bind, WorkspaceStartTask, current-screen items, other items and WorkspaceBoundTask,
	 * in that order. workspaceLoading is cleared only by WorkspaceBoundTask, so it stays true if
	 * this method returns early.
	 */
	private void loadAndBindWorkspace() {
		this.workspaceLoading = true;
		Log.d("Launcher.Model", "loadAndBindWorkspace mWorkspaceLoaded=" + this.model.mWorkspaceLoaded);

		if (!this.model.mDeskScreenLoaded) {

			synchronized (this.model.sBgLock) {
				this.model.mDeskScreenList.clear();
				this.model.mDeskDockScreenList.clear();

				List<DeskScreenItem> deskscreens = this.model.mSqlite
						.selectAllSync(DeskScreenItem.class);
				List<DeskDockScreenItem> deskDockscreens = this.model.mSqlite
						.selectAllSync(DeskDockScreenItem.class);
				this.model.mDeskScreenList.addAll(deskscreens);
				this.model.mDeskDockScreenList.addAll(deskDockscreens);
				AnnotatedFieldInjector.inject(Placeholder.class, "Desktop_count_screen",
						this.model.mDeskScreenList.size());
			}
			// The stop check comes after the load, so a stopped load leaves mDeskScreenLoaded
			// false and is redone the next time this method runs.
			synchronized (this) {
				// Check for a stop while we were in the middle of loading
				if (stopped) {
					return;
				}
				this.model.mDeskScreenLoaded = true;
			}
		}

		// A missing launcher only skips the screen bind here; the item load below still runs.
		final ModelCallbacks callbacks = this.model.mCallbacks.get();
		if (callbacks == null) {
			Log.w("Launcher.Model", "LoaderTask running with no launcher");
		} else {
			final BindScreensTask r = new BindScreensTask(this, callbacks);
			this.model.runOnMainThread(r);
		}

		if (!this.model.mWorkspaceLoaded) {
			loadWorkspaceFromDb();

			synchronized (this) {
				// Check for a stop while we were in the middle of loading
				if (stopped) {
					return;
				}
				this.model.mWorkspaceLoaded = true;
			}
		}

		final long t = SystemClock.uptimeMillis();

		final ModelCallbacks cb = this.model.mCallbacks.get();
		if (cb == null) {
			Log.w("Launcher.Model", "LoaderTask running with no launcher");
			return;
		}
		// The values from getScreenCount and getDockCount are used as screen indexes. If no screen
		// exists at an index, the index itself serves as the screen id when splitting.
		int curScreenIndex = cb.getScreenCount();
		final int curWorkspacePage = cb.getDockCount();

		final DeskScreenItem curDeskScreeItem = this.model.getDeskScreenItemByIndex(curScreenIndex);
		final DeskDockScreenItem curDockDeskScreeItem = this.model
				.getDeskDockScreenItemByIndex(curWorkspacePage);

		long beginScreen = curScreenIndex;
		long dockBeginScreen = curWorkspacePage;
		if (curDeskScreeItem != null) {
			beginScreen = curDeskScreeItem.getScreenId();
		}
		if (curDockDeskScreeItem != null) {
			dockBeginScreen = curDockDeskScreeItem.getScreenId();
		}

		this.model.beginWorkspaceBinding();

		// Load all the items that are on the current screen first (in
		// workspace, and folder)
		final List<DeskItem> appItems = new ArrayList<DeskItem>();
		final List<DeskItem> shortcutItems = new ArrayList<DeskItem>();
		final List<DeskItem> folderItems = new ArrayList<DeskItem>();
		final List<DeskItem> appsWidgetItems = new ArrayList<DeskItem>();
		final List<DeskItem> acesWidgetItems = new ArrayList<DeskItem>();
		// Copies are taken under sBgLock, so the split below runs without the lock and cannot
		// change the model's lists.
		synchronized (this.model.sBgLock) {
			appItems.addAll(this.model.mDeskAppList);
			shortcutItems.addAll(this.model.mDeskAceShortcutList);
			folderItems.addAll(this.model.mDeskFolderList);
			appsWidgetItems.addAll(this.model.mDeskAppWidgetList);
			acesWidgetItems.addAll(this.model.mDeskAceWidgetList);
		}

		List<DeskItem> appsOnScreen = new ArrayList<DeskItem>();
		List<DeskItem> shortcutsOnScreen = new ArrayList<DeskItem>();
		List<DeskItem> folderOnScreen = new ArrayList<DeskItem>();
		List<DeskItem> appwigdetOnScreen = new ArrayList<DeskItem>();
		List<DeskItem> acewidgetOnScreen = new ArrayList<DeskItem>();
		List<DeskItem> appsElseWhere = new ArrayList<DeskItem>();
		List<DeskItem> shortcutElseWhere = new ArrayList<DeskItem>();
		List<DeskItem> folderElseWhere = new ArrayList<DeskItem>();
		List<DeskItem> appwigdetElseWhere = new ArrayList<DeskItem>();
		List<DeskItem> acewidgetElseWhere = new ArrayList<DeskItem>();
		List<DeskItem> dockItems = new ArrayList<DeskItem>();
		List<DeskItem> dockOtherItems = new ArrayList<DeskItem>();

		// Dock items from apps, shortcuts and folders collect into the shared dockItems and
		// dockOtherItems lists. Widgets pass null dock lists, so a widget that falls into the dock
		// branch is not bound.
		distributeDeskItems(beginScreen, dockBeginScreen, appItems, appsOnScreen, appsElseWhere,
				dockItems, dockOtherItems);
		distributeDeskItems(beginScreen, dockBeginScreen, shortcutItems, shortcutsOnScreen,
				shortcutElseWhere, dockItems, dockOtherItems);
		distributeDeskItems(beginScreen, dockBeginScreen, folderItems, folderOnScreen,
				folderElseWhere, dockItems, dockOtherItems);
		distributeDeskItems(beginScreen, dockBeginScreen, appsWidgetItems, appwigdetOnScreen,
				appwigdetElseWhere, null, null);
		distributeDeskItems(beginScreen, dockBeginScreen, acesWidgetItems, acewidgetOnScreen,
				acewidgetElseWhere, null, null);

		final WorkspaceStartTask r_workspacestart = new WorkspaceStartTask(this, cb);
		this.model.runOnMainThread(r_workspacestart);

		// Current-screen items and the current dock screen are queued before everything else.
		bindWorkspaceItems(cb, appsOnScreen, shortcutsOnScreen, folderOnScreen,
				appwigdetOnScreen, acewidgetOnScreen, dockItems);
		bindWorkspaceItems(cb, appsElseWhere, shortcutElseWhere, folderElseWhere,
				appwigdetElseWhere, acewidgetElseWhere, dockOtherItems);

		// t was taken after the database load, so the logged time covers binding, not loading.
		final WorkspaceBoundTask r = new WorkspaceBoundTask(this, cb, t);
		this.model.runOnMainThread(r);

	}


	/**
	 * The package scan must finish first, because loadAllAppsFromDb only reconciles once
	 * mPackageManagerLoaded is true. Each reload of the drawer scans again, so the reconcile
	 * trusts what the device holds now.
	 */
	private void loadAndBindAllApps() {
		Log.d("Launcher.Model", "loadAndBindAllApps mAllAppsLoaded=" + this.model.mAllAppsLoaded);

		if (!this.model.mPackageManagerLoaded || !this.model.mAllAppsLoaded) {

			this.model.loadFromPackageManager();

			synchronized (this) {
				// Check for a stop while we were in the middle of loading
				if (stopped) {
					return;
				}
				this.model.mPackageManagerLoaded = true;
			}
		}

		// mAllAppsLoaded is set only after a reload that was not stopped, so a stopped load is
		// repeated on the next call, scan included.
		if (!this.model.mAllAppsLoaded) {
			loadAllAppsFromDb();

			synchronized (this) {
				// Check for a stop while we were in the middle of loading
				if (stopped) {
					return;
				}
				this.model.mAllAppsLoaded = true;
			}
		}

		final ModelCallbacks callbacks = this.model.mCallbacks.get();
		if (callbacks == null) {
			Log.w("Launcher.Model", "LoaderTask running with no launcher (onlyBindAllApps)");
			return;
		}
		// The drawer's views are bound on the main thread.
		final ModelCallbacks cb = getActiveCallbacks(callbacks);
		if (cb != null) {
			// The list is read here on the loader thread; the posted runnable binds it with the cb
			// that was checked before posting.
			final ArrayList<ItemActor> items = this.model.mDrawerManager.getItems();
			this.model.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					cb.bindDrawerItems(items);
				}
			});
		}

	}

	final boolean isDefaultPriority() {
		return defaultPriority;
	}

	/**
	 * True from the start of loadAndBindWorkspace until WorkspaceBoundTask runs.
	 */
	final boolean isWorkspaceLoading() {
		return workspaceLoading;
	}

	/**
	 * stop this task
	 */
	public final void stop() {
		synchronized (this) {
			stopped = true;
			// notify wakes waitForPreviousStep, whose loop then sees stopped and returns without
			// waiting for the idle task.
			notify();
		}
	}

	/**
	 * Runs two load-and-bind steps with mIsLoaderTaskRunning set under mLock for the whole run.
	 * Step two runs only if not stopped, after waitForPreviousStep, at background priority, and
	 * default priority is restored afterwards.
	 */
	@Override
	public final void run() {
		synchronized (this.model.mLock) {
			this.model.mIsLoaderTaskRunning = true;
		}

		ModelCallbacks cb = this.model.mCallbacks.get();
		// True when cb is null or the drawer is not loaded yet; it alone decides that the
		// workspace goes first, otherwise the drawer does.
		boolean isLauncherStartFinished = (cb == null) || (!cb.isDrawerLoaded());
		boolean workspaceFirst = isLauncherStartFinished;

		synchronized (this.model.mLock) {
			Log.d("Launcher.Model", "Setting thread priority to "
					+ (defaultPriority ? "DEFAULT" : "BACKGROUND"));
			Process.setThreadPriority(defaultPriority ? Process.THREAD_PRIORITY_DEFAULT
					: Process.THREAD_PRIORITY_BACKGROUND);
		}

		// first step
		if (workspaceFirst) {
			Log.d("Launcher.Model", "step 1: loading workspace");
			loadAndBindWorkspace();
		} else {
			Log.d("Launcher.Model", "step 1: special: loading all apps");
			loadAndBindAllApps();
		}


		// step 2 is begin
		if (!stopped) {

			synchronized (this.model.mLock) {
				// Lower the priority for the second step
				if (defaultPriority) {
					Log.d("Launcher.Model", "Setting thread priority to BACKGROUND");
					Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				}
			}
			// Holds back the second step's loading and binding until StepDoneTask has run, or
			// until a stop.
			waitForPreviousStep();
			// second step
			if (workspaceFirst) {
				Log.d("Launcher.Model", "step 2: loading all apps");
				loadAndBindAllApps();
			} else {
				Log.d("Launcher.Model", "step 2: special: loading workspace");
				loadAndBindWorkspace();
			}
			synchronized (this.model.mLock) {
				// Restore the default thread priority after the init sequence
				Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
			}


		}

		context = null;

		// If we are still the last one to be scheduled, remove ourselves.
		synchronized (this.model.mLock) {
			// A newer loader may have replaced mLoaderTask; the field is cleared only if it still
			// points here, so the newer one is not lost.
			if (this.model.mLoaderTask == this) {
				this.model.mLoaderTask = null;
			}
			this.model.mIsLoaderTaskRunning = false;
		}
	}
}
