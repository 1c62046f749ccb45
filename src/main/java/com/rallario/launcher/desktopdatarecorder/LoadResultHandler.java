/*
 * Handles the backup result message on the handler's thread: arg1 = 1 means success, and any other
 * value means not committed. It always dismisses the progress dialog, notifies the activity and
 * shows a toast. Only success clears the backup state and writes the last backup time into the
 * preference summary.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rallario.launcher.R;

final class LoadResultHandler extends Handler
{

    final DesktopDataBackup host;

    LoadResultHandler(DesktopDataBackup host)
    {
	super();
	this.host = host;
    }

    @Override
    public final void handleMessage(Message msg)
    {
	host.dismissProgress();
	String msgText;
	if (msg.arg1 == 1)
	{
	    msgText = host.context.getString(R.string.dialog_message_backup_success);
	} else
	{
	    msgText = host.context.getString(R.string.dialog_message_backup_not_committed);
	}
	if (msg.arg1 == 1)
	{
	    DataBackup.clearState();
	    host.preference.setSummary(host.context.getString(R.string.settings_backup_summary_last_time)
		    + DataBackup.getLastBackupTime());
	}
	DataBackup.notifyFinished((Activity) host.context);
	if (msgText != null)
	{
	    Toast.makeText(host.context, msgText, Toast.LENGTH_SHORT).show();
	}
    }
}
