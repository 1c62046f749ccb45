/*
 * Handler for the launcher's messages; only message 0 does anything. It hides the workspace page
 * indicator when the indicator is visible and the launcher's indicatorMode is 2.
 */
package com.rallario.launcher;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rallario.pagedview.PagedViewIndicator;

final class LauncherHandler extends Handler {
	final Launcher launcher;
	
	LauncherHandler(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Does nothing while the workspace or its indicator is absent.
                if (launcher.workspace != null) {
                    PagedViewIndicator pageIndicator = launcher.workspace.getIndicator();
                    if (pageIndicator != null) {
                        if (pageIndicator.getVisibility() == View.VISIBLE
                                && launcher.indicatorMode == 2) {
                            pageIndicator.hide();
                        }
                    }
                }
                break;
            // All other message codes are ignored.
            default:
                break;
        }
    }
}
