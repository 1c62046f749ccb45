/*
 * Drives the theme store's activities end to end under Robolectric against a ThemeServer that
 * serves the stubs/themeserver directory. The server is started once for the class, and host()
 * rebuilds the launcher's hand-over before every test. Each test builds an activity, acts on its
 * views, and polls with waitFor until the loaded data shows in the adapters. Screens opened
 * through intents are followed by taking the next started activity's intent and building that
 * activity from it by hand.
 */
package com.rallario.acetheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rallario.acetheme.custom.SearchView;
import com.rallario.acetheme.custom.ThemesGridView;
import com.rallario.acetheme.javabeans.AceTheme;
import com.rallario.acetheme.model.LocalThemesLoader;
import com.rallario.acetheme.model.SearchHistoryHelper;
import com.rallario.acetheme.model.ThemeManagerProxy;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import themeserver.ThemeServer;

/**
 * The theme store's jobs through its own activities, against the stand-in theme server on loopback. The store
 * needs nothing of the launcher but what host() hands it, so a plain Application hosts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AceThemeStoreTest {
	/**
	 * Shared by every test in the class; created in startServer and stopped in stopServer, so no
	 * test may stop or replace it.
	 */
	static ThemeServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ThemeServer(new File("stubs/themeserver"), ThemeServer.PORT);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** What the launcher hands the store at its start: the image loader and its theme manager. */
	@Before
	public void host() {
		Context app = RuntimeEnvironment.getApplication();
		// ImageLoader is a process-wide singleton and host() runs before every test, so it is
		// initialised only the first time.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
		}
		// The proxy reports no current or installed themes and fails to apply any theme;
		// isExternalTheme is true for every package except com.rallario.launcher.
		LocalThemesLoader.setThemeManagerProxy(new ThemeManagerProxy() {
			public boolean isCurrentTheme(String pkg, String name) { return false; }
			public boolean applyTheme(String pkg, String name) { return false; }
			public boolean isExternalTheme(String pkg) { return !"com.rallario.launcher".equals(pkg); }
			public List<AceTheme> getAllThemes() { return new ArrayList<AceTheme>(); }
			public boolean hasTheme(String pkg) { return false; }
			public void reload() {}
		});
	}

	/**
	 * Loads happen off the main thread, so each round advances the main looper by 20 ms of virtual
	 * time to run posted callbacks, then sleeps 20 ms of real time; after 15 seconds of wall time
	 * the assertion fails with "timed out".
	 */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Lets the views lay out what arrived.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Gives 0 while no adapter is set, so a waitFor on a count can start before the first load has
	 * finished.
	 */
	static int count(ThemesGridView grid) {
		return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
	}

	/**
	 * Index 0 is the featured page and 1 the hot one, and 2 and 3 are the category and local pages
	 * used below; the fragment's view must already exist.
	 */
	static ThemesGridView page(AceThemeActivity a, int index) {
		return (ThemesGridView) a.mFragments.get(index).getView().findViewById(R.id.main_gridview);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void browsesFeaturedWithPagingHotAndCategories() {
		AceThemeActivity a = Robolectric.buildActivity(AceThemeActivity.class).setup().get();
		final ThemesGridView featured = page(a, 0);
		waitFor(() -> count(featured) >= 12);
		a.findViewById(R.id.main_title_refresh).performClick();
		// Refresh replaces the list rather than appending to it, so the count drops back to
		// exactly one page of 12.
		waitFor(() -> count(featured) == 12);
		assertEquals("Prism", featured.getItem(0).display_name);
		// A drag that brings the last cell into view loads the next page: the 9 other featured themes.
		featured.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
		// Selecting position 11, the last of the 12 cells, triggers the next page load, which
		// brings the count to 12 + 9 = 21.
		featured.setSelection(11);
		waitFor(() -> count(featured) == 21);

		a.findViewById(R.id.acetheme_main_hot).performClick();
		assertEquals("Hot", text(a, R.id.main_title_text));
		final ThemesGridView hot = page(a, 1);
		waitFor(() -> count(hot) >= 12);
		assertEquals("Night Owl", hot.getItem(0).display_name);
		assertEquals("Neon Lines", hot.getItem(1).display_name);

		a.findViewById(R.id.acetheme_main_category).performClick();
		final ListView categories = (ListView) a.mFragments.get(2).getView()
				.findViewById(R.id.category_fragment_listview);
		waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4);
		// Position 2 is the third category row, which the title check below expects to be "Dark".
		categories.performItemClick(null, 2, 2);
		Intent intent = shadowOf(a).getNextStartedActivity();
		CategoryThemeActivity c = Robolectric.buildActivity(CategoryThemeActivity.class, intent).setup().get();
		assertEquals("Dark", text(c, R.id.title_text));
		waitFor(() -> count(c.mGridView) == 7);
		// Every one of the 7 results must belong to the category whose id is "dark".
		for (int i = 0; i < 7; i++) {
			assertEquals("dark", c.mGridView.getItem(i).category._id);
		}
	}

	@Test
	public void detailShowsInfoScreenshotsFullscreenAndDownloadsFromMarket() {
		AceThemeActivity a = Robolectric.buildActivity(AceThemeActivity.class).setup().get();
		final ThemesGridView featured = page(a, 0);
		waitFor(() -> count(featured) > 0);
		featured.performItemClick(null, 0, 0);
		Intent intent = shadowOf(a).getNextStartedActivity();
		AceTheme theme = (AceTheme) intent.getSerializableExtra("extra_serial_theme");
		ThemeDetailActivity d = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();

		// An info page, then the screenshots; the pager starts on the first screenshot.
		assertEquals(theme.screenshots.size() + 1, d.mPager.getAdapter().getCount());
		// The current item is 1 and not 0 because the info page takes index 0.
		assertEquals(1, d.mPager.getCurrentItem());
		assertEquals(theme.developer, text(d, R.id.theme_info_developer));

		((ThemeDetailAdapter) d.mPager.getAdapter()).mViewList.get(1).performClick();
		View fullscreen = d.findViewById(R.id.theme_detail_fullscreen_preview);
		assertEquals(View.VISIBLE, fullscreen.getVisibility());
		final ImageView shot = (ImageView) ((FullscreenAdapter) ((ViewPager) fullscreen).getAdapter()).mViewList.get(0)
				.findViewById(R.id.acetheme_detail_preview);
		waitFor(() -> shot.getDrawable() != null);
		// Back only closes the fullscreen preview here; the detail activity stays open.
		d.onBackPressed();
		assertEquals(View.GONE, fullscreen.getVisibility());

		d.findViewById(R.id.theme_detail_download).performClick();
		assertEquals("market://details?id=" + theme.package_name,
				shadowOf(d).getNextStartedActivity().getData().toString());
	}

	@Test
	public void searchesWithHistoryThenSettingsAndFeedback() {
		AceThemeActivity a = Robolectric.buildActivity(AceThemeActivity.class).setup().get();
		a.findViewById(R.id.main_title_search_button).performClick();
		// With the search bar open, back closes the bar instead of finishing the activity.
		a.onBackPressed();
		assertEquals(View.GONE, a.findViewById(R.id.main_title_search_layout).getVisibility());
		assertFalse(a.isFinishing());
		a.findViewById(R.id.main_title_search_button).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.main_title_search_layout).getVisibility());
		AutoCompleteTextView edit = ((SearchView) a.findViewById(R.id.main_title_searchview)).getEditText();
		// The trailing space is there to check that the query is trimmed before it is stored as
		// "Night" in the history.
		edit.setText("Night ");
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(View.GONE, a.findViewById(R.id.main_title_search_layout).getVisibility());
		assertEquals("Night", SearchHistoryHelper.getSearchHistory(a).get(0));

		Intent intent = shadowOf(a).getNextStartedActivity();
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		final ThemesGridView grid = (ThemesGridView) s.findViewById(R.id.search_gridview);
		// Exactly 4 matches are expected, and each of them must contain "night" in any case.
		waitFor(() -> count(grid) == 4);
		for (int i = 0; i < 4; i++) {
			assertTrue(grid.getItem(i).display_name.toLowerCase().contains("night"));
		}

		shadowOf(a).clickMenuItem(R.id.action_preference);
		SettingsActivity settings = Robolectric
				.buildActivity(SettingsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("Version 1.0", text(settings, R.id.settings_version));
		// Clearing empties the history that the search above wrote.
		settings.findViewById(R.id.settings_clear_history).performClick();
		assertTrue(SearchHistoryHelper.getSearchHistory(a).isEmpty());

		shadowOf(a).clickMenuItem(R.id.action_feedback);
		// The started intent carries the mail intent in its EXTRA_INTENT extra, so the extra is
		// read from it rather than from the started intent itself.
		Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("contact@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void withoutNetworkTheLocalPageShowsItsOwnText() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network has to look absent before the activity is built, so that the local page
		// picks its no-network text when it is first created.
		shadowOf(cm).setActiveNetworkInfo(null);
		AceThemeActivity a = Robolectric.buildActivity(AceThemeActivity.class).setup().get();
		a.findViewById(R.id.acetheme_main_local).performClick();
		View local = a.mFragments.get(3).getView();
		assertNotNull(local);
		assertEquals(a.getString(R.string.acetheme_text_no_network_local),
				((TextView) local.findViewById(R.id.theme_gridview_empty_text)).getText().toString());
	}
}
