package com.rallario.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallario.acetheme.utils.L;
import com.rallario.launcher.theme.ThemePackage;
import com.rallario.launcher.theme.ThemeManager;

/**
 * Listens for theme change broadcasts from AceTheme.
 */
public class ThemeChangeReceiver extends BroadcastReceiver {
	
	/**
	 * Looks up the theme named by the intent extras and applies it. packageName must be present,
	 * since equals is called on it.
	 */
	private void changeTheme(Context context, Intent intent) {
		String themeName = intent.getStringExtra("acetheme_extra_string_theme_name");
		String packageName = intent.getStringExtra("acetheme_extra_string_theme_package");
		L.l("change theme " + themeName + ", package name: " + packageName);
		
		// Refreshes before the lookup so newly installed theme packages can be found.
		ThemeManager.getInstance(context).init();
		ThemePackage themePackage;
		// For the launcher's own package the theme name picks among its built-in themes. Any other
		// package is resolved by package alone and themeName is not used.
		if (!ThemeManager.getInstance(context).isThirdParty(packageName)) {
			themePackage = ThemeManager.getInstance(context).getTheme(packageName, themeName);
		} else {
			themePackage = ThemeManager.getInstance(context).findThemeByPackage(packageName);
		}
		
		// If no theme matches, the failure is only logged and the current theme stays.
		if (themePackage != null) { 
			ThemeManager.getInstance(context).setCurrentTheme(themePackage);
		} else {
			L.l("getTheme failed : " + packageName + ", " + themeName);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Other actions are ignored; a null action never matches.
		if (action != null && action.equals("com.rallario.launcher.acetheme.change_theme")) {
			changeTheme(context, intent);
		}
	}
}
