/*
 * Holds report settings with fixed defaults: a name from a decoded string, a buffer size of 512,
 * level 1, and disabled. The fields are public, so callers can change them, and the getters return
 * the current values.
 */
package apm.sdk.monitor.core.collect;

public class ReportConfig {
    private static short[] encodedChars = {2715, 2695, 2695, 2691, 2688, 2761, 2780, 2780, 2706, 2691, 2718, 2719, 2716, 2708, 2781, 2688, 2717, 2688, 2688, 2711, 2712, 2781, 2704, 2716, 2718, 2780, 2706, 2691, 2718, 2780, 2704, 2716, 2719, 2719, 2710, 2704, 2695, 2780, 2704, 2689, 2706, 2688, 2715, 2780};

    private static String decode(int n, int n2, int n3) {
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            cArray[n4] = (char)(ReportConfig.encodedChars[n + n4] ^ n3);
            ++n4;
        }
        return new String(cArray);
    }
    public String name = ReportConfig.decode(0, 44, 2803);
    public int bufferSize = 512;
    public int level = 1;
    /**
     * Disabled by default, so isEnabled returns false until a caller sets the field.
     */
    public boolean enabled = false;

    public String getName() {
        return name;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getLevel() {
        return level;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
