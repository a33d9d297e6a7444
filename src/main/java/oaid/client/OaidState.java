package oaid.client;

/**
 * What OaidHelper.initialize found: whether it ran, and whether the device's id service is there.
 */
public class OaidState {
    public static volatile boolean initialized;
    public static volatile boolean ExtraData;
}
