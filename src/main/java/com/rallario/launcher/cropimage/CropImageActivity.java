/*
 * Lets the user pick an image through the system content chooser and then crop it with CropImage,
 * handing the crop result back to this activity's own caller. onCreate reads the target size and
 * delivery mode from the launching intent and starts the chooser with request code 3.
 * onActivityResult turns the chosen content Uri into a file path and starts the crop with request
 * code 2. When the crop returns OK, its result intent is passed on and the activity finishes.
 */
package com.rallario.launcher.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;

import com.rallario.launcher.R;
import com.rallario.launcher.effect.DebugLog;
import com.rallario.launcher.preference.ShortToast;
import com.droid4you.util.cropimage.CropImage;

public class CropImageActivity extends Activity {
	private Uri imageUri;
	private int outputX;
	private int outputY;
	private boolean returnData;
	private String outputPath;
	/**
	 * Set once a child activity has been started; saved and restored with the state so that a
	 * recreated activity does not open the chooser a second time.
	 */
	private boolean newActivity = false;
	private static final String KEY_NEW_ACTIVITY = "KEY_NEW_ACTIVITY";
	private static final String KEY_OUTPUT_PATH = "KEY_OUTPUT_PATH";
	private static final String KEY_OUTPUTX = "KEY_OUTPUTX";
	private static final String KEY_OUTPUTY = "KEY_OUTPUTY";
	private static final String KEY_RETURN_DATA = "KEY_RETURN_DATA";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.log("onactivity results");
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Crop finished: the intent from CropImage is relayed unchanged as this activity's
			// result.
			case 2:
				// Crop image
				DebugLog.log("crop image result");
				setResult(Activity.RESULT_OK, data);
				finish();
				break;

			case 3:
				// Choose image
				imageUri = data.getData();
				try {
					// Get ImagePath
					Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
					String imagePath;
					try {
						cursor.moveToFirst();
						imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					} finally {
						cursor.close();
					}

					// Crop Image
					Intent intent = new Intent(this, CropImage.class);
					intent.putExtra("image-path", imagePath);
					intent.putExtra("scale", true);
					intent.putExtra("outputX", outputX);
					intent.putExtra("outputY", outputY);
					// The aspect ratio equals the output size, so the default 200 by 200 gives a
					// square crop box.
					intent.putExtra("aspectX", outputX);
					intent.putExtra("aspectY", outputY);
					intent.putExtra("return-data", returnData);
					// When the bitmap comes back as data, no output path is sent.
					if (!returnData)
						intent.putExtra("extra_string_output_path", outputPath);

					newActivity = true;
					startActivityForResult(intent, 2);
				} catch (Exception e) {
					ShortToast.show(this, R.string.error);
					finish();
				}
				break;

			default:
				break;
			}
		}

		// A cancel from either the chooser or the crop screen ends this activity; other non-OK
		// result codes leave it open.
		if (resultCode == Activity.RESULT_CANCELED) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (savedInstanceState != null) {
			newActivity = savedInstanceState.getBoolean(KEY_NEW_ACTIVITY);
		}
		if (!newActivity) {
			// Defaults apply when the caller leaves an extra out: 200 by 200, with the bitmap
			// returned as data.
			outputX = getIntent().getIntExtra("extra_int_outputx", 200);
			outputY = getIntent().getIntExtra("extra_int_outputy", 200);
			returnData = getIntent().getBooleanExtra("extra_bool_return_data", true);
			if (!returnData) {
				outputPath = getIntent().getStringExtra("extra_string_output_path");
			}
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Marked before launching, so a state save while the chooser is open records that it
			// is already showing.
			newActivity = true;
			startActivityForResult(Intent.createChooser(intent, "Complete action using"), 3);
		} else {
			// This branch runs only after a restore, because newActivity starts false and becomes
			// true here only from the bundle, so savedInstanceState is non-null.
			outputX = savedInstanceState.getInt(KEY_OUTPUTX, 200);
			outputY = savedInstanceState.getInt(KEY_OUTPUTY, 200);
			returnData = savedInstanceState.getBoolean(KEY_RETURN_DATA, true);
			if (!returnData) {
				outputPath = savedInstanceState.getString(KEY_OUTPUT_PATH);
			}
		}
	}

	@Override
	protected void onDestroy() {
		DebugLog.log("ondestory");
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		DebugLog.log("saveinstance");
		outState.putBoolean(KEY_NEW_ACTIVITY, newActivity);
		outState.putString(KEY_OUTPUT_PATH, outputPath);
		outState.putInt(KEY_OUTPUTX, outputX);
		outState.putInt(KEY_OUTPUTY, outputY);
		outState.putBoolean(KEY_RETURN_DATA, returnData);
		super.onSaveInstanceState(outState);
	}

}
