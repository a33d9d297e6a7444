// Stand-in for the Pangle plugin framework's reflection helper: reads a field, declared on the
// object's class or any superclass, whatever its access.
package com.bytedance.pangle.util;

import java.lang.reflect.Field;

public final class FieldUtils {
    private FieldUtils() {
    }

    public static Object readField(Object target, String name) throws IllegalAccessException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + target.getClass());
    }
}
