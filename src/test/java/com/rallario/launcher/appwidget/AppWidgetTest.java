/*
 * Drives the launcher through the whole life of an Android widget. A provider with a configure
 * activity is registered, and the edit panel's "Android widgets" entry must start the system pick
 * intent. Shadowed results then answer for the picker and for the setup screen, and the row saved
 * in desk_app_widgets is checked. The placed widget is resized through its quick action and the
 * activity restarted, and both the database row and the rebuilt host view must show the new
 * height.
 */
package com.rallario.launcher.appwidget;

import static com.rallario.launcher.Fingers.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.TestApps;
import com.rallario.launcher.workspace.CellLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** H12: an Android widget picked in the edit panel is configured, placed, saved and shown again after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppWidgetTest {

	@Test
	public void pickedWidgetIsConfiguredPlacedAndKept() {
		TestApps.install();
		AppWidgetProviderInfo weather = new AppWidgetProviderInfo();
		weather.provider = new ComponentName("com.example.weather", "com.example.weather.WeatherWidget");
		weather.configure = new ComponentName("com.example.weather", "com.example.weather.WidgetSetup");
		weather.minWidth = 140;
		weather.minHeight = 70;
		AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		shadowOf(widgets).addInstalledProvider(weather);
		ActivityController<Launcher> controller = TestApps.startLauncher();
		Launcher launcher = controller.get();
		View root = launcher.getWindow().getDecorView();

		// The host hands out id 7 next, so the expected database rows can name it before anything
		// is picked.
		shadowOf(launcher.getAppWidgetHost()).setAppWidgetIdToAllocate(7);
		// The drag starts and ends on the same point of the home page, so it acts as a press held
		// there; the panel with the "Android widgets" entry is reached this way.
		Fingers.drag(root, new int[] { 280, 300 }, new int[] { 280, 300 });
		// Activity starts queued so far are dropped, so the next one read is the launcher's pick
		// intent.
		shadowOf(launcher).clearNextStartedActivities();
		Fingers.click(Fingers.find(root, "Android widgets"));
		Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
		// -1 would only show that the pick intent carried no id; the launcher is expected to put
		// its allocated id, 7, there.
		int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		// The system's picker binds the id to the chosen provider and returns it.
		shadowOf(widgets).bindAppWidgetId(id, weather.provider);
		shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		// Because weather.configure is set, a second activity must be started for a result before
		// anything is placed.
		Intent setup = shadowOf(launcher).getNextStartedActivityForResult().intent;
		assertEquals(weather.configure, setup.getComponent());
		shadowOf(launcher).receiveResult(setup, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		TestApps.idle();
		// One row: id 7 on screen 1001 at cell_y 1, three columns wide and one row high, the spans
		// the launcher derived from minWidth 140 and minHeight 70.
		assertEquals("7,1001,1,3,1;", rows(launcher, "SELECT app_widget_id, screen, cell_y, span_x, span_y FROM desk_app_widgets"));

		// H8's resize: the widget's quick action lays a frame over it; its bottom edge is pulled down a row.
		Fingers.key(launcher, KeyEvent.KEYCODE_BACK);
		CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
		View widget = Fingers.find(page, AppWidgetHostView.class);
		Fingers.longPress(root, widget);
		Fingers.click(Fingers.find(shadowOf(launcher.getApplication()).getLatestPopupWindow().getContentView(), "Resize"));
		// The swipe starts at the centre moved down by half the height, which is the widget's
		// bottom edge.
		int[] edge = Fingers.center(widget);
		edge[1] += widget.getHeight() / 2;
		// The pull is one cell height plus the gap between rows, exactly one row's pitch, so spanY
		// goes from 1 to 2.
		Fingers.swipe(root, edge[0], edge[1], 0, page.getCellHeight() + page.getHeightGap());
		// A tap at (10, 380), away from the resize frame.
		Fingers.tap(root, 10, 380);

		// The restart rebuilds the activity, so the query and the view lookup after it see only
		// what was saved.
		launcher = Fingers.restart(controller);
		assertEquals("7,1001,1,3,2;", rows(launcher, "SELECT app_widget_id, screen, cell_y, span_x, span_y FROM desk_app_widgets"));
		AppWidgetHostView shown = Fingers.find(launcher.getWorkspace().getChildAt(0), AppWidgetHostView.class);
		assertEquals(id, shown.getAppWidgetId());
		// spanY 2 shows the host view's layout params are rebuilt from the saved row, not only the
		// database.
		assertEquals(2, ((CellLayout.LayoutParams) shown.getLayoutParams()).spanY);
	}
}
