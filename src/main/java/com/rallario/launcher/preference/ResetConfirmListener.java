package com.rallario.launcher.preference;

import com.zenvonia.dialog.DismissListener;

/**
 * Runs the reset once the user confirms it.
 */
final class ResetConfirmListener implements DismissListener {
	
	final BackupRestoreClickListener parent;

	ResetConfirmListener(BackupRestoreClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onDismiss() {
		// Resets desktop data through the settings screen's recorder.
		parent.settings.dataRecorder.startReset();
	}
}
