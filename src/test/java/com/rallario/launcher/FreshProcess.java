package com.rallario.launcher;

import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * The host's part: on a device each start of the application is a new process, so its singletons start empty.
 * Robolectric runs many tests in one class loader, so before each test's application is created this empties
 * the singletons that the application and its screens make (listed in META-INF/services for Robolectric).
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

	private static final String[] SINGLETONS = { "com.rallario.launcher.AppComponents#instance",
			"com.rallario.launcher.model.LauncherModel#sInstance", "com.rallario.sqlite.DoodleSQLite#sInstance",
			"com.rallario.launcher.theme.ThemeManager#instance", "com.rallario.launcher.theme.LauncherThemeProvider#instance",
			"com.rallario.launcher.theme.AssetThemeProvider#instance",
			"com.rallario.launcher.effects.EffectManager#instance", "com.rallario.launcher.effects.EffectFactory#instance",
			"com.rallario.launcher.appwidget.WidgetHelper#instance", "com.rallario.launcher.appwidget.ModelHolder#instance",
			"com.rallario.launcher.workspace.WidgetPreviewLoader#instance",
			"com.rallario.launcher.folder.FolderController#instance",
			"com.rallario.launcher.allapps.DrawerStyleManager#instance", "com.rallario.launcher.crash.CrashHandler#instance",
			"com.rallario.launcher.effect.LocalePrefsCache#cache", "com.rallario.launcher.itemview.FolderBubble#bubbleBackground",
			"com.rallario.launcher.itemview.FolderIcon#defaultDrawable",
			"com.rallario.acetheme.model.SearchHistoryHelper#sPrefs",
			"com.rallario.launcher.search.SearchHistory#historyResults", "com.rallario.launcher.userguide.UserGuideFactory#showing",
			"com.rallario.acetheme.model.SearchHistoryHelper#sHistoryList", "com.facebook.Session#activeSession",
			"com.facebook.LocalGraph#instance" };

	@Override
	public void onSetupApplicationState() {
		try {
			for (String singleton : SINGLETONS) {
				String[] parts = singleton.split("#");
				Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		// animators a test left running (a wobble) would keep NineOldAndroids from scheduling frames for new ones
		ValueAnimator.clearAllAnimations();
	}
}
