/*
 * OK handler for the home-screen dialog: it briefly enables the FakeHome component, starts a HOME
 * intent, disables the component again and closes the dialog.
 */
package com.rallario.launcher.preference;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.rallario.launcher.FakeHome;

final class DefaultHomeClickListener implements DialogInterface.OnClickListener {
    final DefaultHomeDialog owner;

    DefaultHomeClickListener(DefaultHomeDialog defaultHomeDialog) {
        this.owner = defaultHomeDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PackageManager pm = owner.context.getPackageManager();
        ComponentName cn = new ComponentName(owner.context, FakeHome.class);
        // DONT_KILL_APP keeps the launcher's own process running across both component state
        // changes.
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        owner.context.startActivity(selector);

        // startActivity only requests the launch, so the component is disabled again without
        // waiting for the started activity.
        pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        owner.closeDialog();
    }
}
