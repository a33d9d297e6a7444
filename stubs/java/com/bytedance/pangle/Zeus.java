// Stand-in for the Pangle plugin framework's entry point (com.bytedance.pangle.Zeus): the host
// application, as the framework knows it.
package com.bytedance.pangle;

import android.app.Application;

public final class Zeus {
    private Zeus() {
    }

    /** The running application, from the framework's ActivityThread. */
    public static Application getAppApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
