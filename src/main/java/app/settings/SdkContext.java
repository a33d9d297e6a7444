/*
 * Holds process-wide singletons for the SDK: the application Context, an AdConfigManager, one
 * upload transport and two record stores built on it. Each getter lazily creates its object under
 * double-checked locking on a volatile field, so concurrent first calls share one instance. The
 * Context comes from ApplicationLocator, which resolves the Application reflectively when its
 * class loads, or else from the Context passed to initContext. Both record stores share the
 * transport from getFirstStore and differ in the tag that slotOf maps to a slot number.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import app.ads.report.AdHolder;
import app.ads.report.EventRecord;
import app.ads.mediation.report.RecordStore;
import app.event.store.EventStore;
import privirio.privirio.bykvm_if122.bykvm_for12.upload.EventUploader;
import app.ads.mediation.report.upload.Transport;
import app.core.ads.config.settings.AdConfigManager;
import mediation.sdk.core.util.NetworkUtils;

import com.bytedance.msdk.adapter.util.Logger;

import java.lang.reflect.Method;

public class SdkContext {

    /**
     * Created by getFirstStore and handed to both record stores.
     */
    public static volatile Transport<EventRecord> firstStore;
    public static volatile RecordStore<EventRecord> primaryStore;
    public static volatile RecordStore<EventRecord> secondaryStore;
    public static volatile AdConfigManager identity;
    /**
     * Application-level Context; initContext assigns it only while it is null.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile Context appContext;
    private static short[] encryptedTable = {3607, 3696, 4356, 4449};

    public static void initContext(Context context) {

        synchronized (SdkContext.class) {
            if (appContext == null) {
                // Re-enters the lock already held by this thread, adding no further exclusion.
                synchronized (SdkContext.class) {
                    // The reflectively found Application wins over the given context; returning
                    // here skips the fallback.
                    if (ApplicationLocator.getApplication() != null) {
                        try {
                            appContext = ApplicationLocator.getApplication();
                            if (appContext != null) {
                                return;
                            }
                        } catch (Throwable ignored) {

                        }
                    }

                    // Fallback to the caller's application context; a null context leaves
                    // appContext null so a later call can retry.
                    if (context != null) {
                        appContext = context.getApplicationContext();
                    }

                }
            }

        }
    }
    public static Context getContext() {
        if (appContext == null) {
            // Passes null, so only ApplicationLocator can supply the Context here; the result may
            // still be null.
            initContext(null);
        }
        return appContext;
    }
    public static RecordStore<EventRecord> getSecondaryStore() {
        if(SdkContext.secondaryStore == null){
            synchronized (SdkContext.class) {
                if (SdkContext.secondaryStore == null) {
                    String tag = decrypt(2, 4, 4434);
                    // Reads the appContext field directly rather than getContext(), so it uses
                    // whatever initContext has set by this point.
                    SdkContext.secondaryStore = new RecordStore<>(
                            tag,
                            new EventStore(appContext),
                            getFirstStore(),
                            createLoadOptions(),
                            createPermissionChecker(appContext)
                    );
                }
            }
        }
        return SdkContext.secondaryStore;
    }

    public static RecordStore<EventRecord> getPrimaryStore() {
        if (primaryStore == null) {
            synchronized (SdkContext.class) {
                if (primaryStore == null) {
                    // This tag is the one slotOf maps to slot 1.
                    String tag = decrypt(0, 2, 3649);
                    primaryStore = new RecordStore<>(
                            tag,
                            new EventStore(appContext),
                            getFirstStore(),
                            createLoadOptions(),
                            createPermissionChecker(appContext)
                    );
                }
            }
        }
        return primaryStore;
    }
    public static Transport<EventRecord> getFirstStore() {
        if (firstStore == null) {
            synchronized (SdkContext.class) {
                if (firstStore == null) {
                    // Built once and reused by both record stores through this getter.
                    firstStore = new EventUploader(appContext);
                }
            }
        }
        return firstStore;
    }

    public static AdHolder.PermissionChecker createPermissionChecker(final Context appCtx) {
        return new AdHolder.PermissionChecker() {
            @Override
            public boolean hasPermission() {
                // Runs on each call: network availability decides permission, using the given
                // context or, when that was null, getContext() at call time.
                return NetworkUtils.isAvailable(appCtx != null ? appCtx : getContext());
            }
        };
    }

    public static AdHolder.LoadOptions createLoadOptions() {
        return AdHolder.LoadOptions.options();
    }
    /** The event store slot of a record store's tag: 1 for the primary store, 2 for the other. */
    public static int slotOf(String tag) {
        // Any other tag, including null, maps to 2.
        return decrypt(0, 2, 3649).equals(tag) ? 1 : 2;
    }

    public static AdConfigManager getIdentity() {
        if (identity == null) {
            // Locks AdConfigManager.class rather than SdkContext.class, so this does not contend
            // with the other lazy getters.
            synchronized (AdConfigManager.class) {
                if (identity == null) {
                    identity = new AdConfigManager();
                }
            }
        }
        return identity;
    }
    /**
     * XORs entries i up to i2 of encryptedTable with key i3; decrypt(0, 2, 3649) and decrypt(2, 4,
     * 4434) each yield a two-character tag.
     */
    private static String decrypt(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encryptedTable[i + i4] ^ i3);
        }
        return new String(cArr);
    }
    /**
     * Finds the running Application without a Context argument; application stays null if the
     * reflective lookup fails.
     */
    public static class ApplicationLocator {


        @SuppressLint("StaticFieldLeak")
        public static volatile Application application;

        private static short[] encryptedTable = {11017, 11069, 11013, 11060, 11060, 11048, 11053, 11047, 11045, 11056, 11053, 11051, 11050, 10341, 10343, 10358, 10307, 10354, 10354, 10350, 10347, 10337, 10339, 10358, 10347, 10349, 10348, 3086, 3103, 3103, 3075, 3078, 3084, 3086, 3099, 3078, 3072, 3073, 3151, 3080, 3082, 3099, 3151, 3100, 3098, 3084, 3084, 3082, 3100, 3100, 3709, 3692, 3692, 3696, 3701, 3711, 3709, 3688, 3701, 3699, 3698, 3644, 3707, 3705, 3688, 3644, 3706, 3709, 3701, 3696, 3705, 3704, 3225, 3222, 3228, 3210, 3223, 3217, 3228, 3286, 3225, 3208, 3208, 3286, 3257, 3227, 3212, 3217, 3214, 3217, 3212, 3201, 3244, 3216, 3210, 3229, 3225, 3228, 7948, 7962, 7965, 7965, 7946, 7937, 7963, 7982, 7948, 7963, 7942, 7961, 7942, 7963, 7958, 7995, 7943, 7965, 7946, 7950, 7947, 1361, 1381, 1373, 1388, 1388, 1392, 1397, 1407, 1405, 1384, 1397, 1395, 1394, 7185, 7219, 7204, 7225, 7206, 7225, 7204, 7209, 7172, 7224, 7202, 7221, 7217, 7220, 7280, 7223, 7221, 7204, 7280, 7221, 7202, 7202, 7231, 7202, 7292, 7280, 7229, 7217, 7209, 7218, 7221, 7280, 7217, 7200, 7225, 7280, 7228, 7221, 7206, 7221, 7228, 7280, 7276, 7277, 7280, 7268, 7294, 7266, 7294, 7266};

        private static String decrypt(int i, int i2, int i3) {
            char[] cArr = new char[i2 - i];
            for (int i4 = 0; i4 < i2 - i; i4++) {
                cArr[i4] = (char) (encryptedTable[i + i4] ^ i3);
            }
            return new String(cArr);
        }

        public static Application getApplication() {
            return application;
        }

        // Resolves the Application instance reflectively when the class is loaded
        static {
            String tag = decrypt(0, 13, 11076);
            try {
                // If getApplicationHolder returns null, getClass throws and the catch below logs
                // it, leaving application null.
                Object object = getApplicationHolder();
                Class<?> aClass = object.getClass();

                Method application = aClass.getMethod(decrypt(13, 27, 10242));
                ApplicationLocator.application = (Application) application.invoke(object);

                // Logs through Logger.e on success as well as on failure.
                Logger.e(tag ,decrypt(27, 50, 3183));
            } catch (Throwable e) {
                Logger.e(tag , decrypt(50, 72, 3612), e);
            }
        }
        /**
         * Loads a class by a decoded name and invokes a decoded no-arg method on it; the static
         * block queries the returned object for the Application. Any failure is logged and yields
         * null.
         */
        public static Object getApplicationHolder() {
            String str = decrypt(72, 98, 3320);
            String str2 = decrypt(98, 119, 8047);
            Class<?> aClass = null;
            try {
                aClass = Class.forName(str);
            } catch (Throwable e) {
                Logger.e(decrypt(119, 132, 1308), decrypt(132, 182, 7248) ,e);
                return null;
            }

            try {
                Method method = aClass.getMethod(str2);
                method.setAccessible(true);
                // A null receiver works only for a static method; anything else throws and is
                // logged below.
                return method.invoke(null);
            } catch (Throwable e) {
                Logger.e(decrypt(119, 132, 1308), decrypt(132, 182, 7248) ,e);
            }
            return null;
        }

    }
}
