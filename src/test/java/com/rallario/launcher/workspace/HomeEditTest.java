package com.rallario.launcher.workspace;

import static com.rallario.launcher.Fingers.center;
import static com.rallario.launcher.Fingers.click;
import static com.rallario.launcher.Fingers.find;
import static com.rallario.launcher.Fingers.rows;
import static com.rallario.launcher.Fingers.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.itemview.FolderIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/** H5-H7, H11: home screen editing as a finger does it (long press, moves over the drag layer, release), kept over a restart. */
@RunWith(RobolectricTestRunner.class)
public class HomeEditTest {

	private static final String ON_SCREEN = "FROM desk_apps a JOIN desk_screens s ON a.screen = s.screen_id WHERE container = -1000 AND title = ?";
	private static final String DOCK = "SELECT title, cell_x FROM desk_apps WHERE container = -1001 AND folder_id <= 0 ORDER BY cell_x";

	private ActivityController<Launcher> controller;
	private Launcher launcher;

	@Test
	public void dragIconToAnotherCellAndPage() {
		start();
		CellLayout page0 = (CellLayout) launcher.getWorkspace().getChildAt(0);
		drag(home("Settings"), cellCenter(page0, 2, 2));
		// to the right edge, held there until the next page has come, then into a cell of that page
		drag(home("Calculator"), new int[] { page0.getWidth() - 5, center(page0)[1] }, cellCenter(page0, 1, 1));
		assertEquals(1, launcher.getWorkspace().getCurrPage());

		assertEquals("0,2,2;", rows(launcher, "SELECT screen_index, cell_x, cell_y " + ON_SCREEN, "Settings"));
		assertEquals("1,1,1;", rows(launcher, "SELECT screen_index, cell_x, cell_y " + ON_SCREEN, "Calculator"));
		restart();
		View settings = find(launcher.getWorkspace(), "Settings");
		assertEquals(launcher.getWorkspace().getChildAt(0), settings.getParent());
		assertEquals(2, ((CellLayout.LayoutParams) settings.getLayoutParams()).getCellX());
		assertEquals(2, ((CellLayout.LayoutParams) settings.getLayoutParams()).getCellY());
		launcher.getWorkspace().setCurrPage(1);
		assertEquals(launcher.getWorkspace().getChildAt(1), find(launcher.getWorkspace(), "Calculator").getParent());
	}

	@Test
	public void folderMadeByDropsThenRenamedSortedAndFilled() {
		start();
		drag(home("Gallery"), center(find(launcher.getWorkspace(), "Browser")));
		drag(home("Settings"), cellCenter((CellLayout) launcher.getWorkspace().getChildAt(0), 0, 1)); // on the first folder
		String folders = "SELECT f.title, s.screen_index, f.cell_x, f.cell_y FROM desk_folders f JOIN desk_screens s ON f.screen = s.screen_id ORDER BY f._id";
		assertEquals("Folder,0,0,1;Folder,0,3,0;", rows(launcher, folders));
		String inNew = "SELECT a.title FROM desk_apps a JOIN desk_folders f ON a.folder_id = f.folder_id WHERE f.cell_x = 3 ORDER BY a.title";
		assertEquals("Browser;Gallery;", rows(launcher, inNew));

		restart();
		click(find(launcher.getWorkspace(), "Folder"));
		click(launcher.findViewById(R.id.folder_name));
		Dialog rename = ShadowDialog.getLatestDialog();
		((TextView) rename.findViewById(R.id.rename_dialog_name_input)).setText("Media");
		click(find(rename.getWindow().getDecorView(), launcher.getString(R.string.ok)));
		click(launcher.findViewById(R.id.btn_folder_sort));
		tapRow(ShadowDialog.getLatestDialog(), "Alphabetical");
		click(launcher.findViewById(R.id.btn_folder_add));
		Dialog add = ShadowDialog.getLatestDialog();
		tapItem((DragGridWorkspace<?>) add.findViewById(R.id.workspace), "Notes");
		click(find(add.getWindow().getDecorView(), launcher.getString(R.string.ok)));

		assertEquals("Media,0,0,1;Folder,0,3,0;", rows(launcher, folders));
		String inMedia = "SELECT a.title FROM desk_apps a JOIN desk_folders f ON a.folder_id = f.folder_id WHERE f.title = 'Media'";
		assertEquals("Calendar;Clock;Music;Settings;", rows(launcher, inMedia + " AND a.position >= 0 ORDER BY a.position"));
		assertEquals("Calendar;Clock;Music;Notes;Settings;", rows(launcher, inMedia + " ORDER BY a.title"));
		restart();
		assertTrue(find(launcher.getWorkspace(), "Media") instanceof FolderIcon);
	}

