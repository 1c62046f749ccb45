/*
 * Applies one package event to the model, then tells the launcher callbacks, if any are
 * registered. changeType 1 adds, 2 updates and 3 removes each listed package; 4 changes no model
 * data and only reports the packages as unavailable; any other value does nothing.
 */
package com.rallario.launcher.model;

import android.util.Log;

import com.rallario.launcher.LauncherApplication;

final class PackageChangeTask implements Runnable {

	final LauncherModel model;
	String[] packageNames;
	int changeType;

	public PackageChangeTask(LauncherModel model, int type, String[] packageNames) {
		this.model = model;
		this.changeType = type;
		this.packageNames = packageNames;
	}

	public final void run() {
		final LauncherApplication app = this.model.mLauncherApplication;
		final String[] pkgs = this.packageNames;
		// packageNames must be non-null, since its length is read before the type is checked; an
		// empty array still reaches the callbacks for types 1 to 4.
		final int size = pkgs.length;

		final ModelCallbacks cb = this.model.mCallbacks != null
				? this.model.mCallbacks.get() : null;


		switch (this.changeType) {
			case 1: // packages added
				for (int i = 0; i < size; i++) {
					Log.d("Launcher.Model", "LauncherModel.addPackage " + pkgs[i]);
					this.model.addPackage(pkgs[i]);
				}
				if (cb != null) {
					cb.onPackagesAdded(pkgs);
				}
				break;
			case 2: // packages updated
				for (int i = 0; i < size; i++) {
					Log.d("Launcher.Model", "LauncherModel.updatePackage " + pkgs[i]);
					this.model.updatePackage(pkgs[i]);
				}
				if (cb != null) {
					cb.onPackagesUpdated(pkgs);
				}
				break;
			case 3: // packages removed
				for (int i = 0; i < size; i++) {
					Log.d("Launcher.Model", "LauncherModel.removePackage " + pkgs[i]);
					this.model.removePackage(pkgs[i]);
				}
				if (cb != null) {
					cb.onPackagesUnavailable(pkgs);
				}

				break;
			case 4: // packages on an unmounted card
				if (cb != null) {
					cb.onPackagesUnavailable(pkgs);
				}
				break;
			default:
				break;
		}
	}
}
