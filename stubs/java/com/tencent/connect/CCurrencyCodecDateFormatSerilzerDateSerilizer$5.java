// Stand-in for gson's pre-Java-9 reflection accessor, called
// com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$5 by the copied gson internals:
// it opens a field, method or constructor with setAccessible.
package com.tencent.connect;

import com.tencent.collection.ReflectionAccessor;

import java.lang.reflect.AccessibleObject;

public class CCurrencyCodecDateFormatSerilzerDateSerilizer$5 extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
