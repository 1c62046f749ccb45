/*
 * Keeps one registry of themes keyed by a Pair of package name and theme name, together with the
 * current theme and the change listeners. init fills the registry once, first from
 * LauncherThemeProvider's own list and then from every installed package that createTheme accepts,
 * and picks the theme saved in AppPreferences. reload rebuilds the registry from the provider list
 * plus only the saved package. setCurrentTheme saves the choice and notifies listeners, and
 * removeTheme drops a package's entries. The default is the launcher's own package with the
 * Classic theme, which is null whenever that pair is not registered.
 */
package com.rallario.launcher.theme;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Pair;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ThemeManager {
	/**
	 * Pair compares both members, so a lookup needs the exact package name and theme name.
	 */
	private Map<Pair<String, String>, ThemePackage> themes;
	private ThemePackage currentTheme;
	private Context context;
	private List<ThemeChangeListener> listeners;
	private static ThemeManager instance;
	/**
	 * Set only by a successful init; reload leaves it alone.
	 */
	private boolean loaded = false;

	private ThemeManager(Context context) {
		this.context = context;
		this.themes = new HashMap();
		this.listeners = new ArrayList();
	}

	public static ThemeManager getInstance(Context context) {
		if (instance == null) {
			instance = new ThemeManager(context);
		}

		return instance;
	}

	/**
	 * A listener that throws ends the loop, so the listeners after it are not called.
	 */
	private void notifyListeners(ThemePackage theme) {
		try {
			for (ThemeChangeListener listener : this.listeners) {
				listener.onThemeChanged(theme);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matching is by contains, not by prefix, and the launcher theme substring is tested first;
	 * other packages, or a provider failure, give null.
	 */
	private ThemePackage createTheme(String packageName) {
		ThemePackage theme = null;
		try {
			if (packageName.contains("com.rallario.launcher.theme.")) {
				theme = LauncherThemeProvider.getInstance(this.context).loadTheme(
						packageName);
			} else if (packageName.contains("com.gau.go.launcherex.theme.")) {
				theme = AssetThemeProvider.getInstance(this.context).loadTheme(
						packageName);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return theme;
	}

	/**
	 * These entries go in before the installed packages, so a package theme with the same key
	 * replaces a provider theme.
	 */
	private void registerProviderThemes() {
		try {
			List<ThemePackage> providerThemes = LauncherThemeProvider.getInstance(
					this.context).getThemes();
			if (providerThemes != null) {
				for (ThemePackage providerTheme : providerThemes)
					if (providerTheme != null) {
						this.themes.put(
								new Pair(providerTheme.getPackageName(),
										providerTheme.getConfig().getName()),
								providerTheme);
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshListeners() {
		try {
			for (Iterator iterator = this.listeners.iterator(); iterator
					.hasNext();) {
				iterator.next();
			}
		} catch (Exception localException1) {
			localException1.printStackTrace();
		}
	}

	public ThemePackage getTheme(String packageName, String name) {
		ThemePackage theme = null;
		try {
			if ((packageName != null) && (name != null)) {
				Pair<String, String> key = new Pair(packageName, name);
				theme = this.themes.get(key);
			} else {
				theme = getCurrentTheme();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return theme;
	}

	/**
	 * Runs its body only once; if something throws before loaded is set, the next call starts
	 * over.
	 */
	public void init() {
		try {
			if (!this.loaded) {
				AppPreferences config = AppComponents.getInstance()
						.getSettings();
				// Saved selection, defaulting to the launcher's own package and the Classic theme.
				String selectedPackageName = config.getString2(
						this.context.getString(2131493428),
						"com.rallario.launcher");
				String selectedThemeName = config.getString2(
						this.context.getString(2131493429), "Classic");

				this.themes.clear();

				registerProviderThemes();

				try {
					List<PackageInfo> list = this.context.getPackageManager()
							.getInstalledPackages(0);

					// A package whose theme has no config throws on getName, and the catch below
					// then ends the scan for the remaining packages.
					for (PackageInfo element : list) {
						ThemePackage theme = createTheme(element.applicationInfo.packageName);
						if (theme != null) {
							this.themes.put(new Pair(
									element.applicationInfo.packageName, theme
											.getConfig().getName()), theme);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				Pair<String, String> key = new Pair(selectedPackageName,
						selectedThemeName);
				this.currentTheme = this.themes.get(key);
				// Falls back to the default pair; if that is absent too, currentTheme stays null.
				if (this.currentTheme == null) {
					this.currentTheme = getDefaultTheme();
				}
				this.loaded = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike init, this creates a theme only for the saved package, so afterwards the registry
	 * holds the provider themes plus at most that one. No listener is notified.
	 */
	public void reload(AppPreferences config) {
		try {
			String selectedPackageName = config.getString2(
					this.context.getString(2131493428),
					"com.rallario.launcher");
			String selectedThemeName = config.getString2(
					this.context.getString(2131493429), "Classic");

			this.themes.clear();

			registerProviderThemes();

			ThemePackage theme = createTheme(selectedPackageName);
			if (theme != null) {
				this.themes.put(new Pair(selectedPackageName, theme.getConfig()
						.getName()), theme);
			}

			Pair<String, String> key = new Pair(selectedPackageName,
					selectedThemeName);
			this.currentTheme = this.themes.get(key);
			if (this.currentTheme == null)
				this.currentTheme = getDefaultTheme();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCurrentTheme(ThemePackage theme) {
		try {
			// Identity check: an equal but different instance still counts as a change.
			if ((theme == null) || (this.currentTheme == theme))
				return;

			ThemePackage oldTheme = this.currentTheme;

			this.currentTheme = theme;

			AppComponents.getInstance()
					.getSettings()
					.setString(this.context.getString(2131493428),
							theme.getPackageName());

			AppComponents.getInstance()
					.getSettings()
					.setString(this.context.getString(2131493429),
							theme.getConfig().getName());

			Pair<String, String> key = new Pair(theme.getPackageName(), theme
					.getConfig().getName());
			// An existing entry under the same key is kept, not replaced by this instance.
			if (!this.themes.containsKey(key)) {
				this.themes.put(key, theme);
			}

			notifyListeners(this.currentTheme);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addListener(ThemeChangeListener listener) {
		try {
			this.listeners.add(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isThirdParty(String packageName) {
		return !packageName.equals(this.context.getPackageName());
	}

	public ThemePackage findThemeByPackage(String packageName) {
		String themeName = null;
		// Takes the theme name of the first key with this package in HashMap iteration order, so a
		// package with several themes yields an unspecified one; a null package matches nothing.
		for (Object obj : this.themes.keySet()) {
			Pair<String, String> key = (Pair) obj;
			if (key.first.equals(packageName)) {
				themeName = key.second;
				break;
			}
		}

		ThemePackage theme = null;

		if ((packageName != null) && (themeName != null)) {
			theme = getTheme(packageName, themeName);
		}

		return theme;
	}

	public Map<Pair<String, String>, ThemePackage> getThemes() {
		// The live map is returned, so callers' changes alter the registry.
		return this.themes;
	}

	public ThemePackage getCurrentTheme() {
		return this.currentTheme != null ? this.currentTheme : getDefaultTheme();
	}

	public void addTheme(String packageName) {
		try {
			ThemePackage theme = createTheme(packageName);

			// A package that createTheme rejects gives a null key, and nothing is added; an
			// existing key keeps its old theme.
			Pair key = theme == null ? null : new Pair(packageName, theme
					.getConfig().getName());

			if (key != null && !this.themes.containsKey(key)) {
				this.themes.put(key, theme);
				refreshListeners();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ThemePackage getDefaultTheme() {
		ThemePackage theme = null;
		try {
			Pair<String, String> key = new Pair("com.rallario.launcher",
					"Classic");
			theme = this.themes.get(key);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return theme;
	}

	public void removeTheme(String packageName) {
		// Removing through the iterator lets several entries for one package go in a single pass.
		Iterator it = this.themes.keySet().iterator();
		while (it.hasNext()) {
			Pair<String, String> key = (Pair) it.next();

			if (key.first.equals(packageName)) {
				ThemePackage theme = this.themes.get(key);

				it.remove();

				if (theme == this.currentTheme) {
					// The default comes from this map, so setCurrentTheme adds no entry and the
					// iterator stays valid.
					setCurrentTheme(getDefaultTheme());
				}
				try {
					for (Iterator localIterator1 = this.listeners.iterator(); localIterator1
							.hasNext();) {
						ThemeChangeListener listener = (ThemeChangeListener) localIterator1
								.next();

						// Each removed key sends its own onThemeRemoved.
						listener.onThemeRemoved(theme);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
