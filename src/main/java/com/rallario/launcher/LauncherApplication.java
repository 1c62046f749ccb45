/*
 * Application subclass that builds the shared AppComponents on creation and wires them to the
 * system. It caches the screen density, takes the default icon as the static wallpaper bitmap, and
 * registers the model as a receiver for package, external-app, locale, configuration and search
 * broadcasts. It also observes the widget-reset URI, initialises setting defaults, configures the
 * image loader and hands the theme proxy to LocalThemesLoader. Other classes reach the model and
 * icon cache through the getters, and the launcher activity attaches itself through
 * initLauncherModel.
 */
package com.rallario.launcher;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.rallario.acetheme.model.LocalThemesLoader;
import com.rallario.acetheme.model.SearchHistoryHelper;
import com.rallario.acetheme.model.ThemeManagerProxy;
import com.rallario.launcher.content.LauncherProvider;
import com.rallario.launcher.model.IconCache;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.launcher.theme.ThemeChangeListener;

import java.lang.ref.WeakReference;

/**
 * Extension of Application class that returns an extended version
 * of LauncherModel.
 */

public class LauncherApplication extends Application {

    /**
     * Static, so it is readable without an application reference; it is set in onCreate.
     */
    public static Bitmap wallpaper;
    /**
     * Its Handler is created with the Application object, so change callbacks are posted to that
     * thread's looper.
     */
    private final ContentObserver contentObserver = new AppContentObserver(this, new Handler());
    private final ThemeManagerProxy themeProxy = new ThemeManagerImpl(this);

    private WeakReference<LauncherProvider> providerRef;
    
    /**
     * Static copy of the display density, valid only after onCreate has run.
     */
    private static float density;
    
    public static float getDensity(){
    	return density;
    }
    
    /**
     * Null until onCreate, so every getter here needs onCreate to have run first.
     */
    AppComponents appComponent;
    
    public final LauncherModel getLauncherModel() {        
        return  appComponent.getModel();
    }

    /**
     * The launcher must implement ThemeChangeListener, or the cast throws ClassCastException; it
     * is added to the broadcaster after the model is initialised with it.
     */
    final LauncherModel initLauncherModel(Launcher launcher) {
        appComponent.getModel().initialize(launcher);
        appComponent.getBroadcaster().addListener((ThemeChangeListener) launcher);
        
        return appComponent.getModel();
    }
    
    public final void setProvider(LauncherProvider provider) {
    	// A weak reference, so holding the provider here does not keep it alive.
    	providerRef = new WeakReference<LauncherProvider>(provider);
    }
    
    public final IconCache getModelDelegate() {
    	return appComponent.getDataProvider();
    }

    @SuppressLint("NewApi")
	@Override
    public void onCreate() {
        super.onCreate();
        
        density = getResources().getDisplayMetrics().density;
        
        // Created before anything that calls appComponent, which every following step does.
        appComponent = new AppComponents(this);
        
        wallpaper = appComponent.getDataProvider().getDefaultIcon();

        SearchHistoryHelper.init(getApplicationContext());

        // Register intent receivers
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        // The model serves as the BroadcastReceiver; it is registered four times, once for each
        // filter.
        registerReceiver(appComponent.getModel(), filter);
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(appComponent.getModel(), filter);
        filter = new IntentFilter();
        filter.addAction("android.search.action.GLOBAL_SEARCH_ACTIVITY_CHANGED");
        registerReceiver(appComponent.getModel(), filter);
        filter = new IntentFilter();
        filter.addAction("android.search.action.SEARCHABLES_CHANGED");
        registerReceiver(appComponent.getModel(), filter);
        // A new database resets the widget host; the model then loads again.
        getContentResolver().registerContentObserver(LauncherProvider.appWidgetResetUri, true, contentObserver);
        
        // Settings defaults come from the AppComponents singleton rather than the appComponent
        // field.
        AppComponents.getInstance().getSettings().initDefaults(this);

        Context context = getApplicationContext();
        // Screen width in pixels caps both the width and height of images kept in the memory
        // cache.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        
        // Keeps one size per image in memory, names disc cache files by MD5, and loads the newest
        // request first (LIFO).
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).denyCacheImageMultipleSizesInMemory()
                .writeDebugLogs().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).memoryCacheExtraOptions(screenWidth, screenWidth).build();

        // The image loader must be initialised before any code loads images with it.
        ImageLoader.getInstance().init(config);
        
        LocalThemesLoader.setThemeManagerProxy(themeProxy);
        
    }
    
    @Override
    public void onTerminate() {
        // One unregisterReceiver call removes every filter registered for the model receiver.
        super.onTerminate();

        unregisterReceiver(appComponent.getModel());
        getContentResolver().unregisterContentObserver(contentObserver);
    }
}
