/*
 * Follows a first start of the launcher. The intro guide is shown, and closing it clears the
 * first-install flag. Two seconds later a dialog offers to import another launcher's desktop, and
 * accepting it lists the stock launcher set up by the test. Choosing that launcher runs the import
 * off the main thread, so the test polls until the completion toast appears. It then checks that
 * the imported Notes shortcut has its own page on the workspace and its row in desk_apps.
 */
package com.rallario.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.rallario.launcher.desktopdatarecorder.DesktopDataTest;
import com.rallario.launcher.userguide.IntroductionGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** H17: the first start shows the intro guide; closing it leads to the offer to import another launcher's desktop. */
@RunWith(RobolectricTestRunner.class)
public class FirstInstallTest {

	@Test
	public void introGuideThenTheOfferToImportAnotherLaunchersDesktop() throws InterruptedException {
		TestApps.install();
		// The stock launcher holds a single Notes shortcut; the final query expects it at cell_x 2
		// and cell_y 3.
		DesktopDataTest.stockLauncher(new Object[] { 1, "Notes", "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;component=com.example.notes/.NotesActivity;end", 0, -100, 0, 2, 3 });
		Launcher launcher = TestApps.startLauncher().get();

		Intent guide = shadowOf(launcher).getNextStartedActivity();
		assertEquals(IntroductionGuideActivity.class.getName(), guide.getComponent().getClassName());
		IntroductionGuideActivity intro = Robolectric.buildActivity(IntroductionGuideActivity.class, guide).setup().get();
		// The guide's first Button, found in its decor view, closes it.
		Fingers.find(intro.getWindow().getDecorView(), Button.class).performClick();
		assertTrue(intro.isFinishing());
		// The default of true is returned only when the key is missing, so false means the guide
		// wrote the flag as false.
		assertFalse(AppComponents.getInstance().getSettings().getBooleanRes(R.string.pref_bool_guide_first_install, true));

		// two seconds later: the offer, then the list of the other launchers
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertTrue(Fingers.find(offer.getWindow().getDecorView(), launcher.getString(R.string.restore_confirm_nolonger_title)) != null);
		Fingers.click(Fingers.find(offer.getWindow().getDecorView(), launcher.getString(R.string.ok)));
		// Accepting the offer shows a new dialog; its ListView lists the other launchers, and only
		// the stocked one is present.
		ListView launchers = Fingers.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		assertEquals(1, launchers.getCount());
		launchers.performItemClick(launchers.getAdapter().getView(0, null, launchers), 0, 0);

		// the import runs on the model's worker (queued 500 ms later) and writes through the database thread
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The import runs on other threads, so real time must pass: up to 60 sleeps of 50 ms, each
		// followed by a drain of the main looper, until the completion toast's text appears. The
		// assertions below decide the outcome if it never does.
		for (int i = 0; i < 60 && !launcher.getString(R.string.result_copy_completed).equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		TestApps.idle();
		// The import adds a fourth page, index 3, and Notes is on it.
		assertEquals(4, launcher.getWorkspace().getChildCount());
		View notes = Fingers.find(launcher.getWorkspace().getChildAt(3), "Notes");
		assertTrue(notes != null);
		// The intent's short ".NotesActivity" component is stored expanded to the full class name,
		// com.example.notes.NotesActivity.
		assertEquals("1;", Fingers.rows(launcher, "SELECT count(*) FROM desk_apps"
				+ " WHERE component_name = 'com.example.notes/com.example.notes.NotesActivity' AND cell_x = 2 AND cell_y = 3"));
	}
}
