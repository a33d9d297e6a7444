// Stand-in for the GroMore (msdk) mediation SDK's reflection helper: makes an instance of a class
// named at run time through its no-argument constructor.
package com.bytedance.msdk.adapter.util;

import java.lang.reflect.Constructor;

public final class Reflection {
    private Reflection() {
    }

    public static <T> T instantiateClassWithEmptyConstructor(String className, Class<? extends T> type)
            throws ReflectiveOperationException {
        Class<? extends T> cls = Class.forName(className).asSubclass(type);
        Constructor<? extends T> ctor = cls.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }
}
