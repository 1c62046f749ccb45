package com.rallario.launcher;

import static com.rallario.launcher.Fingers.click;
import static com.rallario.launcher.Fingers.find;
import static com.rallario.launcher.Fingers.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.rallario.launcher.itemview.BubbleTextView;
import com.rallario.draggrid.DragGridWorkspace;
import com.rallario.launcher.cropimage.CropImageActivity;
import com.rallario.launcher.workspace.ReplaceIconActivity;
import com.droid4you.util.cropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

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
		Intent toCrop = shadowOf(replacer).getNextStartedActivityForResult().intent;
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
		Intent gallery = shadowOf(crop).getNextStartedActivityForResult().intent;
		Images.path = picture(launcher, 120, 80);
		Robolectric.setupContentProvider(Images.class, "media");
		shadowOf(crop).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/1")));
		Intent cropper = shadowOf(crop).getNextStartedActivityForResult().intent;
		pass(crop, cropper, Robolectric.buildActivity(CropImage.class, cropper).setup().get());
		pass(replacer, toCrop, crop);
		pass(launcher, replace, replacer);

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
		assertEquals(0xFFFF0000, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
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

	/** Hands the finished activity's result to the one that started it. */
	static void pass(Activity caller, Intent request, Activity finished) {
		shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		TestApps.idle();
	}

	static String picture(Launcher launcher, int width, int height) throws Exception {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFFFF0000);
		File file = new File(launcher.getCacheDir(), "picture.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** The gallery's media provider: the picked image's file path in the DATA column. */
	public static class Images extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
