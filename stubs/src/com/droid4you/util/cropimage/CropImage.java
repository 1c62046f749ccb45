/*
 * Stand-in for com.droid4you.util.cropimage.CropImage, the image-cropping Activity that apps copy
 * in as source (no served artefact). It takes the largest centred region of the picture at
 * "image-path" with the aspect aspectX:aspectY, scales it to outputX x outputY when "scale" is
 * set, and returns it at once (no frame to drag): as the "data" bitmap when "return-data" is true,
 * else written as PNG to "extra_string_output_path". RESULT_CANCELED when the picture can't be read
 * or written.
 */
package com.droid4you.util.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		Bitmap source = BitmapFactory.decodeFile(in.getStringExtra("image-path"));
		if (source == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		int outX = in.getIntExtra("outputX", source.getWidth());
		int outY = in.getIntExtra("outputY", source.getHeight());
		int aspectX = in.getIntExtra("aspectX", outX);
		int aspectY = in.getIntExtra("aspectY", outY);
		// The widest region of the asked aspect that fits, centred.
		int width = source.getWidth();
		int height = (int) ((long) width * aspectY / aspectX);
		if (height > source.getHeight()) {
			height = source.getHeight();
			width = (int) ((long) height * aspectX / aspectY);
		}
		Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
				(source.getHeight() - height) / 2, width, height);
		if (in.getBooleanExtra("scale", false)) {
			cropped = Bitmap.createScaledBitmap(cropped, outX, outY, true);
		}
		Intent result = new Intent();
		if (in.getBooleanExtra("return-data", false)) {
			result.putExtra("data", cropped);
		} else {
			try (FileOutputStream out = new FileOutputStream(in.getStringExtra("extra_string_output_path"))) {
				cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (IOException e) {
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
		}
		setResult(RESULT_OK, result);
		finish();
	}
}
