/*
 * Shows the restore-confirm text dialog only when two things hold: key_restore_confirm_nolonger
 * (default true) is still true, and DesktopImporter lists at least one available launcher. The
 * dialog's dismissal is routed through ConfirmDialogListener.
 */
package com.rallario.launcher;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.rallario.launcher.custom.TextDialog;
import com.rallario.launcher.desktopdatarecorder.DesktopImporter;
import com.rallario.launcher.desktopdatarecorder.LauncherInfo;

import java.util.List;

final class ConfirmDialogTask implements Runnable {
	final Launcher launcher;
	
	 ConfirmDialogTask(Launcher launcher) {
		this.launcher = launcher;
	}

	 public final void run() {
		 boolean notShowAgain = AppComponents.getInstance().getSettings().getBooleanRes(R.string.key_restore_confirm_nolonger, true);
		DesktopImporter recoder = new DesktopImporter(launcher);
		
	    List<LauncherInfo> availableLaunchers = recoder.getAvailableLaunchers();
	    int numLaunchers = availableLaunchers.size();
	    if (notShowAgain && numLaunchers > 0) {
	    	DoodleBaseDialog dialog = new TextDialog(launcher);
			((TextDialog)dialog).setTitle(launcher.getString(R.string.restore_confirm_nolonger_title));
			((TextDialog)dialog).setMessage(launcher.getString(R.string.restore_confirm_nolonger_summary));
			((TextDialog)dialog).setOnDismissListener(new ConfirmDialogListener(this));
			dialog.create().show();
			
	    }
		// Cleared after every run, whether or not the dialog appeared, so later runs skip it
		// unless the setting is set back to true.
		AppComponents.getInstance().getSettings().setBooleanRes(R.string.key_restore_confirm_nolonger, false);
	}	
	
}
