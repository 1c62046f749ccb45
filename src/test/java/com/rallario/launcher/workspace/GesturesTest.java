/*
 * Checks that a swipe up starts the app chosen for it and does nothing once that app is removed,
 * that a swipe down runs the chosen app drawer shortcut, and that pinching in opens the screen
 * overview.
 */
package com.rallario.launcher.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.AppPreferences;
import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** H15: the swipes run the actions chosen in the settings; a pinch opens the screen overview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GesturesTest {

	@Test
	public void swipesRunChosenActionsAndPinchOpensOverview() {
		TestApps.install();
		Launcher launcher = TestApps.startLauncher().get();
		AppPreferences settings = AppComponents.getInstance().getSettings();
		Intent calculator = new Intent(Intent.ACTION_MAIN).setComponent(
				new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator"));
		// Each swipe takes two preferences: the action kind, and its target, which is an intent
		// URI for an app or a shortcut name.
		settings.setStringRes(R.string.pref_gesture_swipe_up, launcher.getString(R.string.gesture_action_open_app));
		settings.setStringRes(R.string.pref_gesture_swipe_up_ac, calculator.toUri(0));
		settings.setStringRes(R.string.pref_gesture_swipe_down, launcher.getString(R.string.gesture_action_launch_shortcut));
		settings.setStringRes(R.string.pref_gesture_swipe_down_app, "shortcut_appdrawer");
		View root = launcher.getWindow().getDecorView();
		// Activities started during launcher start-up are cleared, so the next started activity
		// can only come from the swipe.
		shadowOf(launcher).clearNextStartedActivities();

		// The finger moves up by 200 pixels from (160, 300), which matches the swipe-up setting.
		Fingers.swipe(root, 160, 300, 0, -200);
		assertEquals(calculator.getComponent(), shadowOf(launcher).getNextStartedActivity().getComponent());
		// the chosen app since removed: the swipe starts nothing, and the launcher stays
		shadowOf(launcher.getPackageManager()).removePackage("com.android.calculator2");
		// With checking on, Robolectric makes startActivity throw when no installed activity
		// resolves the intent, so the removed calculator really cannot start.
		shadowOf(launcher.getApplication()).checkActivities(true);
		Fingers.swipe(root, 160, 300, 0, -200);
		assertNull(shadowOf(launcher).getNextStartedActivity());

		assertFalse(launcher.isAppDrawerVisible());
		Fingers.swipe(root, 160, 100, 0, 200);
		assertTrue(launcher.isAppDrawerVisible());

		// Back leaves the app drawer opened by the swipe down, and the overview must still be
		// hidden before the pinch.
		Fingers.key(launcher, KeyEvent.KEYCODE_BACK);
		assertFalse(launcher.isScreenOverviewShowing());
		Fingers.pinchIn(root, 160, 200, 180);
		assertTrue(launcher.isScreenOverviewShowing());
	}
}
