/*
 * Puts a required initialize call in front of IdentifierClient. initialize records in OaidState
 * whether the service package is installed and marks the state initialized, and isSupported and
 * getOaid throw RuntimeException if called first. getOaid passes the application context and a
 * fixed identifier name to queryIdentifier, so it inherits that method's blocking and its ban on
 * the main thread.
 */
package oaid.wrapper;

import android.content.Context;

import oaid.client.OaidState;
import oaid.client.IdentifierClient;

public class OaidHelper {
    private static short[] strings = {4727, 4704, 4719, 4612, 4714, 4673, 4673, 4672, 4612, 4717, 4682, 4685, 4688, 4612, 4706, 4685, 4694, 4695, 4688, 4613, 1587, 1577, 1589, 1592, 2322, 2309, 2314, 2401, 2319, 2340, 2340, 2341, 2401, 2312, 2351, 2344, 2357, 2401, 2311, 2344, 2355, 2354, 2357, 2400};
    private static String decode(int i, int i1, int i2) {
        char[] decoded = new char[(i1) - (i)];
        for(int i3 = 0; i3 < (i1) - (i); i3++) {
            decoded[i3] = (char)((strings[i3 + (i)]) ^ i2);
        }
        return new String(decoded);
    }
    public static void initialize(Context context) {
        // Using the application context keeps the package lookup, and later the binding,
        // independent of any single activity's lifetime.
        OaidState.ExtraData =IdentifierClient.SingletonHolder.instance.isServiceInstalled(context.getApplicationContext());
        OaidState.initialized = true;
    }

    public static boolean isSupported() {
        if (!OaidState.initialized) {
            throw new RuntimeException(decode(0, 20, 4644));
        }

        return OaidState.ExtraData;
    }

    public static String getOaid(Context context) {
        if (!OaidState.initialized) {
            throw new RuntimeException(decode(24, 44, 2369));
        }

        // The slice 20 to 24 supplies the identifier name that is forwarded to the service.
        return IdentifierClient.SingletonHolder.instance.queryIdentifier(context.getApplicationContext(), decode(20, 24, 1660));
    }
}
