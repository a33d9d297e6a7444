package kit.core.switches;

/**
 * The app's running switch that ChapterCache keeps in step with the setting it stores.
 */
public class AppSwitches {

    private static volatile boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
