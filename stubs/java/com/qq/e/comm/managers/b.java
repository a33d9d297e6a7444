// Stand-in for the GDT (Tencent ads) SDK's manager (called under its short name b): initialised
// once GDTAdSdk.init has an app id; its plugin is the placeholder one, which has no activity
// delegates (ADActivity then finishes) and loads through the callers' own createAd.
package com.qq.e.comm.managers;

import android.app.Activity;

import com.qq.e.comm.pi.ACTD;
import com.qq.e.comm.pi.POFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class b {
    /** The SDK's background executor. */
    public static final Executor f = Executors.newSingleThreadExecutor();

    private static final b INSTANCE = new b();
    private final Plugin plugin = new Plugin();

    private b() {
    }

    public static b b() {
        return INSTANCE;
    }

    /** The app id GDTAdSdk.init recorded. */
    public String a() {
        return GDTAdSdk.getAppId();
    }

    public Plugin c() {
        return plugin;
    }

    /** Whether the SDK was initialised. */
    public boolean d() {
        return GDTAdSdk.getAppId() != null;
    }

    /** The placeholder plugin. */
    public static final class Plugin {
        private final POFactory factory = new POFactory() {
            @Override
            public ACTD getActivityDelegate(String name, Activity activity) {
                return null;
            }
        };

        public POFactory getPOFactory() {
            return factory;
        }
    }
}
