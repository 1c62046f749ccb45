/*
 * Worker-thread job that backs up the database and the preferences. It sets host.status to 1 when
 * both succeed and to 2 otherwise, then posts that status as arg1 to the host's handler.
 * LoadResultHandler treats arg1 = 1 as success.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.os.Message;

final class StatusUpdateTask implements Runnable
{

    final DesktopDataBackup host;
    final Runnable callback;

    StatusUpdateTask(DesktopDataBackup host)
    {
	this.host = host;
	callback = null;
    }

    @Override
    public final void run()
    {
	// both backups always run, even when the first one fails
	boolean databaseSaved = host.backupDatabase();
	boolean preferencesSaved = host.backupPreferences();
	boolean success;
	if (databaseSaved && preferencesSaved)
	{
	    success = true;
	} else
	{
	    success = false;
	}
	host.status = success ? 1 : 2;
	if (callback != null)
	    callback.run();
	Message msg = host.handler.obtainMessage();
	msg.arg1 = host.status;
	msg.sendToTarget();
    }
}
