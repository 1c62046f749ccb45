/*
 * Sets up the screen for backing up, restoring and clearing desktop data. onCreate inflates the
 * layout, finds three preference rows that share one click listener and sets the backup row's
 * summary from DataBackup.getBackupPath. It then creates three helper objects and keeps them in
 * package-private fields, next to the preferences, for code outside the class to use.
 */
package com.rallario.launcher.preference;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.zenvonia.dialog.DoodleBaseDialog;
import com.zenvonia.dialog.DoodleDialogActivity;
import com.rallario.launcher.R;
import com.rallario.launcher.desktopdatarecorder.DataBackup;
import com.rallario.launcher.desktopdatarecorder.DesktopDataBackup;
import com.rallario.launcher.desktopdatarecorder.DesktopDataResetter;
import com.rallario.launcher.desktopdatarecorder.DesktopDataRestorer;

public class BackupRestoreSettings extends DoodleDialogActivity {

    CustomDialogPreference backupPreference, restorePreference, clearPreference;
    Dialog dialog;
    DoodleBaseDialog progressDialog;
    DesktopDataBackup backupRecorder;
    DesktopDataResetter dataRecorder;
    DesktopDataRestorer restoreRecorder;
    /**
     * The listener is created during field setup, before onCreate, so the preference and helper
     * fields it can reach are still null until onCreate runs.
     */
    private View.OnClickListener clickListener = new BackupRestoreClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backup_restore_settings);

        backupPreference = (CustomDialogPreference) findViewById(R.id.pref_click_backup);
        backupPreference.setOnClickListener(clickListener);
        String backupPath = DataBackup.getBackupPath();
        // A null path gets the no-backup summary. Otherwise the path is appended straight after
        // the current_backup string, with no separator added.
        if(backupPath==null){
            backupPreference.setSummary(getString(R.string.no_backup));
        }else{
            backupPreference.setSummary(getString(R.string.current_backup)+backupPath);
        }
        restorePreference = (CustomDialogPreference) findViewById(R.id.pref_click_restore);
        restorePreference.setOnClickListener(clickListener);
        
        clearPreference = (CustomDialogPreference) findViewById(R.id.pref_click_clear);
        clearPreference.setOnClickListener(clickListener);
        // Only the backup helper is given the backup preference; the restorer and the resetter get
        // just the activity.
        backupRecorder = new DesktopDataBackup(this,backupPreference);
        restoreRecorder = new DesktopDataRestorer(this);
        dataRecorder = new DesktopDataResetter(this);
    }
}
