/*
 * Wraps the default SharedPreferences. Section objects for the home screen, icons, drawer and id
 * generator read their values and cache them when they are built. This object is registered as a
 * change listener: on each change it refreshes the matching cached field, then tells the
 * PreferenceChangeListener set through setListener. Keys are given either as strings or as string
 * resource ids, which are resolved to the key first. Writes go through one shared editor and
 * commit at once, so a change callback follows each set call. release unregisters the change
 * listener, and setListener registers it again.
 */
package com.rallario.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

/**
 * Provide an access to shared preferences that hold application settings.
 */
public final class AppPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * These fields are package-visible so the section classes can read values directly. The editor
	 * is shared by every writer, so a commit from any set method also stores puts left uncommitted
	 * on it elsewhere.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private PreferenceChangeListener listener;
	private HomeScreenPrefs homeSettings;
	private IconPrefs iconSettings;
    private DrawerPrefs drawerSettings;
    private IdGenerator idGenerator;
	private PreferencesRef preferencesRef;
	Context context;

	AppPreferences(Context context) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		editor = prefs.edit();
		// Sections are built before registering, because the change callback writes into
		// homeSettings, drawerSettings and iconSettings and would fail on them while they are
		// still null.
		initSections();
		prefs.registerOnSharedPreferenceChangeListener(this);
	}
	
    /**
     * Turns a string resource id into the preference key it names; every *Res getter and setter
     * goes through it.
     */
    private String resolveString(int resId) {
	   	return context.getResources().getString(resId);
    }

    /**
     * Initialize sections of preferences, if you want to reload the settings
     * you can call this method again to reset them.
     */
	private void initSections() {
	   	// Create preferences sections
		homeSettings = new HomeScreenPrefs(this);
	   	iconSettings = new IconPrefs(this);
	   	drawerSettings = new DrawerPrefs(this);
	    idGenerator = new IdGenerator(this);
	    preferencesRef = new PreferencesRef(this);
	}
	
	/**
	 * Reads an integer resource, not a preference; getIntRes is the method that reads a stored
	 * value.
	 */
	final int getResInt(int id) {
	   	return context.getResources().getInteger(id);
	}
	
	/**
	 * Resolves the resource id to a key and returns the stored int, or def when the key is absent.
	 */
	public final int getIntRes(int idRes, int def) {
		return getInt(resolveString(idRes), def);
	}
	
	public final int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}
	
	/**
	 * Returns the resource string itself, which is used as a key for comparisons and lookups.
	 */
	final String getStringRes(int id) {
	   	return context.getString(id);
	}
	
	public final String getStringResOr(int idRes, String def) {
		return getString2(resolveString(idRes), def);
	}
	
	public final String getString2(String key, String def) {
		return prefs.getString(key, def);
	}
	
	/**
	 * Unregisters the change callback, so cached section values stop following changes until
	 * setListener registers again.
	 */
	public final void release() {
		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}
	
	/**
	 * Writes the default lists once. The is_list_inited flag is written last, so if an earlier
	 * write is not reached the whole block runs again on the next call. Each commit fires the
	 * change callback, and keys it does not match reach onSettingChanged when a listener is set.
	 */
	public final void initDefaults(Context context) {
		boolean inited = getBooleanRes(R.string.is_list_inited, false);
		if (!inited) {
			setStringRes(R.string.WORK_SPACE, context.getString(R.string.DEFAULT_WORK_SPACE));
			setStringRes(R.string.PRIVATE_PACKAGE, context.getString(R.string.RB_M_DEFAULT_PRIVATE_PACKAGE));
			setStringRes(R.string.THEME_PACKAGE, "2130903188");
			setStringRes(R.string.FAVORITE_LIST, context.getString(R.string.DEFAULT_WORK_SPACE));
			setStringRes(R.string.BLACKLIST, context.getString(R.string.DEFAULT_BLACKLIST));
			setStringRes(R.string.WHITELIST, "2130903187");
			setBooleanRes(R.string.is_list_inited, true);
		}
	}
	
	/**
	 * Also registers for changes again: a Launcher destroyed earlier released them (release()).
	 */
	public final void setListener(PreferenceChangeListener listener) {
		this.listener = listener;
		prefs.registerOnSharedPreferenceChangeListener(this);
	}
	
	public final boolean getBooleanRes(int idRes, boolean def) {
		return getBoolean2(resolveString(idRes), def);
	}
	
	public final boolean getBoolean2(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

    /**
     * Rebuilds every section from the stored values; section objects taken before this call keep
     * their old values.
     */
    public final void reload() {
        initSections();
    }

	public final void setIntRes(int idRes, int value) { 
		setInt(resolveString(idRes), value); 
	}
	
	public final void setStringRes(int idRes, String value) {
		setString(resolveString(idRes), value);
	}
	
	public final void setBooleanRes(int idRes, boolean value) {
		setBoolean(resolveString(idRes), value);
	}
	
	public final void setInt(String key, int value) { 
		// commit writes synchronously, and registered listeners, this object included, are then
		// called for the key.
		editor.putInt(key, value).commit(); 
	}
	
	public final void setString(String key, String value) {
		editor.putString(key, value).commit();
	}
	
	public final void setBoolean(String key, boolean value) {
		editor.putBoolean(key, value).commit();
	}
	
	final boolean getResBoolean(int id) {
	   	return context.getResources().getBoolean(id);
	}
	
	public final HomeScreenPrefs getHomeSettings() {
		return homeSettings;
	}
	
	public final IconPrefs getIconSettings() {
		return iconSettings;
	}
	
	public final DrawerPrefs getDrawerSettings() {
		return drawerSettings;
	}

    public final IdGenerator getIdGenerator() {
        return idGenerator;
    }
	
	public final String getDefaultLayoutName() {
		// Reads the layout name stored under the resource-named key, defaulting to the
		// DEFAULT_LAYOUT_NAME resource string.
		return getString2(resolveString(R.string.default_layout_name_key), resolveString(R.string.DEFAULT_LAYOUT_NAME));
	}
	
	final int getResColor() {
	   	return context.getResources().getColor(R.color.default_text_color);
	}
	
	public final Map<String, ?> getAllPreferences() {
		return prefs.getAll();
	}
	
	/**
	 * Returns the shared editor: puts made on it are stored only when a commit or apply runs on
	 * it.
	 */
	public final SharedPreferences.Editor getEditor() {
		return editor;
	}
	
	/** The sort order key chosen for icons, one of R.array.sort_key_values. */
	public final String getSortOrder() { return iconSettings.sortMode; }

	/**
	 * Keys are matched in order against resource strings and the first match wins. Known keys
	 * refresh the matching cached field before the listener is told, so the listener reads the new
	 * value. Unmatched keys go to onSettingChanged.
	 */
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if (key.equals(getStringRes(R.string.key_icon_size))) {
			// A stored -3 means "use the default": for example, a stored -3 becomes the
			// icon_size_def resource value, and an absent key gives that same value.
			homeSettings.iconSize = prefs.getInt(key, getResInt(R.integer.icon_size_def));
			if (homeSettings.iconSize == -3) homeSettings.iconSize = context.getResources().getInteger(R.integer.icon_size_def);
			if (listener != null) {
				listener.refreshAllViews();
			}
		}
		else if (key.equals(getStringRes(R.string.key_label_size))) {
			// Same -3 rule as the icon size, with label_size_def as the fallback.
			homeSettings.labelSize = prefs.getInt(key, getResInt(R.integer.label_size_def));
			if (homeSettings.labelSize == -3) homeSettings.labelSize = context.getResources().getInteger(R.integer.label_size_def);
			if (listener != null) {
				listener.refreshAllViews();
			}
		}
		else if (key.equals(getStringRes(R.string.key_show_labels))) {
			// Visibility toggles only invalidate views, while size changes refresh all views.
			homeSettings.showTitles = prefs.getBoolean(key, true);
			if (listener != null) {
				listener.invalidateViews();
			}
		}
		else if (key.equals(getStringRes(R.string.key_show_shadows))) {
			homeSettings.showShadows = prefs.getBoolean(key, true);
			if (listener != null) {
				listener.invalidateViews();
			}
		}
		else if (key.equals(getStringRes(R.string.key_anim_delay))) {
			// Only computeDelay's side effect on frameDelay is used here; snapDuration stays as it
			// was.
			homeSettings.computeDelay(prefs.getInt(key, 60));
			if (listener != null) {
				listener.markViewsDirty();
			}
		}
		else if (key.equals(getStringRes(R.string.key_anim_speed))) {
			int speed = prefs.getInt(key, 0);
			// computeDelay returns 30000/(speed+50) and also sets frameDelay. Speed 0 gives 600
			// and speed 100 gives 200, so a higher speed means a shorter snap.
			homeSettings.snapDuration = homeSettings.computeDelay(speed);
			if (listener != null) {
				listener.updateSnapDuration();
			}
		}
		else if (key.equals(getStringRes(R.string.key_wrap_labels))) {
			homeSettings.wrapLabels = prefs.getBoolean(key, true);
			if (listener != null) { listener.invalidateViews(); }
		}
        else if (key.equals(getStringRes(R.string.key_fade_icons))) {
            homeSettings.fadeIcons = prefs.getBoolean(key, true);
            if (listener != null) { listener.markViewsDirty(); }
        }
		else if (key.equals(getStringRes(R.string.key_round_icons))) {
		    homeSettings.roundIcons = prefs.getBoolean(key, true);
		    // Round-icon changes notify through onIconsRefreshed, the same call the theme key
		    // uses.
		    if (listener != null) { listener.onIconsRefreshed(); }
		}
		else if (key.equals(getStringRes(R.string.key_drawer_rows))) {
			// Row and column counts fall back to the resource defaults when the key has been
			// removed.
			drawerSettings.pageRows = prefs.getInt(key, getResInt(R.integer.drawer_row_count_def));
			if (listener != null) { listener.refreshAppDrawer(); }
		}
		else if (key.equals(getStringRes(R.string.key_drawer_columns))) {
			drawerSettings.pageColumns = prefs.getInt(key, getResInt(R.integer.drawer_column_count_def));
			if (listener != null) { listener.refreshAppDrawer(); }
		}
		else if (key.equals(getStringRes(R.string.key_hide_labels))) {
			drawerSettings.hideTitles = prefs.getBoolean(key, getResBoolean(R.bool.drawer_hide_titles_def));
			if (listener != null) { listener.updateAppDrawerLabels(); }
		}
		else if (key.equals(getStringRes(R.string.key_wrap_text))) {
			drawerSettings.wrapText = prefs.getBoolean(key, getResBoolean(R.bool.drawer_wrap_text_def));
			if (listener != null) { listener.refreshAppDrawer(); }
		}
        else if (key.equals(getStringRes(R.string.key_scroll_horizontal))) {
            drawerSettings.scrollHorizontal = prefs.getBoolean(key, true);
            if (listener != null) { listener.refreshAppDrawer(); }
        }
		else if (key.equals(getStringRes(R.string.key_smooth_scroll))) {
			drawerSettings.smoothScroll = prefs.getBoolean(key, getResBoolean(R.bool.drawer_smooth_scroll_def));
			if (listener != null) { listener.refreshAppDrawer(); }
		}
		else if (key.equals(getStringRes(R.string.key_fling_velocity))) {
			drawerSettings.speed = prefs.getInt(key, getResInt(R.integer.drawer_velocity_def));
			if (listener != null) { listener.refreshAppDrawer(); }
		}
		else if (key.equals(getStringRes(R.string.key_drawer_sort))) {
			// Drawer sort is read as an int here, separate from the icon sort mode string read
			// below; both notify onAppsRefreshed.
			drawerSettings.sortOrder = prefs.getInt(key, 0);
			if (listener != null) { listener.onAppsRefreshed(); }
		}
		else if (key.equals(getStringRes(R.string.key_icon_dimension))) {
			// update re-reads the stored dimension itself: -1 or an absent key means the
			// app_icon_size resource, otherwise the dip value is converted to pixels.
			iconSettings.update();
			if (listener != null) { listener.refreshAllViews(); }
		}
		else if (key.equals(getStringRes(R.string.key_show_icons))) {
			iconSettings.showIcons = prefs.getBoolean(key, true);
			if (listener != null) { listener.invalidateViews(); }
		}
		else if (key.equals(getStringRes(R.string.key_text_color))) {
			// Falls back to the default_text_color resource when the key is absent.
			iconSettings.textColor = prefs.getInt(key, getResColor());
			if (listener != null) { listener.invalidateViews(); }
		}
        else if (key.equals(getStringRes(R.string.key_icon_sort))) {
            iconSettings.sortMode = prefs.getString(key, getStringRes(R.string.sort_default));
            if (listener != null) { listener.onAppsRefreshed(); }
        }
		else if (key.equals(getStringRes(R.string.key_theme))) {
			// Theme, font, wallpaper and home layout have no cached field here, so only the
			// listener is told.
			if (listener != null) { listener.onIconsRefreshed(); }
		}
		else if (key.equals(getStringRes(R.string.key_font))) {
			if (listener != null) { listener.onDisplaySettingChanged(); }
		}
		else if (key.equals(getStringRes(R.string.key_wallpaper))) {
			if (listener != null) { listener.onBackgroundChanged(); }
		}
		else if (key.equals(getStringRes(R.string.key_home_layout))) {
			if (listener != null) { listener.onWorkspaceReset(); }
		}
        else if (key.equals(getStringRes(R.string.key_show_scroll_indicator))) {
            // Defaults to true when the key is absent, matching the DrawerPrefs constructor.
            drawerSettings.showIndicator = this.prefs.getBoolean(getStringRes(R.string.key_show_scroll_indicator), true);
            if (listener != null) { listener.markIndicatorsDirty(); }
        }
        else if (key.equals(getStringRes(R.string.key_drawer_keepopen))) {
            drawerSettings.keepOpen = this.prefs.getBoolean(getStringRes(R.string.key_drawer_keepopen), true);
            if (listener != null) { listener.refreshAppDrawerOnChange(); }
        }
	    else if (key.equals(resolveString(R.string.key_animate_icons))) {
	        // Only the cache is updated; no listener method is called for this key.
	        homeSettings.animateIcons = this.prefs.getBoolean(getStringRes(R.string.key_animate_icons), false);
	    }
	    else if (homeSettings.isDeskKey(key)) {
	        homeSettings.readDesk();
	        if (listener == null) return;
	        // Status bar, dock and default page keys each have their own callback; the remaining
	        // desk keys, the grid row and column counts, fall through to updateGridSize.
	        if (key.equals(getStringRes(R.string.pref_bool_desk_show_status_bar))) listener.updateDockVisibility();
	        else if (key.equals(getStringRes(R.string.desktop_dock_show_key))) listener.updateDockLayout();
	        else if (key.equals(getStringRes(R.string.pref_bool_desk_dock_loop))) listener.updateDockCirculation();
	        else if (key.equals(getStringRes(R.string.pref_bool_desk_dock_auto_fit_icons))) listener.updateDockAutoFit();
	        else if (key.equals(getStringRes(R.string.pref_int_desk_default_screen_index))) listener.markViewsDirty();
	        else listener.updateGridSize();
	    }
	    else if (listener == null) {
	        // The keys below have no cached field, so with no listener there is nothing to do.
	        return;
	    }
	    else if (key.equals(getStringRes(R.string.wallpaper_lock_key))) {
	        listener.updateWallpaperLock();
	    }
	    else if (key.equals(getStringRes(R.string.enable_job))) {
	        listener.updateCirculation();
	    }
	    else if (key.equals(getStringRes(R.string.indicator_display_key)) || key.equals(getStringRes(R.string.indicator_position_key))) {
	        // Either indicator key triggers the same combined refresh.
	        listener.markIndicatorsAndViewsDirty();
	    }
	    else if (key.equals(getStringRes(R.string.pref_bool_drawer_show_home_button_only))) {
	        listener.updateAppDrawerIcons();
	    }
	    else if (key.equals(getStringRes(R.string.pref_bool_drawer_show_action_bar))) {
	        listener.resetAppDrawer();
	    }
	    else if (key.equals(getStringRes(R.string.pref_bool_drawer_scroll_circularly))) {
	        listener.updateAppDrawerState();
	    }
	    else if (key.equals(getStringRes(R.string.pref_bool_drawer_background_mask))) {
	        listener.refreshAppDrawerCache();
	    }
	    else {
    		if (listener != null) {
                listener.onSettingChanged(key);
    		}
		}
	}
}
