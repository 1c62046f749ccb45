/*
 * Callbacks that ThemeManager sends after switching the current theme and after removing a theme.
 */
package com.rallario.launcher.theme;

public interface ThemeChangeListener {
	public void onThemeChanged(ThemePackage theme);
	public void onThemeRemoved(ThemePackage theme);
}
