package com.rallario.launcher.preference;

import static com.rallario.launcher.Fingers.find;
import static com.rallario.launcher.preference.SettingsPath.*;
import static org.junit.Assert.assertEquals;
import static com.rallario.launcher.Fingers.idleFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.rallario.launcher.AppComponents;
import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.R;
import com.rallario.launcher.effects.EffectManager;
import com.rallario.launcher.workspace.CellLayout;
import com.rallario.launcher.workspace.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** P2: the home screen settings, each changed on its screen and seen on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenSettingsTest {

	@Test
	public void gridSpeedRandomEffectAndSwipeUpAppShowOnTheHomeScreen() {
		Launcher launcher = home();
		HomeScreenSettings screen = open(preferences(launcher), R.id.homescreen_setting, HomeScreenSettings.class);
		screen.findViewById(R.id.first_preference).performClick();
		pickInDialog(2); // "Tightest": 6 x 6
		screen.findViewById(R.id.second_preference).performClick();
		pickInDialog(2); // fast
		screen.findViewById(R.id.effects_preference).performClick();
		ListView effects = find(dialog(), ListView.class);
		pickInDialog(effects.getCount() - 1); // random, of a custom set
		pickInDialog(find(dialog(), ListView.class).getCount() - 1); // the set: shutter only
		clickInDialog(screen.getString(R.string.ok));
		// under the key the home screen's random effect reads its set from
		assertEquals("15_", AppComponents.getInstance().getSettings().getString2("pref_string_home_screen_transition_animation_custom", ""));
		GestureSettings gestures = open(screen, R.id.gesture_settings, GestureSettings.class);
		gestures.findViewById(R.id.second_gesture).performClick(); // swipe up
		pickInDialog(1); // open an application
		SelectApplicationActivity apps = started(gestures, SelectApplicationActivity.class);
		pick((ListView) apps.findViewById(R.id.app_drawer_list), "Clock");
		returnResult(gestures, apps);

		launcher = backHome();
		Workspace workspace = launcher.getWorkspace();
		for (int i = 0; i < workspace.getChildCount(); i++) {
			assertEquals(6, ((CellLayout) workspace.getChildAt(i)).getCountX());
			assertEquals(6, ((CellLayout) workspace.getChildAt(i)).getCountY());
		}
		drag(launcher, 0.6f); // the page is drawn turning with the effect while the finger moves
		idleFor(250); // the fast page turn takes 200 ms; the slowest 600 ms
		render(launcher.getWindow().getDecorView());
		assertEquals(workspace.getPageScrollX(1), workspace.getScrollX());
		assertEquals(1, workspace.getCurrPage());
		assertEquals(screen.getString(R.string.effect_name_random_custom), EffectManager.getInstance(launcher).getEffectInfo().getName());

		shadowOf(launcher).clearNextStartedActivities();
		Fingers.swipe(launcher.getWindow().getDecorView(), 160, 350, 0, -250);
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals("com.android.deskclock.DeskClock", started.getComponent().getClassName());
	}

	/** A finger moving slowly from right to left over {@code fraction} of the home screen's width, rendered as it goes. */
	static void drag(Launcher launcher, float fraction) {
		View root = launcher.getWindow().getDecorView();
		float y = root.getHeight() / 2f, from = root.getWidth() * 0.8f, to = from - root.getWidth() * fraction;
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 10; i++) {
			idleFor(50);
			root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
			render(launcher.getWindow().getDecorView());
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
	}
}
