/*
 * Registers itself for updates from whichever of the GPS and network providers the device has, and
 * seeds itself with each provider's last known fix. It keeps the fix with the latest timestamp in
 * a static field. Any code can read that fix through getLastLocation without holding the tracker.
 */
package app.enrollment.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Listens to the GPS and network providers and keeps the newest fix for the screens that upload
 * with a location.
 */
public class LocationTracker implements LocationListener {

    /**
     * Static, so every tracker instance writes the same slot; it stays null until the first fix
     * arrives.
     */
    public static Location lastLocation;

    public Activity activity;

    public static Location getLastLocation() {
        return lastLocation;
    }

    @SuppressLint("MissingPermission")
    public void start(Activity activity) {
        this.activity = activity;
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // getAllProviders lists providers whether enabled or not, so only providers the device
        // lacks are skipped. The caller must already hold location permission.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider)) {
                // Asks for updates at most every 1000 ms with no minimum distance, delivered to
                // this listener.
                manager.requestLocationUpdates(provider, 1000, 0, this);
                Location known = manager.getLastKnownLocation(provider);
                if (known != null) {
                    // Seeding goes through onLocationChanged so that the same newest-wins rule
                    // decides between the two providers' cached fixes.
                    onLocationChanged(known);
                }
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the timestamp counts, not accuracy or provider, and ties go to the newcomer. For
        // example, a 500 m network fix at time t+1000 replaces a 12 m GPS fix at t.
        if (lastLocation == null || location.getTime() >= lastLocation.getTime()) {
            lastLocation = location;
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
