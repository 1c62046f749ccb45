/*
 * Drives the real launcher's app drawer with synthetic MotionEvents and key events. It checks the
 * results on screen, in the activity state, and in the drawer_* and desk_* tables. The fields hold
 * the started launcher, its decor view, the drawer holder and its grid, plus the current gesture's
 * down time and finger position. start() fills the first four. press() must come before moveTo()
 * and up(), because those reuse its down time and last point. frame() advances the looper clock
 * and draws the window so animations settle, while hold() sleeps in real time for timers that
 * count wall-clock time.
 */
package com.rallario.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.LauncherPaths;
import com.rallario.launcher.LauncherState;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.appgrid.AppDrawerAdapter;
import com.rallario.launcher.doodlecustom.ShortcutAppDrawer;
import com.rallario.launcher.folder.Folder;
import com.rallario.launcher.preference.AppDrawerSettings;
import com.rallario.launcher.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The app drawer's jobs D1-D5, driven by touches on the real launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerJobsTest {
	Launcher launcher;
	View root;
	AllAppsHolder holder;
	AllAppsWorkspace grid;
	/**
	 * The ACTION_DOWN time shared by every event of one gesture, so the views treat those events
	 * as a single touch.
	 */
	long down;

	@Test
	public void d1OpensWithItsStylePagesLaunchesAndCloses() {
		// Preferences are written before start() so the launcher reads them when it is created.
		// The ten extra apps are why the drawer is expected to have two pages.
		prefs().putInt("key_drawer_style", 4).commit(); // "slide", as picked in the drawer settings
		for (int i = 0; i < 10; i++) {
			TestApps.install("com.example.extra" + i, "com.example.extra" + i + ".Main", "Extra " + i);
		}
		start();
		Fingers.find(launcher.findViewById(R.id.dock_bar), ShortcutAppDrawer.class).performClick();
		assertEquals("SlideAnimation", holder.getAnimation().getClass().getSimpleName());
		frame();
		assertEquals(View.VISIBLE, holder.getVisibility());
		assertEquals(View.GONE, launcher.getBottomView().getVisibility());
		assertEquals(LauncherState.APPS_CUSTOMIZE, launcher.state);
		assertEquals(2, grid.getPageCount());

		// A 240-pixel leftward swipe starting at x 280 must turn the grid to page 1.
		Fingers.swipe(root, 280, 200, -240, 0);
		frame();
		assertEquals(1, grid.getCurrPage());
		Fingers.tapItem(grid, "Weather");
		assertEquals("com.example.weather", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

		Fingers.key(launcher, KeyEvent.KEYCODE_BACK);
		frame();
		assertEquals(View.GONE, holder.getVisibility());
		assertEquals(View.VISIBLE, launcher.getBottomView().getVisibility());
		assertEquals(LauncherState.WORKSPACE, launcher.state);
	}

	@Test
	public void d2EditModeReordersMakesMergesOpensAndDeletesFoldersAndUninstalls() {
		start();
		openDrawer();
		// A 700 ms hold enters edit mode. The rotate degree is sampled 100 ms apart and must
		// differ, which shows the wobble is animated.
		press(at("Calculator"));
		idle(700);
		assertTrue(grid.isEditing());
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.edit_bar).getVisibility());
		float angle = grid.getRotateDegree();
		idle(100);
		assertTrue(angle != grid.getRotateDegree()); // the icons wobble
		moveAndDrop(at("Clock"), 0); // onto an app's centre: a folder of both
		assertEquals(Arrays.asList("Browser", "Calendar", "Contacts", "Folder", "Featured"), names().subList(0, 5));
		// The folder id is read back so later queries can select the folder's members. Stripping
		// the row separator assumes drawer_folders has exactly one row.
		String folderId = Fingers.rows(launcher, "SELECT folder_id FROM drawer_folders").replace(";", "");
		assertEquals("Calculator;Clock;", Fingers.rows(launcher,
				"SELECT title FROM drawer_apps WHERE folder_id = ? ORDER BY title", folderId));

		int[] gap = at("Contacts");
		// Moving left from Contacts' centre by half a cell width plus 7 pixels puts the point just
		// past the cell edge. For example, a 60-pixel-wide cell gives a point 37 pixels left of
		// centre. Resting 600 ms there is what reorders instead of making a folder.
		gap[0] -= ((Rect) grid.getRects().get(2)).width() / 2 + 7; // between two cells: a move, not a folder
		drag("Browser", gap, 600);
		// After the move, Browser is third both on screen and in drawer_apps, where top-level apps
		// have folder_id 0.
		assertEquals(Arrays.asList("Calendar", "Contacts", "Browser", "Folder"), names().subList(0, 4));
		assertEquals("Calendar,0;Contacts,1;Browser,2;", Fingers.rows(launcher,
				"SELECT title, position FROM drawer_apps WHERE folder_id = 0 AND position < 3 ORDER BY position"));

		drag("Browser", at("Folder"), 0); // onto a folder: the app joins it
		assertEquals("Browser;Calculator;Clock;", Fingers.rows(launcher,
				"SELECT title FROM drawer_apps WHERE folder_id = ? ORDER BY title", folderId));

		Fingers.tapItem(grid, "Folder");
		frame();
		assertEquals(LauncherState.OPEN_FOLDER, launcher.state);
		Folder open = Fingers.find(launcher.getDragLayer(), Folder.class);
		// Members are listed in the order they joined (Calculator, Clock, then Browser), not by
		// title.
		assertEquals(Arrays.asList("Calculator", "Clock", "Browser"), Fingers.items(open.getContent()));
		Fingers.key(launcher, KeyEvent.KEYCODE_BACK);
		frame();
		assertNull(Fingers.find(launcher.getDragLayer(), Folder.class));

		// Deleting a folder in edit mode asks for confirmation. After OK its apps return to the
		// top level, and no folder rows or folder links remain in the database.
		tapBadge("Folder");
		Fingers.click(Fingers.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
		frame();
		assertTrue(names().containsAll(Arrays.asList("Browser", "Calculator", "Clock")));
		assertFalse(names().contains("Folder"));
		assertEquals("", Fingers.rows(launcher, "SELECT * FROM drawer_folders"));
		assertEquals("", Fingers.rows(launcher, "SELECT title FROM drawer_apps WHERE folder_id != 0"));

		// The badge on an app starts the system's uninstall for its package rather than removing a
		// row.
		tapBadge("Weather");
		Intent uninstall = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("com.example.weather", uninstall.getData().getSchemeSpecificPart());
	}

	@Test
	public void d3DragsAnAppOntoAHomeScreenThroughTheStripAndItsEdges() {
		start();
		// a fourth home page, as the home edit panel's add-page button makes it, so the strip of three pages
		launcher.getPageController().addScreen();
		TestApps.idle();
		openDrawer();
		ScreenWorkspace strip = (ScreenWorkspace) launcher.findViewById(R.id.preview_workspace);
		SnapEdge left = (SnapEdge) launcher.findViewById(R.id.snap_left);
		SnapEdge right = (SnapEdge) launcher.findViewById(R.id.snap_right);

		// At strip page 0 only the right edge shows. After resting 1100 ms on it the strip moves
		// to page 1 and the left edge appears too.
		press(at("Notes"));
		idle(700);
		assertEquals(View.INVISIBLE, left.getVisibility());
		assertEquals(View.VISIBLE, right.getVisibility());
		moveTo(Fingers.center(right));
		hold(1100); // resting on the edge pages the strip
		assertEquals(1, strip.getCurrPage());
		assertEquals(View.VISIBLE, left.getVisibility());
		// Dropping on thumbnail 3 must put Notes at cell 0,0 of the page whose screen_index is 3.
		moveTo(thumbnail(strip, 3));
		up();
		assertEquals("Notes,0,0;", Fingers.rows(launcher,
				"SELECT d.title, d.cell_x, d.cell_y FROM desk_apps d JOIN desk_screens s ON d.screen = s.screen_id"
						+ " WHERE s.screen_index = 3"));

		Fingers.click(left);
		frame();
		assertEquals(0, strip.getCurrPage());
		// Back on strip page 0, resting on thumbnail 1 closes the drawer and shows home page 1.
		// The drop at (160, 250) then lands on that page.
		press(at("Weather"));
		idle(700);
		moveTo(thumbnail(strip, 1));
		hold(1100); // resting on a page's thumbnail goes to that page
		assertEquals(LauncherState.WORKSPACE, launcher.state);
		assertEquals(View.GONE, holder.getVisibility());
		assertEquals(1, launcher.getWorkspace().getCurrPage());
		moveTo(new int[] { 160, 250 });
		up();
		assertEquals("Weather;", Fingers.rows(launcher,
				"SELECT d.title FROM desk_apps d JOIN desk_screens s ON d.screen = s.screen_id WHERE s.screen_index = 1"));
	}

	@Test
	public void d4DockButtonsAndTheDrawerMenu() {
		start();
		openDrawer();
		// Three launches make Weather the most used app, so picking the most-used order (list item
		// 3) puts it first.
		for (int i = 0; i < 3; i++) {
			Fingers.tapItem(grid, "Weather");
		}
		Fingers.click(launcher.findViewById(R.id.search_dock));
		ShadowActivity.IntentForResult search = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
		assertEquals(14, search.requestCode);

		menu(R.id.appdrawer_menu_reorder);
		ListView orders = (ShadowDialog.getLatestDialog()).findViewById(R.id.array_list);
		shadowOf(orders).performItemClick(3); // most used
		frame();
		assertEquals("Weather", names().get(0));
		assertEquals("Weather,0;", Fingers.rows(launcher, "SELECT title, position FROM drawer_apps WHERE position = 0"));

		// A folder made from the menu goes to position 0 and takes its picked apps out of the top
		// level.
		menu(R.id.appdrawer_menu_new_folder);
		Dialog folderDialog = ShadowDialog.getLatestDialog();
		AllAppsWorkspace picker = folderDialog.findViewById(R.id.workspace);
		Fingers.tapItem(picker, "Music");
		Fingers.tapItem(picker, "Notes");
		Fingers.click(Fingers.find(folderDialog.getWindow().getDecorView(), "OK"));
		frame();
		assertEquals("Folder", names().get(0));
		assertFalse(names().contains("Music"));
		assertEquals("Music;Notes;", Fingers.rows(launcher,
				"SELECT a.title FROM drawer_apps a JOIN drawer_folders f ON a.folder_id = f.folder_id ORDER BY a.title"));

		hide("Browser");
		assertFalse(names().contains("Browser"));
		assertEquals("Browser;", Fingers.rows(launcher, "SELECT title FROM drawer_apps WHERE is_hide = 1"));

		menu(R.id.appdrawer_menu_setting);
		assertEquals(AppDrawerSettings.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

		Fingers.click(launcher.findViewById(R.id.home_dock));
		frame();
		assertEquals(View.GONE, holder.getVisibility());
		assertEquals(LauncherState.WORKSPACE, launcher.state);
	}

	@Test
	public void d5BackgroundIndicatorThemedButtonsAndTips() throws Exception {
		// A 32x32 red PNG is written to the launcher directory before start, so the drawer finds
		// it as its custom background.
		File image = new File(LauncherPaths.launcherDir, "custom_app_drawer_bg.png");
		image.getParentFile().mkdirs();
		Bitmap red = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(image)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// as the settings leave them: a custom drawer picture without the dark mask, the indicator on top,
		// and a drawer opened 13 times before
		prefs().putInt("prefs_app_drawer_bg_key", 2).putBoolean("pref_bool_drawer_background_mask", false)
				.putString("indicator_position_key", "TOP").putInt("pref_int_guide_enter_drawer_times", 14).commit();
		start();
		openDrawer();
		View home = launcher.findViewById(R.id.home_dock);
		// Pixel (20, 20) of the home button's bitmap shows its normal colour, then its pressed
		// colour after ACTION_DOWN. The CANCEL ends the press without a click.
		assertEquals(0xFF3060A0, ((BitmapDrawable) home.getBackground()).getBitmap().getPixel(20, 20));
		long t = SystemClock.uptimeMillis();
		home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(0xFFE0E0E0, ((BitmapDrawable) home.getBackground()).getBitmap().getPixel(20, 20));
		home.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_CANCEL, 5, 5, 0));

		// The drag tip shows on this open and goes away when clicked. After the drawer is closed
		// and reopened, it must stay hidden.
		String tip = launcher.getString(R.string.text_drag_to_desktop);
		View shownTip = Fingers.find(holder, tip);
		assertNotNull(shownTip);
		Fingers.click(shownTip);
		assertNull(Fingers.find(holder, tip));
		Bitmap shown = Bitmap.createBitmap(holder.getWidth(), holder.getHeight(), Bitmap.Config.ARGB_8888);
		holder.draw(new Canvas(shown));
		// Four pixels above the grid's bottom, the drawn drawer shows the picture's pure red
		// because the dark mask is off.
		assertEquals(Color.RED, shown.getPixel(160, grid.getBottom() - 4));
		// a reload decodes on the worker; the bitmap being drawn stays whole until the UI thread swaps it
		Bitmap drawn = holder.backgroundBitmap;
		holder.loadAppsAsync();
		CountDownLatch decoded = new CountDownLatch(1);
		// The latch task is queued on the worker after loadAppsAsync. Once it counts down, the old
		// bitmap must still be intact, and it is recycled only after the main looper runs.
		Launcher.getModel().runOnWorkerThread(decoded::countDown);
		assertTrue(decoded.await(5, TimeUnit.SECONDS));
		assertFalse(drawn.isRecycled());
		TestApps.idle();
		assertTrue(drawn.isRecycled());
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.apps_indicator_top).getVisibility());
		assertEquals(View.GONE, launcher.findViewById(R.id.apps_indicator).getVisibility());

		Fingers.click(launcher.findViewById(R.id.home_dock));
		frame();
		openDrawer();
		assertNull(Fingers.find(holder, tip)); // once only
	}

	@Test
	public void hiddenAppsLeaveTheDrawerAndTheirFolderAndComeBackWhenUnticked() {
		start();
		openDrawer();
		menu(R.id.appdrawer_menu_new_folder);
		Dialog folderDialog = ShadowDialog.getLatestDialog();
		Fingers.tapItem((AllAppsWorkspace) folderDialog.findViewById(R.id.workspace), "Music");
		Fingers.tapItem((AllAppsWorkspace) folderDialog.findViewById(R.id.workspace), "Notes");
		Fingers.click(Fingers.find(folderDialog.getWindow().getDecorView(), "OK"));
		frame();

		// Hiding Music also takes it out of its folder: its folder_id becomes 0, and Notes is left
		// as the folder's only member.
		hide("Music", "Gallery"); // one app inside a folder, one at the top
		assertFalse(names().contains("Gallery"));
		assertEquals("Gallery,0;Music,0;", Fingers.rows(launcher,
				"SELECT title, folder_id FROM drawer_apps WHERE is_hide = 1 ORDER BY title"));
		assertEquals("Notes;", Fingers.rows(launcher,
				"SELECT a.title FROM drawer_apps a JOIN drawer_folders f ON a.folder_id = f.folder_id"));

		hide("Music", "Browser"); // the dialog starts with the hidden ones ticked: untick one, tick another
		assertTrue(names().contains("Music"));
		assertFalse(names().contains("Browser"));
		assertEquals("Browser;Gallery;", Fingers.rows(launcher,
				"SELECT title FROM drawer_apps WHERE is_hide = 1 ORDER BY title"));
	}

	/** Ticks or unticks the given apps in the hide-apps dialog of the drawer menu and saves. */
	void hide(String... titles) {
		// The dialog opens with the hidden apps already ticked, so each tap toggles. Passing a
		// title that is already hidden unhides it.
		menu(R.id.appdrawer_menu_hide);
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (String title : titles) {
			Fingers.tapItem((AllAppsWorkspace) dialog.findViewById(R.id.app_drawer_workspace), title);
		}
		Fingers.click(Fingers.find(dialog.getWindow().getDecorView(), "OK"));
		frame();
	}

	/**
	 * Returns an editor on the default shared preferences. Callers must commit it before start()
	 * for the launcher to see the values.
	 */
	static SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	void start() {
		TestApps.install();
		launcher = TestApps.startLauncher().get();
		shadowOf(launcher).clearNextStartedActivities();
		root = launcher.getWindow().getDecorView();
		holder = launcher.getAllAppsHolder();
		grid = holder.getAllAppsWorkspace();
	}

	void openDrawer() {
		// The drawer button is found in the dock by its class, not by its title.
		Fingers.click(Fingers.find(launcher.findViewById(R.id.dock_bar), ShortcutAppDrawer.class));
		frame();
	}

	/**
	 * Opens the dock's menu popup, asserts that it is showing, then clicks the item with the given
	 * id.
	 */
	void menu(int item) {
		Fingers.click(launcher.findViewById(R.id.menu_dock));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		Fingers.click(popup.getContentView().findViewById(item));
		frame();
	}

	/** Lets the drawer's animations and page scrolls run: time passes and the window draws. */
	void frame() {
		// Three rounds of 400 ms of looper time, each followed by a full draw, give 1200 ms of
		// animation time per call. A real-time idle then lets background work land.
		Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 3; i++) {
			idle(400);
			root.draw(new Canvas(frame));
		}
		TestApps.idle();
	}

	static void idle(long millis) {
		Fingers.idleFor(millis);
	}

	List<String> names() {
		return Fingers.items(grid);
	}

	/** The window point of a drawer item's centre. */
	int[] at(String title) {
		// The index in names() selects the grid's rect, and scrollX is subtracted to map the
		// current page into the window. For example, with the grid at window x 0, a rect centred
		// at x 400 on page 1 and scrollX 320, the point's x is 80.
		Rect rect = (Rect) grid.getRects().get(names().indexOf(title));
		int[] xy = new int[2];
		grid.getLocationInWindow(xy);
		return new int[] { xy[0] + rect.centerX() - grid.getScrollX(), xy[1] + rect.centerY() };
	}

	int[] thumbnail(ScreenWorkspace strip, int page) {
		Rect rect = (Rect) strip.getRects().get(page);
		int[] xy = new int[2];
		strip.getLocationInWindow(xy);
		// The point is centred vertically in the strip rather than in the rect.
		return new int[] { xy[0] + rect.centerX() - strip.getScrollX(), xy[1] + strip.getHeight() / 2 };
	}

	/** Taps the delete badge drawn on an item's icon in edit mode. */
	void tapBadge(String title) {
		Rect rect = (Rect) grid.getRects().get(names().indexOf(title));
		// computeIconPosition gives the badge point inside the cell from the item's rect and the
		// adapter's label paint. The grid's window offset and scroll are then applied, as in at().
		int[] badge = AppIconRenderer.computeIconPosition(launcher, rect, ((AppDrawerAdapter) grid.getAdapter()).getLabelPaint());
		int[] xy = new int[2];
		grid.getLocationInWindow(xy);
		Fingers.tap(root, xy[0] + badge[0] - grid.getScrollX(), xy[1] + badge[1]);
		frame();
	}

	/** Long-presses an item, moves it to a point, rests there, lets go. */
	void drag(String title, int[] to, long rest) {
		press(at(title));
		idle(700);
		moveAndDrop(to, rest);
	}

	void moveAndDrop(int[] to, long rest) {
		moveTo(to);
		if (rest > 0) {
			hold(rest);
		}
		up();
	}

	int[] finger;

	void press(int[] point) {
		// Starts a gesture by storing the point and down time that moveTo, up and touch reuse.
		finger = point;
		down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, point);
	}

	void moveTo(int[] to) {
		int[] from = finger;
		// Sends five evenly spaced moves using integer division. From x 100 to 200 they visit 120,
		// 140, 160, 180 and 200, so the last move lands exactly on the target.
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, new int[] { from[0] + (to[0] - from[0]) * i / 5, from[1] + (to[1] - from[1]) * i / 5 });
		}
		finger = to;
	}

	/** The drawer's hover timers count wall-clock time: the finger rests that long, then the window catches up. */
	void hold(long millis) {
		try {
			// The sleep has to be real time because those timers use the wall clock. The two
			// frames afterwards deliver the timer callbacks and redraw.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		frame();
		frame();
	}

	void up() {
		touch(MotionEvent.ACTION_UP, finger);
		frame();
	}

	void touch(int action, int[] point) {
		// Each event carries the gesture's shared down time and the current uptime. Then 20 ms
		// pass so the views can react before the next event.
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point[0], point[1], 0));
		idle(20);
	}
}
