/*
 * Supplies a device location for the SDK, gated by the privacy config's location switch.
 * getLocation serves the latitude and longitude cached in PrefStore while the saved timestamp is
 * younger than maxAgeMillis. Otherwise, if a permission is granted, requestFreshLocation returns
 * the last-known fix from three providers, each read on a thread pool with a one-second cap, and
 * also asks the main thread for one new fix. That new fix is never returned directly: its listener
 * saves it to PrefStore, where the next getLocation call finds it.
 */
package mediation.sdk.core.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.settings.SdkConfig;
import app.settings.SdkContext;
import mediation.core.base.config.permission.PermissionChecker;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class LocationUtils {
    /**
     * One table holds every masked string of the class; each decode call names the start, end and
     * key that select its own slice.
     */
    private static short[] encodedStrings = {7777, 7798, 7797, 5288, 5283, 5298, 5297, 5289, 5300, 5293, 5769, 5784, 5770, 5770,
            5776, 5775, 5788, 864, 837, 877, 846, 834, 832, 853, 840, 846, 847, 884, 853, 840, 845, 850, 5967, 5964,
            5952, 5954, 5975, 5962, 5964, 5965, 5913, 4292, 4297, 4316, 4289, 4316, 4317, 4300, 4301, 9168, 9171, 9170,
            9179, 9173, 9160, 9161, 9176, 9177, 5308, 5299, 5305, 5295, 5298, 5300, 5305, 5363, 5293, 5304, 5295, 5296,
            5300, 5294, 5294, 5300, 5298, 5299, 5363, 5276, 5278, 5278, 5272, 5262, 5262, 5250, 5275, 5268, 5267, 5272,
            5250, 5265, 5266, 5278, 5276, 5257, 5268, 5266, 5267, 9534, 9521, 9531, 9517, 9520, 9526, 9531, 9585, 9519,
            9530, 9517, 9522, 9526, 9516, 9516, 9526, 9520, 9521, 9585, 9502, 9500, 9500, 9498, 9484, 9484, 9472, 9500,
            9488, 9502, 9485, 9484, 9498, 9472, 9491, 9488, 9500, 9502, 9483, 9494, 9488, 9489, 9988, 10003, 10000,
            8536, 8531, 8514, 8513, 8537, 8516, 8541, 8015, 8030, 8012, 8012, 8022, 8009, 8026, 8174, 8163, 8182, 8171,
            8182, 8183, 8166, 8167, 3174, 3173, 3172, 3181, 3171, 3198, 3199, 3182, 3183, 248, 246, 231, 224, 253, 249,
            241, 6050, 6060, 6077, 6074, 6055, 6051, 6059, 85, 86, 90, 88, 77, 80, 86, 87};
    /**
     * Cache lifetime: 1800000 ms is 30 minutes.
     */
    public static long maxAgeMillis = 1800000;
    /**
     * Bound to the main looper; used to schedule removal of a single-update listener.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Tries three providers in a fixed order and returns the first non-null last-known fix, or
     * null if all three give nothing.
     */
    public static Location getBestLocation(LocationManager locationManager) {
        Location locationByProvider = getLocationByProvider(locationManager, decode(0, 3, 7686));
        if (locationByProvider == null) {
            locationByProvider = getLocationByProvider(locationManager, decode(3, 10, 5318));
        }
        return locationByProvider == null ? getLocationByProvider(locationManager, decode(10, 17, 5881)) : locationByProvider;
    }

    public static Location getLocationByProvider(LocationManager locationManager, String str) {
        try {
            FutureTask futureTask = new FutureTask(new LastLocationTask(locationManager, str));
            ThreadHelper.runOnThreadPool(futureTask);
            // Waits at most one second. A timeout, an exception from the task or any other failure
            // yields null, and a timed-out task is left running on the pool.
            Location location = (Location) futureTask.get(1L, TimeUnit.SECONDS);
            try {
                Logger.d(decode(17, 32, 801), decode(32, 41, 5923) + location);
                return location;
            } catch (Throwable unused) {
                return null;
            }
        } catch (Throwable unused2) {
        }
        return null;
    }

    /**
     * Returns the first of three providers that the manager reports as enabled, checked in a fixed
     * order, or null when none is enabled.
     */
    public static String getEnabledProvider(LocationManager locationManager) {
        String provider = decode(138, 141, 10083);
        if (locationManager.isProviderEnabled(provider)) {
            return provider;
        }
        String provider2 = decode(141, 148, 8502);
        if (locationManager.isProviderEnabled(provider2)) {
            return provider2;
        }
        String provider3 = decode(148, 155, 7999);
        return locationManager.isProviderEnabled(provider3) ? provider3 : null;
    }

    /**
     * Returns only a last-known fix with valid coordinates, which is also saved to preferences,
     * and otherwise null; the fresh single-update request is started either way.
     */
    public static LocationInfo requestFreshLocation(final Context context) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(decode(186, 194, 57));
        LocationInfo kind = null;
        if (locationManager != null) {
            try {
                Location bestLocation = getBestLocation(locationManager);
                if (bestLocation != null && hasValidCoordinates(bestLocation)) {
                    saveLocation(context, bestLocation);
                    kind = new LocationInfo((float) bestLocation.getLatitude(), (float) bestLocation.getLongitude());
                }
                // The update request is always made on the main thread: directly when already
                // there, and by posting to the main looper otherwise.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    requestSingleLocation(context, locationManager);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            requestLocation(context, locationManager);
                        }
                    });
                }
            } catch (Throwable th) {
                if (Logger.isDebug()) {
                    th.printStackTrace();
                }
            }
        }
        return kind;
    }

    /**
     * Coordinates are stored as floats and lose precision beyond that. Latitude, longitude and the
     * save time in milliseconds are written together, and nothing is written for a fix that fails
     * hasValidCoordinates.
     */
    public static void saveLocation(Context context, Location location) {
        if (hasValidCoordinates(location)) {
            PrefStore prefStoreInstance = PrefStore.getInstance(null, context);
            float latitude = (float) location.getLatitude();
            prefStoreInstance.putFloat2(decode(155, 163, 8066), latitude);
            float longitude = (float) location.getLongitude();
            prefStoreInstance.putFloat2(decode(163, 172, 3082), longitude);
            long currentTimeMillis = System.currentTimeMillis();
            prefStoreInstance.putLong2(decode(172, 179, 148), currentTimeMillis);
        }
    }

    @Nullable
    public static LocationInfo getLocation(Context context) {
        // Stops here when the privacy config forbids location use, before any cache read or
        // permission check.
        if (!SdkConfig.getInstance().getPrivacyConfig().isCanUseLocation()) {
            return null;
        }
        // A null context falls back to SdkContext, and any other context is swapped for its
        // application context; null from either means no location.
        if (context == null) {
            context = SdkContext.getContext();
        } else {
            context = context.getApplicationContext();
        }
        if (context == null) {
            return null;
        }
        LocationInfo cachedLocation = getCachedLocation(context);
        // Within the cache lifetime the cached value is returned even if it is null.
        if (!isLocationExpired(context)) {
            return cachedLocation;
        }
        int firstResult = PermissionChecker.checkPermission(context, decode(58, 97, 5341));
        int secondResult = PermissionChecker.checkPermission(context, decode(97, 138, 9567));
        // At least one of the two permissions has to be granted.
        if (firstResult != 0 && secondResult != 0) {
            return null;
        }
        return requestFreshLocation(context);
    }

    // Rebuilds a string from its XOR-masked char codes.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Treats a coordinate of exactly 0.0 as missing, so both (0.0, 12.5) and (48.1, 0.0) are
     * rejected.
     */
    public static boolean hasValidCoordinates(Location location) {
        return location.getLatitude() != 0.0d && location.getLongitude() != 0.0d;
    }

    /**
     * A null manager or listener is a no-op; removal failures are only printed when debug logging
     * is on.
     */
    public static void removeLocationListener(LocationManager locationManager, LocationListener locationListener) {
        if (locationManager != null && locationListener != null) {
            try {
                locationManager.removeUpdates(locationListener);
            } catch (Throwable th) {
                if (Logger.isDebug()) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * This method and the next three are plain delegates, used by the listener and the posted
     * runnable.
     */
    public static void storeLocation(Context context, Location location) {
        saveLocation(context, location);
    }

    public static void requestLocation(Context context, LocationManager locationManager) {
        requestSingleLocation(context, locationManager);
    }

    public static void stopLocationUpdates(LocationManager locationManager, LocationListener locationListener) {
        removeLocationListener(locationManager, locationListener);
    }

    public static boolean isValidLocation(Location location) {
        return hasValidCoordinates(location);
    }

    /**
     * -1.0f marks a missing value; if either coordinate reads as -1.0f, the result is null.
     */
    @Nullable
    public static LocationInfo getCachedLocation(Context context) {
        PrefStore prefStoreInstance = PrefStore.getInstance(null, context);
        float f = prefStoreInstance.getFloat(decode(41, 49, 4264), -1.0f);
        float f2 = prefStoreInstance.getFloat(decode(49, 58, 9148), -1.0f);
        if (f == -1.0f || f2 == -1.0f) {
            return null;
        }
        return new LocationInfo(f, f2);
    }

    /**
     * Expired when no timestamp is stored or the stored one is older than maxAgeMillis. For
     * example, a fix saved at 1000000 and checked at 2800000 has an age of exactly 1800000 and is
     * still fresh, while one millisecond later it is expired.
     */
    public static boolean isLocationExpired(Context context) {
        long j = PrefStore.getInstance(null, context).getLong(decode(179, 186, 6094), -1L);
        if (j != -1 && System.currentTimeMillis() - j <= maxAgeMillis) {
            return false;
        }
        return true;
    }

    /**
     * Asks the first enabled provider for a single fix delivered on the main looper; the listener
     * saves a valid fix and then unregisters itself.
     */
    public static void requestSingleLocation(final Context context, final LocationManager locationManager) {
        if (context != null && locationManager != null) {
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null && isValidLocation(location)) {
                        storeLocation(context, location);
                    }
                    stopLocationUpdates(locationManager, this);
                }

                @Override
                public void onProviderDisabled(String str) {
                }

                @Override
                public void onProviderEnabled(String str) {
                }

                @Override
                public void onStatusChanged(String str, int i, Bundle bundle) {
                }
            };
            try {
                String enabledProvider = getEnabledProvider(locationManager);
                if (TextUtils.isEmpty(enabledProvider)) {
                    return;
                }
                locationManager.requestSingleUpdate(enabledProvider, listener, Looper.getMainLooper());
                // If no fix arrives within 30 seconds, this delayed task unregisters the listener
                // so it does not stay attached.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopLocationUpdates(locationManager, listener);
                    }
                }, 30000L);
            } catch (Throwable th) {
                if (Logger.isDebug()) {
                    th.printStackTrace();
                }
                removeLocationListener(locationManager, listener);
            }
        }
    }

    /**
     * Reads one provider's last-known location on a worker thread and logs how long the call took
     * in milliseconds. The result may be null, and exceptions reach getLocationByProvider through
     * the FutureTask.
     */
    public static class LastLocationTask implements Callable<Location> {
        private static short[] encodedStrings = {23375, 23372, 23360, 23362, 23383, 23370, 23372, 23373, 23321, 31278, 31333, 31335,
                31350, 31310, 31331, 31345, 31350, 31305, 31340, 31341, 31349, 31340, 31310, 31341, 31329, 31331, 31350,
                31339, 31341, 31340, 31266, 31351, 31345, 31335, 31266, 31350, 31339, 31343, 31335, 31266, 31288, 30843,
                30814, 30838, 30805, 30809, 30811, 30798, 30803, 30805, 30804, 30831, 30798, 30803, 30806, 30793};
        public LocationManager locationManager;
        public String provider;

        public LastLocationTask(LocationManager locationManager2, String str) {
            this.locationManager = locationManager2;
            this.provider = str;
        }

        @Override
        public Location call() throws Exception {
            long currentTimeMillis = System.currentTimeMillis();
            Location lastLocation = this.locationManager.getLastKnownLocation(this.provider);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            Logger.d(decode(41, 56, 30778), decode(0, 9, 23331) + lastLocation + decode(9, 41, 31234) + elapsed);
            return lastLocation;
        }

        // Rebuilds a string from its XOR-masked char codes.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(chars);
        }
    }
}
