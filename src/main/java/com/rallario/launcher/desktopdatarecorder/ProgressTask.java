/*
 * Base class for operations that show a progress dialog and hand work to the launcher model's
 * worker thread. showProgress takes string resource ids and shows an indeterminate dialog.
 * dismissProgress does nothing if no dialog was shown.
 */
package com.rallario.launcher.desktopdatarecorder;

import android.app.ProgressDialog;
import android.content.Context;

import com.rallario.launcher.AppComponents;

abstract class ProgressTask
{
    protected Context context;
    private ProgressDialog progressDialog;

    public ProgressTask(Context context)
    {
	this.context = context;
    }

    protected final void showProgress(int header, int message)
    {
	progressDialog = ProgressDialog.show(context, context.getString(header), context.getString(message), true);
    }

    public void runInBackground(Runnable task)
    {
	AppComponents.getInstance().getModel().runOnWorkerThread(task, 500L);
    }

    protected final void dismissProgress()
    {
	if (progressDialog != null)
	    progressDialog.dismiss();
    }
}
