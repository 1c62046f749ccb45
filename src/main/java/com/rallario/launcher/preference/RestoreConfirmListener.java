/*
 * Starts a restore through the owning settings screen's restore recorder once the dialog this
 * listener is registered on is dismissed.
 */
package com.rallario.launcher.preference;

import com.zenvonia.dialog.DismissListener;

final class RestoreConfirmListener implements DismissListener {
	
	final BackupRestoreClickListener parent;
	
	RestoreConfirmListener(BackupRestoreClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onDismiss() {
		
		parent.settings.restoreRecorder.startRestore();
	}
}
