package mediation.sdk.core.util;

/**
 * A location fix as LocationUtils keeps it: latitude and longitude.
 */
public class LocationInfo {
    public final float latitude;
    public final float longitude;

    public LocationInfo(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
