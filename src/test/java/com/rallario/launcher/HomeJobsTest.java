/*
 * Drives home screen jobs through the real Launcher with simulated fingers and keys. One test
 * covers taps on an app, a missing app and a folder; another covers swipes between pages under
 * chosen effects, with and without wrapping; a third covers every item of the menu key's popup
 * menu. Helpers act as the user's hands: choosing an effect, opening menu items, and swiping and
 * releasing with a shared down time. Others act as the user's eyes, drawing the window or the page
 * indicator to a bitmap and reading its pixels. menuItem is public and is also used outside this
 * class.
 */
package com.rallario.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rallario.launcher.folder.Folder;
import com.rallario.launcher.wallpaper.WallpaperChooser;
import com.rallario.launcher.workspace.TitleTab;
import com.rallario.launcher.workspace.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Home screen jobs through the real Launcher: taps (H2), paging (H3), the menu key's popup menu (H4). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

	@Test
	public void tapStartsTheAppOpensTheStorePageOfAMissingAppAndOpensAFolder() {
		TestApps.install();
		Launcher launcher = TestApps.startLauncher().get();
		View root = launcher.getWindow().getDecorView();
		ShadowActivity shadow = shadowOf(launcher);
		shadow.clearNextStartedActivities(); // the first start's intro guide
		View page = launcher.getWorkspace().getChildAt(0);

		// A click on an installed app must start it in a new task.
		Fingers.find(page, "Settings").performClick();
		Intent started = shadow.getNextStartedActivity();
		assertEquals("com.android.settings.Settings", started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// "Browser" of the default workspace is a recommended app that is not installed
		Fingers.find(page, "Browser").performClick();
		// Clicking the uninstalled recommended app starts the store page for its package instead.
		assertEquals("market://details?id=com.android.chrome", shadow.getNextStartedActivity().getDataString());

		Fingers.find(page, "Folder").performClick();
		// Frames let the folder's opening run before the folder view is searched for.
		Fingers.frames(root, 60);
		Folder folder = Fingers.find(launcher.getDragLayer(), Folder.class);
		assertNotNull(folder);
		assertEquals(LauncherState.OPEN_FOLDER, launcher.getState());
		// The folder's item order is not fixed, so the titles are sorted before comparing.
		assertEquals("[Calendar, Clock, Music]", sorted(Fingers.items(folder.getContent())));
		// its grid is as high as its rows (two of two columns), not the whole screen
		assertEquals(2, folder.getContent().getCellCountY());
		// The folder is shorter than the drag layer, so it does not fill the screen.
		assertTrue(folder.getHeight() < launcher.getDragLayer().getHeight());
	}

	@Test
	public void swipePagesWithTheChosenEffectAndIndicatorAndWrapsOnlyWhenLooping() {
		TestApps.install();
		Launcher launcher = TestApps.startLauncher().get();
		Workspace workspace = launcher.getWorkspace();
		chooseEffect(launcher, "Chariot");
		// The finger stays down so the pages can be checked while they are being turned.
		swipe(launcher, 250, 120, false);
		assertTrue("mid-swipe the pages are drawn turned", drawsTurned(launcher));
		release(launcher, 120);
		assertEquals(1, workspace.getCurrPage());
		// Page 1 at scroll 320 puts the pages 320 px apart.
		assertEquals(320, workspace.getScrollX());
		assertEquals(1, activeDot(launcher));

		// A second leftward swipe moves to page 2, the last page (the indicator's last dot is 2
		// below).
		swipe(launcher, 250, 100, true);
		// an effect that draws cell by cell asks for the pages past the ends while wrapping
		chooseEffect(launcher, "Cylinder");
		// Under Cylinder, another leftward swipe past the last page wraps round to page 0.
		swipe(launcher, 250, 100, true);
		assertEquals("past the last page it wraps to the first", 0, workspace.getCurrPage());
		assertEquals(0, activeDot(launcher));

		// The test turns looping off by setting enable_job to false; the following checks rely on
		// it.
		AppComponents.getInstance().getSettings().setBooleanRes(R.string.enable_job, false);
		// A rightward swipe from the first page must now leave it in place.
		swipe(launcher, 100, 250, true);
		assertEquals("without looping the first page stays", 0, workspace.getCurrPage());
		assertEquals(0, workspace.getScrollX());

		tapDot(launcher, 2);
		assertEquals("a tap on the last dot turns to the last page", 2, workspace.getCurrPage());
		assertEquals(2, activeDot(launcher));
	}

	@Test
	public void menuKeyOpensThePopupMenuAndEachItemDoesItsAction() {
		TestApps.install();
		Launcher launcher = TestApps.startLauncher().get();
		View root = launcher.getWindow().getDecorView();
		ShadowActivity shadow = shadowOf(launcher);
		shadow.clearNextStartedActivities(); // the first start's intro guide
		TitleTab tabs = (TitleTab) launcher.findViewById(R.id.title_tab_bar);
		View panel = launcher.findViewById(R.id.workspace_overlay_view);
		// Wallpaper lists the launcher's own chooser and the device's pickers (one with an adaptive icon); a tap starts it
		ComponentName walls = new ComponentName("com.example.walls", "com.example.walls.Picker");
		// A second wallpaper picker, registered below for ACTION_SET_WALLPAPER, so the Wallpaper
		// panel lists it beside the launcher's own chooser.
		TestApps.install(walls.getPackageName(), walls.getClassName(), "Walls");
		shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(walls, new IntentFilter(Intent.ACTION_SET_WALLPAPER));
		// Each of these items opens the overlay panel with the tab of the same title selected, and
		// Back hides the panel again.
		for (String item : new String[] { "Add", "Effect", "Theme", "Wallpaper" }) {
			menuItem(launcher, item).performClick();
			Fingers.frames(root, 30);
			assertEquals(View.VISIBLE, panel.getVisibility());
			assertEquals(item, ((TextView) tabs.getCurrentSelectedChild()).getText().toString());
			if (item.equals("Wallpaper")) {
				Fingers.click(Fingers.find(panel, "Walls"));
				assertEquals(walls, shadow.getNextStartedActivity().getComponent());
				// The entry titled with the app's name is the launcher's own WallpaperChooser.
				Fingers.click(Fingers.find(panel, launcher.getString(R.string.app_name)));
				assertEquals(WallpaperChooser.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
			}
			Fingers.key(launcher, KeyEvent.KEYCODE_BACK);
			Fingers.frames(root, 30);
			assertEquals(View.GONE, panel.getVisibility());
		}

		menuItem(launcher, "Edit home").performClick();
		Fingers.frames(root, 30);
		// Edit home shows the screen overview, and Back leaves it.
		assertTrue(launcher.isScreenOverviewShowing());
		Fingers.key(launcher, KeyEvent.KEYCODE_BACK);
		Fingers.frames(root, 30);
		assertFalse(launcher.isScreenOverviewShowing());

		menuItem(launcher, "Feedback").performClick();
		Intent mail = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// Feedback starts a send intent to a fixed address whose text carries device details such
		// as the Android version.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android Version"));

		menuItem(launcher, "Preferences").performClick();
		// Preferences is started for a result, so it is read from the for-result queue rather than
		// the plain one.
		ShadowActivity.IntentForResult prefs = shadow.getNextStartedActivityForResult();
		assertEquals(PrefActivity.class.getName(), prefs.intent.getComponent().getClassName());

		menuItem(launcher, "Settings").performClick();
		assertEquals(Settings.ACTION_SETTINGS, shadow.getNextStartedActivity().getAction());
		Fingers.frames(root, 30);
		// After Settings, the popup menu is no longer showing.
		assertFalse(shadowOf(launcher.getApplication()).getLatestPopupWindow().isShowing());
	}

	// --- the user's hands ---

	/** Menu, Effect, a tap on the effect, Back: as the user chooses one. */
	static void chooseEffect(Launcher launcher, String name) {
		View root = launcher.getWindow().getDecorView();
		menuItem(launcher, "Effect").performClick();
		Fingers.frames(root, 30);
		// The effect is picked by its title inside the overlay panel opened by the Effect item.
		Fingers.find(launcher.findViewById(R.id.workspace_overlay_view), name).performClick();
		Fingers.key(launcher, KeyEvent.KEYCODE_BACK);
		Fingers.frames(root, 30);
	}

	/** Presses the menu key and returns the popup menu's item with this title. */
	public static View menuItem(Launcher launcher, String title) {
		// Each call presses the menu key again, so the popup read below is the one just opened.
		Fingers.key(launcher, KeyEvent.KEYCODE_MENU);
		TestApps.idle();
		View item = Fingers.find(shadowOf(launcher.getApplication()).getLatestPopupWindow().getContentView(), title);
		// The text found may sit inside a clickable row, so the walk goes up to the first
		// clickable ancestor, which is what callers click.
		while (!item.isClickable()) {
			item = (View) item.getParent();
		}
		return item;
	}

	/**
	 * Shared by swipe and release so the UP sent later carries the same down time as the gesture's
	 * DOWN.
	 */
	private static long downTime;

	/** A finger down at fromX and moved to toX over the workspace; released when release is set. */
	static void swipe(Launcher launcher, float fromX, float toX, boolean release) {
		View root = launcher.getWindow().getDecorView();
		downTime = SystemClock.uptimeMillis();
		// The gesture always runs along y = 200, and only x changes.
		root.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		for (int i = 1; i <= 4; i++) {
			// Ten milliseconds pass before each of the four moves, so the events carry increasing
			// times.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 4, 200, 0));
		}
		if (release) {
			release(launcher, toX);
		}
	}

	static void release(Launcher launcher, float x) {
		View root = launcher.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 200, 0));
		Fingers.frames(root, 60);
	}

	// --- the user's eyes ---

	/** Draws the window once; true when an icon bitmap was drawn turned (rotated, skewed or in perspective). */
	static boolean drawsTurned(Launcher launcher) {
		View root = launcher.getWindow().getDecorView();
		final boolean[] turned = { false };
		// A canvas that checks every bitmap drawn through either overridden drawBitmap overload,
		// before drawing it as usual.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)) {
			void check(Matrix extra) {
				// The canvas's current matrix is combined with the bitmap's own matrix, so the
				// check sees the bitmap's full transform.
				Matrix m = getMatrix();
				m.preConcat(extra);
				float[] v = new float[9];
				m.getValues(v);
				// A plain translated icon has scale 1, skew 0 and no perspective, so it is not
				// counted; any skew, horizontal scale off 1 by more than 0.01, or perspective term
				// sets the flag.
				turned[0] |= Math.abs(v[Matrix.MSKEW_X]) > 0.01f || Math.abs(v[Matrix.MSCALE_X] - 1) > 0.01f
						|| v[Matrix.MPERSP_0] != 0;
			}

			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
				// This overload takes no matrix, so only the canvas's own matrix is checked.
				check(new Matrix());
				super.drawBitmap(bitmap, src, dst, paint);
			}

			@Override
			public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
				check(matrix);
				super.drawBitmap(bitmap, matrix, paint);
			}
		};
		root.draw(canvas);
		return turned[0];
	}

	/** Taps the page indicator's dot of the page, where it is drawn. */
	static void tapDot(Launcher launcher, int page) {
		View indicator = launcher.findViewById(R.id.paged_view_indicator);
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		// Scans the middle row from x = 0; dot starts at -1 and rises at each dot's left edge,
		// meaning an opaque pixel that is at x = 0 or follows a transparent one.
		int y = bitmap.getHeight() / 2, x = 0;
		// For page 0, the first left edge at x0 makes dot 0, and x++ leaves x at x0 + 1, so the
		// tap lands at x0 + 3, just inside the dot.
		for (int dot = -1; dot < page; x++) {
			if (bitmap.getPixel(x, y) != 0 && (x == 0 || bitmap.getPixel(x - 1, y) == 0)) {
				dot++;
			}
		}
		int[] xy = new int[2];
		indicator.getLocationInWindow(xy);
		Fingers.tap(launcher.getWindow().getDecorView(), xy[0] + x + 2, xy[1] + y);
		Fingers.frames(launcher.getWindow().getDecorView(), 60);
	}

	/** The page indicator's dot drawn unlike the others. */
	static int activeDot(Launcher launcher) {
		View indicator = launcher.findViewById(R.id.paged_view_indicator);
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		List<Integer> dots = new ArrayList<Integer>();
		// previous starts at 0 (transparent), so a dot touching x = 0 still counts as an edge.
		int y = bitmap.getHeight() / 2, previous = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			int pixel = bitmap.getPixel(x, y);
			if (pixel != 0 && previous == 0) {
				// Records each dot's colour 2 px inside its left edge, clear of the anti-aliased
				// rim.
				dots.add(bitmap.getPixel(x + 2, y));
			}
			previous = pixel;
		}
		for (int i = 0; i < dots.size(); i++) {
			// The active dot is the one whose colour differs from both the next and the one after,
			// counted cyclically: for the colours [A, B, A] only index 1 qualifies. The result is
			// -1 if no dot qualifies.
			if (!dots.get(i).equals(dots.get((i + 1) % dots.size()))
					&& !dots.get(i).equals(dots.get((i + 2) % dots.size()))) {
				return i;
			}
		}
		return -1;
	}

	private static String sorted(List<String> list) {
		// Sorts the caller's list in place before turning it into text.
		java.util.Collections.sort(list);
		return list.toString();
	}
}
