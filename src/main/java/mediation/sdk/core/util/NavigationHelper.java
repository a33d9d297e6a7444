/*
 * Reads SIM and network operator details once through the telephony service and caches the
 * operator name, MCC and MNC in static fields. Each getter runs initSimInfo on first use and then
 * returns the cached field, which may still be null. getMcc prefers the MCC from the app's
 * resource configuration when it is nonzero. It returns an empty string when the SIM state was
 * found unknown or absent. The shared initialized flag makes the telephony lookup happen at most
 * once after a context is available.
 */
package mediation.sdk.core.util;

import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.settings.SdkContext;

import com.bytedance.msdk.adapter.util.Logger;

public class NavigationHelper {
    public static boolean initialized;
    /**
     * Starts true. initSimInfo only ever sets it to false, and nothing shown sets it back.
     */
    public static boolean simReady = true;
    public static String operatorName;
    public static String mcc;
    public static String mnc;
    private static short[] encodedChars = {1138, 1148, 1148, 806, 810, 811, 803, 812, 802, 888, 8688, 8623, 8593, 8607, 8607, 8673, 9980, 9982, 9967, 9942, 9944, 9944, 28781, 5943, 5933, 5929, 17413, 26031, 28, 6, 2, 21294, 99, 2, 12, 12, -28773, 22161, 33, 58, 35, 35, 7028, 7020, 7019, 7018, 7009, 8472, 8470, 8470, 31483, 7585, 7611, 7615, 20115, 26618, 585, 595, 599, 20859};

    /**
     * Builds a string of end - start chars, each being the stored short at start + i XORed with
     * key and narrowed to char. For example, decode(0, 3, k) yields three chars. Requires 0 <=
     * start <= end <= encodedChars.length.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public static String getOperatorName() {
        if (!initialized) {
            initSimInfo();
        }
        return operatorName;
    }

    public static String getMcc() {
        String error_tag = decode(0, 3, 1087);
        try {
            if (!initialized) {
                initSimInfo();
            }
            Configuration configuration = SdkContext.getContext().getResources().getConfiguration();

            String tempMcc = mcc;

            // A configuration MCC of 0 means the configuration carries none, so the value cached
            // by initSimInfo is kept. A configuration MCC of 310 yields "310" whatever was cached.
            if (configuration.mcc != 0) {
                tempMcc = String.valueOf(configuration.mcc);
            }
            Logger.e(error_tag, decode(3, 10, 837) + configuration.mcc + decode(10, 16, 8668) + mcc);

            // This check comes after the log, so both MCC sources are logged even when the SIM is
            // not ready. Inside this branch the ternary always takes its false arm.
            if (!simReady) {

                Logger.e(error_tag, decode(16, 22, 9883) + (simReady ? decode(22, 27, 5988) : decode(27, 42, 79)));
                return "";
            }
            return tempMcc;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    public static String getMnc() {
        if (!initialized) {
            initSimInfo();
        }
        return mnc;
    }

    public static void initSimInfo() {
        // Without a context nothing is read and initialized stays false, so a later call tries
        // again.
        if (SdkContext.getContext() == null) {
            return;
        }
        if (!initialized) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) SdkContext.getContext().getSystemService(decode(42, 47, 6916));
                try {
                    // Only the unknown and absent states clear simReady. Every other state leaves
                    // its current value.
                    switch (telephonyManager.getSimState()) {
                        case TelephonyManager.SIM_STATE_UNKNOWN:
                        case TelephonyManager.SIM_STATE_ABSENT:
                            simReady = false;
                            break;
                    }

                    Logger.e(decode(47, 50, 8533), simReady ? decode(50, 55, 7666) : decode(55, 60, 538));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                String optName;
                try {
                    optName = telephonyManager.getSimOperatorName();
                } catch (Throwable t) {
                    optName = null;
                }
                String operatorNumeric;
                try {
                    operatorNumeric = telephonyManager.getNetworkOperator();
                } catch (Throwable t) {
                    operatorNumeric = null;
                }

                // The network operator is tried first. Anything shorter than five characters is
                // treated as unusable and replaced by the SIM operator code.
                if (operatorNumeric == null || operatorNumeric.length() < 5) {
                    try {
                        operatorNumeric = telephonyManager.getSimOperator();
                    } catch (Throwable t) {
                    }
                }

                String tempMcc = null;
                String tempMnc = null;
                // The first three characters become the MCC and the rest the MNC. For example,
                // "310260" gives mcc "310" and mnc "260", while a four-character string gives
                // neither.
                if (!TextUtils.isEmpty(operatorNumeric) && operatorNumeric.length() > 4) {
                    tempMcc = operatorNumeric.substring(0, 3);
                    tempMnc = operatorNumeric.substring(3);
                }
                // Fields are only overwritten with non-empty values, so a failed read keeps any
                // earlier value, or null.
                if (!TextUtils.isEmpty(optName)) {
                    operatorName = optName;
                }
                if (!TextUtils.isEmpty(tempMcc)) {
                    mcc = tempMcc;
                }

                if (!TextUtils.isEmpty(tempMnc)) {
                    mnc = tempMnc;
                }
            } catch (Throwable t) {
            }
            // Set even when the outer try swallowed an exception, so a failed lookup is not
            // retried.
            initialized = true;
        }
    }
}
