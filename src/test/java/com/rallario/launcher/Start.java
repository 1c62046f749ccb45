/*
 * Renders one activity in Robolectric for manual inspection: a text tree of the visible views on
 * standard output and a PNG of the whole window.
 */
package com.rallario.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: boots the application from the manifest, adds launchable apps, starts the home screen (or the
 * activity named by -Dactivity), prints the visible views and saves the screen to target/screen.png.
 * Run it with: mvn -B test -Dtest=Start [-Dactivity=com.rallario.launcher.PrefActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		TestApps.install();
		// Any class name other than Launcher is loaded by reflection and built with an explicit
		// intent, then idled once so its startup work runs. The unchecked cast assumes the class
		// is an Activity.
		String name = System.getProperty("activity", Launcher.class.getName());
		Activity activity;
		if (name.equals(Launcher.class.getName())) {
			activity = TestApps.startLauncher().get();
		} else {
			Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
			activity = Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
			TestApps.idle();
		}
		View root = activity.getWindow().getDecorView();
		print(root, "");
		// The bitmap takes the decor view's laid-out size. A window with zero width or height
		// would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The screen property overrides the output path, and missing parent directories are
		// created before writing.
		File out = new File(System.getProperty("screen", "target/screen.png"));
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screen saved to " + out.getAbsolutePath());
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only positive ids are turned into entry names. A line might read, for example, two
		// spaces of indent then TextView #title "Settings" 120x48, with the indent growing by two
		// spaces per depth.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + view.getWidth() + "x"
				+ view.getHeight());
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
