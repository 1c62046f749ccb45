/*
 * Refreshes the launcher's folder whenever the attached popup window is dismissed.
 */
package com.rallario.launcher;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener{
	final Launcher launcher;
	PopupDismissListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
    public final void onDismiss() {
	    launcher.refreshFolder();
    }
	
}
