/*
 * Relays out the drawer's apps grid whenever its dialog is dismissed, however the dismissal
 * happened.
 */
package com.rallario.launcher.allapps;

import android.content.DialogInterface;

final class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
    final AllAppsHolder holder;

    RefreshOnDismissListener(AllAppsHolder allAppsHolder) {
        this.holder = allAppsHolder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        holder.appsWorkspace.requestLayout();
    }
}
