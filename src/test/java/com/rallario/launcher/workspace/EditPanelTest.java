/*
 * Walks the home screen's edit panel through its tabs, then restarts the launcher to check what
 * was saved. The panel opens from a long press on an empty cell, and press() clicks a control and
 * then runs frames. Picks that start another activity are answered through the Robolectric shadow
 * with the result a picker would give. installWidgets builds the widget package with TestThemes
 * partway through, so its first listing still opens the store page.
 */
package com.rallario.launcher.workspace;

import static com.rallario.launcher.Fingers.find;
import static com.rallario.launcher.Fingers.rows;
import static com.rallario.launcher.Fingers.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import com.rallario.acetheme.AceThemeActivity;
import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.launcher.AppComponents;
import com.rallario.launcher.AppPreferences;
import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.launcher.theme.TestThemes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** H9: the edit panel, opened by a long press on an empty cell, adds items and Ace widgets; its tabs set the wallpaper loop and effect, open the theme store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPanelTest {

	@Test
	public void editPanelAddsItemsAndItsTabsApplyTheirChoice() {
		TestApps.install();
		ActivityController<Launcher> controller = TestApps.startLauncher();
		Launcher launcher = controller.get();
		View root = launcher.getWindow().getDecorView();
		// A drag that starts and ends on the same empty cell acts as a long press there, which
		// opens the edit panel.
		Fingers.drag(root, new int[] { 280, 300 }, new int[] { 280, 300 });
		View menu = launcher.findViewById(R.id.general_menu);
		DragGridWorkspace<?> list = (DragGridWorkspace<?>) launcher.findViewById(R.id.appview);
		// The tab title works as the back control, returning from a sub-list to the panel's menu.
		View back = launcher.findViewById(R.id.tab_title_text_panel);

		// After restart, Notes sits on screen 1001 outside any folder.
		press(find(menu, "Apps"));
		tapItem(list, "Notes");
		press(back);
		// The two apps picked under Folder end up together in one new folder.
		press(find(menu, "Folder"));
		tapItem(list, "Music");
		tapItem(list, "Clock");
		press(back);
		press(find(menu, "Launcher shortcuts"));
		// The final checks expect this pick to have added one App drawer Ace shortcut.
		tapItem(list, 1); // after the widget package
		press(back);

		// Ace widgets: the listed package opens its market page until it is installed, then its previews add widgets.
		press(find(menu, "Widgets"));
		press(find(menu, "Ace widgets"));
		// The widget package is not installed yet, so the listed entry opens its store page
		// instead of showing previews.
		assertEquals("market://details?id=" + WIDGETS, shadowOf(launcher).getNextStartedActivity().getDataString());
		installWidgets();
		press(back);
		press(find(menu, "Widgets"));
		press(find(menu, "Ace widgets"));
		View previews = launcher.findViewById(R.id.widgetPreview);
		// Clock has an empty config entry and is added at once.
		press(find(previews, "Clock"));
		press(find(previews, "Notepad"));
		// Notepad's configure step is cancelled here; the restart check finds a single note
		// widget, so a cancel adds none.
		shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		press(find(previews, "Notepad"));
		Intent configure = shadowOf(launcher).getNextStartedActivityForResult().intent;
		assertEquals(WIDGETS + ".NoteConfig", configure.getComponent().getClassName());
		shadowOf(launcher).receiveResult(configure, Activity.RESULT_OK, new Intent());
		press(back);
		press(back);

		// A system shortcut: the picked shortcut maker returns the shortcut's intent and name.
		shadowOf(launcher).clearNextStartedActivities();
		press(find(menu, "Android shortcuts"));
		Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK,
				new Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName("com.android.contacts", "com.android.contacts.Shortcuts"));
		// The picked component is then started for a result as the shortcut maker; its result
		// carries the name and the target intent.
		Intent make = shadowOf(launcher).getNextStartedActivityForResult().intent;
		assertEquals("com.android.contacts.Shortcuts", make.getComponent().getClassName());
		shadowOf(launcher).receiveResult(make, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Alice")
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse("content://contacts/people/1"))));

		AppPreferences settings = AppComponents.getInstance().getSettings();
		press(launcher.findViewById(R.id.tab_wallpaper_menu));
		// This choice turns the loop-wallpaper setting off, as the final check on
		// key_loop_wallpaper shows.
		press(find(menu, launcher.getString(R.string.unlock_wallpaper)));
		// Applying a theme from this tab is H14's test (ThemeJobsTest), with a theme package it installs.
		press(launcher.findViewById(R.id.tab_theme_menu));
		press(find(menu, "More theme"));
		assertEquals(AceThemeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		press(launcher.findViewById(R.id.tab_effect_menu));
		press(find(menu, "Smooth"));
		// a tap on the chosen effect's corner mark is taken there and leaves the item unpressed
		View smooth = find(menu, "Smooth");
		// The mark's bounds are in the item's own coordinates, so the tap adds the item's window
		// location and subtracts its scroll.
		Rect mark = ((BubbleTextView) smooth).getAngle().getBounds();
		int[] at = new int[2];
		smooth.getLocationInWindow(at);
		Fingers.tap(root, at[0] + mark.centerX() - smooth.getScrollX(), at[1] + mark.centerY() - smooth.getScrollY());
		Fingers.frames(root, 40);
		assertFalse(smooth.isPressed());
		press(find(menu, "Cube inside"));

		// Restarting reloads from the database and settings, so the checks below only see what was
		// saved.
		launcher = Fingers.restart(controller);
		View page = launcher.getWorkspace().getChildAt(0);
		assertEquals("1001,-1000;", rows(launcher, "SELECT screen, container FROM desk_apps WHERE title = 'Notes' AND folder_id <= 0"));
		assertEquals("Clock;Music;", rows(launcher, "SELECT a.title FROM desk_apps a JOIN desk_folders f ON a.folder_id = f.folder_id"
				+ " WHERE f._id > 1 ORDER BY a.title"));
		assertEquals("1;", rows(launcher, "SELECT count(*) FROM desk_ace_shortcuts WHERE title = 'App drawer'"));
		assertEquals("content://contacts/people/1;", rows(launcher, "SELECT intent FROM desk_apps WHERE title = 'Alice'"));
		assertNotNull(find(page, "Notes"));
		assertNotNull(find(page, "Alice"));
		// Both widgets are stored for screen 1001 with their layout names, and the layouts' texts
		// then show on the page.
		assertEquals("1001,clock;1001,note;", rows(launcher, "SELECT screen, layout_resource FROM desk_ace_widgets ORDER BY layout_resource"));
		assertNotNull(find(page, "12:00"));
		assertNotNull(find(page, "To do"));
		assertFalse(settings.getBooleanRes(R.string.key_loop_wallpaper, true));
		assertEquals("Cube inside", launcher.getWorkspace().getEffectManager().getEffectInfo().getName());
	}

	/**
	 * Package of the test widget set; it is also the store page's id and the prefix of the
	 * configure activity's class.
	 */
	private static final String WIDGETS = "com.rallario.launcher.acewidgets";

	/** The host's part: an installed widget package with two Ace widgets, the second with a configure step. */
	private static void installWidgets() {
		// Two preview items plus the closing tag, reused for both preview arrays so each widget
		// has one entry.
		String two = "<item>preview</item><item>preview</item></string-array>";
		Map<String, String> res = new HashMap<String, String>();
		// The arrays are parallel by widget: index 0 is the clock and 1 the note, each two columns
		// by one row, and only the note's config entry names an activity.
		res.put("values/widgets.xml", "<resources><bool name=\"support_ace_widget\">true</bool><string name=\"clock\">Clock</string>"
				+ "<string name=\"note\">Notepad</string><string-array name=\"title_res_list\"><item>clock</item><item>note</item>"
				+ "</string-array><string-array name=\"layout_res_list\"><item>clock</item><item>note</item></string-array>"
				+ "<string-array name=\"preview_res_list\">" + two + "<string-array name=\"size_preview_res_list\">" + two
				+ "<integer-array name=\"row_num_list\"><item>1</item><item>1</item></integer-array>"
				+ "<integer-array name=\"col_num_list\"><item>2</item><item>2</item></integer-array>"
				+ "<integer-array name=\"minwidth_list\"><item>146</item><item>146</item></integer-array>"
				+ "<integer-array name=\"minheight_list\"><item>72</item><item>72</item></integer-array>"
				+ "<string-array name=\"config_list\"><item></item><item>" + WIDGETS + ".NoteConfig</item></string-array></resources>");
		// Each widget layout is one full-size TextView whose text is appended next, so that text
		// can be found on the page.
		String text = "<TextView xmlns:android=\"http://schemas.android.com/apk/res/android\" android:layout_width=\"match_parent\""
				+ " android:layout_height=\"match_parent\" android:text=\"";
		res.put("layout/clock.xml", text + "12:00\" />");
		res.put("layout/note.xml", text + "To do\" />");
		// One preview drawable in a single colour and no assets; the resources above carry the
		// widget lists.
		TestThemes.install(WIDGETS, Collections.singletonMap("preview", 0x3366CC), Collections.<String, String>emptyMap(), res);
	}

	/** A tap on a panel control, then the frames of its page change. */
	private static void press(View view) {
		Fingers.click(view);
		// Thirty frames let the panel's page change run before the next view lookup.
		Fingers.frames(view.getRootView(), 30);
	}
}
