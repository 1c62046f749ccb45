/*
 * Holds the drawer settings. The constructor reads most values from the owner's preferences once
 * into package fields, the owner's change callback overwrites those fields as keys change, and the
 * getters return the cached fields. Page rows and columns, and the action-bar, home-button,
 * circular-scroll, mask and style values, are instead read from preferences on every call. Writes
 * go through the owner: setMode commits, while setSpeed only puts on the shared editor.
 */
package com.rallario.launcher;

import com.rallario.launcher.effect.DimensionHelper;

public final class DrawerPrefs {
    final AppPreferences owner;
    int pageRows, pageColumns;
    boolean hideTitles, wrapText, scrollHorizontal, smoothScroll, showIndicator;
    boolean keepOpen;
    int speed, sortOrder, cellWidth, cellHeight;

	DrawerPrefs(AppPreferences s) {
		owner = s;

		// Defaults come from resources where one exists and from literals otherwise; a missing key
		// gives the default.
		pageRows = owner.prefs.getInt(owner.getStringRes(R.string.key_drawer_rows), owner.getResInt(R.integer.drawer_row_count_def));
        pageColumns = owner.prefs.getInt(owner.getStringRes(R.string.key_drawer_columns), owner.getResInt(R.integer.drawer_column_count_def));
		hideTitles = owner.prefs.getBoolean(owner.getStringRes(R.string.key_hide_labels), owner.getResBoolean(R.bool.drawer_hide_titles_def));
		wrapText = owner.prefs.getBoolean(owner.getStringRes(R.string.key_wrap_text), owner.getResBoolean(R.bool.drawer_wrap_text_def));
        scrollHorizontal = owner.prefs.getBoolean(owner.getStringRes(R.string.key_scroll_horizontal), true);
        smoothScroll = owner.prefs.getBoolean(owner.getStringRes(R.string.key_smooth_scroll), owner.getResBoolean(R.bool.drawer_smooth_scroll_def));
		speed = owner.prefs.getInt(owner.getStringRes(R.string.key_fling_velocity), owner.getResInt(R.integer.drawer_velocity_def));
		sortOrder = owner.prefs.getInt(owner.getStringRes(R.string.key_drawer_sort), 0);
        // Cell width and height are stored in dip and kept in pixels, so a stored 12 becomes 12
        // dip at the current density; the defaults are 2 and 12 dip.
        cellWidth = DimensionHelper.dipToPixels(owner.context, owner.prefs.getInt(owner.getStringRes(R.string.key_drawer_cell_width), 2));
        cellHeight = DimensionHelper.dipToPixels(owner.context, owner.prefs.getInt(owner.getStringRes(R.string.key_drawer_cell_height), 12));
        showIndicator = owner.prefs.getBoolean(owner.getStringRes(R.string.key_show_scroll_indicator), true);
        keepOpen = owner.prefs.getBoolean(owner.getStringRes(R.string.key_drawer_keepopen), true);
	}
	
	public final int getPageRows() {
		// Reads the stored value each time rather than the cached pageRows, so it reflects changes
		// even without the change callback.
		return owner.prefs.getInt(owner.getStringRes(R.string.key_drawer_rows), owner.getResInt(R.integer.drawer_row_count_def));
	}
	
	public final void setSpeed(int speed) {
		// Only puts the value on the shared editor without committing, so it is stored when a
		// later commit on that editor runs; the cached speed changes at once.
		owner.editor.putInt(owner.getStringRes(R.string.key_fling_velocity), speed);
		this.speed = speed;
	}
	
	public final int getPageColumns() {
		return owner.prefs.getInt(owner.getStringRes(R.string.key_drawer_columns), owner.getResInt(R.integer.drawer_column_count_def));
	}
	
	public final boolean isHideTitles() {
		return hideTitles;
	}
	
	public final boolean isWrapText() {
		return wrapText;
	}

	public final boolean isScrollHorizontal() {
	    return scrollHorizontal;
	}

	public final boolean isSmoothScroll() {
		return smoothScroll;
	}
	
	public final int getSpeed() {
		return speed;
	}
	
	/** Horizontal padding of a drawer cell, in pixels. */
	public final int getCellPaddingX() {
	    return cellWidth;
	}
	
	/** Gap from the icon's bottom to the label's baseline, in pixels. */
	public final int getLabelGap() {
	    return cellHeight;
	}

	public final boolean isShowLabel() {
		return !hideTitles;
	}

	/** The drawer's bottom bar (dock) is shown; the drawer settings call this the drawer being enabled. */
	public final boolean isDockVisible() {
		// Read from preferences on each call with no cached copy; an absent key means true.
		return owner.getBooleanRes(R.string.pref_bool_drawer_show_action_bar, true);
	}

	/** Only the home button stays in the drawer's top bar: search and menu are hidden. */
	public final boolean isIconsHidden() {
		return owner.getBooleanRes(R.string.pref_bool_drawer_show_home_button_only, false);
	}

	public final boolean isAllowCirculate() {
		return owner.getBooleanRes(R.string.pref_bool_drawer_scroll_circularly, false);
	}

	/** The drawer background is darkened by a mask. */
	public final boolean isDarkBackground() {
		return owner.getBooleanRes(R.string.pref_bool_drawer_background_mask, true);
	}

	/** Drawer open/close style, an index into the drawer style names (DrawerStyleManager). */
	public final int getTransitionStyle() {
		return owner.getIntRes(R.string.key_drawer_style, 0);
	}

	public final void setMode(int mode) {
		// Commits at once through setIntRes, so the change callback fires for the style key.
		owner.setIntRes(R.string.key_drawer_style, mode);
	}

    public final boolean isShowIndicator() {
        return showIndicator;
    }

    public final boolean isKeepOpen() {
        return keepOpen;
    }
}
