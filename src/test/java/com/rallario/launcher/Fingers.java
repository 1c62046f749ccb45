package com.rallario.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.launcher.db.model.ItemActor;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A finger on the home screen for the editing tests: presses, taps and drags as touch events, and launcher.db read back. */
public final class Fingers {

	/** Touches down on the view's centre, holds past the long-press timeout and lets go there. */
	public static void longPress(View root, View view) {
		drag(root, center(view), center(view));
	}

	/** Touches down at from, holds past the long-press timeout, moves to to in steps and lets go. */
	public static void drag(View root, int[] from, int[] to) {
		drag(root, from, to, null);
	}

	/** A drag to the centre of a view that shows once the drag has started (a drop zone). */
	public static void drag(View root, int[] from, View target) {
		drag(root, from, null, target);
	}

	private static void drag(View root, int[] from, int[] to, View target) {
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
		idleFor(ViewConfiguration.getLongPressTimeout() + 200);
		to = to != null ? to : center(target);
		for (int i = 1; i <= 8 && (from[0] != to[0] || from[1] != to[1]); i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
					from[0] + (to[0] - from[0]) * i / 8f, from[1] + (to[1] - from[1]) * i / 8f, 0));
			idleFor(50);
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to[0], to[1], 0));
		TestApps.idle();
	}

	/** A quick touch down and up at (x, y) of the root. */
	public static void tap(View root, int x, int y) {
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		TestApps.idle();
	}

	/** A one-finger stroke from (x, y) by (dx, dy) in a few moves. */
	public static void swipe(View root, int x, int y, int dx, int dy) {
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			idleFor(16);
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
					x + dx * i / 4f, y + dy * i / 4f, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		frames(root, 60);
	}

	/** The screen's frames: the looper runs 16 ms and the window is drawn (a scrolling page moves on as it is drawn). */
	public static void frames(View root, int count) {
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < count; i++) {
			idleFor(16);
			root.draw(new Canvas(bitmap));
		}
		TestApps.idle();
	}

	/** Two fingers at (x, y) +-half, brought together to a fifth of their distance. */
	public static void pinchIn(View root, int x, int y, int half) {
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_DOWN, 1, x, y, half));
		root.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, half));
		for (int i = 1; i <= 8; i++) {
			idleFor(16);
			root.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_MOVE, 2, x, y, half - half * i / 10));
		}
		root.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, x, y, half / 5));
		root.dispatchTouchEvent(twoFingers(down, MotionEvent.ACTION_UP, 1, x, y, half / 5));
		TestApps.idle();
	}

	private static MotionEvent twoFingers(long down, int action, int count, int x, int y, int half) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = x;
			coords[i].y = i == 0 ? y - half : y + half;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/** Taps the item of a drag grid whose title is the given one (on the grid's current page). */
	public static void tapItem(DragGridWorkspace<?> grid, String title) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (title.equals(((ItemActor) grid.getAdapter().getItem(i)).getTitle())) {
				tapItem(grid, i);
				return;
			}
		}
		throw new AssertionError("no item " + title);
	}

	/** Taps the grid's item at the given index. */
	public static void tapItem(DragGridWorkspace<?> grid, int index) {
		Rect rect = (Rect) grid.getRects().get(index);
		int[] xy = new int[2];
		grid.getLocationInWindow(xy);
		tap(grid.getRootView(), xy[0] + rect.centerX() - grid.getScrollX(), xy[1] + rect.centerY() - grid.getScrollY());
	}

	/** Presses and lets go a key, as the device's buttons do. */
	public static void key(android.app.Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		TestApps.idle();
	}

	/** Clicks the view, or the nearest ancestor that takes clicks. */
	public static void click(View view) {
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		TestApps.idle();
	}

	/**
	 * Runs the main looper's tasks due in the next millis, one at a time. Each vsync moves the clock 15 ms on, more
	 * than an animation frame of nineoldandroids waits, so under Robolectric's idleFor an endless animation (a shake)
	 * would keep finding a task due and never return.
	 */
	public static void idleFor(long millis) {
		org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = SystemClock.uptimeMillis() + millis;
		for (Duration next; !(next = looper.getNextScheduledTaskTime()).isZero() && next.toMillis() <= end;) {
			looper.runOneTask();
		}
		if (SystemClock.uptimeMillis() < end) {
			org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
		}
	}

	public static int[] center(View view) {
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		return new int[] { xy[0] + view.getWidth() / 2, xy[1] + view.getHeight() / 2 };
	}

	/** The first shown view under root whose text is the given one. */
	public static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first view under root (itself included) of the given type. */
	public static <V extends View> V find(View view, Class<V> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			V found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts of the text views under root, in layout order. */
	public static List<String> titles(View view) {
		List<String> titles = new ArrayList<String>();
		if (view instanceof TextView) {
			titles.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			titles.addAll(titles(((ViewGroup) view).getChildAt(i)));
		}
		return titles;
	}

	/** The titles of a drag grid's items, in the adapter's order. */
	public static List<String> items(DragGridWorkspace<?> grid) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			titles.add(((ItemActor) grid.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	/** The rows of a query on launcher.db, columns joined by ',' and rows ended by ';' (a blob as its hash). */
	public static String rows(Context context, String sql, String... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("launcher.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		StringBuilder out = new StringBuilder();
		try (Cursor c = db.rawQuery(sql, args)) {
			while (c.moveToNext()) {
				for (int i = 0; i < c.getColumnCount(); i++) {
					out.append(i == 0 ? "" : ",").append(c.getType(i) == Cursor.FIELD_TYPE_BLOB
							? Arrays.hashCode(c.getBlob(i)) : c.getString(i));
				}
				out.append(';');
			}
		}
		db.close();
		return out.toString();
	}

	/** Destroys the launcher and starts it again as HOME. */
	public static Launcher restart(ActivityController<Launcher> controller) {
		controller.pause().stop().destroy();
		TestApps.idle();
		return TestApps.startLauncher().get();
	}
}
