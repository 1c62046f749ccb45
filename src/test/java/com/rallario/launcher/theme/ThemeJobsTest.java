/*
 * Applies an installed theme package from the edit panel's theme tab, then switches back through
 * the change-theme broadcast, checking icons and wallpaper by sampling pixels. installNightTheme
 * builds the package with TestThemes, giving each drawable a single colour. The three helpers each
 * read one pixel from a bitmap and mask off its alpha so it compares with those colours.
 */
package com.rallario.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Fingers;
import com.rallario.launcher.HomeJobsTest;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.itemview.BubbleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/** H14: a theme applied from the edit panel's theme tab and by the change_theme broadcast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeJobsTest {
	/**
	 * Opaque colours of the theme's drawables; each has its own role, so a sampled pixel tells
	 * which drawable was drawn.
	 */
	static final int NIGHT_SETTINGS = 0x2040A0, NIGHT_BASE = 0xA02020, NIGHT_WALLPAPER = 0x103010;

	/** A GO theme package whose assets are encoded (encrypt 1), so that they are read through ThemeDecoder. */
	static void installNightTheme() {
		Map<String, Integer> drawables = new HashMap<String, Integer>();
		drawables.put("night_preview", 0x404040);
		drawables.put("night_settings", NIGHT_SETTINGS);
		drawables.put("night_base", NIGHT_BASE);
		drawables.put("night_wallpaper", NIGHT_WALLPAPER);
		Map<String, String> assets = new HashMap<String, String>();
		// themecfg.xml stays plain text while the assets after it pass through TestThemes.encode,
		// matching its encrypt value of 1.
		assets.put("themecfg.xml", "<theme><version>1</version><themeName>Night</themeName><themeInfo>Dark</themeInfo>"
				+ "<encrypt>1</encrypt><preview image=\"night_preview\" /></theme>");
		assets.put("drawable.xml", TestThemes.encode("<drawable><item drawable=\"night_settings\" /></drawable>"));
		// The app filter gives the Settings component its own drawable and names night_base as the
		// icon base for other apps.
		assets.put("appfilter.xml", TestThemes.encode("<resources><item component=\"ComponentInfo{com.android.settings/"
				+ "com.android.settings.Settings}\" drawable=\"night_settings\" /><iconback img1=\"night_base\" /></resources>"));
		assets.put("app_func_theme.xml", TestThemes.encode("<theme><Indicator indicator_h=\"night_preview\" /></theme>"));
		assets.put("desk.xml", TestThemes.encode("<desk Wallpaper=\"night_wallpaper\" />"));
		TestThemes.install("com.gau.go.launcherex.theme.night", drawables, assets);
	}

	@Test
	public void themeFromTheEditPanelThenTheBroadcastChangesIconsAndWallpaper() {
		TestApps.install();
		installNightTheme();
		Launcher launcher = TestApps.startLauncher().get();
		// The same page view is read after both theme changes, so its icons have to be redrawn in
		// place.
		View page = launcher.getWorkspace().getChildAt(0);

		HomeJobsTest.menuItem(launcher, "Theme").performClick();
		TestApps.idle();
		// The theme is listed under the themeName from its config.
		Fingers.find(launcher.findViewById(R.id.workspace_overlay_view), "Night").performClick();
		TestApps.idle();
		// Settings has its own icon in the theme's app filter; the other apps are drawn over the theme's icon base
		assertEquals(NIGHT_SETTINGS, center(page, "Settings"));
		assertEquals(NIGHT_BASE, corner(page, "Calculator"));
		assertEquals(NIGHT_WALLPAPER, wallpaper(launcher));
		assertEquals("com.gau.go.launcherex.theme.night", ThemeManager.getInstance(launcher).getCurrentTheme().getPackageName());

		// Naming the launcher's own package switches back to its built-in theme; the checks only
		// require the Night colours to be gone.
		launcher.sendBroadcast(new Intent("com.rallario.launcher.acetheme.change_theme")
				.putExtra("acetheme_extra_string_theme_package", "com.rallario.launcher")
				.putExtra("acetheme_extra_string_theme_name", "Classic"));
		TestApps.idle();
		assertNotEquals(NIGHT_SETTINGS, center(page, "Settings"));
		assertNotEquals(NIGHT_BASE, corner(page, "Calculator"));
		assertNotEquals(NIGHT_WALLPAPER, wallpaper(launcher));
		assertEquals("com.rallario.launcher", AppComponents.getInstance().getSettings()
				.getString2(launcher.getString(R.string.pref_string_current_theme_package), null));
	}

	static int wallpaper(Launcher launcher) {
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(launcher)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// Samples the middle of the system wallpaper bitmap that the shadow holds.
		return wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2) & 0xFFFFFF;
	}

	static int center(View page, String title) {
		Bitmap icon = ((BubbleTextView) Fingers.find(page, title)).getCompoundBitmapTop();
		return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2) & 0xFFFFFF;
	}

	static int corner(View page, String title) {
		Bitmap icon = ((BubbleTextView) Fingers.find(page, title)).getCompoundBitmapTop();
		// Pixel (1, 1) is sampled because the test expects the icon base there for an app the
		// filter does not list.
		return icon.getPixel(1, 1) & 0xFFFFFF;
	}
}
