package com.rallario.launcher.preference;

import static com.rallario.launcher.Fingers.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.rallario.launcher.Fingers;
import com.rallario.launcher.Launcher;
import com.rallario.launcher.PrefActivity;
import com.rallario.launcher.R;
import com.rallario.launcher.TestApps;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The user's way to the settings: the home screen's menu key, its Preferences item, a row of PrefActivity. */
public final class SettingsPath {

	static ActivityController<Launcher> home;

	/** The launcher started as HOME over the test apps, on a device with its external storage mounted. */
	public static Launcher home() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestApps.install();
		home = TestApps.startLauncher();
		return home.get();
	}

	/** Back to the home screen: it comes to the front again and applies what changed meanwhile. */
	public static Launcher backHome() {
		home.restart().resume();
		TestApps.idle();
		return home.get();
	}

	/** The launcher started again in a new process (after a restore or reset ended it). */
	public static Launcher restartHome() {
		home.destroy();
		TestApps.idle();
		home = TestApps.startLauncher();
		return home.get();
	}

	/** Menu key on the home screen, then the popup's Preferences item. */
	public static PrefActivity preferences(Launcher launcher) {
		Fingers.key(launcher, KeyEvent.KEYCODE_MENU);
		View item = null;
		for (View window : ((ShadowWindowManagerImpl) Shadow.extract(launcher.getWindowManager())).getViews()) {
			item = item != null ? item : window.findViewById(R.id.popup_item_app_preference);
		}
		item.performClick();
		home.pause().stop();
		return started(launcher, PrefActivity.class);
	}

	/** A row of PrefActivity (or of any settings screen) and the screen it starts. */
	public static <T extends Activity> T open(Activity from, int rowId, Class<T> screen) {
		from.findViewById(rowId).performClick();
		return started(from, screen);
	}

	/** Hands the result the finished {@code child} set back to the {@code parent} that started it. */
	public static void returnResult(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		settle();
	}

	/** The activity that {@code from} started last, brought up as the system would. */
	public static <T extends Activity> T started(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	/** Lets the main looper's clock run on (frames, short animations, posted work) and the loader threads finish. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		TestApps.idle();
	}

	/** Draws the view as the screen does, into a new bitmap. */
	public static Bitmap render(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The dialog shown last, laid out. */
	public static View dialog() {
		settle();
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** Clicks the view showing {@code text} in the dialog shown last (a button's label clicks the button). */
	public static void clickInDialog(String text) {
		click(dialog(), text);
	}

	/** Clicks the view showing {@code text} under {@code root}, or the row holding it. */
	public static void click(View root, String text) {
		View view = find(root, text);
		assertNotNull(text, view);
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		settle();
	}

	/** Taps row {@code index} of the first list in the dialog shown last. */
	public static void pickInDialog(int index) {
		pick(find(dialog(), ListView.class), index);
	}

	/** Taps row {@code index} of the list. */
	public static void pick(ListView list, int index) {
		list.performItemClick(list.getAdapter().getView(index, null, list), index, list.getItemIdAtPosition(index));
		settle();
	}

	/** Taps the row of the list that shows {@code text}. */
	public static void pick(ListView list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			if (find(list.getAdapter().getView(i, null, list), text) != null) {
				pick(list, i);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}
}
