/*
 * Finds the device location for the place picker in two steps. It first takes the freshest cached
 * location from the enabled providers. If there is none, it listens to every one of them on its
 * own looper thread and waits for the first fix.
 */
package com.rallario.launcher.facebook;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Finds where the device is, for the place picker.
 */
public class LocationUtil {
    /**
     * Upper bound on the wait for a live fix, in seconds.
     */
    private static final long FIX_TIMEOUT_SECONDS = 10;
    private final LocationManager locationManager;

    public LocationUtil(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Blocks, so it runs off the main thread. Gives the newest last known location of the enabled
     * providers; without one, the first fix they report within 10 seconds; else null.
     */
    public Location getLocation() {
        try {
            // Only enabled providers are asked; if the list is empty, the method returns null
            // without waiting.
            List<String> providers = locationManager.getProviders(true);
            Location best = null;
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                // The newest fix by timestamp wins; on equal times the provider asked first keeps
                // it.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null || providers.isEmpty()) {
                return best;
            }
            // A one-slot array lets the listener hand the fix back, since the anonymous class can
            // only capture final locals.
            final Location[] fix = new Location[1];
            final CountDownLatch latch = new CountDownLatch(1);
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    fix[0] = location;
                    latch.countDown();
                }
            };
            // The listener needs a looper for its callbacks, and the calling thread may have none,
            // so a short-lived HandlerThread supplies one.
            HandlerThread thread = new HandlerThread("location");
            thread.start();
            try {
                for (String provider : providers) {
                    locationManager.requestLocationUpdates(provider, 0, 0, listener, thread.getLooper());
                }
                // The result of await is not checked: on timeout fix[0] is still null and null is
                // returned.
                latch.await(FIX_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            } finally {
                // Updates are removed and the thread is stopped even when the wait is interrupted.
                locationManager.removeUpdates(listener);
                thread.quit();
            }
            return fix[0];
        } catch (SecurityException e) {
            return null;
        } catch (InterruptedException e) {
            return null;
        }
    }
}
