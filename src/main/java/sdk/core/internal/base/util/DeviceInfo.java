/*
 * Works out a ROM or firmware description for the device. getRomVersion runs a fixed sequence of
 * checks over DeviceChecks, Build fields and shell-read values, and returns the first matching
 * helper's text, otherwise Build.DISPLAY. Most helpers call execShellCommand, which spawns a
 * process and keeps only its first output line, and join that line with a Build field. Every
 * literal is rebuilt on each call by decode.
 */
package sdk.core.internal.base.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public class DeviceInfo {

    /**
     * Substrings matched against lowercased text by isDisplayKeywordMatch and
     * isPropertyKeywordMatch; they are decoded once, at class load.
     */
    public static final CharSequence displayKeyword=decode(0,5,399);
    public static final CharSequence propertyKeyword=decode(5,13,10427);

    public static String getSystemDisplayInfo() {
        return execShellCommand(decode(13,31,2857))+decode(31,32,2068)+Build.DISPLAY;
    }

    /**
     * Runs a decoded prefix plus cmd and returns only the first output line. Any Throwable is
     * swallowed, leaving "" if it happens before the read; an empty output gives null from
     * readLine, which callers that concatenate turn into the text null.
     */
    public static String execShellCommand(String cmd) {
        String result="";
        BufferedReader reader = null;
        try {
            Process p = Runtime.getRuntime().exec(decode(32,40,1071) + cmd);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            result = reader.readLine();
            p.destroy();
        } catch (Throwable t) {
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return result;
    }

    public static String getCombinedDisplayInfo(){

        return Build.DISPLAY+decode(40,41,55)+ execShellCommand(decode(41,57,2988));
    }

    public static String getVendorRomInfo(){
        return (isManufacturerKeywordMatch()? decode(57,65,1444)
                + execShellCommand(decode(65,89,8421))+decode(89,90,6728)+Build.DISPLAY
                : "");
    }
    public static String getRomInfoFromProperty() {
        String property = DeviceChecks.getBuildProperty();
        // The property is lowercased with the default locale before the substring test; a null
        // property yields "".
        if (property != null && property.toLowerCase(Locale.getDefault()).contains(decode(90,99,9365))){
            return property+decode(99,100,5698)+Build.DISPLAY;
        }
        return "";

    }

    public static String getPropertyRomInfo(){
        return (hasPropertyValue()?
                decode(100,104,4798)
                        +execShellCommand(decode(104,127,8633))+decode(127,128,6739)+Build.DISPLAY
                : "");
    }

    public static String getDisplayIfMatch(){
        String display=Build.DISPLAY;
        // Build.DISPLAY is returned unchanged when it contains the keyword, otherwise "".
        if (display != null && display.toLowerCase(Locale.getDefault()).contains(decode(128,133,504))) return display;
        return  "";
    }

    public static String getCompositeRomInfo() {
        return execShellCommand(decode(133,160,9499))+decode(160,161,4747)+execShellCommand(decode(161,184,5556));
    }

    public static String getIncrementalVersion() {
        return (DeviceChecks.hasHookFramework()?
                decode(184,189,1020)+execShellCommand(decode(189,212,9227))+decode(212,213,1493)+Build.VERSION.INCREMENTAL
                :"");
    }
    /**
     * Order decides the result: the first true check wins, so moving a step changes which text a
     * device reports. Each shell-based check spawns its own process, so a device that matches late
     * may start several before returning.
     */
    public static String getRomVersion(){
       if (DeviceChecks.hasHookFramework()) return getIncrementalVersion();
       if(DeviceChecks.isSimulatedBuild()) return getDisplayIfMatch();
       // getVendorRomInfo repeats the same manufacturer test, so here it takes its non-empty
       // branch.
       if (isManufacturerKeywordMatch()) return getVendorRomInfo();
       String propertyRomInfo = getRomInfoFromProperty();
       // Empty results fall through to the next check instead of being returned.
       if (!TextUtils.isEmpty(propertyRomInfo)) return propertyRomInfo;
       if (isPropertyKeywordMatch()) return getCompositeRomInfo();
       if (isDisplayKeywordMatch()) return getCombinedDisplayInfo();
       if (isVendorRom()) return getSystemDisplayInfo();
       String propertyValueInfo = getPropertyRomInfo();
       if (!TextUtils.isEmpty(propertyValueInfo)) return propertyValueInfo;
       else return Build.DISPLAY;
    }

    /**
     * MANUFACTURER and BRAND are joined before the empty test, so it is true only when both are
     * empty; the lowercased join is searched for either of two substrings, which can also match
     * across the seam between the two fields.
     */
    public static boolean isVendorRom() {
        String text = Build.MANUFACTURER+ Build.BRAND;
        if (TextUtils.isEmpty(text)) return false;
        text = text.toLowerCase(Locale.getDefault());
        return text.contains(decode(213,216,3760)) || text.contains(decode(216,220,1075));
    }

    public static boolean isDisplayKeywordMatch () {
        return !TextUtils.isEmpty(Build.DISPLAY)&&Build.DISPLAY.toLowerCase(Locale.getDefault()).contains(displayKeyword);
    }

    public static boolean isManufacturerKeywordMatch() {
        if (!TextUtils.isEmpty(Build.MANUFACTURER)){
            return (Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains(decode(220,224,1768)));
        }
        return false;
    }
    public static boolean hasPropertyValue(){
        // True only when the command printed a non-empty first line.
        return !TextUtils.isEmpty(execShellCommand(decode(224,247,7635)));

    }

    public static boolean isPropertyKeywordMatch(){
        String val=execShellCommand(decode(247,274,2564));
        return !TextUtils.isEmpty(val) && val.toLowerCase(Locale.getDefault()).contains(propertyKeyword);

    }
    private static short[] encoded = new short[]{
        494,482,486,488,480,10461,10446,10453,10447,10452,10446,10456,10451,2907,2886,2823,2891,2908,2880,2885,2893,2823,2908,2880,2911,2892,2907,2906,2880,2886,2887,2123,1096,1098,1115,1119,1117,1088,1119,1039,104,3038,3011,2946,3019,3010,2946,3039,3034,2946,3034,3017,3038,3039,3013,3011,3010,1479,1483,1480,1483,1494,1483,1495,1531,8343,8330,8395,8327,8336,8332,8329,8321,8395,8339,8320,8343,8342,8332,8330,8331,8395,8330,8341,8341,8330,8343,8330,8328,6679,9456,9464,9466,9441,9468,9466,9467,9440,9468,5661,4827,4811,4823,4833,8651,8662,8599,8661,8668,8653,8655,8599,8651,8668,8661,8668,8664,8650,8668,8599,8655,8668,8651,8650,8656,8662,8663,6668,414,404,385,405,413,9577,9588,9525,9581,9586,9581,9588,9525,9588,9576,9525,9593,9582,9586,9591,9599,9525,9599,9586,9576,9579,9591,9594,9570,9525,9586,9599,4820,5574,5595,5530,5570,5597,5570,5595,5530,5572,5574,5595,5584,5569,5591,5568,5530,5570,5585,5574,5575,5597,5595,5594,913,917,905,917,931,9337,9316,9253,9318,9314,9342,9314,9253,9342,9314,9253,9341,9326,9337,9336,9314,9316,9317,9253,9317,9322,9318,9326,1418,3715,3718,3712,1090,1114,1112,1094,1671,1688,1688,1671,7585,7612,7677,7615,7606,7591,7589,7677,7585,7606,7615,7606,7602,7584,7606,7677,7589,7606,7585,7584,7610,7612,7613,2678,2667,2602,2674,2669,2674,2667,2602,2667,2679,2602,2662,2673,2669,2664,2656,2602,2656,2669,2679,2676,2664,2661,2685,2602,2669,2656    };

    /**
     * Same XOR slice decoding as DebugLog, over this class's own array.
     */
    private static String decode(int start, int end, int key) {
        char[] s = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            s[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(s);
    }

}
