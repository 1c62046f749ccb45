package com.rallario.launcher.screen;

import static com.rallario.launcher.Fingers.center;
import static com.rallario.launcher.Fingers.drag;
import static com.rallario.launcher.Fingers.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.workspace.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** H10: a screen added in edit mode; the overview selects, reorders and removes screens and sets the default one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

	@Test
	public void addScreenInEditModeThenArrangeScreensInOverview() {
		TestApps.install();
		ActivityController<Launcher> controller = TestApps.startLauncher();
		Launcher launcher = controller.get();
		View root = launcher.getWindow().getDecorView();
		Workspace workspace = launcher.getWorkspace();
		String screens = "SELECT screen_id FROM desk_screens ORDER BY screen_index";
		assertEquals("1001;1002;1003;", rows(launcher, screens));

		// Edit mode from an empty cell; paging on to the placeholder page and tapping it adds a screen.
		drag(root, new int[] { 280, 300 }, new int[] { 280, 300 });
		for (int i = 0; i < 6 && workspace.getCurrChild() != launcher.getPageController().getNewPageLayout(); i++) {
			Fingers.swipe(root, 250, 100, -150, 0);
		}
		assertSame(launcher.getPageController().getNewPageLayout(), workspace.getCurrChild());
		Fingers.tap(root, 160, 100);
		assertEquals(4, rows(launcher, screens).split(";").length);
		Fingers.key(launcher, KeyEvent.KEYCODE_BACK);

		// The overview: the third screen becomes the default, the first moves to the third place, the added
		// (empty) screen goes to the delete zone, and a tap on the second preview shows that screen.
		Fingers.pinchIn(root, 160, 200, 180);
		ViewGroup grid = (ViewGroup) launcher.findViewById(R.id.desktop_screen_grid);
		Fingers.click(grid.getChildAt(2).findViewById(R.id.default_button));
		drag(root, center(grid.getChildAt(0)), center(grid.getChildAt(2)));
		drag(root, center(grid.getChildAt(3)), launcher.findViewById(R.id.delete_zone));
		int[] second = center(grid.getChildAt(1));
		Fingers.tap(root, second[0], second[1]);
		Fingers.frames(root, 60);
		assertFalse(launcher.isScreenOverviewShowing());
		assertEquals(1, workspace.getCurrPage());

		launcher = Fingers.restart(controller);
		assertEquals("1002;1003;1001;", rows(launcher, screens));
		workspace = launcher.getWorkspace();
		assertEquals(3, workspace.getChildCount());
		assertEquals(1, workspace.getDefaultPage());
		assertEquals(1, workspace.getCurrPage());
		assertNotNull(Fingers.find(workspace.getChildAt(2), "Settings"));
	}

	@Test
	public void removingAScreenAsksWhenItHoldsItemsAndTheLastOneStays() {
		TestApps.install();
		ActivityController<Launcher> controller = TestApps.startLauncher();
		Launcher launcher = controller.get();
		View root = launcher.getWindow().getDecorView();
		Fingers.pinchIn(root, 160, 200, 180);
		ViewGroup grid = (ViewGroup) launcher.findViewById(R.id.desktop_screen_grid);
		View deleteZone = launcher.findViewById(R.id.delete_zone);
		Fingers.click(grid.getChildAt(2).findViewById(R.id.default_button));

		// An empty screen goes at once; the default screen after it moves down a place.
		drag(root, center(grid.getChildAt(1)), deleteZone);
		assertEquals("1001;1003;", rows(launcher, "SELECT screen_id FROM desk_screens ORDER BY screen_index"));
		assertEquals(1, AppComponents.getInstance().getSettings().getHomeSettings().getDefaultScreenIndex());
		// The first screen holds the default icons: its removal waits for OK, then takes them along.
		drag(root, center(grid.getChildAt(0)), deleteZone);
		assertEquals(2, rows(launcher, "SELECT _id FROM desk_screens").split(";").length);
		Dialog confirm = ShadowDialog.getLatestDialog();
		Fingers.click(Fingers.find(confirm.getWindow().getDecorView(), launcher.getString(R.string.ok)));
		assertEquals("", rows(launcher, "SELECT title FROM desk_apps WHERE screen = 1001"));
		drag(root, center(grid.getChildAt(0)), deleteZone);
		assertEquals(launcher.getString(R.string.cant_delete_last_screen), ShadowToast.getTextOfLatestToast());

		launcher = Fingers.restart(controller);
		assertEquals("1003;", rows(launcher, "SELECT screen_id FROM desk_screens"));
		assertEquals(1, launcher.getWorkspace().getChildCount());
	}
}
