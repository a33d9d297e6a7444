/*
 * Static helpers that fetch three identifier values and a support flag. Five getters read a cached
 * static field on ProviderManager (primaryValue, secondaryValue or tertiaryValue). When it is
 * null, they request it with type code 0, 1 or 2, register observers where needed and read the
 * field again. getVaid instead depends on initSupportFlags having run first, then asks
 * RemoteTokenClient for a token. checkSignature obtains a Context by reflection and hands it to
 * ProviderVerifier.
 */
package app.oaid.client;

import app.cache.broadcast.ProviderVerifier;
import app.provider.ProviderManager;
import app.remote.auth.RemoteTokenClient;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class OaidUtils {
    /**
     * Set by initSupportFlags; getVaid returns an empty string until both this and supported are
     * true.
     */
    public static boolean initialized;
    public static boolean supported;
    private static short[] encodedChars = {1735, 1736, 1730, 1748, 1737, 1743, 1730, 1672, 1735, 1750, 1750, 1672, 1767, 1733, 1746, 1743, 1744, 1743, 1746, 1759, 1778, 1742, 1748, 1731, 1735, 1730, 4895, 4873, 4878, 4878, 4889, 4882, 4872, 4925, 4876, 4876, 4880, 4885, 4895, 4893, 4872, 4885, 4883, 4882, 461, 495, 504, 485, 506, 485, 504, 501, 472, 484, 510, 489, 493, 488, 438, 495, 505, 510, 510, 489, 482, 504, 461, 508, 508, 480, 485, 495, 493, 504, 485, 483, 482, 428, 417, 417, 434, 428, 2609, 2603, 2615, 2618, 7164, 7152, 7154, 7089, 7159, 7162, 7142, 7147, 7166, 7151, 7089, 7152, 7151, 7162, 7153, 7158, 7163};

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedChars[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public static String getAaid(Context context) {
        ProviderManager instance = ProviderManager.getInstance(context);
        String str = null;
        // On API level 28, or when no ProviderManager is available, the method returns null
        // without requesting anything.
        if (!(instance == null || Build.VERSION.SDK_INT == 28)) {
            str = ProviderManager.tertiaryValue;
            if (str == null) {
                // The package name comes from ProviderManager.appContext, not from the context
                // argument.
                String packageName = ProviderManager.appContext.getPackageName();
                instance.requestValue(2, packageName);
                // Observers are registered only when the request produced a value and no type 2
                // observer exists yet, so a failed request registers nothing.
                if (ProviderManager.observerTwo == null && ProviderManager.tertiaryValue != null) {
                    ProviderManager.registerObservers(ProviderManager.appContext, 2, packageName);
                }
                // May still be null if requestValue did not fill the field.
                str = ProviderManager.tertiaryValue;
            }
        }
        return str;
    }

    /**
     * Works like getAaid but for a caller-given package and without the API level 28 check; a
     * cached tertiaryValue is returned before str is used.
     */
    public static String getAaidForPackage(Context context, String str) {
        ProviderManager instance = ProviderManager.getInstance(context);
        String str1 = null;
        if (instance != null) {
            str1 = ProviderManager.tertiaryValue;
            if (str1 == null) {
                instance.requestValue(2, str);
                if (ProviderManager.observerTwo == null && ProviderManager.tertiaryValue != null) {
                    ProviderManager.registerObservers(ProviderManager.appContext, 2, str);
                }
                str1 = ProviderManager.tertiaryValue;
            }
        }
        return str1;
    }

    public static final boolean checkSignature() {
        // Decodes a class name; the next line decodes the name of a no-argument method on it,
        // which is invoked with a null target and whose result is cast to Context.
        String str = decodeString(0, 26, 1702);
        Context context = null;
        try {
            Method method = Class.forName(str).getMethod(decodeString(26, 44, 4988));
            method.setAccessible(true);
            context = (Context) method.invoke(null);
        } catch (Exception e) {
            String str1 = decodeString(44, 82, 396) + e.toString();
        }
        if (context == null) {
            return false;
        }
        return ProviderVerifier.getInstance().isProviderTrusted(context, false);
    }

    public static String getVaid(Context context) {
        // Returns an empty string rather than null until initSupportFlags has found support; the
        // decoded four-character string goes to getToken along with the application context.
        return (initialized && supported) ? ((RemoteTokenClient.SingletonHolder) null).INSTANCE.getToken(getAppContext(context), decodeString(82, 86, 2686)) : "";
    }

    public static String getVaidForPackage(Context context, String str) {
        ProviderManager instance = ProviderManager.getInstance(context);
        String str1 = null;
        if (instance != null) {
            // Type code 1 pairs with secondaryValue and observerOne, here and in
            // getVaidOfCurrentApp.
            str1 = ProviderManager.secondaryValue;
            if (str1 == null) {
                instance.requestValue(1, str);
                if (ProviderManager.observerOne == null && ProviderManager.secondaryValue != null) {
                    ProviderManager.registerObservers(ProviderManager.appContext, 1, str);
                }
                str1 = ProviderManager.secondaryValue;
            }
        }
        return str1;
    }

    public static String getOaid(Context context) {
        ProviderManager instance = ProviderManager.getInstance(context);
        String str = null;
        if (instance != null) {
            str = ProviderManager.primaryValue;
            if (str == null) {
                // Type 0 is requested without a package name.
                instance.requestValue(0, null);
                // Unlike the other getters, this one registers observers whenever none exist, even
                // if the request left primaryValue null.
                if (ProviderManager.rootObserver == null) {
                    ProviderManager.registerObservers(ProviderManager.appContext, 0, null);
                }
                str = ProviderManager.primaryValue;
            }
        }
        return str;
    }

    public static String getVaidOfCurrentApp(Context context) {
        ProviderManager instance = ProviderManager.getInstance(context);
        String str = null;
        // Same API level 28 exclusion as getAaid, using type 1 and this app's package name.
        if (!(instance == null || Build.VERSION.SDK_INT == 28)) {
            str = ProviderManager.secondaryValue;
            if (str == null) {
                String packageName = ProviderManager.appContext.getPackageName();
                instance.requestValue(1, packageName);
                if (ProviderManager.observerOne == null && ProviderManager.secondaryValue != null) {
                    ProviderManager.registerObservers(ProviderManager.appContext, 1, packageName);
                }
                str = ProviderManager.secondaryValue;
            }
        }
        return str;
    }

    public static void initSupportFlags(Context context) {
        // After one completed run, later calls do nothing; a failed package lookup still sets
        // initialized, so support is not checked again.
        if (!initialized) {
            RemoteTokenClient instance = ((RemoteTokenClient.SingletonHolder) null).INSTANCE;
            Context context2 = getAppContext(context);
            if (instance == null) {
                // throw null raises NullPointerException before either flag is set, so a later
                // call runs the check again.
                throw null;
            }
            boolean z = false;
            try {
                // Looks up an installed package by its decoded name with no extra flags.
                PackageInfo packageInfo = context2.getPackageManager().getPackageInfo(decodeString(86, 103, 7071), 0);
                // An installed version code of 1 or more counts as supported; 0 or less does not.
                if (packageInfo != null && packageInfo.versionCode >= 1) {
                    z = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // package not installed: stays unsupported
            }
            supported = z;
            initialized = true;
        }
    }

    public static Context getAppContext(Context context) {
        // Prefers the application context; a null context, or one whose application context is
        // null, is returned as it is.
        return (context == null || context.getApplicationContext() == null) ? context : context.getApplicationContext();
    }
}
