/*
 * Refresh hook that reloads the items of the launcher's all-apps workspace each time it is called.
 */
package com.rallario.launcher.folder;

import com.rallario.launcher.Launcher;
import com.rallario.launcher.allapps.DrawerRefreshable;

final class LauncherWorkspaceListener implements DrawerRefreshable {
	final Launcher launcher;
	
	LauncherWorkspaceListener(Launcher launcher) {
		this.launcher = launcher;
	}
	
    @Override
    public final void refresh() {
        launcher.getAllAppsHolder().appsWorkspace.refreshItems();
    } 
}