	@Test
	public void dropOnDeleteZoneRemovesAndHoverThereUninstalls() {
		start();
		press(home("Calculator"));
		View zone = launcher.findViewById(R.id.delete_zone);
		assertEquals(View.VISIBLE, zone.getVisibility());
		move(center(zone), 200);
		release();
		assertEquals(View.VISIBLE, zone.getVisibility()); // it fades out
		frames(320);
		assertEquals(View.GONE, zone.getVisibility());
		assertNull(shadowOf(launcher).getNextStartedActivity());

		// held over the zone for a second: the app is offered for uninstalling
		press(home("Gallery"));
		move(center(zone), 1500);
		assertEquals("Drop to uninstall", ShadowToast.getTextOfLatestToast());
		release();
		Intent uninstall = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("com.android.gallery3d", uninstall.getData().getSchemeSpecificPart());

		restart();
		assertEquals("Settings;Browser;", rows(launcher, "SELECT title FROM desk_apps WHERE container = -1000 AND folder_id <= 0"));
		assertNull(find(launcher.getWorkspace(), "Calculator"));
		assertNull(find(launcher.getWorkspace(), "Gallery"));
	}

	@Test
	public void dragIntoOutOfAndWithinTheDock() {
		start();
		View dock = launcher.findViewById(R.id.dock_bar);
		int dockY = center(dock)[1];
		drag(center(find(dock, "Browser")), cellCenter((CellLayout) launcher.getWorkspace().getChildAt(0), 1, 2));
		assertEquals("[Phone, Contacts, App drawer, Messaging]", dockRow().toString());
		// dropped at the dock's left end: the others make room
		drag(home("Calculator"), new int[] { 20, dockY });
		assertEquals("[Calculator, Phone, Contacts, App drawer, Messaging]", dockRow().toString());
		// Phone let go above Messaging's centre (not on it, which would make a folder)
		drag(center(find(dock, "Phone")), new int[] { center(find(dock, "Messaging"))[0], dockY - 30 });
		assertEquals("[Calculator, Contacts, App drawer, Messaging, Phone]", dockRow().toString());

		assertEquals("Calculator,0;Contacts,1;Messaging,3;Phone,4;", rows(launcher, DOCK));
		assertEquals("1,2;", rows(launcher, "SELECT cell_x, cell_y FROM desk_apps WHERE container = -1000 AND title = 'Browser' AND cell_y = 2"));
		// one taken out of the middle after that move: the others close up in order
		drag(center(find(dock, "Contacts")), cellCenter((CellLayout) launcher.getWorkspace().getChildAt(0), 2, 3));
		assertEquals("[Calculator, App drawer, Messaging, Phone]", dockRow().toString());
		assertEquals("Calculator,0;Messaging,2;Phone,3;", rows(launcher, DOCK));
		restart();
		frames(32);
		assertEquals("[Calculator, App drawer, Messaging, Phone]", dockRow().toString());
	}

