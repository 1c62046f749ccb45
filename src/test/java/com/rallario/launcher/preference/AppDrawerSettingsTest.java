/*
 * Drives the app drawer settings screen the way a user would, through SettingsPath: a custom grid
 * from two seek bars, the scrolling transition, the opening style and the last row's dialog. It
 * then returns home and opens the drawer from the dock. The opening animation is checked at once,
 * before any time passes, and the grid and the hidden dock bar only after settle.
 */
package com.rallario.launcher.preference;

import static com.rallario.launcher.Fingers.find;
import static com.rallario.launcher.preference.SettingsPath.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.rallario.draggrid.GridData;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.allapps.AllAppsHolder;
import com.rallario.launcher.effects.EffectManager;
import com.rallario.transition.Rotate3dAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P3: the app drawer settings, each changed on its screen and seen when the drawer is opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AppDrawerSettingsTest {

	@Test
	public void gridTransitionStyleAndActionBarShowInTheDrawer() {
		Launcher launcher = home();
		AppDrawerSettings screen = open(preferences(launcher), R.id.drawer_setting, AppDrawerSettings.class);
		screen.findViewById(R.id.setting_drawer_scrolling).performClick();
		pickInDialog(3); // custom: two seek bars, columns then rows, from 3 to 10
		((SeekBar) dialog().findViewById(R.id.row_slider)).setProgress(3);
		((SeekBar) dialog().findViewById(R.id.col_slider)).setProgress(4);
		// OK is the step that stores the custom grid.
		clickInDialog(screen.getString(R.string.ok));
		screen.findViewById(R.id.setting_drawer_scrolling_transition).performClick();
		// The transition is picked by its displayed name, so the test does not depend on the row
		// order.
		pick(find(dialog(), ListView.class), screen.getString(R.string.effect_name_cube_inside));
		screen.findViewById(R.id.setting_drawer_style).performClick();
		pickInDialog(2); // flip
		screen.findViewById(R.id.setting_show_sys_app).performClick();
		clickInDialog(screen.getString(R.string.ok));

		// restart and resume bring the launcher to the front so it applies what changed.
		launcher = backHome();
		assertEquals(screen.getString(R.string.effect_name_cube_inside), EffectManager.getInstance(launcher).getDrawerEffect().getName());
		find(launcher.findViewById(R.id.dock_bar), "App drawer").performClick(); // no time passes: the animation has just started
		// This only holds right after the click, while the flip's Rotate3dAnimation is still
		// attached.
		assertTrue(launcher.getBottomView().getAnimation() instanceof Rotate3dAnimation);
		// Once the clock has run on, the animation has ended and the drawer counts as visible.
		settle();
		assertTrue(launcher.isAppDrawerVisible());
		AllAppsHolder drawer = launcher.getAllAppsHolder();
		GridData grid = drawer.getAllAppsWorkspace().getGridData();
		// The grid's cell counts follow from the two slider progresses set above.
		assertEquals(6, grid.cellCountX);
		assertEquals(7, grid.cellCountY);
		assertEquals(View.GONE, drawer.findViewById(R.id.dock_bar).getVisibility());
	}
}
