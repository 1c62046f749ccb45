/*
 * Declares the theme manager operations callers need: checking and applying a theme by package and
 * name, listing all themes, testing whether one exists, and reloading.
 */
package com.rallario.acetheme.model;

import com.rallario.acetheme.javabeans.AceTheme;

import java.util.List;

public interface ThemeManagerProxy {
	boolean isCurrentTheme(String pkg, String name);

	boolean applyTheme(String pkg, String name);

	boolean isExternalTheme(String name);

	List<AceTheme> getAllThemes();

	boolean hasTheme(String themeName);

	void reload();
}