	@Test
	public void longPressOnDockAddsAppFolderShortcutAndPickerItemAndTheDockHides() {
		// the default dock's apps not installed: only the app drawer button is there, at its saved cell
		start("Phone", "Contacts", "Messaging", "Browser");
		View dock = launcher.findViewById(R.id.dock_bar);
		int[] end = { 8, center(dock)[1] };
		dockMenu(end, R.id.option_top_layout);
		tapItem(grid(), "Notes");
		click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), launcher.getString(R.string.close)));
		dockMenu(end, R.id.option_bottom_layout);
		dockMenu(end, R.id.option_left_layout);
		tapItem(grid(), 1); // the dock's show/hide shortcut
		dockMenu(end, R.id.option_right_layout);
		tapItem(grid(), 4); // the browser
		assertEquals("[App drawer, Notes, Folder, Show/hide dock, Browser]", dockRow().toString());
		dockMenu(end, R.id.option_bottom_layout); // a full dock takes no more
		assertEquals(launcher.getString(R.string.there_is_no_space), ShadowToast.getTextOfLatestToast());
		assertEquals("Notes,1;", rows(launcher, DOCK));
		assertEquals("Folder,2;", rows(launcher, "SELECT title, cell_x FROM desk_folders WHERE container = -1001"));
		assertEquals("Show/hide dock,3;Browser,4;", rows(launcher, "SELECT title, cell_x FROM desk_ace_shortcuts WHERE container = -1001 AND cell_x > 0 ORDER BY cell_x"));

		// the show/hide shortcut taken to the home screen and tapped: the dock goes, also after a restart
		drag(center(find(dock, "Show/hide dock")), cellCenter((CellLayout) launcher.getWorkspace().getChildAt(0), 2, 3));
		click(find(launcher.getWorkspace(), "Show/hide dock"));
		frames(320);
		assertEquals(View.GONE, ((View) dock.getParent()).getVisibility());
		restart();
		dock = launcher.findViewById(R.id.dock_bar);
		assertEquals(View.GONE, ((View) dock.getParent()).getVisibility());
		click(find(launcher.getWorkspace(), "Show/hide dock"));
		frames(320);
		assertEquals(View.VISIBLE, ((View) dock.getParent()).getVisibility());
		assertEquals("[App drawer, Notes, Folder, Browser]", dockRow().toString());
	}

	@Test
	public void folderMergeRules() {
		start();
		String folders = "SELECT count(*) FROM desk_folders";
		String inFolder = "SELECT title FROM desk_apps WHERE container = -1000 AND folder_id > 0 AND title IN ('Settings', 'Gallery', 'Browser')";
		// a folder let go on an app makes no folder
		drag(home("Folder"), home("Settings"));
		assertEquals("1;", rows(launcher, folders));
		assertEquals("Folder,0,0;", rows(launcher, "SELECT title, cell_x, cell_y FROM desk_folders"));
		// an app let go on an app, but off its centre: a move, no folder
		int[] browser = home("Browser");
		drag(home("Gallery"), new int[] { browser[0], browser[1] + 35 });
		assertEquals("1;", rows(launcher, folders));
		assertEquals("Gallery,4,0;Browser,4,1;", rows(launcher, "SELECT title, cell_x, cell_y FROM desk_apps WHERE title IN ('Gallery', 'Browser') AND container = -1000"));
		assertEquals("", rows(launcher, inFolder));
		// on its centre: a folder of both
		drag(home("Gallery"), home("Browser"));
		assertEquals("2;", rows(launcher, folders));
		// a folder let go on a folder: its apps join the other, it goes
		int[] newFolder = center(folderHolding("Gallery"));
		drag(center(folderHolding("Clock")), newFolder);
		assertEquals("1;", rows(launcher, folders));
		assertEquals("Browser;Calendar;Clock;Gallery;Music;", rows(launcher,
				"SELECT a.title FROM desk_apps a JOIN desk_folders f ON a.folder_id = f.folder_id ORDER BY a.title"));
	}

	@Test
	public void dockCompactionRules() {
		start();
		View dock = launcher.findViewById(R.id.dock_bar);
		int dockY = center(dock)[1];
		// a full dock takes nothing more: the app stays home
		drag(home("Calculator"), new int[] { 20, dockY });
		assertEquals(launcher.getString(R.string.noSpace), ShadowToast.getTextOfLatestToast());
		assertEquals("[Phone, Contacts, App drawer, Messaging, Browser]", dockRow().toString());
		assertEquals("1;", rows(launcher, "SELECT count(*) FROM desk_apps WHERE container = -1000 AND title = 'Calculator'"));
		// one taken out of the middle: the rest close up
		drag(center(find(dock, "Contacts")), cellCenter((CellLayout) launcher.getWorkspace().getChildAt(0), 1, 2));
		assertEquals("Phone,0;Messaging,2;Browser,3;", rows(launcher, DOCK));
		List<Integer> lefts = dockLefts();
		// an app held over the dock opens a gap, which closes when it is taken back home
		press(home("Calculator"));
		move(new int[] { 20, dockY }, 500);
		assertEquals(5, ((CellLayout) ((ViewGroup) dock).getChildAt(0)).getCountX());
		move(cellCenter((CellLayout) launcher.getWorkspace().getChildAt(0), 2, 3), 500);
		release();
		frames(320);
		assertEquals(4, ((CellLayout) ((ViewGroup) dock).getChildAt(0)).getCountX());
		assertEquals(lefts, dockLefts());
		assertEquals("Phone,0;Messaging,2;Browser,3;", rows(launcher, DOCK));
	}

	private View folderHolding(String title) {
		ViewGroup page = (ViewGroup) launcher.getWorkspace().getChildAt(0);
		for (int i = 0; i < page.getChildCount(); i++) {
			View child = page.getChildAt(i);
			if (child instanceof FolderIcon && rows(launcher, "SELECT title FROM desk_apps WHERE title = ? AND folder_id = ?",
					title, String.valueOf(((FolderIcon) child).getFolderInfo().getFolderId())).length() > 0) {
				return child;
			}
		}
		return null;
	}

	private List<Integer> dockLefts() {
		ViewGroup page = (ViewGroup) ((ViewGroup) launcher.findViewById(R.id.dock_bar)).getChildAt(0);
		List<Integer> lefts = new ArrayList<Integer>();
		for (int i = 0; i < page.getChildCount(); i++) {
			lefts.add(page.getChildAt(i).getLeft());
		}
		return lefts;
	}

	private void dockMenu(int[] at, int option) {
		press(at);
		release();
		click(ShadowDialog.getLatestDialog().findViewById(option));
	}

	private DragGridWorkspace<?> grid() {
		return (DragGridWorkspace<?>) ShadowDialog.getLatestDialog().findViewById(R.id.apps_drag_grid);
	}

	private void start(String... notInstalled) {
		for (String[] app : TestApps.APPS) {
			if (!Arrays.asList(notInstalled).contains(app[2])) {
				TestApps.install(app[0], app[1], app[2]);
			}
		}
		// a finger on the screen puts the window in touch mode; drags start only there
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		controller = TestApps.startLauncher();
		launcher = controller.get();
		shadowOf(launcher).clearNextStartedActivities(); // the first start's guide
	}

	/** The launcher destroyed and started again: what it shows comes back from launcher.db. */
	private void restart() {
		controller.pause().stop().destroy();
		TestApps.idle();
		controller = TestApps.startLauncher();
		launcher = controller.get();
	}

	private int[] home(String title) {
		return center(find(launcher.getWorkspace(), title));
	}

	/** The dock's titles from left to right, as they show. */
	private List<String> dockRow() {
		ViewGroup page = (ViewGroup) ((ViewGroup) launcher.findViewById(R.id.dock_bar)).getChildAt(0);
		TreeMap<Integer, String> row = new TreeMap<Integer, String>();
		for (int i = 0; i < page.getChildCount(); i++) {
			row.put(page.getChildAt(i).getLeft(), ((TextView) page.getChildAt(i)).getText().toString());
		}
		return new ArrayList<String>(row.values());
	}

	private static int[] cellCenter(CellLayout layout, int cellX, int cellY) {
		int[] xy = center(layout);
		return new int[] { xy[0] - layout.getWidth() / 2 + layout.getPaddingLeft() + cellX * layout.getCellWidth() + layout.getCellWidth() / 2,
				xy[1] - layout.getHeight() / 2 + layout.getPaddingTop() + cellY * layout.getCellHeight() + layout.getCellHeight() / 2 };
	}

	/** A tap on a row of a list dialog. */
	private static void tapRow(Dialog dialog, String text) {
		View row = find(dialog.getWindow().getDecorView(), text);
		while (!(row.getParent() instanceof android.widget.AdapterView)) {
			row = (View) row.getParent();
		}
		android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		TestApps.idle();
	}

	/** Long press at from, then the finger moves through the points (resting a second at each) and lets go at the last. */
	private void drag(int[] from, int[]... points) {
		press(from);
		for (int[] to : points) {
			move(to, 1000);
		}
		release();
	}

	private long downTime;
	private int[] finger;

	private void press(int[] at) {
		downTime = SystemClock.uptimeMillis();
		finger = at;
		touch(MotionEvent.ACTION_DOWN, at);
		frames(ViewConfiguration.getLongPressTimeout() + 100);
	}

	/** The finger slides to the point in four steps and rests there. */
	private void move(int[] to, int restMs) {
		int[] at = finger;
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, new int[] { at[0] + (to[0] - at[0]) * i / 4, at[1] + (to[1] - at[1]) * i / 4 });
			frames(48);
		}
		finger = to;
		frames(restMs);
	}

	private void release() {
		touch(MotionEvent.ACTION_UP, finger);
		TestApps.idle();
	}

	private void touch(int action, int[] at) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
		launcher.findViewById(R.id.drag_layer).dispatchTouchEvent(event);
		event.recycle();
	}

	/** Time passes as on a screen, drawn every 16 ms (a page scroll moves only as it is drawn). */
	private void frames(int ms) {
		View root = launcher.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (int t = 0; t < ms; t += 16) {
			Fingers.idleFor(16);
			root.draw(canvas);
		}
	}
}
