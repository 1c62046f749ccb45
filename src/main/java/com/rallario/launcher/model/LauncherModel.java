/*
 * Keeps the launcher's in-memory desktop and drawer state (screen and dock pages, desktop apps,
 * folders, shortcuts, widgets, drawer data and usage statistics) and mirrors changes into the
 * DoodleSQLite store. The sync, insert, update and delete methods write or remove the row and, for
 * most item kinds, also adjust the matching in-memory list. One instance, created through
 * getInstance, owns a "launcher-loader" HandlerThread; loading, icon refresh and package changes
 * run there as LoaderTask, LoadTaskRunnable, CacheRefreshRunnable and PackageChangeTask, and work
 * for the other side is posted to the IdleTaskQueue. As a BroadcastReceiver it turns package,
 * external-storage, locale and configuration broadcasts into queued PackageChangeTasks or a forced
 * reload. initialize must register callbacks first, because startLoader returns without doing
 * anything while none are set.
 */
package com.rallario.launcher.model;

import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.IdleTaskQueue;
import com.rallario.launcher.LauncherApplication;
import com.rallario.launcher.content.LauncherDatabaseHelper;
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
import com.rallario.launcher.db.model.DrawerItem;
import com.rallario.launcher.db.model.ItemActor;
import com.rallario.launcher.db.model.StatisticItem;
import com.rallario.sqlite.DoodleSQLite;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Maintains in-memory state of the Launcher. It is expected that there should
 * be only one LauncherModel object held in a static. Also provide APIs for
 * updating the database state for the Launcher.
 */
public class LauncherModel extends BroadcastReceiver {
    static final boolean DEBUG_LOADERS = true;
    static final String TAG = "Launcher.Model";

    private static final int ITEMS_CHUNK = 6; // batch size for the workspace
                                              // icons
    LauncherApplication mLauncherApplication;
    /**
     * Shared with the drawer items: createDrawerAppItem, addPackage and updatePackage fill icons
     * from it, and reload clears it.
     */
    IconCache mIconCache;
    /**
     * Started in the constructor and never stopped here; every task posted to mWorker runs on this
     * one thread, one at a time, in posting order.
     */
    private final HandlerThread mWorkerThread;
    private final Handler mWorker;

    /**
     * Cleared by reload and resetLoadedState and returned by isAllAppsLoaded.
     */
    boolean mAllAppsLoaded;

    /**
     * Cleared together with mDeskScreenLoaded by reload and by resetLoadedState(…, true).
     */
    boolean mWorkspaceLoaded;

    boolean mDeskScreenLoaded;

    boolean mPackageManagerLoaded;

    /**
     * Starts at 0, so the first configuration broadcast that reports a nonzero mcc, for example
     * 310, counts as a change and forces a reload.
     */
    protected int mPreviousConfigMcc;

    /**
     * Kept in DeskScreenItem's natural order: insertDeskScreenItem, deleteWorkspaceScreen and the
     * getters sort it again after changes.
     */
    List<DeskScreenItem> mDeskScreenList = new ArrayList<DeskScreenItem>();

    /**
     * Read by the dock lookups; clearDeskScreenList empties this list, not mDeskScreenList.
     */
    List<DeskDockScreenItem> mDeskDockScreenList = new ArrayList<DeskDockScreenItem>();

    List<DeskAppItem> mDeskAppList = new ArrayList<DeskAppItem>();

    List<DeskFolderItem> mDeskFolderList = new ArrayList<DeskFolderItem>();

    List<DeskAceShortcutItem> mDeskAceShortcutList = new ArrayList<DeskAceShortcutItem>();

    List<DeskAppWidgetItem> mDeskAppWidgetList = new ArrayList<DeskAppWidgetItem>();

    List<DeskAceWidgetItem> mDeskAceWidgetList = new ArrayList<DeskAceWidgetItem>();

    DrawerData mDrawerManager = new DrawerData();

    /**
     * One entry per intent, component or layout resource; getStatistic searches it linearly and
     * appends new entries, and the removeStatisticItem overloads drop entries.
     */
    List<StatisticItem> mStatisticItems = new ArrayList<StatisticItem>();

    @SuppressWarnings("unused")
    private void unbindWorkspaceItems() {

    }

    private static final int MAIN_THREAD_BINDING_RUNNABLE = 1;

    /** Database helper helps all db operation */
    private LauncherDatabaseHelper mHelper;

    /**
     * Every persistent change in this class goes through this instance; the listener passed along
     * may be null, as many internal calls here do.
     */
    DoodleSQLite mSqlite;

