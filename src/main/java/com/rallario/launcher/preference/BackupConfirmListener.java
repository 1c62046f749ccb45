/*
 * Starts a backup through the owning settings screen's backup recorder once the dialog this
 * listener is registered on is dismissed.
 */
package com.rallario.launcher.preference;

import com.zenvonia.dialog.DismissListener;

final class BackupConfirmListener implements DismissListener {
	
	final BackupRestoreClickListener parent;

	BackupConfirmListener(BackupRestoreClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onDismiss() {
		parent.settings.backupRecorder.startBackup();
	}
}
