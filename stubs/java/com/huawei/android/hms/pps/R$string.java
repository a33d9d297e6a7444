// Stand-in for the class that the copied library internals name com.huawei.android.hms.pps.R$string:
// the bodies of a handler callback and of a proxy's invocation handler.
package com.huawei.android.hms.pps;

import android.os.Message;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class R$string {

    private R$string() {
    }

    /** A message it does not handle itself: false lets the handler's own handleMessage run. */
    public static boolean a(Message message) {
        return false;
    }

    /** A proxy call handed on to the target object. */
    public static Object a(Object target, Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }
}