    // Loader and Handler
    LoaderTask mLoaderTask;

    boolean mIsLoaderTaskRunning;

    /**
     * Created once by getInstance and never replaced.
     */
    private static LauncherModel sInstance;

    /**
     * Only the first call's app and iconCache are used; later calls return the same object and
     * ignore their arguments.
     */
    public static LauncherModel getInstance(LauncherApplication app,
            IconCache iconCache) {
        if (sInstance == null) {
            sInstance = new LauncherModel(app, iconCache);
        }
        return sInstance;
    }

    /**
     * Asks for MAIN/LAUNCHER activities limited to one package; a null answer becomes an empty
     * list so callers can test size() without a null check.
     */
    private static List<ResolveInfo> findActivitiesForPackage(Context context,
            String packageName) {

        final PackageManager packageManager = context.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setPackage(packageName);

        final List<ResolveInfo> apps = packageManager.queryIntentActivities(
                mainIntent, 0);
        return apps != null ? apps : new ArrayList<ResolveInfo>();
    }

    /**
     * Matches on the activity class name only; the component's package is not compared.
     */
    private static boolean findActivity(List<ResolveInfo> apps,
            ComponentName component) {
        final String className = component.getClassName();
        for (ResolveInfo info : apps) {
            if (info.activityInfo.name.equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Held weakly, so get() can return null once the callbacks object is collected; startLoader
     * and startLoaderFromBackground test for that.
     */
    WeakReference<ModelCallbacks> mCallbacks;

    IdleTaskQueue mHandler;

    /**
     * Guards mLoaderTask and mCallbacks across the main and worker threads.
     */
    final Object mLock = new Object();

    final Object sBgLock = new Object();

    /**
     * Rebuilt from scratch by loadFromPackageManager and appended to by addPackage.
     */
    List<DrawerAppItem> mAppsFromPm;

    /**
     * Queues a Runnable to be run on the main thread.
     * 
     * @param r
     *            object to run
     */
    public void post(Runnable r) {
        mHandler.post(r);
    }

    /**
     * The icon cache is cleared before the flags drop, so the load that follows refills every
     * icon; the load runs inline when already on the worker thread.
     */
    public void reload() {

        mIconCache.clear();
        mAllAppsLoaded = mWorkspaceLoaded = mDeskScreenLoaded = false;
        runOnWorkerThread(new LoadTaskRunnable(this));
    }

    /**
     * Persists the drawer's current item order through DrawerData.saveOrder.
     */
    public void updateAllApps() {
        mDrawerManager.saveOrder(mSqlite);
    }

    public void refreshIcons(Runnable onFinishRunnable) {
        runOnWorkerThread(new CacheRefreshRunnable(this, onFinishRunnable));
    }

    /**
     * An id above zero means the row already exists: an item with id 12 is updated, while a new
     * item with id 0 is inserted and added to the drawer data.
     */
    public void syncDrawerItem(DrawerItem item, DoodleSQLite.SQLiteDAOListener listener) {
        if (item.getId() > 0) {
            updateDrawerItem(item, listener);
        } else {
            insertDrawerItem(item, listener);
        }
    }

    @SuppressWarnings({ "deprecation" })
    private void insertDrawerItem(final DrawerItem item,
            final DoodleSQLite.SQLiteDAOListener listener) {

        // The row is written before the item joins the drawer data; updateDrawerItem below does
        // the same two steps in the opposite order.
        mSqlite.insert(item, listener);
        mDrawerManager.addItem(item);

    }

    @SuppressWarnings({ "deprecation" })
    private void updateDrawerItem(final DrawerItem item,
            final DoodleSQLite.SQLiteDAOListener listener) {

        mDrawerManager.updateItem(item);
        mSqlite.update(item, listener);

    }

    /**
     * Same id rule as syncDrawerItem: id > 0 updates the row only, otherwise the item is inserted
     * and placed in its desktop list.
     */
    public void syncWorkspaceItem(DeskItem item,
            DoodleSQLite.SQLiteDAOListener listener) {
        if (item.getId() > 0) {
            updateWorkspaceItem(item, listener);
        } else {
            insertWorkspaceItem(item, listener);
        }
    }

    /**
     * Writes any mapped object's row and touches no in-memory list.
     */
    public void updateItem(Object target,
            DoodleSQLite.SQLiteDAOListener listener) {

        mSqlite.update(target, listener);

    }

    public void insertWorkspaceItem(DeskItem item,
            DoodleSQLite.SQLiteDAOListener listener) {

        mSqlite.insert(item, listener);
        // After the insert, onItemsLoaded places the item into whichever desktop list matches its
        // type.
        item.onItemsLoaded(mDeskAppList, mDeskFolderList, mDeskAceShortcutList,
                mDeskAppWidgetList, mDeskAceWidgetList);

    }

    private void updateWorkspaceItem(DeskItem item,
            DoodleSQLite.SQLiteDAOListener listener) {

        // Only the row is written; the desktop lists are not changed here.
        mSqlite.update(item, listener);

    }

    public void deleteWorkspaceItem(DeskItem item,
            DoodleSQLite.SQLiteDAOListener listener) {

        // The row is removed first, then the five desktop lists are handed to the item's
        // onItemsUpdated hook.
        mSqlite.delete(item, listener);
        item.onItemsUpdated(mDeskAppList, mDeskFolderList, mDeskAceShortcutList,
                mDeskAppWidgetList, mDeskAceWidgetList);

    }

    /**
     * Deletes the page row, closes the gap in page indexes and then deletes every desktop item on
     * that page. Example: with pages at indexes 0, 1, 2 and 3, deleting index 1 turns 2 into 1 and
     * 3 into 2, and each shifted page is saved at once.
     */
    public void deleteWorkspaceScreen(DeskScreenItem screenItem) {
        mSqlite.delete(screenItem, null);
        mDeskScreenList.remove(screenItem);
        for (DeskScreenItem item : mDeskScreenList) {
            if (item.getScreenIndex() > screenItem.getScreenIndex()) {
                item.setScreenIndex(item.getScreenIndex() - 1);
                mSqlite.update(item, null);
            }
        }

        // Items point at their page by screen id, not index, so the index shift above does not
        // affect which items match here.
        long id = screenItem.getScreenId();
        for (Iterator<DeskAppItem> itDeskAppItem = mDeskAppList.iterator(); itDeskAppItem
                .hasNext();) {
            DeskAppItem item = itDeskAppItem.next();
            if (item.getScreen() == id) {
                itDeskAppItem.remove();
                mSqlite.delete(item, null);
            }
        }
        for (Iterator<DeskFolderItem> itDeskFolderItem = mDeskFolderList
                .iterator(); itDeskFolderItem.hasNext();) {
            DeskFolderItem item = itDeskFolderItem.next();
            if (item.getScreen() == id) {
                itDeskFolderItem.remove();
                mSqlite.delete(item, null);
                // A folder's child rows are deleted along with the folder, so no orphaned children
                // remain in the store.
                for (DeskIconTitleItem child : item.getApps()) {
                    mSqlite.delete(child, null);
                }
            }
        }
        for (Iterator<DeskAceShortcutItem> itShortcut = mDeskAceShortcutList
                .iterator(); itShortcut.hasNext();) {
            DeskAceShortcutItem item = itShortcut.next();
            if (item.getScreen() == id) {
                itShortcut.remove();
                mSqlite.delete(item, null);
            }
        }
        for (Iterator<DeskAppWidgetItem> itDeskAppWidgetItem = mDeskAppWidgetList
                .iterator(); itDeskAppWidgetItem.hasNext();) {
            DeskAppWidgetItem item = itDeskAppWidgetItem.next();
            if (item.getScreen() == id) {
                itDeskAppWidgetItem.remove();
                mSqlite.delete(item, null);
            }
        }
        for (Iterator<DeskAceWidgetItem> itDeskAceWidgetItem = mDeskAceWidgetList
                .iterator(); itDeskAceWidgetItem.hasNext();) {
            DeskAceWidgetItem item = itDeskAceWidgetItem.next();
            if (item.getScreen() == id) {
                itDeskAceWidgetItem.remove();
                mSqlite.delete(item, null);
            }
        }
        // Restores the list's order after the index changes above.
        Collections.sort(mDeskScreenList);
    }

    /**
     * Only updates; new statistic rows are created by getStatistic.
     */
    public void syncStatistic(StatisticItem item,
            DoodleSQLite.SQLiteDAOListener listener) {
        mSqlite.update(item, listener);
    }

    public void deleteDrawerItem(DrawerItem item,
            DoodleSQLite.SQLiteDAOListener listener) {
        // DrawerData.removeItem also receives the store, so it can write any follow-up changes of
        // its own.
        mSqlite.delete(item, listener);
        mDrawerManager.removeItem(item, mSqlite);

    }

    public boolean isScreenLoaded() {
        return mDeskScreenLoaded;
    }

    public boolean isWorkspaceLoaded() {
        return mWorkspaceLoaded;
    }

    public boolean isAllAppsLoaded() {
        return mAllAppsLoaded;
    }

    /**
     * Reads mLoaderTask under mLock, because startLoader can replace it from another thread; false
     * when no task was ever started.
     */
    public boolean isLoadingWorkspace() {
        synchronized (mLock) {
            if (mLoaderTask != null) {
                return mLoaderTask.isWorkspaceLoading();
            }
        }
        return false;
    }

    public List<DrawerAppItem> getDrawerApps() {
        return mDrawerManager.getApps();
    }

    public List<DrawerAppItem> getDrawerAppsNotInAnyFolder() {
        return mDrawerManager.getTopLevelApps();
    }

    public List<ItemActor> getDrawerItems() {
        return mDrawerManager.getItems();
    }

    public List<DrawerFolderItem> getDrawerFolders() {
        return mDrawerManager.getFolders();
    }

    public List<DrawerAppItem> getDrawerHideApps() {
        return mDrawerManager.getHiddenApps();
    }

    /**
     * A non-null inputItem is returned as is. Otherwise the list is scanned and each entry matches
     * by intent (filterEquals), else by component, else by layout resource; if nothing matches and
     * at least one key is given, a new entry with zero uses is built, stored and added. With all
     * three keys null the result is null.
     */
    public StatisticItem getStatistic(StatisticItem inputItem, Intent inputIntent,
            ComponentName inputComponent, String inputResource,
            DoodleSQLite.SQLiteDAOListener listener) {

        StatisticItem outputItem = inputItem;

        if (inputItem == null) {
            outputItem = null;
            // the last matching item wins
            for (int i = 0; i < mStatisticItems.size(); i++) {
                StatisticItem item = mStatisticItems.get(i);
                if (item != null) {
                    if (item.getIntent() != null
                            && item.getIntent().filterEquals(inputIntent)) {
                        outputItem = item;
                    } else if (item.getComponentName() != null
                            && item.getComponentName()
                                    .equals(inputComponent)) {
                        outputItem = item;
                    } else if (item.getLayoutResourceId() != null
                            && item.getLayoutResourceId().equals(inputResource)) {
                        outputItem = item;
                    }
                }
            }
            if (outputItem == null
                    && (inputIntent != null || inputComponent != null || inputResource != null)) {
                outputItem = new StatisticItem();
                outputItem.setIntent(inputIntent);
                outputItem.setComponentName(inputComponent);
                outputItem.setLayoutResourceId(inputResource);
                outputItem.setTotalUsedTimes(0);
                PackageManager pm = this.mLauncherApplication
                        .getPackageManager();
                if (inputComponent != null
                        && inputComponent.getPackageName() != null) {
                    String packageName = inputComponent.getPackageName();
                    try {
                        // Flags and install time come from the installed package: the install time
                        // is the last-modified time of its APK file, for example the file under
                        // sourceDir.
                        outputItem.setFlags(pm.getApplicationInfo(
                                packageName, 0).flags);
                        String apkPath = pm.getApplicationInfo(packageName,
                                0).sourceDir;
                        outputItem.setInstallTime(new File(apkPath)
                                .lastModified());
                    } catch (Exception e) {
                    }
                }
                mSqlite.insert(outputItem, listener);
                // Guards against a second copy of the same entry in the list.
                if (!mStatisticItems.contains(outputItem)) {
                    mStatisticItems.add(outputItem);
                }
            }

        }
        return outputItem;
    }

    /**
     * Drops the entry from memory only; its row is left in the store.
     */
    public void removeStatisticItem(StatisticItem item) {
        try {
            if (mStatisticItems != null) {
                mStatisticItems.remove(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sorts in place and returns the live list, so callers see and share later changes.
     */
    public List<DeskScreenItem> getSortedWorkspaceScreenItems() {
        Collections.sort(mDeskScreenList);
        return mDeskScreenList;
    }

    /**
     * Builds a page that is neither stored nor listed; insertDeskScreenItem does that. The index
     * is the current page count, so with 3 pages the new one gets index 3, the end. The id is
     * System.nanoTime() plus two remainders of random longs, each between -9999 and 9999.
     */
    public DeskScreenItem generalNewScreen() {
        DeskScreenItem screenItem = new DeskScreenItem();
        Random random = new Random(10000);
        long screenId = System.nanoTime() + random.nextLong() % 10000
                + random.nextLong() % 10000;
        screenItem.setScreenId(screenId);
        screenItem.setScreenIndex(mDeskScreenList.size());
        return screenItem;
    }

    /**
     * Stores a new page (from generalNewScreen) and adds it to the screen list, which stays sorted
     * by index.
     */
    public void insertDeskScreenItem(DeskScreenItem screenItem,
            DoodleSQLite.SQLiteDAOListener listener) {
        mSqlite.insert(screenItem, listener);
        mDeskScreenList.add(screenItem);
        Collections.sort(mDeskScreenList);
    }

    /**
     * Linear scan by page id; null when no page has that id.
     */
    public DeskScreenItem getDeskScreenItemByScreenId(long screenId) {
        for (DeskScreenItem item : mDeskScreenList) {
            if (item.getScreenId() == screenId) {
                return item;
            }
        }
        return null;
    }

    public DrawerAppItem findDrawerAppItem(ComponentName cmp) {
        return mDrawerManager.findApp(cmp);
    }

    public DoodleSQLite getSqLite() {
        return mSqlite;
    }

    public List<DeskAppItem> getDeskAppList() {
        return mDeskAppList;
    }

    /**
     * Sorts, then looks for a page whose stored index equals index. If none does, it falls back to
     * the list position: with dock pages indexed 0 and 2, asking for 1 returns the page at
     * position 1, whose index is 2. Out-of-range input gives null.
     */
    public DeskDockScreenItem getDeskDockScreenItemByIndex(int index) {
        Collections.sort(mDeskDockScreenList);
        for (DeskDockScreenItem item : mDeskDockScreenList) {
            if (item.getScreenIndex() == index) {
                return item;
            }
        }
        return index <= mDeskDockScreenList.size() - 1 && index >= 0 ? mDeskDockScreenList
                .get(index) : null;

    }

    /**
     * Empties the dock page list; mDeskScreenList is left unchanged.
     */
    public void clearDeskScreenList() {
        mDeskDockScreenList.clear();
    }

    public int getDeskScreenListSize() {
        return mDeskScreenList.size();
    }

    /**
     * Linear scan by dock page id; null when absent.
     */
    public DeskDockScreenItem getDeskDockScreenItemById(long id) {
        for (DeskDockScreenItem screenItem : mDeskDockScreenList) {
            if (screenItem.getScreenId() == id) {
                return screenItem;
            }
        }
        return null;
    }

    /**
     * Same lookup and list-position fallback as getDeskDockScreenItemByIndex, on the desktop
     * pages.
     */
    public DeskScreenItem getDeskScreenItemByIndex(int index) {
        Collections.sort(mDeskScreenList);
        for (DeskScreenItem item : mDeskScreenList) {
            if (item.getScreenIndex() == index) {
                return item;
            }
        }
        return index <= mDeskScreenList.size() - 1 && index >= 0 ? mDeskScreenList
                .get(index) : null;

    }

    /**
     * Always posts to the back of the worker queue, even from the worker thread, unlike
     * runOnWorkerThread which runs inline there.
     */
    public void enqueueTask(Runnable r) {
        mWorker.post(r);
    }

    /**
     * Private so that getInstance is the only way to create the model.
     */
    private LauncherModel(LauncherApplication app, IconCache iconCache) {
        super();
        mHandler = new IdleTaskQueue();
        mAppsFromPm = new ArrayList<DrawerAppItem>();
        mLauncherApplication = app;
        mIconCache = iconCache;

        mWorkerThread = new HandlerThread("launcher-loader");
        // The thread must be started before getLooper, which returns null for a thread that has
        // not been started.
        mWorkerThread.start();
        mWorker = new Handler(mWorkerThread.getLooper());

        mHelper = new LauncherDatabaseHelper(app);
        // The helper and the DoodleSQLite instance are linked both ways.
        mSqlite = DoodleSQLite.getInstance(mHelper, null);
        mHelper.setDoodleSqlite(mSqlite);
    }

    /**
     * Each launchable activity of the package becomes a drawer app that is added to mAppsFromPm
     * and the drawer data and inserted as a row; a package with no launcher activity changes
     * nothing.
     */
    public void addPackage(String packageName) {
        final List<ResolveInfo> matches = findActivitiesForPackage(
                mLauncherApplication, packageName);
        if (matches.size() > 0) {
            PackageManager packageManager = mLauncherApplication
                    .getPackageManager();
            for (ResolveInfo info : matches) {
                DrawerAppItem appItem = createDrawerAppItem(info,
                        packageManager);
                mIconCache.fillItem(appItem, info);
                mAppsFromPm.add(appItem);
                mDrawerManager.addItem(appItem);
                mSqlite.insert(appItem, null);
            }
        }
    }

    /**
     * With launchable activities present, each one is looked up by component. An unknown component
     * becomes a new drawer app, while a known one has its cache entry dropped before refilling, so
     * the icon and label are read from the package again rather than from the cache.
     */
    public void updatePackage(String packageName) {
        final List<ResolveInfo> matches = findActivitiesForPackage(
                mLauncherApplication, packageName);
        if (matches.size() > 0) {
            final int count = matches.size();
            for (int i = 0; i < count; i++) {
                final ResolveInfo info = matches.get(i);
                DrawerAppItem appItem = findDrawerAppItem(new ComponentName(
                        info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name));
                if (appItem == null) {
                    DrawerAppItem newItem = createDrawerAppItem(info,
                            mLauncherApplication.getPackageManager());
                    mIconCache.fillItem(newItem, info);
                    mDrawerManager.addItem(newItem);
                } else {
                    mIconCache.removeEntry(appItem.getComponentName());
                    mIconCache.fillItem(appItem, info);
                }
            }
        } else {
            // No launchable activities left: drop every drawer app of this
            // package
            List<?> apps = mDrawerManager.getAllApps();
            // Walks backwards, so index i stays valid whether or not removeItem shrinks this list.
            for (int i = apps.size() - 1; i >= 0; i--) {
                DrawerAppItem appItem = (DrawerAppItem) apps.get(i);
                ComponentName component = appItem.getIntent().getComponent();
                if (packageName.equals(component.getPackageName())) {
                    mIconCache.removeEntry(component);
                    mDrawerManager.removeItem(appItem, mSqlite);
                    mDeskAppList.remove(appItem);
                }
            }
        }
    }

    /**
     * Removes everything tied to the package: drawer entries, statistics, desktop apps whose
     * intent targets the package, app widgets whose provider is in the package, and Ace widgets
     * naming the package.
     */
    public void removePackage(String packageName) {
        // Remove drawer items that match the package name
        mDrawerManager.removePackage(packageName, mSqlite);
        removeStatisticItem(packageName);// remove statistic data

        for (Iterator<DeskAppItem> it = mDeskAppList.iterator(); it.hasNext();) {
            final DeskAppItem appItem = it.next();
            final Intent intent = appItem.getIntent();
            // Apps with no intent, or with an intent that has no explicit component, are kept.
            if (intent != null) {
                final ComponentName cn = intent.getComponent();
                if (cn != null && packageName.equals(cn.getPackageName())) {
                    it.remove();
                    mSqlite.delete(appItem, null);
                    appItem.onItemsUpdated(mDeskAppList, mDeskFolderList,
                            mDeskAceShortcutList, mDeskAppWidgetList,
                            mDeskAceWidgetList);
                }
            }
        }
        // Remove appWidgets with the same package name of workspace
        AppWidgetManager widgets = AppWidgetManager
                .getInstance(mLauncherApplication);
        for (Iterator<DeskAppWidgetItem> it = mDeskAppWidgetList.iterator(); it
                .hasNext();) {
            final DeskAppWidgetItem deskWidget = it.next();
            // getAppWidgetInfo returns null for an id that is not bound, so reading .provider
            // throws and the catch removes the widget too; a widget whose provider cannot be read
            // never survives.
            try {
                ComponentName provider = widgets.getAppWidgetInfo(deskWidget
                        .getAppWidgetId()).provider;
                if (provider != null
                        && packageName.equals(provider.getPackageName())) {
                    it.remove();
                    mSqlite.delete(deskWidget, null);
                }
            } catch (Exception e) {
                it.remove();
                mSqlite.delete(deskWidget, null);
            }
        }
        for (Iterator<DeskAceWidgetItem> it = mDeskAceWidgetList.iterator(); it
                .hasNext();) {
            final DeskAceWidgetItem deskAceWidget = it.next();
            if (packageName.equals(deskAceWidget.getPackageName())) {
                it.remove();
                mSqlite.delete(deskAceWidget, null);
            }
        }
    }

    /**
     * Unlike the item overload, this one also deletes the rows. Only entries keyed by component
     * are matched; entries that have only an intent or a layout resource stay.
     */
    public void removeStatisticItem(String packageName) {
        try {
            for (Iterator<StatisticItem> it = mStatisticItems.iterator(); it
                    .hasNext();) {
                StatisticItem item = it.next();
                if (item.getComponentName() != null
                        && packageName.equals(item.getComponentName().getPackageName())) {
                    it.remove();
                    mSqlite.delete(item, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any running load and clears all loaded flags, then restarts loading only if the
     * callbacks report that the workspace is not loaded.
     */
    private void forceReload() {
        resetLoadedState(true, true);
        startLoaderFromBackground();
    }

    /**
     * Does nothing when no callbacks are registered or they have been collected.
     */
    public void startLoaderFromBackground() {
        boolean runLoader = false;
        if (mCallbacks != null) {
            ModelCallbacks callbacks = mCallbacks.get();
            if (callbacks != null) {
                if (!callbacks.isWorkspaceLoaded()) {
                    runLoader = true;
                }
            }
        }
        if (runLoader) {
            startLoader(false);
        }
    }

    // If there is already a loader task running, tell it to stop.
    // returns true if the old task was running at default priority
    private boolean stopLoaderLocked() {
        // True when the old task ran at default priority; startLoader passes this on to the new
        // task.
        boolean isLaunching = false;
        LoaderTask oldTask = mLoaderTask;
        if (oldTask != null) {
            if (oldTask.isDefaultPriority()) {
                isLaunching = true;
            }
            oldTask.stop();
        }
        return isLaunching;
    }

    /**
     * With isLaunching true, the || short-circuits and stopLoaderLocked is not called, so a task
     * that is already running is not stopped here; with false, the old task is stopped and its
     * priority state is carried over.
     */
    public void startLoader(boolean isLaunching) {
        synchronized (mLock) {
            if (mCallbacks == null || mCallbacks.get() == null) {
                return;
            }
            boolean startLoader = isLaunching || stopLoaderLocked();
            mLoaderTask = new LoaderTask(this, mLauncherApplication,
                    startLoader);

            // Always post the loader task at the same priority
            mWorkerThread.setPriority(Thread.NORM_PRIORITY);
            // The new task goes to the back of the worker queue and runs after anything already
            // posted there.
            mWorker.post(mLoaderTask);
        }
    }

    public void stopLoader() {
        synchronized (mLock) {
            if (mLoaderTask != null) {
                mLoaderTask.stop();
            }
        }
    }

    /**
     * The running loader is stopped under mLock before the flags are cleared, so it cannot finish
     * and report stale state for the cleared parts.
     */
    public void resetLoadedState(boolean resetAllApps, boolean resetWorkspace) {
        synchronized (mLock) {

            stopLoaderLocked();
            if (resetAllApps) {
                mAllAppsLoaded = false;
            }
            if (resetWorkspace) {
                mWorkspaceLoaded = false;
                mDeskScreenLoaded = false;
            }
        }
    }

    /**
     * Runs the task on the main thread; from the worker thread it is queued,
     * otherwise it runs immediately.
     * 
     * @param r
     */
    public void runOnMainThread(Runnable r) {
        // Compares Linux thread ids: HandlerThread.getThreadId gives the worker's tid, and
        // Process.myTid gives the caller's.
        if (mWorkerThread.getThreadId() == Process.myTid()) {
            // If we are on the worker thread, post onto the main handler
            mHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Run on the worker thread work.
     * 
     * @param r
     */
    public void runOnWorkerThread(Runnable r) {
        if (mWorkerThread.getThreadId() == Process.myTid()) {
            // If we are on the worker thread, run immediately
            r.run();
        } else {
            mWorker.post(r);
        }
    }

    /**
     * Run on the worker thread work, these tasks will be postponed by delay
     * time.
     * 
     * @param r
     */
    public void runOnWorkerThread(Runnable r, long delayMillis) {
        // Always posts, even from the worker thread; delayMillis is passed to Handler.postDelayed
        // unchanged.
        mWorker.postDelayed(r, delayMillis);
    }

    /**
     * Replaces any earlier callbacks; until this runs, startLoader returns without starting
     * anything.
     */
    public void initialize(ModelCallbacks callbacks) {
        synchronized (mLock) {
            mCallbacks = new WeakReference<ModelCallbacks>(callbacks);
        }
    }

    /**
     * Rebuilds mAppsFromPm from every MAIN/LAUNCHER activity on the device; if the query returns
     * null, the list stays empty.
     */
    public void loadFromPackageManager() {
        mAppsFromPm.clear();

        final Intent appsIntent = new Intent(Intent.ACTION_MAIN, null);
        appsIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager manager = mLauncherApplication.getPackageManager();
        final List<ResolveInfo> appslist = manager
                .queryIntentActivities(appsIntent, 0);
        if (appslist != null) {
            final int count = appslist.size();
            for (int i = 0; i < count; i++) {
                final ResolveInfo resolveInfo = appslist.get(i);
                mAppsFromPm.add(createDrawerAppItem(resolveInfo,
                        manager));

            }
        }
    }

    public DrawerAppItem createDrawerAppItem(ResolveInfo info,
            PackageManager manager) {
        // The icon and title are filled before the item is returned, so callers get a displayable
        // item.
        DrawerAppItem application = new DrawerAppItem(manager, info);
        mIconCache.fillItem(application, info);
        return application;
    }

    /**
     * Called by the loader before it binds the pages: bind tasks still queued from an earlier
     * load are dropped.
     */
    void beginWorkspaceBinding() {
        mHandler.removeMarkedTasks();
    }

    public void unbindItemInfosAndClearQueuedBindRunnables() {
        // Refuses to run on the worker thread; any other thread passes this check.
        if (mWorkerThread.getThreadId() == Process.myTid()) {
            throw new RuntimeException(
                    "Expected unbindLauncherItemInfos() to be called from the main thread");
        }

        // Clear any deferred bind runnables
        mHandler.removeMarkedTasks();
        unbindWorkspaceItems();
    }

    /**
     * 响应PMS action
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("onReceive intent=" + intent);

        final String action = intent.getAction();

        // 添加|更新|卸载APP
        if (Intent.ACTION_PACKAGE_CHANGED.equals(action)
                || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                || Intent.ACTION_PACKAGE_ADDED.equals(action)) {

            // Package broadcasts carry a package: URI, whose scheme-specific part is the package
            // name.
            final String packageName = intent.getData()
                    .getSchemeSpecificPart();
            final boolean replacing = intent.getBooleanExtra(
                    Intent.EXTRA_REPLACING, false);

            if (packageName == null || packageName.length() == 0) {
                // they sent us a bad intent
                return;
            }

            // Theme packages added or removed refresh the theme list.
            if (packageName.contains("com.rallario.launcher.theme.")
                    || packageName.contains("com.gau.go.launcherex.theme.")) {
                if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    AppComponents.getInstance().getBroadcaster()
                            .addTheme(packageName);
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                    AppComponents.getInstance().getBroadcaster()
                            .removeTheme(packageName);
                }
            }

            // operations: 0 none, 1 add, 2 update, 3 remove
            int op = 0;

            // Maps broadcasts to operations. An upgrade sends REMOVED with EXTRA_REPLACING, which
            // maps to 0, and then ADDED with EXTRA_REPLACING, which maps to 2, so it yields one
            // update task instead of a remove followed by an add.
            if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                op = 2;
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                if (!replacing) {
                    op = 3;
                }
                // else, we are replacing the package, so a Update will follow
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                if (!replacing) {
                    op = 1;
                } else {
                    op = 2;
                }
            }

            // Package work is queued on the worker thread rather than done inside onReceive.
            if (op != 0) {
                enqueueTask(new PackageChangeTask(this, op,
                        new String[] { packageName }));
            }

        }
        // SDcard available
        else if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {

            // Each listed package is handled as an add; afterwards a load is started only if the
            // workspace is not yet loaded.
            String packages[] = intent
                    .getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);

            enqueueTask(new PackageChangeTask(this, 1, packages));

            startLoaderFromBackground();

        }
        // SDcard unavailable
        else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE
                .equals(action)) {
            String packages[] = intent
                    .getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);

            // Op 4: the packages' views leave the pages, their rows stay for when the card is back.
            enqueueTask(new PackageChangeTask(this, 4, packages));

        }
        // language changed
        else if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {

            // Labels depend on the locale, so everything is loaded again.
            forceReload();

        }
        // configuration changed
        else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {

            Configuration currentConfig = context.getResources()
                    .getConfiguration();
            // Only a change of mobile country code forces a reload. Example: a stored 0 and a
            // current 310 reload and then store 310; a later broadcast that still reports 310 does
            // nothing.
            if (mPreviousConfigMcc != currentConfig.mcc) {
                Log.d(TAG, "Reload apps on config change. curr_mcc:"
                        + currentConfig.mcc + " prevmcc:" + mPreviousConfigMcc);
                forceReload();
            }
            // Update previousConfig
            mPreviousConfigMcc = currentConfig.mcc;
        }
        // google search changed
        else if (SearchManager.INTENT_GLOBAL_SEARCH_ACTIVITY_CHANGED
                .equals(action)
                || SearchManager.INTENT_ACTION_SEARCHABLES_CHANGED
                        .equals(action)) {
            if (mCallbacks != null) {
                mCallbacks.get();
            }
        }

    }
}
