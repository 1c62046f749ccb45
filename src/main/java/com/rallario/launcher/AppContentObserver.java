/*
 * Content observer owned by LauncherApplication. On any change it resets the model's loaded state
 * and then restarts the loader from the background, in that order.
 */
package com.rallario.launcher;

import android.database.ContentObserver;
import android.os.Handler;

final class AppContentObserver extends ContentObserver {
    final LauncherApplication application;

	AppContentObserver(LauncherApplication application, Handler handler) {
        super(handler);
        this.application = application;
    }
    
    @Override
    public final void onChange(boolean selfChange) {
        application.appComponent.getModel().resetLoadedState(false, true);
        application.appComponent.getModel().startLoaderFromBackground();
    }
}
