package com.rallario.launcher;

import static com.rallario.launcher.Fingers.click;
import static com.rallario.launcher.Fingers.find;
import static com.rallario.launcher.Fingers.rows;
import static com.rallario.launcher.preference.SettingsPath.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.launcher.preference.VisualSettingsTest;
import com.rallario.launcher.workspace.ReplaceIconActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/** H8: an item let go where it was lifted offers its quick actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickActionsTest {

	@Test
	public void replaceIconWithCropRenameAndUninstallAreKept() throws Exception {
		TestApps.install();
		ActivityController<Launcher> controller = TestApps.startLauncher();
		Launcher launcher = controller.get();

		// Replace icon: the picture picked in the gallery is cropped to the icon size.
		Intent replace = action(launcher, "Settings", "Replace icon");
		ReplaceIconActivity replacer = Robolectric.buildActivity(ReplaceIconActivity.class, replace).setup().get();
		click(replacer.findViewById(R.id.replace_icon_accept_container));
		VisualSettingsTest.crop(replacer);
		returnResult(launcher, replacer);

		// Rename: the dialog's text is taken on OK.
		assertEquals(null, action(launcher, "Calculator", "Rename"));
		Dialog rename = ShadowDialog.getLatestDialog();
		((EditText) rename.findViewById(R.id.rename_dialog_name_input)).setText("Sums");
		click(find(rename.getWindow().getDecorView(), launcher.getString(R.string.ok)));

		// Uninstall asks the system to delete the app's package.
		action(launcher, "Gallery", "Uninstall");
		Intent uninstall = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.android.gallery3d", uninstall.getDataString());

		// Edit folder: an app picked in the folder's dialog joins it on OK.
		assertEquals(null, action(launcher, "Folder", "Add apps"));
		Dialog folder = ShadowDialog.getLatestDialog();
		Fingers.tapItem((DragGridWorkspace) folder.findViewById(R.id.workspace), "Notes");
		click(find(folder.getWindow().getDecorView(), launcher.getString(R.string.ok)));

		launcher = Fingers.restart(controller);
		assertEquals("1,1;", rows(launcher, "SELECT icon_custom_type, length(icon) > 0 FROM desk_apps WHERE title = 'Settings'"));
		assertEquals("1;", rows(launcher, "SELECT title_customed FROM desk_apps WHERE title = 'Sums'"));
		Bitmap icon = ((BubbleTextView) find(launcher.getWorkspace(), "Settings")).getCompoundBitmapTop();
		assertEquals(VisualSettingsTest.MAGENTA, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
		assertNotNull(find(launcher.getWorkspace(), "Sums"));
		assertEquals("1;", rows(launcher, "SELECT count(*) FROM desk_apps a JOIN desk_folders f ON a.folder_id = f.folder_id WHERE a.title = 'Notes'"));
	}

	/** Long-presses the titled item without moving it, picks the action and returns the activity it started for a result. */
	static Intent action(Launcher launcher, String title, String action) {
		shadowOf(launcher).clearNextStartedActivities();
		Fingers.longPress(launcher.getWindow().getDecorView(), find(launcher.getWorkspace(), title));
		PopupWindow popup = shadowOf(launcher.getApplication()).getLatestPopupWindow();
		click(find(popup.getContentView(), action));
		ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		return started == null ? null : started.intent;
	}
}
