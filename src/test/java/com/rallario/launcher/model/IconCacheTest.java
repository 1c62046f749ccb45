/*
 * Checks how IconCache themes launcher icons. A theme package is installed whose drawables are
 * solid colours, and the test reads single pixels of the cached bitmaps. It covers three cases: a
 * component listed with a theme icon; a component listed only in the app filter, composed from the
 * app's icon over the theme's base and under its mask; and a theme without a base, which takes a
 * classic base. ThemeManager selects the theme, and cache.clear() after every theme or settings
 * change makes getIcon render again. blend() predicts a colour under the half-transparent mask,
 * and assertNear() allows for rounding.
 */
package com.rallario.launcher.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.theme.TestThemes;
import com.rallario.launcher.theme.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** IconCache's theming: the theme's own icon for a listed component, else the app's icon over the theme's base and under its mask. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconCacheTest {
	/**
	 * Solid colours for the theme's drawables. The mask has alpha 0x80 over pure blue.
	 */
	static final int BOX_SETTINGS = 0x20A040, BOX_CALCULATOR = 0x4020A0, BOX_BASE = 0xC08000, BOX_MASK = 0x800000FF;

	@Test
	public void themeIconsBasesMasksAndTheirFallbacks() {
		TestApps.install();
		Map<String, Integer> drawables = new HashMap<String, Integer>();
		drawables.put("box_preview", 0x808080);
		drawables.put("box_settings", BOX_SETTINGS);
		drawables.put("box_calculator", BOX_CALCULATOR);
		drawables.put("box_base", BOX_BASE);
		drawables.put("box_mask", BOX_MASK);
		Map<String, String> assets = new HashMap<String, String>();
		assets.put("themecfg.xml", "<theme><version>1</version><themeName>Box</themeName><themeInfo>Boxes</themeInfo>"
				+ "<preview image=\"box_preview\" /></theme>");
		// the calculator's icon is in the app filter but not in drawable.xml
		assets.put("drawable.xml", "<drawable><item drawable=\"box_settings\" /></drawable>");
		// The app filter maps both components, but only box_settings is listed in drawable.xml.
		assets.put("appfilter.xml", "<resources>" + item("com.android.settings/com.android.settings.Settings", "box_settings")
				+ item("com.android.calculator2/com.android.calculator2.Calculator", "box_calculator") + "</resources>");
		assets.put("theme_model.xml", "<theme><AppIcon app_icon_base=\"box_base\" app_icon_mask=\"box_mask\" /></theme>");
		TestThemes.install("com.rallario.launcher.theme.box", drawables, assets);

		AppComponents components = AppComponents.getInstance();
		IconCache cache = components.getDataProvider();
		ThemeManager themes = ThemeManager.getInstance(RuntimeEnvironment.getApplication());
		themes.init();
		// the test apps have no icon of their own: the launcher's default app icon stands for it
		Bitmap plain = ((BitmapDrawable) RuntimeEnvironment.getApplication().getResources()
				.getDrawable(R.drawable.default_app_icon)).getBitmap();
		themes.setCurrentTheme(themes.findThemeByPackage("com.rallario.launcher.theme.box"));
		// Icons cached under the previous theme are dropped, so the next getIcon renders under
		// this one.
		cache.clear();

		Bitmap settings = cache.getIcon(app("com.android.settings", "com.android.settings.Settings"));
		// The settings app gets the theme's own icon, so it is solid at the corner and at the
		// centre.
		assertEquals(BOX_SETTINGS, rgb(settings, 0, 0));
		assertEquals(BOX_SETTINGS, rgb(settings, settings.getWidth() / 2, settings.getHeight() / 2));

		Bitmap calculator = cache.getIcon(app("com.android.calculator2", "com.android.calculator2.Calculator"));
		int size = RuntimeEnvironment.getApplication().getResources().getDimensionPixelSize(R.dimen.iconSize);
		assertEquals(size, calculator.getWidth());
		// The base shows in the outer twelfth of the icon; for a 48 px icon the inset is 4, so x =
		// 3 is still base.
		int inset = size / 12;
		// base at the edge, the app's own icon inset by a twelfth, all under the half-clear mask
		assertNear(blend(BOX_BASE), rgb(calculator, 0, 0));
		assertNear(blend(rgb(plain, plain.getWidth() / 2, plain.getHeight() / 2)), rgb(calculator, size / 2, size / 2));
		assertNear(blend(BOX_BASE), rgb(calculator, inset - 1, size / 2));

		// without the icon base setting the app's icon is kept as it is
		components.getSettings().setBooleanRes(R.string.pref_bool_visual_show_icon_base, false);
		cache.clear();
		Bitmap unbased = cache.getIcon(app("com.android.calculator2", "com.android.calculator2.Calculator"));
		assertEquals(rgb(plain, 0, 0), rgb(unbased, 0, 0));
		components.getSettings().setBooleanRes(R.string.pref_bool_visual_show_icon_base, true);

		// a theme without a base takes the default theme's
		drawables.remove("box_base");
		assets.put("theme_model.xml", "<theme />");
		assets.put("themecfg.xml", assets.get("themecfg.xml").replace("Box", "Bare"));
		TestThemes.install("com.rallario.launcher.theme.bare", drawables, assets);
		// The second package must be registered before findThemeByPackage can return it.
		themes.addTheme("com.rallario.launcher.theme.bare");
		themes.setCurrentTheme(themes.findThemeByPackage("com.rallario.launcher.theme.bare"));
		cache.clear();
		Bitmap bare = cache.getIcon(app("com.android.calculator2", "com.android.calculator2.Calculator"));
		List<Integer> classicBases = new ArrayList<Integer>();
		for (int base : new int[] { R.drawable.ic_app_base_black, R.drawable.ic_app_base_blue, R.drawable.ic_app_base_purple }) {
			classicBases.add(rgb(((BitmapDrawable) RuntimeEnvironment.getApplication().getResources().getDrawable(base))
					.getBitmap(), 0, 0));
		}
		// The corner matches one of the three classic bases unblended, since this theme sets no
		// mask either.
		assertTrue(classicBases.contains(rgb(bare, 0, 0)));
	}

	static String item(String component, String drawable) {
		// Builds a filter entry whose component is written in ComponentInfo{package/class} form.
		return "<item component=\"ComponentInfo{" + component + "}\" drawable=\"" + drawable + "\" />";
	}

	static Intent app(String packageName, String className) {
		return new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(packageName, className));
	}

	/** The colour under the half-clear blue mask. */
	static int blend(int rgb) {
		// Each channel is halved and 0x80 is added to blue. For white, 0xFFFFFF, that gives
		// 0x7F7FFF.
		int r = ((rgb >> 16) & 0xFF) / 2, g = ((rgb >> 8) & 0xFF) / 2, b = (rgb & 0xFF) / 2 + 0x80;
		return (r << 16) | (g << 8) | b;
	}

	static void assertNear(int expected, int actual) {
		// Checks blue, green and red in turn, each within 2, because blending rounds; the failure
		// message shows the actual colour in hex.
		for (int shift = 0; shift <= 16; shift += 8) {
			assertTrue(Integer.toHexString(actual), Math.abs(((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF)) <= 2);
		}
	}

	static int rgb(Bitmap bitmap, int x, int y) {
		// Drops the alpha byte, so pixels compare as RGB only.
		return bitmap.getPixel(x, y) & 0xFFFFFF;
	}
}
