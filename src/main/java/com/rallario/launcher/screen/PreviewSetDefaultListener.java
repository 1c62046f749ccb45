/*
 * Click handler for a preview's button. It passes the preview's screen item to its
 * buttonClickedListener and logs an analytics event, and does neither when no listener is set.
 */
package com.rallario.launcher.screen;

import android.view.View;

import com.flurry.android.FlurryAgent;

final class PreviewSetDefaultListener implements View.OnClickListener {
	final DesktopScreenPreview preview;

	PreviewSetDefaultListener(DesktopScreenPreview desktopscreenpreview) {
		preview = desktopscreenpreview;
	}

	@Override
	public final void onClick(View v) {
		if (preview.buttonClickedListener != null) {
			preview.buttonClickedListener.onButtonClicked(preview.workspaceScreenItem);
			FlurryAgent.logEvent("Preview_set_default");
		}
	}
}
