// Stand-in for the GroMore (msdk) mediation SDK's argument check.
package com.bytedance.msdk.adapter.util;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
