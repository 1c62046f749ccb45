/*
 * Builds the application's shared objects (preferences, theme manager, icon cache and launcher
 * model) and exposes the first instance built through a static accessor. The constructor wires
 * them in order: the preferences come first so the theme manager can reload from them, and the
 * icon cache is passed to the model and then given the theme manager as its icon provider.
 * shutdown stops the preferences from listening for changes.
 */
package com.rallario.launcher;

import com.rallario.launcher.model.IconCache;
import com.rallario.launcher.model.LauncherModel;
import com.rallario.launcher.theme.ThemeManager;

/**
 * Provide access to all models in the application.
 */
public final class AppComponents {
    private LauncherModel launcherModel;
	private AppPreferences settings;
	private LauncherApplication app;
	private IconCache dataProvider;
    private ThemeManager broadcaster;

    private static AppComponents instance = null;

    AppComponents(LauncherApplication a) {
        this.app = a;
        settings = new AppPreferences(app);
        broadcaster = ThemeManager.getInstance(app);
        dataProvider = new IconCache(app);
        launcherModel = LauncherModel.getInstance(app, dataProvider);
        broadcaster.reload(settings);
        dataProvider.setIconProvider(broadcaster);

        // Store the singleton instance
        if (instance != null) {
            // A second construction throws here, so only the first object is ever stored as the
            // instance.
            throw new IllegalStateException("Cannot setup AceResource more than on time");
        } else {
            instance = this;
        }
    }

    /**
     * Returns null until a constructor has finished, and also when that instance's application is
     * null.
     */
    public static AppComponents getInstance() {
        return (instance != null && instance.app != null) ? instance : null;
    }
	
	public final LauncherApplication getApplication() { 
		return app; 
	}
	
	public final LauncherModel getModel() {
		return launcherModel;
	}
	
	public final AppPreferences getSettings() {
		return settings;
	}

	public final IconCache getDataProvider() {
		return dataProvider;
	}

    public final ThemeManager getBroadcaster() {
        return broadcaster;
    }

	/**
	 * Stop listening for preference changes.
	 */
	public final void shutdown() {
		if (settings != null) {
			settings.release();
		}
	}
}
