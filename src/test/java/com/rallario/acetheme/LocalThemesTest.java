/*
 * Checks that the theme store opened from the launcher lists the installed themes on its Local
 * page and that applying one re-themes the home screen. A test theme package, Aurora, is installed
 * whose appfilter maps the Settings component to the drawable aurora_settings. The test opens the
 * store through the menu's Theme panel and waits for the Local grid to fill. It applies Aurora
 * from its detail screen, hands the detail's result back to the store, and then checks both the
 * grid's current-theme mark and the colour of the Settings icon. A theme server is started once
 * for the class and stopped after it.
 */
package com.rallario.acetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.rallario.acetheme.custom.ThemesGridView;
import com.rallario.launcher.Fingers;
import com.rallario.launcher.HomeJobsTest;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.theme.TestThemes;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import themeserver.ThemeServer;

/**
 * T1/T2 with the launcher's own ThemeManagerImpl: the store opened from the edit panel's "More theme" lists the
 * installed themes on its Local page, and a theme's Apply re-themes the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalThemesTest {
	/**
	 * The RGB the centre of the Settings icon must show once Aurora is applied; it is also the
	 * value registered for the drawable aurora_settings.
	 */
	static final int AURORA_SETTINGS = 0x30C0C0;
	/**
	 * Shared by every test of the class; it lives from startServer to stopServer.
	 */
	static ThemeServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Serves the files under stubs/themeserver on ThemeServer.PORT for as long as the class
		// runs.
		server = new ThemeServer(new File("stubs/themeserver"), ThemeServer.PORT);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void localPageListsInstalledThemesAndApplyReThemesTheHomeScreen() {
		TestApps.install();
		Map<String, Integer> drawables = new HashMap<String, Integer>();
		drawables.put("aurora_preview", 0x208080);
		drawables.put("aurora_settings", AURORA_SETTINGS);
		Map<String, String> assets = new HashMap<String, String>();
		assets.put("themecfg.xml", "<theme><version>1</version><themeName>Aurora</themeName><themeInfo>Lights</themeInfo>"
				+ "<preview image=\"aurora_preview\" /></theme>");
		assets.put("drawable.xml", "<drawable><item drawable=\"aurora_settings\" /></drawable>");
		assets.put("appfilter.xml", "<resources><item component=\"ComponentInfo{com.android.settings/"
				+ "com.android.settings.Settings}\" drawable=\"aurora_settings\" /></resources>");
		// The appfilter maps Settings' component to aurora_settings, which is what lets the final
		// pixel check tell Aurora's icon from the default one.
		TestThemes.install("com.rallario.launcher.theme.aurora", drawables, assets);
		Launcher launcher = TestApps.startLauncher().get();
		shadowOf(launcher).clearNextStartedActivities(); // the first start's intro guide

		// The menu's Theme item opens the overlay panel; the idle lets it show before "More theme"
		// is looked up inside it.
		HomeJobsTest.menuItem(launcher, "Theme").performClick();
		TestApps.idle();
		Fingers.find(launcher.findViewById(com.rallario.launcher.R.id.workspace_overlay_view), "More theme").performClick();
		// Robolectric only records started activities, so the store is built by hand from the
		// intent the launcher recorded.
		AceThemeActivity store = Robolectric.buildActivity(AceThemeActivity.class,
				shadowOf(launcher).getNextStartedActivity()).setup().get();

		store.findViewById(R.id.acetheme_main_local).performClick();
		// Index 3 of mFragments is read as the fragment shown by the Local tab that was just
		// clicked.
		final ThemesGridView local = (ThemesGridView) store.mFragments.get(3).getView().findViewById(R.id.main_gridview);
		// The themes load asynchronously, so this polls until the grid holds exactly the two
		// installed themes.
		AceThemeStoreTest.waitFor(() -> AceThemeStoreTest.count(local) == 2);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < 2; i++) {
			names.add(local.getItem(i).display_name);
		}
		// The grid's order is not fixed, so both names are checked by membership; on failure the
		// message shows what was listed.
		assertTrue(names.toString(), names.contains("Classic") && names.contains("Aurora"));
		int aurora = names.indexOf("Aurora");
		// Before anything is applied, Classic carries the visible current-theme mark and Aurora
		// does not.
		assertEquals(View.VISIBLE, current(local, names.indexOf("Classic")));
		assertEquals(View.GONE, current(local, aurora));

		// Position and id are both the Aurora index; no item view is passed.
		local.performItemClick(null, aurora, aurora);
		Intent detailIntent = shadowOf(store).getNextStartedActivity();
		ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, detailIntent).setup().get();
		TextView apply = (TextView) detail.findViewById(R.id.theme_detail_download);
		assertEquals(detail.getString(R.string.acetheme_text_apply), apply.getText().toString());
		apply.performClick();
		TestApps.idle();
		// After Apply the detail activity finishes with result code 3.
		assertEquals(3, shadowOf(detail).getResultCode());
		// back in the store the Local page marks the applied theme
		shadowOf(store).receiveResult(detailIntent, 3, null);
		// The reload after the result may reorder the grid, so both themes are found by name again
		// instead of reusing the earlier indices.
		AceThemeStoreTest.waitFor(() -> AceThemeStoreTest.count(local) == 2 && current(local, position(local, "Aurora")) == View.VISIBLE);
		assertEquals(View.GONE, current(local, position(local, "Classic")));
		// The Settings shortcut on the first workspace page; its top compound bitmap is the icon
		// the theme replaced.
		Bitmap settings = ((BubbleTextView) Fingers.find(launcher.getWorkspace().getChildAt(0), "Settings")).getCompoundBitmapTop();
		// The mask drops the alpha byte so only the RGB is compared against AURORA_SETTINGS.
		assertEquals(AURORA_SETTINGS, settings.getPixel(settings.getWidth() / 2, settings.getHeight() / 2) & 0xFFFFFF);
	}

	/**
	 * Linear search by display_name over the adapter's current items; returns -1 when no theme has
	 * that name.
	 */
	static int position(ThemesGridView grid, String name) {
		for (int i = 0; i < AceThemeStoreTest.count(grid); i++) {
			if (name.equals(grid.getItem(i).display_name)) {
				return i;
			}
		}
		return -1;
	}

	static int current(ThemesGridView grid, int position) {
		// Passing no convertView makes the adapter build a fresh item view, so the mark reflects
		// the adapter's present state rather than a recycled on-screen view.
		View view = grid.getAdapter().getView(position, null, grid);
		return view.findViewById(R.id.theme_item_current).getVisibility();
	}
}
