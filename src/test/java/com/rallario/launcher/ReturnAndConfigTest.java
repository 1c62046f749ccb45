/*
 * Runs one long scenario on a single launcher: open the drawer and press Back, press Home while
 * the drawer is open on page 1, rotate to landscape, then change the locale to French after one
 * app is removed and another is relabelled. Fingers.frames lets animations run after each step,
 * and TestApps.idle lets background reloads finish. After both configuration changes the
 * controller still holds the same activity instance, so the launcher is expected to handle them
 * without being recreated.
 */
package com.rallario.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Locale;

/** H16: Back and Home return to the workspace; rotation relays out and reloads the pages, a locale change reloads the apps' labels (a removed app stays gone). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReturnAndConfigTest {

	@Test
	public void backAndHomeReturnToTheWorkspaceRotationAndLocaleReload() {
		TestApps.install();
		ActivityController<Launcher> controller = TestApps.startLauncher();
		Launcher launcher = controller.get();
		View root = launcher.getWindow().getDecorView();
		View drawer = launcher.getAllAppsHolder();

		Fingers.find(launcher.findViewById(R.id.dock_bar), "App drawer").performClick();
		Fingers.frames(root, 40);
		assertEquals(View.VISIBLE, drawer.getVisibility());
		Fingers.key(launcher, KeyEvent.KEYCODE_BACK);
		Fingers.frames(root, 40);
		assertEquals(View.GONE, drawer.getVisibility());
		assertEquals(LauncherState.WORKSPACE, launcher.getState());

		// Home while the drawer is open on another page: the drawer closes and the default page comes back
		Fingers.swipe(root, 250, 200, -150, 0);
		// The swipe moves the finger 150 pixels left from (250, 200), and it must land on page 1
		// before the drawer is opened.
		assertEquals(1, launcher.getWorkspace().getCurrPage());
		Fingers.find(launcher.findViewById(R.id.dock_bar), "App drawer").performClick();
		Fingers.frames(root, 40);
		// Home is delivered as a new intent between pause and resume. In response the launcher
		// must close the drawer and return to page 0.
		controller.pause().newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).resume();
		Fingers.frames(root, 60);
		assertEquals(View.GONE, drawer.getVisibility());
		assertEquals(LauncherState.WORKSPACE, launcher.getState());
		assertEquals(0, launcher.getWorkspace().getCurrPage());

		// The +land qualifier changes the resources' configuration first, and configurationChange
		// then hands that configuration to the running activity.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		TestApps.idle();
		Fingers.frames(root, 20);
		assertTrue(launcher == controller.get());
		assertTrue(launcher.getWorkspace().getWidth() > launcher.getWorkspace().getHeight());
		// Three pages remain after rotation, with Settings still on the first one, so the relayout
		// keeps the saved layout.
		assertEquals(3, launcher.getWorkspace().getChildCount());
		assertTrue(Fingers.find(launcher.getWorkspace().getChildAt(0), "Settings") != null);

		// a locale change keeps the views and reloads the labels from the package manager; a removed app stays gone
		shadowOf(launcher.getPackageManager()).deletePackage("com.example.notes");
		// The app is deleted from the shadow package manager and the removal is also broadcast, so
		// the launcher drops Notes before the locale change.
		launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")));
		TestApps.idle();
		// Reinstalling Calculator under a French label makes the package manager, not a resource
		// file, the source of the new label.
		TestApps.install("com.android.calculator2", "com.android.calculator2.Calculator", "Calculatrice");
		Configuration french = new Configuration(launcher.getResources().getConfiguration());
		french.setLocale(Locale.FRENCH);
		controller.configurationChange(french);
		TestApps.idle();
		assertTrue(launcher == controller.get());
		assertTrue(Fingers.find(launcher.getWorkspace().getChildAt(0), "Calculatrice") != null);
		List<String> drawerApps = Fingers.items(launcher.getAllAppsHolder().getAllAppsWorkspace());
		assertTrue(drawerApps.contains("Calculatrice") && !drawerApps.contains("Calculator") && !drawerApps.contains("Notes"));
		// The LIKE patterns are bound as arguments. The single expected row shows that the Notes
		// row is gone and the Calculator title has been rewritten.
		assertEquals("Calculatrice;", Fingers.rows(launcher,
				"SELECT title FROM drawer_apps WHERE component_name LIKE ? OR component_name LIKE ?", "com.example.notes/%", "com.android.calculator2/%"));
	}
}
