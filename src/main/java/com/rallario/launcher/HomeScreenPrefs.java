package com.rallario.launcher;

/**
 * Cached home screen settings, read once at construction and then kept current by AppPreferences'
 * change callback.
 */
public final class HomeScreenPrefs {
    final AppPreferences owner;
    boolean showTitles, showShadows, fadeIcons;
    boolean wrapLabels, animateIcons, roundIcons;
    int snapDuration, frameDelay; int columnCount;
    int iconSize, labelSize;
    /** Grid of each home page, and the page shown first. */
    public int gridRows, gridColumns, defaultPage;
    /** True while the status bar stays shown (pref_bool_desk_show_status_bar). */
    public boolean fullscreen;
    public boolean showDock, dockCirculate, dockAutoFitIcon;

	HomeScreenPrefs(AppPreferences s) {
		owner = s;
        animateIcons = false;
        columnCount = 2; // set default column count
		iconSize = owner.prefs.getInt(owner.getStringRes(R.string.key_icon_size), owner.getResInt(R.integer.icon_size_def));
		labelSize = owner.prefs.getInt(owner.getStringRes(R.string.key_label_size), owner.getResInt(R.integer.label_size_def));
		showTitles = owner.prefs.getBoolean(owner.getStringRes(R.string.key_show_labels), true);
        showShadows = owner.prefs.getBoolean(owner.getStringRes(R.string.key_show_shadows), true);
        animateIcons = owner.prefs.getBoolean(owner.getStringRes(R.string.key_animate_icons), false);
		frameDelay = owner.prefs.getInt(owner.getStringRes(R.string.key_anim_delay), 60);
		// computeDelay also writes frameDelay, so after this line frameDelay equals snapDuration and
		// the value read just above is replaced.
		snapDuration = computeDelay(owner.prefs.getInt(owner.getStringRes(R.string.key_anim_speed), 0));
		wrapLabels = owner.prefs.getBoolean(owner.getStringRes(R.string.key_wrap_labels), true);
        fadeIcons = owner.prefs.getBoolean(owner.getStringRes(R.string.key_fade_icons), true);
        roundIcons = owner.prefs.getBoolean(owner.getStringRes(R.string.key_round_icons), true);
		// Falls back to 2 columns when nothing is stored; setColumnCount writes this key.
		columnCount = owner.prefs.getInt(owner.getStringRes(R.string.key_column_count), 2);
		readDesk();
	}

	/**
	 * Reads the desk grid, default page, status bar and dock values; the change callback calls it
	 * again for their keys.
	 */
	final void readDesk() {
		gridRows = owner.getIntRes(R.string.pref_int_desk_home_screen_row, owner.getResInt(R.integer.desk_row_count_def));
		gridColumns = owner.getIntRes(R.string.pref_int_desk_home_screen_column, owner.getResInt(R.integer.desk_column_count_def));
		defaultPage = owner.getIntRes(R.string.pref_int_desk_default_screen_index, 0);
		fullscreen = owner.getBooleanRes(R.string.pref_bool_desk_show_status_bar, true);
		showDock = owner.getBooleanRes(R.string.desktop_dock_show_key, true);
		dockCirculate = owner.getBooleanRes(R.string.pref_bool_desk_dock_loop, false);
		dockAutoFitIcon = owner.getBooleanRes(R.string.pref_bool_desk_dock_auto_fit_icons, true);
	}

	final boolean isDeskKey(String key) {
		for (int id : new int[] { R.string.pref_int_desk_home_screen_row, R.string.pref_int_desk_home_screen_column,
				R.string.pref_int_desk_default_screen_index, R.string.pref_bool_desk_show_status_bar,
				R.string.desktop_dock_show_key, R.string.pref_bool_desk_dock_loop,
				R.string.pref_bool_desk_dock_auto_fit_icons }) {
			if (key.equals(owner.getStringRes(id))) return true;
		}
		return false;
	}

	public final void setDefaultPage(int page) {
		defaultPage = page;
		owner.setIntRes(R.string.pref_int_desk_default_screen_index, page);
	}

	public final int getDefaultScreenIndex() {
		return defaultPage;
	}

	/** Editing the desktop (drags, drops) is refused while this is set. */
	public final boolean isLocked() {
		return owner.getBooleanRes(R.string.pref_bool_desk_lock_desktop, false);
	}

	public final boolean isStatusbarVisible() {
		return fullscreen;
	}

	/** Desk grid size: X is the column count, Y the row count. */
	public final int getX() {
		return gridColumns;
	}

	public final int getY() {
		return gridRows;
	}

	/** A cell is never smaller than the home icon. */
	public final int getMinCellSize() {
		return owner.getIconSettings().getIconSize();
	}
	
	public final int getIconSize() {
		return iconSize;
	}
	
	/**
	 * Maps a progress value to a delay: 30000 / (progress + 50), truncated. For example, 0 gives
	 * 600 and 60 gives 272. A progress of -50 divides by zero and yields Integer.MAX_VALUE through
	 * the float cast. Also overwrites frameDelay.
	 */
	public final int computeDelay(int progress) {
		frameDelay = (int)(30000F / (progress + 50F));
		return frameDelay;
	}
	
	public final int getLabelSize() {
		return labelSize;
	}
	
	public final void setColumnCount(int count) {
		this.columnCount = count;
		owner.editor.putInt(owner.getStringRes(R.string.key_column_count), count).commit();
	}
	
	public final boolean isShowTitles() { 
		return showTitles; 
	}

    public final boolean isShowShadows() {
        return showShadows;
    }

    public final boolean isAnimateIcons() {
        return animateIcons;
    }
	
	public final int getColumnCount() {
		return columnCount;
	}
}
