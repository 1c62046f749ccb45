package com.rallario.launcher.workspace;

import android.view.View;

final class AcceptClickListener implements View.OnClickListener {

	AcceptClickListener(ReplaceIconActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the image cropper for a custom icon.
	 */
	public final void onClick(View v) {
		ReplaceIconActivity.startCropImage(activity);
	}

	final ReplaceIconActivity activity;
}
