/*
 * Implements ThemeManagerProxy on top of the launcher's ThemeManager singleton, which every method
 * fetches again with the application context. A theme is named in two ways. A third-party
 * (external) theme is found by package name alone. An internal theme is found by its package and
 * title pair. getAllThemes turns the manager's theme map keys into AceTheme beans, and reload
 * reinitialises the manager.
 */
package com.rallario.launcher;

import android.util.Pair;

import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.model.ThemeManagerProxy;
import com.rallario.acetheme.utils.L;
import com.rallario.launcher.theme.ThemeManager;
import com.rallario.launcher.theme.ThemePackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ThemeManagerImpl implements ThemeManagerProxy {
	final LauncherApplication application;
	
	ThemeManagerImpl(LauncherApplication application) {
		this.application = application;
	}
	
	@Override
	public final boolean applyTheme(String packageName, String themeTitle) {
		ThemeManager themeManager = ThemeManager.getInstance(application.getApplicationContext());
		ThemePackage theme = null;
		if (isExternalTheme(packageName)) {
		    theme = themeManager.findThemeByPackage(packageName);
		} else {
		    theme = themeManager.getTheme(packageName, themeTitle);
		}
		// When no theme matches, the current theme stays unchanged and false is returned.
		if (theme != null) {
			themeManager.setCurrentTheme(theme);
			return true;
		}
		return false;
	}

	@Override
	public final List<AceTheme> getAllThemes() {
		ThemeManager themeManager = ThemeManager.getInstance(application.getApplicationContext());
		List<AceTheme> themes = new ArrayList<AceTheme>();
		Map<Pair<String, String>, ThemePackage> launcherThemes = themeManager.getThemes();
		L.l("get all themes: " + launcherThemes.size());
		for (Pair<String, String> pair : launcherThemes.keySet()) {
			AceTheme theme = new AceTheme();
			//for intent, pair.first => package name 
			//display title is pair.second
			theme.package_name = pair.first;
			// External themes get only package_name; their name and display_name are left unset.
			if (!isExternalTheme(pair.first)) {
			    theme.name = pair.second;
			    theme.display_name = pair.second;
			}
			themes.add(theme);
		}
		return themes;
	}

	@Override
	public final boolean hasTheme(String packageName) {
		ThemeManager themeManager = ThemeManager.getInstance(application.getApplicationContext());
		// An internal package is reported present without a lookup; only external packages are
		// searched.
		return isExternalTheme(packageName) ? themeManager.findThemeByPackage(packageName) != null : true;
	}

	@Override
	public final boolean isCurrentTheme(String packageName, String title) {
		ThemeManager themeManager = ThemeManager.getInstance(application.getApplicationContext());
		// External themes match on the current theme's package name. Internal ones look up the
		// package and title pair, then compare that theme with the current one using equals, after
		// a null check.
		return isExternalTheme(packageName) ? themeManager.getCurrentTheme().getPackageName().equals(packageName) :
			themeManager.getTheme(packageName, title) != null &&
			themeManager.getTheme(packageName, title).equals(themeManager.getCurrentTheme());
	}

	@Override
	public final boolean isExternalTheme(String packageName) {
		return ThemeManager.getInstance(application.getApplicationContext()).isThirdParty(packageName);
	}

    @Override
    public final void reload() {
        ThemeManager.getInstance(application.getApplicationContext()).init();
    }
}
