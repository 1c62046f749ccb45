/*
 * When its dialog closes, for any reason, asks the apps grid to lay itself out again.
 */
package com.rallario.launcher.allapps;

import android.content.DialogInterface;

final class RelayoutOnDismissListener implements DialogInterface.OnDismissListener {
    final AllAppsHolder holder;

    RelayoutOnDismissListener(AllAppsHolder allAppsHolder) {
        this.holder = allAppsHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.appsWorkspace.requestLayout();
    }
}
