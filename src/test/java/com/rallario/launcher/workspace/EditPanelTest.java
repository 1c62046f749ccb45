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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** H9: the edit panel, opened by a long press on an empty cell, adds items; its tabs set the wallpaper loop and effect, open the theme store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPanelTest {

	@Test
	public void editPanelAddsItemsAndItsTabsApplyTheirChoice() {
		TestApps.install();
		ActivityController<Launcher> controller = TestApps.startLauncher();
		Launcher launcher = controller.get();
		View root = launcher.getWindow().getDecorView();
		Fingers.drag(root, new int[] { 280, 300 }, new int[] { 280, 300 });
		View menu = launcher.findViewById(R.id.general_menu);
		DragGridWorkspace<?> list = (DragGridWorkspace<?>) launcher.findViewById(R.id.appview);
		View back = launcher.findViewById(R.id.tab_title_text_panel);

		press(find(menu, "Apps"));
		tapItem(list, "Notes");
		press(back);
		press(find(menu, "Folder"));
		tapItem(list, "Music");
		tapItem(list, "Clock");
		press(back);
		press(find(menu, "Launcher shortcuts"));
		tapItem(list, 0);
		press(back);

		// A system shortcut: the picked shortcut maker returns the shortcut's intent and name.
		shadowOf(launcher).clearNextStartedActivities();
		press(find(menu, "Android shortcuts"));
		Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK,
				new Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName("com.android.contacts", "com.android.contacts.Shortcuts"));
		Intent make = shadowOf(launcher).getNextStartedActivityForResult().intent;
		assertEquals("com.android.contacts.Shortcuts", make.getComponent().getClassName());
		shadowOf(launcher).receiveResult(make, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Alice")
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse("content://contacts/people/1"))));

		AppPreferences settings = AppComponents.getInstance().getSettings();
		press(launcher.findViewById(R.id.tab_wallpaper_menu));
		press(find(menu, launcher.getString(R.string.unlock_wallpaper)));
		// Applying a theme from this tab is H14's test (ThemeJobsTest), with a theme package it installs.
		press(launcher.findViewById(R.id.tab_theme_menu));
		press(find(menu, "More theme"));
		assertEquals(AceThemeActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		press(launcher.findViewById(R.id.tab_effect_menu));
		press(find(menu, "Cube inside"));

		launcher = Fingers.restart(controller);
		View page = launcher.getWorkspace().getChildAt(0);
		assertEquals("1001,-1000;", rows(launcher, "SELECT screen, container FROM desk_apps WHERE title = 'Notes' AND folder_id <= 0"));
		assertEquals("Clock;Music;", rows(launcher, "SELECT a.title FROM desk_apps a JOIN desk_folders f ON a.folder_id = f.folder_id"
				+ " WHERE f._id > 1 ORDER BY a.title"));
		assertEquals("1;", rows(launcher, "SELECT count(*) FROM desk_ace_shortcuts WHERE title = 'App drawer'"));
		assertEquals("content://contacts/people/1;", rows(launcher, "SELECT intent FROM desk_apps WHERE title = 'Alice'"));
		assertNotNull(find(page, "Notes"));
		assertNotNull(find(page, "Alice"));
		assertFalse(settings.getBooleanRes(R.string.key_loop_wallpaper, true));
		assertEquals("Cube inside", launcher.getWorkspace().getEffectManager().getEffectInfo().getName());
	}

	/** A tap on a panel control, then the frames of its page change. */
	private static void press(View view) {
		Fingers.click(view);
		Fingers.frames(view.getRootView(), 30);
	}
}
