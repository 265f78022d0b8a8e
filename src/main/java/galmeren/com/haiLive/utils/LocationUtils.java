package galmeren.com.haiLive.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

/**
 * Last known location, from the provider that best meets the criteria, else from any provider.
 */
public class LocationUtils {

    /**
     * Null when location is not permitted or no provider has a fix yet.
     */
    @SuppressLint("MissingPermission")
    public static Location getBestLocation(Context context, Criteria criteria) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            String best = manager.getBestProvider(criteria, true);
            Location location = best == null ? null : manager.getLastKnownLocation(best);
            if (location != null) {
                return location;
            }
            for (String provider : manager.getProviders(true)) {
                location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }
}
