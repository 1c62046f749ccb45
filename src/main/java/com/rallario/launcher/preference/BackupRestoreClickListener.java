/*
 * Handles clicks on the backup, restore and reset entries of the backup settings screen by showing
 * a TextDialog built on that screen. Before a backup it checks that external storage is mounted,
 * and before a restore it checks that a backup exists. If a check fails, an error dialog with no
 * cancel button is shown instead. Otherwise a confirm dialog is stored in the screen's
 * progressDialog and dialog fields. Its dismiss listener (BackupConfirmListener,
 * RestoreConfirmListener or ResetConfirmListener) reaches back through this object's settings
 * field to start the work on the matching recorder.
 */
package com.rallario.launcher.preference;

import android.os.Environment;
import android.view.View;

import com.rallario.launcher.R;
import com.rallario.launcher.custom.TextDialog;
import com.rallario.launcher.desktopdatarecorder.DesktopDataBackup;

/**
 * Combine all click listener for {@link BackupRestoreSettings}
 */
final class BackupRestoreClickListener implements View.OnClickListener {
	
	final BackupRestoreSettings settings;

	BackupRestoreClickListener(BackupRestoreSettings settings) {
		this.settings = settings;
	}

	@Override
	public final void onClick(View v) {
		
		// The switch has no default, so a view with any other id does nothing.
		switch (v.getId()) {
		case R.id.pref_click_backup:
			
			// Any state other than MEDIA_MOUNTED counts as unavailable, including a read-only
			// mount. The break skips the confirm dialog.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				TextDialog dlg = new TextDialog(settings);
				dlg.setTitle(settings.getString(R.string.settings));
				dlg.setMessage(settings.getString(R.string.backup_external_storage_error));
				dlg.hideCancelButton();
				dlg.create().show();
				break;
			}
			
			// Show backup confirm dialog
			settings.progressDialog = new TextDialog(settings);
			((TextDialog) settings.progressDialog).setTitle(settings.getString(R.string.settings));
			((TextDialog) settings.progressDialog).setMessage(settings.getString(R.string.backup_settings_confirm));
			((TextDialog) settings.progressDialog).setOnDismissListener(new BackupConfirmListener(this));
			// Both the builder and the created dialog are kept on settings, replacing whatever an
			// earlier click stored there.
			settings.dialog = settings.progressDialog.create();
			settings.dialog.show();
			break;
			
		case R.id.pref_click_restore:
			// A restore is offered only when DesktopDataBackup reports an existing backup.
			if (!DesktopDataBackup.hasBackup()) {
				TextDialog dlg = new TextDialog(settings);
				dlg.setTitle(settings.getString(R.string.settings));
				dlg.setMessage(settings.getString(R.string.backup_restore_error));
				dlg.hideCancelButton();
				dlg.create().show();
				break;
			}
			
			// Show restore confirm dialog
			settings.progressDialog = new TextDialog(settings);
			((TextDialog) settings.progressDialog).setTitle(settings.getString(R.string.settings));
			((TextDialog) settings.progressDialog).setMessage(settings.getString(R.string.restore_settings_confirm));
			((TextDialog) settings.progressDialog).setOnDismissListener(new RestoreConfirmListener(this));
			settings.dialog = settings.progressDialog.create();
			settings.dialog.show();
			break;
		
		// A reset has no precondition and always goes straight to its confirm dialog.
		case R.id.pref_click_clear:
			// Show reset confirm dialog
			settings.progressDialog = new TextDialog(settings);
			((TextDialog) settings.progressDialog).setTitle(settings.getString(R.string.settings));
			((TextDialog) settings.progressDialog).setMessage(settings.getString(R.string.backup_settings_reset_confirm));
			((TextDialog) settings.progressDialog).setOnDismissListener(new ResetConfirmListener(this));
			settings.dialog = settings.progressDialog.create();
			settings.dialog.show();
			break;
		}
		
	} // end #onClick
	
}
