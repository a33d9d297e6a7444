// Stand-in for the GroMore (msdk) mediation SDK's table of network adapter classes: no network
// adapter ships here, so the table is empty and no name maps to a class.
package com.bytedance.msdk.adapter.config;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class DefaultAdapterClasses {
    private static final Map<String, String> CLASSES = Collections.emptyMap();

    private DefaultAdapterClasses() {
    }

    public static String getClassNameByAdnName(String adnName) {
        return adnName == null ? null : CLASSES.get(adnName);
    }

    public static Set<String> getClassNamesSet() {
        return Collections.unmodifiableSet(new java.util.HashSet<>(CLASSES.values()));
    }
}
