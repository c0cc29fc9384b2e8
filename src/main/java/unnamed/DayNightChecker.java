/*
 * Decides whether it is night at the device's last known location and caches the answer until the
 * next sunrise or sunset. isNight checks the cache first. On a miss it takes the freshest network
 * or GPS fix the app has permission for. It then runs SunTimesCalculator for yesterday, today and
 * tomorrow, and stores the night flag with an expiry time. Without any location it falls back to a
 * fixed clock rule. The shared instance holds the application context, so its cache is reused by
 * every caller of getInstance.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Calendar;

public class DayNightChecker {
    public final Cache cache = new Cache();
    public final Context context;
    public final LocationManager locationManager;
    /**
     * The shared instance made by getInstance. The constructor is public, so other instances can
     * still be created directly.
     */
    public static DayNightChecker instance;

    public DayNightChecker(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Creates the instance lazily from the application context, so no activity context is held.
     * Later calls ignore their argument and return the first instance.
     */
    public static DayNightChecker getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            instance = new DayNightChecker(applicationContext,
                    (LocationManager) applicationContext.getSystemService("location"));
        }
        return instance;
    }

    /**
     * Uses only providers whose permission check returns 0 (granted). Returns the more recent of
     * the network and GPS fixes by timestamp, or whichever one exists, or null if neither does.
     */
    public final Location getBestLastLocation() {
        Location fine = null;
        Location coarse = null;
        if (PermissionHelper.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            coarse = getLocationFromProvider("network");
        }
        if (PermissionHelper.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            fine = getLocationFromProvider("gps");
        }
        // When both fixes have equal timestamps, the network fix is returned.
        if (fine != null && coarse != null) {
            if (fine.getTime() > coarse.getTime()) {
                return fine;
            }
            return coarse;
        }
        if (fine != null) {
            return fine;
        }
        return coarse;
    }

    /**
     * Any exception from the location manager, such as a SecurityException, is swallowed, so a
     * disabled or failing provider reads as null.
     */
    public final Location getLocationFromProvider(String provider) {
        try {
            if (locationManager.isProviderEnabled(provider))
                return locationManager.getLastKnownLocation(provider);
        } catch (Exception e) {
        }
        return null;
    }

    public boolean isNight() {
        Cache cache = this.cache;

        // A fresh Cache has expiresAt 0, so the first call on a new instance misses and looks up a
        // location.
        if (isCacheValid()) {
            return cache.isNightCached;
        } else {
            Location location = getBestLastLocation();
            if (location != null) {
                updateCache(location);
                return cache.isNightCached;
            } else {
                // no location available: treat 22:00-06:00 as night
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                return hour < 6 || hour >= 22;
            }

        }
    }

    /**
     * The cache stays valid only while its expiry lies strictly after the current wall-clock
     * millisecond.
     */
    public final boolean isCacheValid() {
        return cache.expiresAt > System.currentTimeMillis();
    }

    public final void updateCache(Location location) {
        Cache cache = this.cache;
        long now = System.currentTimeMillis();
        SunTimesCalculator calculator = SunTimesCalculator.getInstance();
        // 86400000 ms is one day, so these three calls are for now minus a day, now, and now plus
        // a day.
        calculator.calculate(now - 86400000L, location.getLatitude(), location.getLongitude());
        calculator.calculate(now, location.getLatitude(), location.getLongitude());
        // A calculator state of 1 counts as night; any other state counts as day.
        boolean isNight = calculator.state == 1;
        long sunrise = calculator.sunrise;
        long sunset = calculator.sunset;
        calculator.calculate(now + 86400000L, location.getLatitude(), location.getLongitude());
        long sunriseTomorrow = calculator.sunrise;
        long expiresAt;
        // If either of today's events is missing (-1), the answer is kept for 12 hours (43200000
        // ms) instead of until a transition.
        if (sunrise != -1L && sunset != -1L) {
            // Picks the next transition: before sunrise it is sunrise, between sunrise and sunset
            // it is sunset, after sunset it is tomorrow's sunrise. For example, with sunrise
            // 06:00, sunset 20:00 and now 21:00, the cache expires one minute (60000 ms) after
            // tomorrow's sunrise.
            long next = sunrise;
            if (now > sunset) {
                next = sunriseTomorrow;
            } else if (now > sunrise) {
                next = sunset;
            }
            expiresAt = next + 60000L;
        } else {
            expiresAt = now + 43200000L;
        }

        cache.isNightCached = isNight;
        cache.expiresAt = expiresAt;
    }

    /**
     * The last computed night flag and the wall-clock millisecond at which it stops being used.
     */
    public static class Cache {
        public boolean isNightCached;
        public long expiresAt;
    }
}
