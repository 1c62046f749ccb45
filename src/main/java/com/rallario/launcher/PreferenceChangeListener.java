package com.rallario.launcher;

/**
 * Told by AppPreferences when a setting changes. Each method applies one kind of change; the
 * Launcher implements it, mostly by refreshing the views concerned or marking them dirty until
 * onResume.
 */
public interface PreferenceChangeListener {
	/** Home icon or label size: grids and drawer icons are laid out again. */
	void refreshAllViews();

	/** Icons are rebuilt from the current theme. */
	void onIconsRefreshed();

	void markViewsDirty();

	void markIndicatorsDirty();

	/** Indicator display or position changed. */
	void markIndicatorsAndViewsDirty();

	void updateWallpaperLock();

	void updateGridSize();

	/** Status bar shown or hidden. */
	void updateDockVisibility();

	/** Label, shadow or text colour changed: the pages are redrawn. */
	void invalidateViews();

	void updateSnapDuration();

	void onBackgroundChanged();

	void updateCirculation();

	void updateDockLayout();

	void updateDockCirculation();

	void updateDockAutoFit();

	/** Drawer grid or label layout changed. */
	void refreshAppDrawer();

	void updateAppDrawerIcons();

	void updateAppDrawerLabels();

	void updateAppDrawerState();

	void resetAppDrawer();

	/** Drawer or icon sort order changed. */
	void onAppsRefreshed();

	/** Font changed. */
	void onDisplaySettingChanged();

	void refreshAppDrawerCache();

	void refreshAppDrawerOnChange();

	/** Home layout changed. */
	void onWorkspaceReset();

	/** Any key that has no method of its own. */
	void onSettingChanged(String key);
}
