/*
 * Changes every visual setting on the tabs of VisualSettingsActivity, then returns home and checks
 * the result in the wallpaper, the dock, the page indicators, an icon's size and pressed colour,
 * and the drawer. Custom pictures come through crop, which serves one magenta PNG from the Gallery
 * provider and carries results up through the crop screens in order. share measures how much of a
 * bitmap is drawn in a colour, which links magenta pictures and the picked red to what appears on
 * screen. touch and swipe send raw touch events, and every step settles before the next.
 */
package com.rallario.launcher.preference;

import static com.rallario.launcher.Fingers.find;
import static com.rallario.launcher.preference.SettingsPath.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import com.droid4you.util.cropimage.CropImage;
import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.cropimage.CropImageActivity;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.wallpaper.WallpaperChooser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** P1: the visual settings, each changed on its tab and seen on the home screen, the dock or the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisualSettingsTest {
	/**
	 * Each picked picture is filled with this opaque colour, so its pixels show where the picture
	 * ended up.
	 */
	public static final int MAGENTA = 0xffff00ff;

	@Test
	public void eachVisualSettingShowsOnTheHomeScreenTheDockOrTheDrawer() throws IOException {
		Launcher launcher = home();
		VisualSettingsActivity visual = open(preferences(launcher), R.id.view_setting, VisualSettingsActivity.class);
		visual.findViewById(R.id.wallpaper_preview).performClick();
		pickInDialog(0); // built-in wallpapers
		WallpaperChooser chooser = started(visual, WallpaperChooser.class);
		GridView grid = (GridView) chooser.findViewById(R.id.wallpaper_grid);
		// The chooser's second cell (position 1, id 1); home later checks for wallpaper_green as
		// the resource wallpaper.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		returnResult(visual, chooser);
		visual.findViewById(R.id.dock_background_preview).performClick();
		pickInDialog(2); // custom image
		crop(visual);
		visual.findViewById(R.id.app_drawer_background_preview).performClick();
		pickInDialog(1); // custom image
		crop(visual);

		swipe(visual.viewPager, true); // from the background tab to the icon tab
		assertEquals(0, visual.viewPager.getCurrentItem());
		visual.findViewById(R.id.size_preference).performClick();
		pickInDialog(3); // "Custom" opens the seek bar
		SeekBar size = find(dialog(), SeekBar.class);
		// The seek bar's maximum gives icon_size_max, which is checked on the home screen.
		size.setProgress(size.getMax());
		clickInDialog(visual.getString(R.string.ok));
		visual.findViewById(R.id.preview_preference).performClick();
		ColorPickerView picker = find(dialog(), ColorPickerView.class);
		int square = picker.getWidth() - 56; // the saturation/value square; the hue bar is right of it
		touch(picker, square - 10, 0, MotionEvent.ACTION_DOWN);
		touch(picker, square + 5, 0, MotionEvent.ACTION_UP); // dragged out at the top right: full saturation and value
		touch(picker, picker.getWidth() - 1, 0, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP); // top of the hue bar: red
		clickInDialog(visual.getString(R.string.ok));

		// Two drags toward the right page go from tab 0 to tab 2.
		swipe(visual.viewPager, false);
		swipe(visual.viewPager, false);
		assertEquals(2, visual.viewPager.getCurrentItem());
		// click climbs from the title's text view to the first clickable parent, the row.
		click(visual.viewPager, visual.getString(R.string.indicator_position_title));
		// Top placement hides paged_view_indicator and shows secondary_indicator instead.
		pickInDialog(1); // top

		launcher = backHome();
		assertTrue(WallpaperManager.getInstance(launcher).hasResourceWallpaper(R.drawable.wallpaper_green));
		Bitmap dock = ((BitmapDrawable) launcher.findViewById(R.id.dock_bar).getBackground()).getBitmap();
		assertEquals(launcher.getResources().getDisplayMetrics().widthPixels, dock.getWidth());
		// A share of exactly 1.0 means the cropped picture covers every pixel of the dock, at the
		// full screen width.
		assertEquals(1.0, share(dock, MAGENTA), 0);
		assertEquals(View.GONE, launcher.findViewById(R.id.paged_view_indicator).getVisibility());
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.secondary_indicator).getVisibility());
		BubbleTextView icon = (BubbleTextView) ((ViewGroup) launcher.getWorkspace().getChildAt(0)).getChildAt(1);
		render(launcher.getWindow().getDecorView());
		assertEquals(visual.getResources().getDimensionPixelSize(R.dimen.icon_size_max), icon.getIconSize());
		// Pressing the icon's upper third draws its pressed background, which must be partly in
		// the red picked earlier (above 5% of its pixels).
		touch(icon, icon.getWidth() / 2, icon.getHeight() / 3, MotionEvent.ACTION_DOWN);
		assertTrue(share(icon.getPressedOrFocusedBackground(), 0xffff0000) > 0.05);
		// CANCEL ends the press, so the icon does not stay pressed for the steps that follow.
		touch(icon, icon.getWidth() / 2, icon.getHeight() / 3, MotionEvent.ACTION_CANCEL);

		click(launcher.findViewById(R.id.dock_bar), "App drawer");
		assertTrue(launcher.isAppDrawerVisible());
		// The expected drawer colour is magenta drawn over by the dark mask drawable, computed on
		// a single pixel.
		Bitmap masked = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // the picture under the drawer's dark mask
		masked.eraseColor(MAGENTA);
		Drawable mask = launcher.getResources().getDrawable(R.drawable.app_dark_background);
		mask.setBounds(0, 0, 1, 1);
		mask.draw(new Canvas(masked));
		assertTrue(share(render(launcher.getAllAppsHolder()), masked.getPixel(0, 0)) > 0.3); // the largest icons cover the rest
	}

	/** The gallery: one picture, found by the _data path the crop screen reads. */
	public static final class Gallery extends ContentProvider {
		/**
		 * Set by crop before the provider is registered.
		 */
		static String picture;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Every query gets the same single row, whatever its URI, projection or selection.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "_data" });
			cursor.addRow(new Object[] { 1, picture });
			return cursor;
		}

		/**
		 * Only query serves the test; onCreate returns true so the provider counts as started.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return "image/png"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** The crop screen the settings (or the icon replacer) started: the user picks a magenta picture in the gallery, the cropper returns. */
	public static void crop(Activity settings) throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		Bitmap picked = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
		picked.eraseColor(MAGENTA);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect.
			picked.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.picture = file.getPath();
		// Registering under this authority lets the crop screen's content URI resolve to Gallery.
		Robolectric.setupContentProvider(Gallery.class, "com.example.gallery");

		CropImageActivity crop = started(settings, CropImageActivity.class);
		Intent chooser = shadowOf(crop).getNextStartedActivity();
		// The crop screen starts a chooser whose EXTRA_INTENT holds the GET_CONTENT request.
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// The gallery's answer is handed straight back as the chooser's result.
		shadowOf(crop).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/1")));
		// CropImage's result must reach the crop screen before the crop screen's result can go to
		// the settings.
		returnResult(crop, started(crop, CropImage.class));
		returnResult(settings, crop);
	}

	/** The share of the bitmap's pixels drawn in the colour {@code rgb}, at any opacity. */
	static double share(Bitmap bitmap, int rgb) {
		// A pixel counts when its alpha is not zero and its RGB matches; for example, 0x80ff00ff
		// counts for MAGENTA. An empty bitmap gives 0 / 0.0, which is NaN.
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				int pixel = bitmap.getPixel(x, y);
				// The unsigned shift leaves only the alpha byte, 0 to 255.
				n += pixel >>> 24 != 0 && (pixel & 0xffffff) == (rgb & 0xffffff) ? 1 : 0;
			}
		}
		return n / (double) (bitmap.getWidth() * bitmap.getHeight());
	}

	/**
	 * Every event shares one down and event time and uses coordinates in the view's own space.
	 */
	static void touch(View view, float x, float y, int... actions) {
		long now = SystemClock.uptimeMillis();
		for (int action : actions) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
		settle();
	}

	/** A finger drag across the pager: to the page on the left when {@code toLeftPage}. */
	static void swipe(View pager, boolean toLeftPage) {
		// The drag covers 80% of the width from a point a tenth in from one edge: at width 1000 it
		// starts at 100 and moves +800 toward the left page, or starts at 900 and moves -800.
		int width = pager.getWidth() * 8 / 10;
		Fingers.swipe(pager, toLeftPage ? pager.getWidth() / 10 : pager.getWidth() - pager.getWidth() / 10, pager.getHeight() / 2,
				toLeftPage ? width : -width, 0);
	}
}
