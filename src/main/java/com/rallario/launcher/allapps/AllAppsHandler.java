/*
 * Handler bound to an AllAppsHolder; with no handleMessage override it only runs posted Runnables.
 */
package com.rallario.launcher.allapps;

import android.os.Handler;

final class AllAppsHandler extends Handler {
    final AllAppsHolder holder;

    AllAppsHandler(AllAppsHolder allAppsHolder) {
        this.holder = allAppsHolder;
    }
}
